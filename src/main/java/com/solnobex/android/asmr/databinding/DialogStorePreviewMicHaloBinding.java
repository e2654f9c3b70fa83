/*
 * Satisfies ViewBinding by returning its ConstraintLayout rootView field from getRoot; it has no
 * child views and no inflate or bind methods.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogStorePreviewMicHaloBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
