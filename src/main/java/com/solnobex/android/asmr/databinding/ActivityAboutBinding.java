/*
 * View binding that holds one RelativeLayout root and hands it back from getRoot, as ViewBinding
 * requires.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAboutBinding implements ViewBinding {

  @NonNull
  private RelativeLayout rootLayout;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

}
