/*
 * Implements ViewBinding with a LinearLayout root; getRoot simply returns the private rootLayout
 * field, with no lookup or inflation.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogCustomOneShowTipsBinding implements ViewBinding {

  @NonNull
  private LinearLayout rootLayout;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return this.rootLayout;
  }
}
