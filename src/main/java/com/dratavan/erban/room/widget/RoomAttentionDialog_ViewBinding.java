/*
 * Binds RoomAttentionDialog's avatar and nick views and routes clicks on the close and follow
 * views to onViewClicked. The clicked views are kept in fields only so that unbind can remove
 * their listeners and drop the references. unbind may run once per binding.
 */
package com.dratavan.erban.room.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;

public class RoomAttentionDialog_ViewBinding implements Unbinder {
    private RoomAttentionDialog target;

    private View closeView;

    private View attentionView;

    @UiThread
    public RoomAttentionDialog_ViewBinding(RoomAttentionDialog target, View source) {
        this.target = target;

        View view;
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarView'", ImageView.class);
        target.nickView = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'nickView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_room_attention, "method 'onViewClicked'");
        closeView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onViewClicked'");
        attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomAttentionDialog target = this.target;
        // Clearing target first makes any later call throw instead of touching views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarView = null;
        target.nickView = null;

        // Removing the listeners breaks the link from the views back to the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;
    }
}
