/*
 * Binds and releases the two views of InteractiveNoticeActivity by id. The constructor looks each
 * one up in the given root view and stores it in the activity's fields, and unbind clears them.
 */
package com.dratavan.erban.ui.im.avtivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class InteractiveNoticeActivity_ViewBinding implements Unbinder {
  private InteractiveNoticeActivity target;

  @UiThread
  public InteractiveNoticeActivity_ViewBinding(InteractiveNoticeActivity target, View source) {
    this.target = target;

    // Required lookups fail if the id is missing or the view has another type, and the failure
    // message carries the field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveNoticeActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
