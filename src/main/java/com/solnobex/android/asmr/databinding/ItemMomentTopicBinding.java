/*
 * Implements ViewBinding with an AppCompatTextView as its root, stored in rootView and returned
 * unchanged by getRoot.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemMomentTopicBinding implements ViewBinding {
  @NonNull
  private AppCompatTextView rootView;

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }
}
