/*
 * Wraps a ConstraintLayout as a view binding's root, and getRoot simply returns the stored
 * rootView field.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutAllServiceNotifyBinding implements ViewBinding {

  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
