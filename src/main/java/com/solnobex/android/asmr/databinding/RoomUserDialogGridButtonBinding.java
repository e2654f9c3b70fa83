/*
 * Keeps a LinearLayout root in a private field and returns it from getRoot, the only ViewBinding
 * method.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoomUserDialogGridButtonBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
