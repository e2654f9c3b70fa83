/*
 * Implements ViewBinding for a layout rooted in a FrameLayout; getRoot returns the stored rootView
 * field as that type.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeGuideForEnterBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
