/*
 * Connects SayHelloListActivity to its list and refresh views. The constructor fills both fields
 * from the layout, and unbind nulls them.
 */
package com.dratavan.erban.say_hello.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class SayHelloListActivity_ViewBinding implements Unbinder {
  private SayHelloListActivity target;

  @UiThread
  public SayHelloListActivity_ViewBinding(SayHelloListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // findRequiredViewAsType throws if smart_refresh_layout is missing or of another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SayHelloListActivity target = this.target;
    // The binding clears once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
