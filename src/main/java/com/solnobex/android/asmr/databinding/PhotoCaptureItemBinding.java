/*
 * Keeps a SquareFrameLayout root in a private field and returns it from getRoot, the only method
 * ViewBinding requires.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zhihu.matisse.internal.ui.widget.SquareFrameLayout;

public final class PhotoCaptureItemBinding implements ViewBinding {
  @NonNull
  private SquareFrameLayout rootView;

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }
}
