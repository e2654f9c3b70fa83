/*
 * Binds the dialog_active_vip layout, a ConstraintLayout holding five ImageViews and two
 * TextViews. inflate builds the tree, attaches it to a parent only on request, and then calls
 * bind. bind looks up each required child by id in a fixed order and then builds the binding. If
 * any lookup fails, bind throws instead of returning a binding, so callers can use every public
 * field without null checks.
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

public final class DialogActiveVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView rightCenterImage;

  @NonNull
  public final ImageView rightEndImage;

  @NonNull
  public final ImageView rightStartImage;

  @NonNull
  public final TextView activeText;

  @NonNull
  public final TextView rightStartText;

  /**
   * Takes views already found by bind; the private constructor leaves bind as the only way to
   * create this binding.
   */
  private DialogActiveVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage,
      @NonNull ImageView headerImage, @NonNull ImageView rightCenterImage,
      @NonNull ImageView rightEndImage, @NonNull ImageView rightStartImage,
      @NonNull TextView activeText, @NonNull TextView rightStartText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.headerImage = headerImage;
    this.rightCenterImage = rightCenterImage;
    this.rightEndImage = rightEndImage;
    this.rightStartImage = rightStartImage;
    this.activeText = activeText;
    this.rightStartText = rightStartText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActiveVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActiveVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent requires a non-null parent or
    // that call throws.
    View root = inflater.inflate(R.layout.dialog_active_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActiveVipBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Lookups run in field order, so the error names the first view that is missing. For example,
    // if both iv_header and tv_active are absent, id still holds iv_header when the block is left.
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.iv_right_center;
      ImageView rightCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (rightCenterImage == null) {
        break missingId;
      }

      id = R.id.iv_right_end;
      ImageView rightEndImage = ViewBindings.findChildViewById(rootView, id);
      if (rightEndImage == null) {
        break missingId;
      }

      id = R.id.iv_right_start;
      ImageView rightStartImage = ViewBindings.findChildViewById(rootView, id);
      if (rightStartImage == null) {
        break missingId;
      }

      id = R.id.tv_active;
      TextView activeText = ViewBindings.findChildViewById(rootView, id);
      if (activeText == null) {
        break missingId;
      }

      id = R.id.tv_right_start;
      TextView rightStartText = ViewBindings.findChildViewById(rootView, id);
      if (rightStartText == null) {
        break missingId;
      }

      // Each view is non-null by this point; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new DialogActiveVipBinding((ConstraintLayout) rootView, closeImage, headerImage,
          rightCenterImage, rightEndImage, rightStartImage, activeText, rightStartText);
    }
    // id still holds the failed lookup's resource id, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
