/*
 * Connects MessageDefaultHolder's annotated fields and click method to views in an item layout,
 * and disconnects them again. The constructor first lets the parent binding bind the base holder's
 * views. It then looks up each required view by id, failing if one is missing or of the wrong
 * type, and routes debounced taps on the container to onViewClicked. unbind may be called at most
 * once: it clears the fields and the click listener, then the parent's bindings.
 */
package com.dratavan.erban.avroom.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.room.widget.MedalView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageDefaultHolder_ViewBinding extends MessageViewHolder_ViewBinding {
    private MessageDefaultHolder target;

    private View clickView;

    @UiThread
    public MessageDefaultHolder_ViewBinding(MessageDefaultHolder target, View source) {
        super(target, source);
        this.target = target;

        target.nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'nick'", TextView.class);
        target.userLevelView = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'userLevelView'", ImageView.class);
        target.identityView = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'identityView'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_content, "field 'content'", TextView.class);
        target.mMedalView = Utils.findRequiredViewAsType(source, R.id.v_medal, "field 'mMedalView'", MedalView.class);

        // The container view is kept so that unbind can remove its listener.
        clickView = Utils.findRequiredView(source, R.id.cl_container, "method 'onViewClicked'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        MessageDefaultHolder target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.nick = null;
        target.userLevelView = null;
        target.identityView = null;
        target.content = null;
        target.mMedalView = null;

        clickView.setOnClickListener(null);
        clickView = null;

        super.unbind();
    }
}
