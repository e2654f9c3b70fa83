// Stand-in for com.netease.nim.uikit.common.util.AntiSpamUtil of the NetEase IM UI kit: checks a chat-room
// message against the local anti-spam word list of MsgService; true when it must not be sent. The
// replaced text goes into the message.
package com.netease.nim.uikit.common.util;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

public class AntiSpamUtil {
    public static boolean checkLocalAntiSpam(ChatRoomMessage message) {
        if (message.getContent() == null) return false;
        LocalAntiSpamResult result = NIMClient.getService(MsgService.class).checkLocalAntiSpam(message.getContent(), "**");
        message.setContent(result.getContent());
        return result.getOperator() != 0;
    }
}
