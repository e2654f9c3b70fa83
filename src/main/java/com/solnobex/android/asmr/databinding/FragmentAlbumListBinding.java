/*
 * Implements ViewBinding with a SmartRefreshLayout root; getRoot returns the rootView field with
 * that narrower type, so callers need no cast.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAlbumListBinding implements ViewBinding {
  @NonNull
  private SmartRefreshLayout rootView;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
