/*
 * Implements the view-binding contract for a LinearLayoutCompat-rooted layout. getRoot returns the
 * rootView field, and the class exposes no child views.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ActivityNoteOrDecibelBillBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
