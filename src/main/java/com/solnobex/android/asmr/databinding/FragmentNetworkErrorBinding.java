/*
 * Implements ViewBinding with one private ConstraintLayout field that getRoot returns as is, its
 * return type narrowed from View to ConstraintLayout.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * @Description: 网络异常页面
 */

public final class FragmentNetworkErrorBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
