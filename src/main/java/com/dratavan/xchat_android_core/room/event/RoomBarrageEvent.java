/*
 * Fills display fields from a chat-room message: convert resolves the sender's UserInfo, then
 * copies the avatar, nick, noble icon, barrage text and two bullet colors. A sender id of 0 means
 * the cached login profile; any other id reads the profile from the message's custom map. Because
 * convert only assigns and never clears, unresolved fields keep earlier values.
 */
package com.dratavan.xchat_android_core.room.event;

import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.message.entity.MsgAttachment;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.UserDressInfo;
import com.dratavan.xchat_android_core.room.attachment.RoomBarrageAttachment;
import com.dratavan.xchat_android_core.room.bean.RoomBarrageInfo;
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.Map;

import lombok.Data;

/**
 * <p> 房间内弹幕消息事件。 </p>
 */
public @Data class RoomBarrageEvent {
    private String url;
    private String nobleIco;
    private String nick;
    private String content;

    private String startColor;
    private String endColor;

    /**
     * Returns early with every field unchanged when the message, its custom map or the resolved
     * user is null.
     */
    public void convert(ChatRoomMessage message) {
        if (message == null) {
            return;
        }
        UserInfo userInfo;
        if (message.getFrom() == 0) {
            userInfo = UserModel.get().getCacheLoginUserInfo();
        } else {
            Map<String, String> ext = message.getCustomInfo();
            if (ext == null) {
                return;
            }
            userInfo = ChatRoomExtUtil.getUserInfo(ext);
        }
        if (userInfo == null) {
            return;
        }

        url = userInfo.getAvatar();
        nick = userInfo.getNick();

        // Content is set only for a CustomAttachment reporting 76 and 762; any other attachment
        // leaves the old text.
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof CustomAttachment) {
            CustomAttachment customAttachment = (CustomAttachment) attachment;
            int type = customAttachment.getFirst();
            int did = customAttachment.getSecond();
            // 76 / 762: barrage message type and subtype
            if (type == 76) {
                if (did == 762) {
                    // Precondition: a CustomAttachment reporting 76 and 762 must be a
                    // RoomBarrageAttachment, or this cast throws ClassCastException.
                    RoomBarrageAttachment barrageAttachment = (RoomBarrageAttachment) attachment;
                    RoomBarrageInfo roomBarrageInfo = barrageAttachment.getInfo();
                    if (roomBarrageInfo != null) {
                        content = roomBarrageInfo.getText();
                    }
                }
            }
        }

        // A null NobleInfo leaves nobleIco as it was instead of clearing it.
        NobleInfo nobleInfo = userInfo.getNobleInfo();
        if (nobleInfo != null) {
            nobleIco = nobleInfo.getNobleIcon();
        }

        UserDressInfo userDressInfo;
        // For a self-sent message the colors come from a new read of the cached login profile,
        // falling back to userInfo when that read is null.
        UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
        if (message.getFrom() == 0 && cacheLoginUserInfo != null) {
            userDressInfo = cacheLoginUserInfo.getDressInfo();
        } else {
            userDressInfo = userInfo.getDressInfo();
        }
        // Both colors are copied together, so a null dress info keeps the earlier pair.
        if (userDressInfo != null) {
            startColor = userDressInfo.getBulletColorStart();
            endColor = userDressInfo.getBulletColorEnd();
        }
    }
}
