/*
 * Implements ViewBinding with a RelativeLayout root; getRoot simply hands back whatever the
 * private rootView field holds.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMediaPreviewBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
