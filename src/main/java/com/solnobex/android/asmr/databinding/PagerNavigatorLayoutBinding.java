/*
 * Keeps a HorizontalScrollView root in a private field and returns it from getRoot, the only
 * method ViewBinding requires.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PagerNavigatorLayoutBinding implements ViewBinding {
  @NonNull
  private HorizontalScrollView rootView;

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }
}
