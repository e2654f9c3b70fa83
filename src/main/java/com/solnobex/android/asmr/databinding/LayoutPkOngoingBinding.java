/*
 * Binds the layout_pk_ongoing layout, whose root is a LinearLayout, to typed fields for 21 child
 * views. Most come in mirrored left and right sets: avatar, dan icon, plus integral, room name,
 * score and add rate. Shared views for the difference values, detail line and panel, rules, week
 * rank and a marquee round out the set. bind fetches all 21 in alphabetical id order and
 * constructs the binding only if every one exists. The first absent id ends the search and is
 * reported by resource name. Both inflate overloads end in bind.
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

public final class LayoutPkOngoingBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView arrow;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clScore;

  /**
   * detailLine, detailPanel, leftAddRate and rightAddRate are typed as plain View, so callers get
   * only generic View methods on them without casting.
   */
  @NonNull
  public final android.view.View detailLine;

  @NonNull
  public final android.view.View detailPanel;

  @NonNull
  public final android.widget.TextView diffPkValue;

  @NonNull
  public final android.widget.TextView diffPlusValue;

  @NonNull
  public final android.view.View leftAddRate;

  @NonNull
  public final android.widget.ImageView leftAvatar;

  @NonNull
  public final android.widget.ImageView leftDanIcon;

  @NonNull
  public final android.widget.TextView leftPlusIntegral;

  @NonNull
  public final android.widget.TextView leftRoomName;

  @NonNull
  public final android.widget.TextView leftScore;

  @NonNull
  public final android.view.View rightAddRate;

  @NonNull
  public final android.widget.ImageView rightAvatar;

  @NonNull
  public final android.widget.ImageView rightDanIcon;

  @NonNull
  public final android.widget.TextView rightPlusIntegral;

  @NonNull
  public final android.widget.TextView rightRoomName;

  @NonNull
  public final android.widget.TextView rightScore;

  @NonNull
  public final android.widget.ImageView rules;

  /**
   * The only field of a custom widget type; it must be that exact class in the layout or bind
   * fails with a cast error.
   */
  @NonNull
  public final com.dratavan.erban.ui.widget.marqueeview.BetterMarqueeView tipsFlipper;

  @NonNull
  public final android.widget.TextView weekRank;

  /**
   * Twenty-two positional parameters in field order. Many share a type, for example leftScore and
   * rightScore are both TextViews, so a swap here would compile and silently bind the wrong view.
   */
  private LayoutPkOngoingBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView arrow,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clScore,
      @NonNull android.view.View detailLine,
      @NonNull android.view.View detailPanel,
      @NonNull android.widget.TextView diffPkValue,
      @NonNull android.widget.TextView diffPlusValue,
      @NonNull android.view.View leftAddRate,
      @NonNull android.widget.ImageView leftAvatar,
      @NonNull android.widget.ImageView leftDanIcon,
      @NonNull android.widget.TextView leftPlusIntegral,
      @NonNull android.widget.TextView leftRoomName,
      @NonNull android.widget.TextView leftScore,
      @NonNull android.view.View rightAddRate,
      @NonNull android.widget.ImageView rightAvatar,
      @NonNull android.widget.ImageView rightDanIcon,
      @NonNull android.widget.TextView rightPlusIntegral,
      @NonNull android.widget.TextView rightRoomName,
      @NonNull android.widget.TextView rightScore,
      @NonNull android.widget.ImageView rules,
      @NonNull com.dratavan.erban.ui.widget.marqueeview.BetterMarqueeView tipsFlipper,
      @NonNull android.widget.TextView weekRank) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.clScore = clScore;
    this.detailLine = detailLine;
    this.detailPanel = detailPanel;
    this.diffPkValue = diffPkValue;
    this.diffPlusValue = diffPlusValue;
    this.leftAddRate = leftAddRate;
    this.leftAvatar = leftAvatar;
    this.leftDanIcon = leftDanIcon;
    this.leftPlusIntegral = leftPlusIntegral;
    this.leftRoomName = leftRoomName;
    this.leftScore = leftScore;
    this.rightAddRate = rightAddRate;
    this.rightAvatar = rightAvatar;
    this.rightDanIcon = rightDanIcon;
    this.rightPlusIntegral = rightPlusIntegral;
    this.rightRoomName = rightRoomName;
    this.rightScore = rightScore;
    this.rules = rules;
    this.tipsFlipper = tipsFlipper;
    this.weekRank = weekRank;
  }

  /**
   * The covariant LinearLayout return lets callers use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkOngoingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root carries no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the return value as the layout root. The addView below attaches
    // it when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pk_ongoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkOngoingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the failed view. The
    // checks run strictly in order: on a tree missing both arrow and rules, only arrow is
    // reported.
    missingId: {
      id = R.id.arrow;
      // The generic lookup's result is cast at assignment, so a view with this id but another
      // class fails here with ClassCastException, not the missing-id error.
      android.widget.ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.cl_score;
      androidx.constraintlayout.widget.ConstraintLayout clScore = ViewBindings.findChildViewById(rootView, id);
      if (clScore == null) {
        break missingId;
      }

      id = R.id.detail_line;
      android.view.View detailLine = ViewBindings.findChildViewById(rootView, id);
      if (detailLine == null) {
        break missingId;
      }

      id = R.id.detail_panel;
      android.view.View detailPanel = ViewBindings.findChildViewById(rootView, id);
      if (detailPanel == null) {
        break missingId;
      }

      id = R.id.diff_pk_value;
      android.widget.TextView diffPkValue = ViewBindings.findChildViewById(rootView, id);
      if (diffPkValue == null) {
        break missingId;
      }

      id = R.id.diff_plus_value;
      android.widget.TextView diffPlusValue = ViewBindings.findChildViewById(rootView, id);
      if (diffPlusValue == null) {
        break missingId;
      }

      // Left-side group begins. Its six lookups all run before any right-side view is searched.
      id = R.id.left_add_rate;
      android.view.View leftAddRate = ViewBindings.findChildViewById(rootView, id);
      if (leftAddRate == null) {
        break missingId;
      }

      id = R.id.left_avatar;
      android.widget.ImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.left_dan_icon;
      android.widget.ImageView leftDanIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftDanIcon == null) {
        break missingId;
      }

      id = R.id.left_plus_integral;
      android.widget.TextView leftPlusIntegral = ViewBindings.findChildViewById(rootView, id);
      if (leftPlusIntegral == null) {
        break missingId;
      }

      id = R.id.left_room_name;
      android.widget.TextView leftRoomName = ViewBindings.findChildViewById(rootView, id);
      if (leftRoomName == null) {
        break missingId;
      }

      id = R.id.left_score;
      android.widget.TextView leftScore = ViewBindings.findChildViewById(rootView, id);
      if (leftScore == null) {
        break missingId;
      }

      // Right-side lookups mirror the left ones in the same order, so a missing right view is
      // reported only after all six left views were found.
      id = R.id.right_add_rate;
      android.view.View rightAddRate = ViewBindings.findChildViewById(rootView, id);
      if (rightAddRate == null) {
        break missingId;
      }

      id = R.id.right_avatar;
      android.widget.ImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.right_dan_icon;
      android.widget.ImageView rightDanIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightDanIcon == null) {
        break missingId;
      }

      id = R.id.right_plus_integral;
      android.widget.TextView rightPlusIntegral = ViewBindings.findChildViewById(rootView, id);
      if (rightPlusIntegral == null) {
        break missingId;
      }

      id = R.id.right_room_name;
      android.widget.TextView rightRoomName = ViewBindings.findChildViewById(rootView, id);
      if (rightRoomName == null) {
        break missingId;
      }

      id = R.id.right_score;
      android.widget.TextView rightScore = ViewBindings.findChildViewById(rootView, id);
      if (rightScore == null) {
        break missingId;
      }

      id = R.id.rules;
      android.widget.ImageView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      // The marquee widget is resolved by id like the others; only its declared class differs.
      id = R.id.tips_flipper;
      com.dratavan.erban.ui.widget.marqueeview.BetterMarqueeView tipsFlipper = ViewBindings.findChildViewById(rootView, id);
      if (tipsFlipper == null) {
        break missingId;
      }

      // Last lookup; passing it means all 21 children exist under rootView.
      id = R.id.week_rank;
      android.widget.TextView weekRank = ViewBindings.findChildViewById(rootView, id);
      if (weekRank == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws after every child lookup
      // succeeded.
      return new LayoutPkOngoingBinding((android.widget.LinearLayout) rootView, arrow, clScore, detailLine, detailPanel, diffPkValue, diffPlusValue, leftAddRate, leftAvatar, leftDanIcon, leftPlusIntegral, leftRoomName, leftScore, rightAddRate, rightAvatar, rightDanIcon, rightPlusIntegral, rightRoomName, rightScore, rules, tipsFlipper, weekRank);
    }
    // Gives the package:type/entry form, for example "com.solnobex.android.asmr:id/week_rank" when
    // only week_rank is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so code that wants to catch a bad layout must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
