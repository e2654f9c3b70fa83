/*
 * Holds typed references to the views of the layout_pk_ongoing_mini layout, so callers read fields
 * instead of repeating id lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each of the fourteen required views by id and creates an instance only when all of
 * them are present; otherwise it throws, naming the first id it could not find. The root must be a
 * LinearLayout because bind casts it. Fields never change after construction.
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

public final class LayoutPkOngoingMiniBinding implements ViewBinding {
  /**
   * The bound root, cast to LinearLayout in bind; it is private and reached only through getRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clScore;

  @NonNull
  public final android.widget.ImageView ivLeftAvatar;

  @NonNull
  public final android.widget.ImageView ivLeftDanIcon;

  @NonNull
  public final android.widget.ImageView ivRightAvatar;

  @NonNull
  public final android.widget.ImageView ivRightDanIcon;

  @NonNull
  public final android.widget.TextView tvDiffPkValue;

  @NonNull
  public final android.widget.TextView tvLeftAddRate;

  @NonNull
  public final android.widget.TextView tvLeftRoomName;

  @NonNull
  public final android.widget.TextView tvLeftScore;

  @NonNull
  public final android.widget.TextView tvRightAddRate;

  @NonNull
  public final android.widget.TextView tvRightRoomName;

  @NonNull
  public final android.widget.TextView tvRightScore;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.view.View viewTopTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup succeeded; that is why every public field can be relied on as non-null.
   */
  private LayoutPkOngoingMiniBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clScore,
      @NonNull android.widget.ImageView ivLeftAvatar,
      @NonNull android.widget.ImageView ivLeftDanIcon,
      @NonNull android.widget.ImageView ivRightAvatar,
      @NonNull android.widget.ImageView ivRightDanIcon,
      @NonNull android.widget.TextView tvDiffPkValue,
      @NonNull android.widget.TextView tvLeftAddRate,
      @NonNull android.widget.TextView tvLeftRoomName,
      @NonNull android.widget.TextView tvLeftScore,
      @NonNull android.widget.TextView tvRightAddRate,
      @NonNull android.widget.TextView tvRightRoomName,
      @NonNull android.widget.TextView tvRightScore,
      @NonNull android.widget.TextView tvTime,
      @NonNull android.view.View viewTopTitle) {
    this.rootView = rootView;
    this.clScore = clScore;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivLeftDanIcon = ivLeftDanIcon;
    this.ivRightAvatar = ivRightAvatar;
    this.ivRightDanIcon = ivRightDanIcon;
    this.tvDiffPkValue = tvDiffPkValue;
    this.tvLeftAddRate = tvLeftAddRate;
    this.tvLeftRoomName = tvLeftRoomName;
    this.tvLeftScore = tvLeftScore;
    this.tvRightAddRate = tvRightAddRate;
    this.tvRightRoomName = tvRightRoomName;
    this.tvRightScore = tvRightScore;
    this.tvTime = tvTime;
    this.viewTopTitle = viewTopTitle;
  }

  /**
   * Returns the same view object that was passed to bind, so callers attach or detach this to
   * place the whole layout.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not turned into LayoutParams; whoever
   * adds the root to a container later supplies them.
   */
  @NonNull
  public static LayoutPkOngoingMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because the root is added to it directly.
   */
  @NonNull
  public static LayoutPkOngoingMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that suit it; attaching is
    // left to the explicit addView below, which keeps inflate returning the root itself.
    View root = inflater.inflate(R.layout.layout_pk_ongoing_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required view is missing, and ClassCastException when
   * rootView is not a LinearLayout.
   */
  @NonNull
  public static LayoutPkOngoingMiniBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that failed and the
    // error message names that view.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor and going
    // straight to the error path. For example, if tv_left_score is absent, the first eight lookups
    // succeed, id is left at R.id.tv_left_score, and the message ends with that entry's full
    // resource name.
    missingId: {
      id = R.id.cl_score;
      // ViewBindings.findChildViewById searches below rootView at any depth, not rootView itself,
      // so a view nested inside clScore is still found.
      androidx.constraintlayout.widget.ConstraintLayout clScore = ViewBindings.findChildViewById(rootView, id);
      if (clScore == null) {
        break missingId;
      }

      id = R.id.iv_left_avatar;
      android.widget.ImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_left_dan_icon;
      android.widget.ImageView ivLeftDanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftDanIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_avatar;
      android.widget.ImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_dan_icon;
      android.widget.ImageView ivRightDanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightDanIcon == null) {
        break missingId;
      }

      id = R.id.tv_diff_pk_value;
      android.widget.TextView tvDiffPkValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiffPkValue == null) {
        break missingId;
      }

      id = R.id.tv_left_add_rate;
      android.widget.TextView tvLeftAddRate = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftAddRate == null) {
        break missingId;
      }

      id = R.id.tv_left_room_name;
      android.widget.TextView tvLeftRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftRoomName == null) {
        break missingId;
      }

      id = R.id.tv_left_score;
      android.widget.TextView tvLeftScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftScore == null) {
        break missingId;
      }

      id = R.id.tv_right_add_rate;
      android.widget.TextView tvRightAddRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAddRate == null) {
        break missingId;
      }

      id = R.id.tv_right_room_name;
      android.widget.TextView tvRightRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightRoomName == null) {
        break missingId;
      }

      id = R.id.tv_right_score;
      android.widget.TextView tvRightScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRightScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      android.widget.TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_top_title;
      android.view.View viewTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTopTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null.
      return new LayoutPkOngoingMiniBinding((android.widget.LinearLayout) rootView, clScore, ivLeftAvatar, ivLeftDanIcon, ivRightAvatar, ivRightDanIcon, tvDiffPkValue, tvLeftAddRate, tvLeftRoomName, tvLeftScore, tvRightAddRate, tvRightRoomName, tvRightScore, tvTime, viewTopTitle);
    }
    // getResourceName turns the numeric id into a readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
