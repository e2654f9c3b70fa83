/*
 * Implements ViewBinding with a FrameLayout root, which getRoot returns as held, and declares no
 * child views.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentPreviewItemBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
