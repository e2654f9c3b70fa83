/*
 * Exposes a CoordinatorLayout root view through the ViewBinding getRoot contract and binds no
 * child views.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityScrollingBinding implements ViewBinding {
  @NonNull
  private CoordinatorLayout root;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

}
