/*
 * Connects UserSearchResultFragment's refresh layout and list to views in its inflated layout, and
 * clears them again. The constructor throws if a required id is missing or has the wrong type.
 * unbind may run only once, and a repeat call throws IllegalStateException.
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

public class UserSearchResultFragment_ViewBinding implements Unbinder {
    private UserSearchResultFragment target;

    @UiThread
    public UserSearchResultFragment_ViewBinding(UserSearchResultFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSearchResultFragment target = this.target;
        // target becomes null just below, so a second unbind is detected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
