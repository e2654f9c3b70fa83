/*
 * View binding whose root is a NestedScrollView, which getRoot returns as required by the
 * ViewBinding interface.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ContentScrollingBinding implements ViewBinding {
  @NonNull
  private NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
