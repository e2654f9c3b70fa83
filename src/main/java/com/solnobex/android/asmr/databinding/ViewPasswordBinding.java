/*
 * Holds a private RelativeLayout root and returns it from getRoot, whose covariant return type
 * gives callers the RelativeLayout directly.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewPasswordBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
