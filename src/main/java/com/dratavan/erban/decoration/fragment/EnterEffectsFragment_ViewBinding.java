/*
 * Binds EnterEffectsFragment's RecyclerView from the inflated root by id and releases it on
 * unbind.
 */
package com.dratavan.erban.decoration.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.Utils;

public class EnterEffectsFragment_ViewBinding implements Unbinder {
  private EnterEffectsFragment target;

  @UiThread
  public EnterEffectsFragment_ViewBinding(EnterEffectsFragment target, View source) {
    this.target = target;

    // Throws, naming mRecyclerView, if recycler_store_item_tab is absent or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_store_item_tab, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterEffectsFragment target = this.target;
    // Clearing target before the field makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
