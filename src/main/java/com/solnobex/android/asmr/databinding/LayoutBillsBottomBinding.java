/*
 * Uses a single TextView as its root, returned by getRoot, with no other view fields.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutBillsBottomBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
