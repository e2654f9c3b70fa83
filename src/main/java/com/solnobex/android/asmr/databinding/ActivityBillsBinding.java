/*
 * Base data-binding class for the bills layout, holding four typed view references that a
 * generated implementation passes up from its mapped bindings array.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratavan.erban.base.TitleBar;

abstract public class ActivityBillsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView gotoTopImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TitleBar titleBar;

    /**
     * The ivGotoTop argument is stored in the gotoTopImage field. _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected ActivityBillsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivGotoTop, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gotoTopImage = ivGotoTop;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.titleBar = titleBar;
    }

}
