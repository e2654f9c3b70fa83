/*
 * Connects SearchVideoFragment's list and refresh layout to views in its inflated layout, and
 * clears them again. The constructor looks up each view by id and throws if it is missing or has
 * the wrong type. unbind may run only once per binding.
 */
package com.dratavan.erban.search.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchVideoFragment_ViewBinding implements Unbinder {
    private SearchVideoFragment target;

    @UiThread
    public SearchVideoFragment_ViewBinding(SearchVideoFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchVideoFragment target = this.target;
        // target is cleared below, so a second unbind call fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
