package com.solnobex.android.asmr.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a TextView as the root of a view binding, returned unchanged by getRoot.
 */
public final class LayoutGiftIndicatorItemBinding implements ViewBinding {
  @NonNull
  private TextView root;

  @NonNull
  @Override
  public TextView getRoot() {
    return root;
  }
}
