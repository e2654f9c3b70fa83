/*
 * Implements ViewBinding by returning its one private RelativeLayout field from getRoot, with the
 * narrower return type sparing callers a cast.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentMusicListBinding implements ViewBinding {
  @NonNull private RelativeLayout rootLayout;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }
}
