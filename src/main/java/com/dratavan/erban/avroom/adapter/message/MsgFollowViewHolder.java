/*
 * Shows a room message prompting the user to follow the owner. bindMessage reads the follow flag
 * from the message's attachment, shows one of two labels and keeps the flag. A tap on the label
 * posts a RoomAttentionEvent on the default EventBus only while the flag is false.
 */
package com.dratavan.erban.avroom.adapter.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomFollowOwnerAttachment;
import com.dratavan.xchat_android_core.room.event.RoomAttentionEvent;

import org.greenrobot.eventbus.EventBus;

public class MsgFollowViewHolder extends MessageDefaultHolder {
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    /**
     * Copied from the last bound attachment; drives both the label text and whether a click does
     * anything.
     */
    private boolean follow;

    public MsgFollowViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    protected void bindMessage(MessageViewHolder viewHolder, ChatRoomMessage chatRoomMessage) {
        super.bindMessage(viewHolder, chatRoomMessage);

        // The cast assumes the message carries a RoomFollowOwnerAttachment; any other attachment
        // type throws ClassCastException.
        RoomFollowOwnerAttachment attachment = (RoomFollowOwnerAttachment) chatRoomMessage.getAttachment();
        follow = attachment.isFollow();
        mTvFollow.setText(follow ? AppContextHolder.getContext().getString(R.string.md5_f4f38064f7a6021b1c199b3e80da5375) : AppContextHolder.getContext().getString(R.string.md5_4c0a3ab48ef1af7edb8e77496363d457));
    }

    @OnClick(R.id.tv_follow)
    public void onClicked() {
        // Already following: the tap is ignored and no event is posted.
        if (follow) {
            return;
        }
        EventBus.getDefault().post(new RoomAttentionEvent());
    }
}
