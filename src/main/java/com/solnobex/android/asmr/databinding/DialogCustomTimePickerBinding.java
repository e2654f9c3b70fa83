/*
 * Implements ViewBinding for a layout with a ConstraintLayout root; getRoot hands back the private
 * rootLayout field without any lookup or inflation.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogCustomTimePickerBinding implements ViewBinding {

  @NonNull
  private ConstraintLayout rootLayout;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return this.rootLayout;
  }
}
