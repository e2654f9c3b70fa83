/*
 * Connects AlbumManageDialog to its views. The constructor looks up the title and three text
 * views, stores them in the dialog's fields, and gives each clickable view a debounced listener
 * that forwards to the dialog's onClick. The create-video view gets a listener only, with no
 * field. unbind nulls the dialog's fields, removes every click listener and forgets the views. A
 * second call throws because target is already null.
 */
package com.solnobex.android.asmr.audio.record.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlbumManageDialog_ViewBinding implements Unbinder {
    private AlbumManageDialog target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners.
     */
    private View createView;
    private View deleteView;
    private View cancelView;
    private View createVideoView;

    @UiThread
    public AlbumManageDialog_ViewBinding(final AlbumManageDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onClick'");
        target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
        createView = view;
        // ButterKnife's debouncing listener ignores a click that comes while an earlier one is
        // still being handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
        target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The view must exist in the layout; findRequiredView fails if it is absent.
        view = Utils.findRequiredView(source, R.id.tv_create_video, "method 'onClick'");
        createVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumManageDialog target = this.target;
        // Guards against a second unbind; target is cleared first, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvCreate = null;
        target.tvDel = null;
        target.tvCancel = null;

        // Removing the listeners stops the views from holding the dialog through the anonymous
        // classes.
        createView.setOnClickListener(null);
        createView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        createVideoView.setOnClickListener(null);
        createVideoView = null;
    }
}
