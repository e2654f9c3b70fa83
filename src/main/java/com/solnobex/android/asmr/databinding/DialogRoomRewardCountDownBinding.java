/*
 * Binds the dialog_room_reward_count_down layout: inflate creates the tree, and bind resolves
 * seven required children (an ImageView, a RecyclerView, three TextViews and two plain Views),
 * storing them beside the ConstraintLayout root. bind fails fast on the first missing child with a
 * NullPointerException naming its resource, so callers can use every field of a returned instance
 * without null checks.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogRoomRewardCountDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgConfirm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so callers get just the base View API for this child and the next one.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewDetails;

  private DialogRoomRewardCountDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgConfirm, @NonNull RecyclerView recyclerView, @NonNull TextView tvExit,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewBackground,
      @NonNull View viewDetails) {
    this.rootView = rootView;
    this.imgConfirm = imgConfirm;
    this.recyclerView = recyclerView;
    this.tvExit = tvExit;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewBackground = viewBackground;
    this.viewDetails = viewDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomRewardCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so the root's layout params fit it, but attachment
   * happens only through addView when attachToParent is true; a null parent with true throws
   * NullPointerException.
   */
  @NonNull
  public static DialogRoomRewardCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_reward_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomRewardCountDownBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order img_confirm, recycler_view, tv_exit, tv_time, tv_title,
    // view_background, view_details. id is updated before each one, so after a break it holds the
    // first missing child and none after it are searched.
    missingId: {
      id = R.id.img_confirm;
      ImageView imgConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imgConfirm == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_details;
      View viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      // Throws ClassCastException when the inflated root is not a ConstraintLayout.
      return new DialogRoomRewardCountDownBinding((ConstraintLayout) rootView, imgConfirm,
          recyclerView, tvExit, tvTime, tvTitle, viewBackground, viewDetails);
    }
    // For a missing tv_time, for example, the message ends with
    // "com.solnobex.android.asmr:id/tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
