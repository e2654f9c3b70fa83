/*
 * Exposes this tab item layout's root, a carbon FrameLayout, through ViewBinding; getRoot returns
 * the stored rootView field.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import carbon.widget.FrameLayout;

public final class ItemHomeTabRoomBinding implements ViewBinding {

  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
