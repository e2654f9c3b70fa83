/*
 * Binds the blind-date MVP card. bind casts the root to ConstraintLayout and finds the avatar,
 * background image, VIP image and two texts by id. The private constructor stores them, with the
 * root, in final fields, and rootView and contentLayout hold the same object. The first missing
 * child stops the lookups and raises a NullPointerException naming its resource.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;

public final class LayoutBlindDateMvpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * findChildViewById returns a generic type, so if the view with img_mvp_avatar is of another
   * class, the implicit cast throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView backgroundIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  private LayoutBlindDateMvpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CircleImageView avatarView,
      @NonNull ImageView backgroundIcon, @NonNull ImageView vipIcon, @NonNull TextView nameText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarView = avatarView;
    this.backgroundIcon = backgroundIcon;
    this.vipIcon = vipIcon;
    this.nameText = nameText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlindDateMvpBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type fails with ClassCastException at once.
    // This same reference becomes contentLayout.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the return, and id still names the failed lookup, for example
    // R.id.img_mvp_vip when the VIP image is absent. The lines after the block report it.
    missingId: {
      id = R.id.img_mvp_avatar;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.img_mvp_bg;
      ImageView backgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIcon == null) {
        break missingId;
      }

      id = R.id.img_mvp_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.tv_mvp_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_mvp_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutBlindDateMvpBinding((ConstraintLayout) rootView, contentLayout, avatarView,
          backgroundIcon, vipIcon, nameText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
