/*
 * Shows a say-hello push message in a chat list and, when tapped, opens the pushed say-hello list.
 * bindContentView stores the attachment's push infos in pushInfos, and onClick hands that stored
 * list to ActivityNavigator, so a tap uses whatever the last bind left there.
 */
package com.dratavan.erban.say_hello.viewholder;

import android.view.View;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.xchat_android_core.say_hello.bean.SayHelloPushAttachment;
import com.dratavan.xchat_android_core.say_hello.bean.SayHelloPushInfo;

import java.util.List;

public class SayHelloChatViewHolder extends MsgViewHolderBase implements View.OnClickListener {
    private List<SayHelloPushInfo> pushInfos;

    public SayHelloChatViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_message_say_hello;
    }

    @Override
    protected void inflateContentView() {
        // The listener is set once, when the view is inflated; the list it hands on is filled
        // later, in the bind step.
        findViewById(R.id.cl_parent).setOnClickListener(this);
    }

    @Override
    protected void bindContentView() {
        // A message with some other attachment type returns here and leaves pushInfos unchanged.
        if (!(message.getAttachment() instanceof SayHelloPushAttachment)) {
            return;
        }
        SayHelloPushAttachment sayHelloPushAttachment = (SayHelloPushAttachment) message.getAttachment();
        if (null == sayHelloPushAttachment) {
            return;
        }

        pushInfos = sayHelloPushAttachment.getPushInfos();
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startPushSayHelloList(context, pushInfos);
    }
}
