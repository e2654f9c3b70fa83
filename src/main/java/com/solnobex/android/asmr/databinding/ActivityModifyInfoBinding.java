/*
 * Implements ViewBinding with a CoordinatorLayout root; getRoot returns the private rootView field
 * as the top of the view tree.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityModifyInfoBinding implements ViewBinding {
  @NonNull
  private CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
