/*
 * Declares a ViewBinding whose only member is a RelativeLayout root returned by getRoot, with no
 * references to child views.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBottomAudioPlayBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootLayout;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootLayout;
  }
}
