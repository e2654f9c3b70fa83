/*
 * Satisfies ViewBinding with a single private ConstraintLayout field, which getRoot hands back
 * typed as ConstraintLayout instead of plain View.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * @Description: 分贝余额
 */

public final class FragmentMyDecibelBalanceBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
