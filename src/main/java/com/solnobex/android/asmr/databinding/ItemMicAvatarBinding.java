/*
 * Implements ViewBinding with a CircleImageView as the root, kept in rootView and returned
 * unchanged from getRoot to callers.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

public final class ItemMicAvatarBinding implements ViewBinding {
  @NonNull
  private CircleImageView rootView;

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }
}
