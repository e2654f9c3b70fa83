/*
 * Holds a single private ConstraintLayout reference and exposes it through ViewBinding's getRoot,
 * using ConstraintLayout as the covariant return type.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentMyNoteBalanceBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
