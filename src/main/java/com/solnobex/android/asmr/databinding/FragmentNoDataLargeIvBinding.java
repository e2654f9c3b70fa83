/*
 * Implements ViewBinding with a private ConstraintLayout field that getRoot returns unchanged, its
 * return type narrowed to ConstraintLayout.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentNoDataLargeIvBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
