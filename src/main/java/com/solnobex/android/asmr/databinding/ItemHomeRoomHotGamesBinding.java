/*
 * Exposes this item layout's root, a carbon FrameLayout, through the ViewBinding contract; getRoot
 * returns the stored rootView.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import carbon.widget.FrameLayout;

public final class ItemHomeRoomHotGamesBinding implements ViewBinding {

  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
