/*
 * Wraps one private LinearLayout field and returns it from ViewBinding's getRoot, declared as
 * LinearLayout rather than View.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentNoDataGreenWithButtonBinding implements ViewBinding {
  @NonNull private LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
