/*
 * Sets the activity's recycler and refresh-layout fields and wires the write-comment view's click
 * to onViewClicked, looking every view up in the given source view. unbind reverses this by
 * clearing the fields and the click listener, and it may run only once.
 */
package com.dratavan.erban.album.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AlbumCommentActivity_ViewBinding implements Unbinder {

    private AlbumCommentActivity target;

    private View clickView;

    @UiThread
    public AlbumCommentActivity_ViewBinding(AlbumCommentActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or of another type; the text names the
        // field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        this.clickView = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap opens the input panel once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AlbumCommentActivity target = this.target;
        // A second unbind fails, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        // Removes the listener so the view no longer holds a reference to the activity.
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
