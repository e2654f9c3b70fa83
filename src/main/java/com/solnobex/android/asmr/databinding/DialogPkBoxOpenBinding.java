/*
 * Binds a two-view dialog layout, an image and a text under a LinearLayout root, to typed fields.
 * Callers inflate through either overload or pass an existing tree to bind, which requires both
 * ids to be present and throws otherwise.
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

public final class DialogPkBoxOpenBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivGift;

  @NonNull
  public final android.widget.TextView tvGiftName;

  private DialogPkBoxOpenBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView ivGift,
      @NonNull android.widget.TextView tvGiftName) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkBoxOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkBoxOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. When attaching is requested it is added to
    // parent below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_pk_box_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkBoxOpenBinding bind(@NonNull View rootView) {
    int id;
    // iv_gift is checked first, so if both views are missing the message names iv_gift.
    missingId: {
      id = R.id.iv_gift;
      android.widget.ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      android.widget.TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new DialogPkBoxOpenBinding((android.widget.LinearLayout) rootView, ivGift, tvGiftName);
    }
    // The resource name is used so the message identifies the absent view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
