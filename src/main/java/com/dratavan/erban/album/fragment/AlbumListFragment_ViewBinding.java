/*
 * Connects AlbumListFragment to its layout by looking up recycler_view and smart_refresh_layout
 * into the fragment's fields. unbind nulls them again and may run only once.
 */
package com.dratavan.erban.album.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class AlbumListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as cleared.
     */
    private AlbumListFragment target;

    @UiThread
    public AlbumListFragment_ViewBinding(AlbumListFragment target, View source) {
        this.target = target;
        // Each lookup fails at once if the view is missing or of the wrong type. The quoted text
        // names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumListFragment target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
