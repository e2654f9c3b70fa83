/*
 * Shows a room medal notice in the same layout as the level notice. For CUSTOM_MSG_ROOM_MEDAL_GET
 * it formats the "get" string with the medal name. For 662 it formats the "upgrade" string with
 * the name and level. A missing RoomMedal falls back to an empty name and level 0.
 */
package com.dratavan.erban.ui.im.chat;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomMedalAttachment;
import com.dratavan.xchat_android_core.room.bean.RoomMedal;

public class MsgViewHolderMedalLevel extends MsgViewHolderBase {

    private ImageView avatar;
    private LinearLayout container;
    private TextView giftName;

    public MsgViewHolderMedalLevel(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        RoomMedalAttachment attachment = (RoomMedalAttachment) message.getAttachment();
        // The medal may be null, and each format argument is guarded separately. Any other second
        // value leaves the text unchanged.
        RoomMedal mRoomMedal = attachment.getMRoomMedal();
        if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_ROOM_MEDAL_GET) {
            //徽章首次获得
            giftName.setText(String.format(context.getResources()
                    .getString(R.string.text_chat_medal_get), mRoomMedal != null ? mRoomMedal.getMedalName() : ""));
        } else if (attachment.getSecond() == 662) {
            //徽章升级
            giftName.setText(String.format(context.getResources()
                            .getString(R.string.text_chat_medal_upgrade),
                    mRoomMedal != null ? mRoomMedal.getMedalName() : "",
                    mRoomMedal != null ? mRoomMedal.getMedalLevel() : 0));
        }
    }

    @Override
    protected int getContentResId() {
        // Reuses the level layout, so the view IDs below match MsgViewHolderLevel.
        return R.layout.layout_msg_view_holder_level;
    }

    @Override
    protected void inflateContentView() {
        avatar = findViewById(R.id.avatar);
        container = findViewById(R.id.layout_container);
        giftName = findViewById(R.id.gift_name);
    }
}
