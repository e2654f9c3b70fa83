/*
 * Wraps a LinearLayout root for ViewBinding; getRoot returns the private rootView field, the
 * class's only state.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityDecorationSendBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
