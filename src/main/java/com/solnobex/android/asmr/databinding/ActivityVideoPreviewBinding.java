/*
 * Binds the activity_video_preview layout, exposing a back image, an ExoPlayer PlayerView and a
 * top mask view over a ConstraintLayout root. inflate creates the tree, and bind looks up iv_back,
 * play_view and v_mask_top in that order. It builds the binding only when all three are found, and
 * otherwise throws a NullPointerException with the first missing id's name.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.solnobex.android.asmr.R;

public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * Only the PlayerView is held here. Attaching a player to it is left to the code that uses this
   * binding.
   */
  @NonNull
  public final PlayerView playView;

  @NonNull
  public final View vMaskTop;

  private ActivityVideoPreviewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivBack, @NonNull PlayerView playView, @NonNull View vMaskTop) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.playView = playView;
    this.vMaskTop = vMaskTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while false delays attaching until the addView call, which
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.play_view;
      // The result is assigned to a PlayerView variable, so a view of another class under
      // play_view fails here with ClassCastException rather than later.
      PlayerView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.v_mask_top;
      View vMaskTop = ViewBindings.findChildViewById(rootView, id);
      if (vMaskTop == null) {
        break missingId;
      }

      return new ActivityVideoPreviewBinding((ConstraintLayout) rootView, ivBack, playView,
          vMaskTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
