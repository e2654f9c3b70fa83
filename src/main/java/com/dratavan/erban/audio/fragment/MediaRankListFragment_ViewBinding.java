/*
 * Connects MediaRankListFragment to its inflated layout. It assigns the refresh layout and
 * recycler view fields, and it throws if either view is absent. unbind nulls both fields, and
 * throws on a second call.
 */
package com.dratavan.erban.audio.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MediaRankListFragment_ViewBinding implements Unbinder {
  private MediaRankListFragment target;

  @UiThread
  public MediaRankListFragment_ViewBinding(MediaRankListFragment target, View source) {
    this.target = target;

    // These assignments must happen before onFindViews, because initRecyclerView uses both fields.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaRankListFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
