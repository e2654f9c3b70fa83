/*
 * Provides a FrameLayout root to ViewBinding callers by returning its only field, rootView, from
 * getRoot.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityDecorationStoreBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
