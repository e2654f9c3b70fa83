/*
 * Implements ViewBinding with a SmartRefreshLayout root that getRoot returns as held; no child
 * views are exposed.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRecommendationBinding implements ViewBinding {
  @NonNull
  private SmartRefreshLayout rootView;

  @NonNull
  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }
}
