/*
 * Binds the bubble preview dialog's image and description views and routes taps on the description
 * to the dialog's onClick. unbind nulls both fields and detaches the listener, and may run only
 * once.
 */
package com.dratavan.erban.decoration.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;

public class StoreChatBubblePreviewDialog_ViewBinding implements Unbinder {
    private StoreChatBubblePreviewDialog target;

    private View viewTvDesc;

    @UiThread
    public StoreChatBubblePreviewDialog_ViewBinding(final StoreChatBubblePreviewDialog target, View source) {
        this.target = target;

        View view;
        target.mIvBubble = Utils.findRequiredViewAsType(source, R.id.iv_bubble, "field 'mIvBubble'", ImageView.class);
        // tv_desc is found once as a plain View. It is then cast for the field and kept in
        // viewTvDesc so that unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc' and method 'onClick'");
        target.mTvDesc = Utils.castView(view, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        viewTvDesc = view;
        // The debouncing listener drops repeat clicks in quick succession, limiting duplicate
        // useDress requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreChatBubblePreviewDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBubble = null;
        target.mTvDesc = null;

        // Removing the listener stops the view from holding the dialog through it.
        viewTvDesc.setOnClickListener(null);
        viewTvDesc = null;
    }
}
