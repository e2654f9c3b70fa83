/*
 * Binds an open-room notice: it shows the nickname and avatar carried by the message's attachment,
 * and a tap starts the room of the attachment's uid. The attachment read in bindContentView is
 * kept for onItemClick, so a click acts on the message last bound.
 */
package com.dratavan.erban.ui.im.chat;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.im.custom.attachment.OpenRoomNotiAttachment;

/**
 * 开房通知：关注的人开了房间，显示其头像和昵称，点击进入他的房间
 */
public class MsgViewHolderOnline extends MsgViewHolderBase {

    private ImageView ivAvatar;
    private TextView tvNick;
    /**
     * Set by each bind; null until the first one, so a click before it does nothing.
     */
    private OpenRoomNotiAttachment attachment;

    public MsgViewHolderOnline(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_online;
    }

    @Override
    protected void inflateContentView() {
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNick = findViewById(R.id.tv_nick);
    }

    @Override
    protected void bindContentView() {
        attachment = (OpenRoomNotiAttachment) message.getAttachment();
        // A null nick becomes empty text, so a reused view does not keep the previous row's name.
        tvNick.setText(attachment.getNick() != null ? attachment.getNick() : "");
        Glide.with(ivAvatar).load(attachment.getAvatar()).placeholder(R.drawable.default_avatar).into(ivAvatar);
    }

    @Override
    protected void onItemClick() {
        // A uid of 0 or below starts no room.
        if (attachment != null && attachment.getUid() > 0) {
            AVRoomActivity.startRoom(context, attachment.getUid());
        }
    }
}
