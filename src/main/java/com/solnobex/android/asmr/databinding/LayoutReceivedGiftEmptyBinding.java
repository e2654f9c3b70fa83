/*
 * Exposes a LinearLayout root through the ViewBinding contract; getRoot returns whatever rootView
 * holds, with no inflate or bind factory here.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutReceivedGiftEmptyBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
