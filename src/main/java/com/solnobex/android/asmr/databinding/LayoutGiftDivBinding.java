package com.solnobex.android.asmr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a plain View as the root of a view binding and returns it from getRoot.
 */
public final class LayoutGiftDivBinding implements ViewBinding {
  @NonNull
  private View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }
}
