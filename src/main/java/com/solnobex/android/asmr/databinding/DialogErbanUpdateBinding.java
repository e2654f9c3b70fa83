/*
 * Implements ViewBinding with a ConstraintLayout root; getRoot simply returns the private
 * rootLayout field, with no lookup or inflation.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogErbanUpdateBinding implements ViewBinding {

  @NonNull
  private ConstraintLayout rootLayout;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return this.rootLayout;
  }
}
