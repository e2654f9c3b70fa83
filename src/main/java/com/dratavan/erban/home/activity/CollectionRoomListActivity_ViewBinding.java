/*
 * Wires CollectionRoomListActivity's five view fields from the source view and routes taps on
 * ivBack and tvRight to onViewClicked through debouncing click listeners. The two clickable views
 * are also kept here, so unbind can detach their listeners after clearing the activity's fields.
 * Each lookup throws if its view is missing or of the wrong type.
 */
package com.dratavan.erban.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CollectionRoomListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private CollectionRoomListActivity activity;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View ivBackView;

  private View rightView;

  @UiThread
  public CollectionRoomListActivity_ViewBinding(CollectionRoomListActivity target, View source) {
    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeated taps that arrive before the previous one has been
    // handled, then calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionRoomListActivity target = this.activity;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.smartRefreshLayout = null;
    target.recycler_view = null;

    // Listeners are removed after the fields are cleared, through the references kept here rather
    // than the activity's now-null fields.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
