/*
 * Holds one private ConstraintLayout field and exposes it through getRoot, which ViewBinding
 * requires, typed as ConstraintLayout rather than View.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentOnlineUserBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
