/*
 * Binds a message row that has a send-message button. It reuses the default holder's binding, then
 * hides the noble and medal icons at every bind. A tap on the message icon posts a
 * SendMsgBtnClickEvent on the default EventBus.
 */
package com.dratavan.erban.avroom.adapter.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnobex.android.asmr.R;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.dratavan.xchat_android_core.room.event.SendMsgBtnClickEvent;

import org.greenrobot.eventbus.EventBus;

public class MessageGuildSendMsgViewHolder extends MessageDefaultHolder {

    @BindView(R.id.iv_noble)
    ImageView ivNoble;
    @BindView(R.id.img_medal)
    ImageView imgMedal;


    public MessageGuildSendMsgViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    protected void bindMessage(MessageViewHolder holder, ChatRoomMessage data) {
        super.bindMessage(holder, data);
        if(ivNoble != null){
            ivNoble.setVisibility(View.GONE);
        }

        if(imgMedal != null){
            imgMedal.setVisibility(View.GONE);
        }
    }

    /**
     * The binding class calls this through a debounced click listener on the message icon.
     */
    @OnClick(R.id.iv_msg)
    public void onClicked() {
        EventBus.getDefault().post(new SendMsgBtnClickEvent());
    }
}
