/*
 * Binds layout_moment_video, which has a VIP icon ImageView and a rounded cover image. The root
 * ConstraintLayout is exposed both through getRoot and as the public container field. inflate
 * builds the view and passes its root to bind. bind resolves the two ids in order and throws an
 * exception naming the first one that is absent.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;

public final class LayoutMomentVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivIconVip;

  @NonNull
  public final RoundedImageView rivCover;

  private LayoutMomentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconVip, @NonNull RoundedImageView rivCover,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.ivIconVip = ivIconVip;
    this.rivCover = rivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that LayoutInflater returns this root rather than parent, while
    // parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.layout_moment_video, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMomentVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break skips the return and reaches the error path with id still set; a missing
    // riv_cover, for example, leaves id at R.id.riv_cover.
    missingId: {
      id = R.id.iv_icon_vip;
      ImageView ivIconVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVip == null) {
        break missingId;
      }

      id = R.id.riv_cover;
      RoundedImageView rivCover = ViewBindings.findChildViewById(rootView, id);
      if (rivCover == null) {
        break missingId;
      }

      // container is the root itself rather than a looked-up child, because findChildViewById
      // searches only below rootView; it needs no null check and cannot be reported missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The same object goes in twice, so container and getRoot() are one view. The constructor's
      // order is root, icon, cover, container, which differs from the field order.
      return new LayoutMomentVideoBinding(container, ivIconVip, rivCover, container);
    }
    // getResourceName gives the package:type/entry name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
