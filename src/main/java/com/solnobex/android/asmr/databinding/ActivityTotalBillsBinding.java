/*
 * Implements ViewBinding with a ScrollView root field; getRoot returns it typed as ScrollView, and
 * no factory method is declared.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityTotalBillsBinding implements ViewBinding {
  @NonNull
  private ScrollView rootLayout;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootLayout;
  }
}
