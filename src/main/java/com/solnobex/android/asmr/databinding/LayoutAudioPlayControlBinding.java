/*
 * Holds typed references to a ConstraintLayout root and five ImageView children, and the only way
 * to build one is the static bind method. bind looks up each child by resource ID in a fixed
 * order, and the private constructor stores the results in final fields. If a lookup returns null,
 * bind throws a NullPointerException naming the first missing ID instead of returning a partial
 * binding.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class LayoutAudioPlayControlBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView listImg;

  @NonNull
  public final ImageView loopTypeImg;

  @NonNull
  public final ImageView nextImg;

  @NonNull
  public final ImageView previousImg;

  @NonNull
  public final ImageView startPauseImg;

  private LayoutAudioPlayControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView listImg, @NonNull ImageView loopTypeImg, @NonNull ImageView nextImg,
      @NonNull ImageView previousImg, @NonNull ImageView startPauseImg) {
    this.rootView = rootView;
    this.listImg = listImg;
    this.loopTypeImg = loopTypeImg;
    this.nextImg = nextImg;
    this.previousImg = previousImg;
    this.startPauseImg = startPauseImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioPlayControlBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so after a break it names the child that was not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path
    // below.
    missingId: {
      id = R.id.list_img;
      ImageView listImg = ViewBindings.findChildViewById(rootView, id);
      if (listImg == null) {
        break missingId;
      }

      id = R.id.loop_type_img;
      ImageView loopTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (loopTypeImg == null) {
        break missingId;
      }

      id = R.id.next_img;
      ImageView nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.previous_img;
      ImageView previousImg = ViewBindings.findChildViewById(rootView, id);
      if (previousImg == null) {
        break missingId;
      }

      id = R.id.start_pause_img;
      ImageView startPauseImg = ViewBindings.findChildViewById(rootView, id);
      if (startPauseImg == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout itself, and any other view type
      // throws ClassCastException here.
      return new LayoutAudioPlayControlBinding((ConstraintLayout) rootView, listImg, loopTypeImg,
          nextImg, previousImg, startPauseImg);
    }
    // For example, if next_img is absent, list_img and loop_type_img are found first, id still
    // holds R.id.next_img, and getResourceName turns it into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
