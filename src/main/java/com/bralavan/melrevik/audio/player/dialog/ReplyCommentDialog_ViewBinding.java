/*
 * Connects ReplyCommentDialog's annotated view fields and click method to views found under a
 * source view, and undoes that in unbind. The close button is both a field and a click target; the
 * write-comment button is only a click target, kept here so its listener can be cleared later.
 */
package com.bralavan.melrevik.audio.player.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;

public class ReplyCommentDialog_ViewBinding implements Unbinder {
    private ReplyCommentDialog target;

    private View closeView;
    private View writeCommentView;

    @UiThread
    public ReplyCommentDialog_ViewBinding(ReplyCommentDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title_reply_comment, "field 'titleView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeImageView' and method 'onViewClicked'");
        target.closeImageView = Utils.castView(view, R.id.iv_close, "field 'closeImageView'", ImageView.class);
        closeView = view;
        // Debouncing listeners suppress rapid repeat clicks; both buttons route to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onViewClicked'");
        writeCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyCommentDialog target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.titleView = null;
        target.closeImageView = null;

        // Listeners are cleared so these views no longer call back into the released dialog.
        closeView.setOnClickListener(null);
        closeView = null;
        writeCommentView.setOnClickListener(null);
        writeCommentView = null;
    }
}
