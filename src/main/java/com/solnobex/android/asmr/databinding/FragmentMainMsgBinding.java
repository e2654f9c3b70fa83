/*
 * Implements ViewBinding for a ConstraintLayout root: getRoot returns the privately held rootView,
 * and the class exposes no child view fields.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentMainMsgBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
