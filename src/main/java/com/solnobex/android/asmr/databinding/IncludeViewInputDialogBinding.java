/*
 * Implements ViewBinding whose root is the ResizeLayout from the widget package; getRoot returns
 * that field with its ResizeLayout type.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnobex.android.asmr.widget.ResizeLayout;

public final class IncludeViewInputDialogBinding implements ViewBinding {
  @NonNull
  private ResizeLayout rootView;

  @Override
  @NonNull
  public ResizeLayout getRoot() {
    return rootView;
  }

}
