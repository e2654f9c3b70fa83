/*
 * Implements ViewBinding around one private ConstraintLayout field; getRoot returns that field
 * directly, declared as ConstraintLayout so no cast is needed.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * @Description: 我的新制作
 */

public final class FragmentMyNewProductionBinding implements ViewBinding {
  @NonNull private ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
