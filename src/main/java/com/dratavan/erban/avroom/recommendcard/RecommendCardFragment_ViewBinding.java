/*
 * Binds the fragment's refresh_recycler_view field to its view and clears that field on unbind.
 */
package com.dratavan.erban.avroom.recommendcard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.list.RefreshRecyclerView;

import butterknife.internal.Utils;

public class RecommendCardFragment_ViewBinding implements Unbinder {
  private RecommendCardFragment target;

  @UiThread
  public RecommendCardFragment_ViewBinding(RecommendCardFragment target, View source) {
    this.target = target;

    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCardFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerView = null;
  }
}
