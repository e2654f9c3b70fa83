/*
 * Ties the room ranking strip to typed fields: three top-rank images, a cover on the first, a
 * "more" button and its background, and three text views. inflate creates the tree from the layout
 * resource and delegates to bind. bind checks nine IDs in order and builds the binding only if all
 * are found. Otherwise it throws with the resource name of the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

/**
 * Fields are final and set only through bind, so they keep pointing at the views of the tree that
 * was bound.
 */
public final class LayoutRoomRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgRoomRankMore;

  @NonNull
  public final ImageView ivRoomRankMore;

  @NonNull
  public final ImageView ivRoomRankTop1;

  @NonNull
  public final ImageView ivRoomRankTop1Cover;

  @NonNull
  public final ImageView ivRoomRankTop2;

  @NonNull
  public final ImageView ivRoomRankTop3;

  @NonNull
  public final TextView tvTop1;

  @NonNull
  public final TextView tvTop2;

  @NonNull
  public final TextView tvTop3;

  /**
   * Private, so bind is the only path that creates an instance.
   */
  private LayoutRoomRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgRoomRankMore, @NonNull ImageView ivRoomRankMore,
      @NonNull ImageView ivRoomRankTop1, @NonNull ImageView ivRoomRankTop1Cover,
      @NonNull ImageView ivRoomRankTop2, @NonNull ImageView ivRoomRankTop3, @NonNull TextView tvTop1,
      @NonNull TextView tvTop2, @NonNull TextView tvTop3) {
    this.rootView = rootView;
    this.bgRoomRankMore = bgRoomRankMore;
    this.ivRoomRankMore = ivRoomRankMore;
    this.ivRoomRankTop1 = ivRoomRankTop1;
    this.ivRoomRankTop1Cover = ivRoomRankTop1Cover;
    this.ivRoomRankTop2 = ivRoomRankTop2;
    this.ivRoomRankTop3 = ivRoomRankTop3;
    this.tvTop1 = tvTop1;
    this.tvTop2 = tvTop2;
    this.tvTop3 = tvTop3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent set to true needs a non-null parent, since addView is invoked on it.
   */
  @NonNull
  public static LayoutRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before searching, so breaking out of the labelled block leaves
   * id naming the missing view. For example, if tv_top_2 is absent, the checks for the six images
   * and tv_top_1 pass, and id holds the tv_top_2 ID when the error is built.
   */
  @NonNull
  public static LayoutRoomRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_room_rank_more;
      ImageView bgRoomRankMore = ViewBindings.findChildViewById(rootView, id);
      if (bgRoomRankMore == null) {
        break missingId;
      }

      id = R.id.iv_room_rank_more;
      ImageView ivRoomRankMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRankMore == null) {
        break missingId;
      }

      id = R.id.iv_room_rank_top_1;
      ImageView ivRoomRankTop1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRankTop1 == null) {
        break missingId;
      }

      id = R.id.iv_room_rank_top_1_cover;
      ImageView ivRoomRankTop1Cover = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRankTop1Cover == null) {
        break missingId;
      }

      id = R.id.iv_room_rank_top_2;
      ImageView ivRoomRankTop2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRankTop2 == null) {
        break missingId;
      }

      id = R.id.iv_room_rank_top_3;
      ImageView ivRoomRankTop3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRankTop3 == null) {
        break missingId;
      }

      id = R.id.tv_top_1;
      TextView tvTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop1 == null) {
        break missingId;
      }

      id = R.id.tv_top_2;
      TextView tvTop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop2 == null) {
        break missingId;
      }

      id = R.id.tv_top_3;
      TextView tvTop3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop3 == null) {
        break missingId;
      }

      // All nine views were found; the root must still be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new LayoutRoomRankBinding((ConstraintLayout) rootView, bgRoomRankMore, ivRoomRankMore,
          ivRoomRankTop1, ivRoomRankTop1Cover, ivRoomRankTop2, ivRoomRankTop3, tvTop1, tvTop2,
          tvTop3);
    }
    // Converts the failing ID into its resource name so the exception text names the view, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
