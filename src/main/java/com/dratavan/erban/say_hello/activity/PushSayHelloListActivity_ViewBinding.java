/*
 * Connects PushSayHelloListActivity to its single view. The constructor fills recyclerView from
 * the layout, and unbind nulls it again.
 */
package com.dratavan.erban.say_hello.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.Utils;

public class PushSayHelloListActivity_ViewBinding implements Unbinder {
  private PushSayHelloListActivity target;

  @UiThread
  public PushSayHelloListActivity_ViewBinding(PushSayHelloListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSayHelloListActivity target = this.target;
    // The binding clears once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
