/*
 * Binds the layout_pk_self_rank layout the same way: inflate builds the tree and hands it to bind.
 * bind checks thirteen required views in field-name order and builds the object only if all are
 * found, throwing with the first missing id otherwise. The root view has to be a LinearLayout, and
 * getRoot returns exactly the view given to bind.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class LayoutPkSelfRankBinding implements ViewBinding {
  /**
   * Kept private; getRoot is its only accessor, and bind is where the LinearLayout type is
   * enforced.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView danIcon;

  @NonNull
  public final android.widget.TextView integral;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView pkStatusIcon;

  @NonNull
  public final android.widget.TextView pkTag;

  @NonNull
  public final android.widget.TextView pkValue;

  @NonNull
  public final android.widget.TextView rankEmpty;

  @NonNull
  public final android.widget.TextView rankNumber;

  @NonNull
  public final android.widget.ImageView rankTop;

  @NonNull
  public final android.widget.TextView roomName;

  @NonNull
  public final android.widget.ImageView userHead;

  @NonNull
  public final android.widget.ImageView userHeadFrame;

  @NonNull
  public final android.widget.TextView userNick;

  /**
   * Private constructor; bind calls it only after all thirteen lookups succeed, so none of the
   * public fields is ever null.
   */
  private LayoutPkSelfRankBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView danIcon,
      @NonNull android.widget.TextView integral,
      @NonNull android.widget.ImageView ivCover,
      @NonNull android.widget.ImageView pkStatusIcon,
      @NonNull android.widget.TextView pkTag,
      @NonNull android.widget.TextView pkValue,
      @NonNull android.widget.TextView rankEmpty,
      @NonNull android.widget.TextView rankNumber,
      @NonNull android.widget.ImageView rankTop,
      @NonNull android.widget.TextView roomName,
      @NonNull android.widget.ImageView userHead,
      @NonNull android.widget.ImageView userHeadFrame,
      @NonNull android.widget.TextView userNick) {
    this.rootView = rootView;
    this.danIcon = danIcon;
    this.integral = integral;
    this.ivCover = ivCover;
    this.pkStatusIcon = pkStatusIcon;
    this.pkTag = pkTag;
    this.pkValue = pkValue;
    this.rankEmpty = rankEmpty;
    this.rankNumber = rankNumber;
    this.rankTop = rankTop;
    this.roomName = roomName;
    this.userHead = userHead;
    this.userHeadFrame = userHeadFrame;
    this.userNick = userNick;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from the XML until it is added somewhere by the
   * caller.
   */
  @NonNull
  public static LayoutPkSelfRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false; otherwise addView is called on
   * null.
   */
  @NonNull
  public static LayoutPkSelfRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-appropriate LayoutParams
    // without attaching it, so this method controls attaching itself.
    View root = inflater.inflate(R.layout.layout_pk_self_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose tree holds these ids, such as a view inflated elsewhere; the result
   * keeps no reference beyond the views.
   */
  @NonNull
  public static LayoutPkSelfRankBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the error path can report which id was missing.
    int id;
    // The first null result leaves the block; if rank_empty is missing, dan_icon through pk_value
    // have already been found, id is R.id.rank_empty, and that name appears in the exception.
    missingId: {
      id = R.id.dan_icon;
      android.widget.ImageView danIcon = ViewBindings.findChildViewById(rootView, id);
      if (danIcon == null) {
        break missingId;
      }

      id = R.id.integral;
      android.widget.TextView integral = ViewBindings.findChildViewById(rootView, id);
      if (integral == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      android.widget.ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.pk_status_icon;
      android.widget.ImageView pkStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkStatusIcon == null) {
        break missingId;
      }

      id = R.id.pk_tag;
      android.widget.TextView pkTag = ViewBindings.findChildViewById(rootView, id);
      if (pkTag == null) {
        break missingId;
      }

      id = R.id.pk_value;
      android.widget.TextView pkValue = ViewBindings.findChildViewById(rootView, id);
      if (pkValue == null) {
        break missingId;
      }

      id = R.id.rank_empty;
      android.widget.TextView rankEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rankEmpty == null) {
        break missingId;
      }

      id = R.id.rank_number;
      android.widget.TextView rankNumber = ViewBindings.findChildViewById(rootView, id);
      if (rankNumber == null) {
        break missingId;
      }

      id = R.id.rank_top;
      android.widget.ImageView rankTop = ViewBindings.findChildViewById(rootView, id);
      if (rankTop == null) {
        break missingId;
      }

      id = R.id.room_name;
      android.widget.TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.user_head;
      android.widget.ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_head_frame;
      android.widget.ImageView userHeadFrame = ViewBindings.findChildViewById(rootView, id);
      if (userHeadFrame == null) {
        break missingId;
      }

      id = R.id.user_nick;
      android.widget.TextView userNick = ViewBindings.findChildViewById(rootView, id);
      if (userNick == null) {
        break missingId;
      }

      // Only reached once all thirteen views exist; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutPkSelfRankBinding((android.widget.LinearLayout) rootView, danIcon, integral, ivCover, pkStatusIcon, pkTag, pkValue, rankEmpty, rankNumber, rankTop, roomName, userHead, userHeadFrame, userNick);
    }
    // Resolves the failed id to its resource name for a readable message; the exception type is
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
