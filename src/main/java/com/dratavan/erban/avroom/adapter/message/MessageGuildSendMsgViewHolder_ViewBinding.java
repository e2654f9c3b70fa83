/*
 * Extends the default holder's binding for MessageGuildSendMsgViewHolder. After the parent binds
 * the shared views, it binds the noble and medal icons and sends debounced taps on the message
 * icon to onClicked. It keeps the target in its own field because the parent's is private. Its
 * unbind clears this class's views and listener before calling the parent's unbind, which clears
 * the rest.
 */
package com.dratavan.erban.avroom.adapter.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageGuildSendMsgViewHolder_ViewBinding extends MessageDefaultHolder_ViewBinding {

    private MessageGuildSendMsgViewHolder target2;
    private View clickView2;

    @UiThread
    public MessageGuildSendMsgViewHolder_ViewBinding(MessageGuildSendMsgViewHolder target, View source) {
        super(target, source);
        target2 = target;

        target.ivNoble = Utils.findRequiredViewAsType(source, R.id.iv_noble, "field 'ivNoble'", ImageView.class);
        target.imgMedal = Utils.findRequiredViewAsType(source, R.id.img_medal, "field 'imgMedal'", ImageView.class);

        clickView2 = Utils.findRequiredView(source, R.id.iv_msg, "method 'onClicked'");
        clickView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MessageGuildSendMsgViewHolder target = this.target2;
        // This throws on a second call, before the parent's own check would run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target2 = null;

        target.ivNoble = null;
        target.imgMedal = null;

        clickView2.setOnClickListener(null);
        clickView2 = null;

        super.unbind();
    }
}
