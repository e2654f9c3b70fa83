/*
 * View binding with a LinearLayout root and no child view fields; getRoot returns that root to
 * callers.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAlbumListBinding implements ViewBinding {

  @NonNull
  private LinearLayout rootLayout;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

}
