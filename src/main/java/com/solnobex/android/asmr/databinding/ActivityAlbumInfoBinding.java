/*
 * View binding exposing only its RelativeLayout root through getRoot, the single member
 * ViewBinding demands.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAlbumInfoBinding implements ViewBinding {

  @NonNull
  private RelativeLayout rootLayout;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

}
