/*
 * Holds a LinearLayout as the root of a view binding; getRoot hands back that field unchanged.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutFaceGridViewBinding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
