/*
 * App-side chat room model implementing ChatRoomInfo, built from the NIM SDK's room info by
 * convert. convert parses the string room and creator ids to longs and flattens the extension map
 * to string values.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.evveza.im.business.chatroom.entity.ChatRoomInfo;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class AppChatRoomInfo implements ChatRoomInfo {
    /**
     * 房间号
     */
    private long roomId;

    /**
     * 房间名称
     */
    private String roomName;

    /**
     * 房间公告
     */
    private String announcement;

    /**
     * 房主的ID
     */
    private long owner;

    /**
     * 房间扩展信息
     */
    private Map<String, String> remoteExt;


    /**
     * 房间在线人数
     */
    private long onlineCount;

    /**
     * For this boolean named isMuteAll, Lombok generates the setter setMuteAll, which convert
     * calls.
     */
    private boolean isMuteAll;

    /**
     * 转换类型
     */
    public static ChatRoomInfo convert(com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo info) {
        AppChatRoomInfo appInfo = new AppChatRoomInfo();
        appInfo.setRoomId(NimAccountUtils.toLong(info.getRoomId()));
        appInfo.setRoomName(info.getName());
        appInfo.setAnnouncement(info.getAnnouncement());
        appInfo.setOwner(NimAccountUtils.toLong(info.getCreator()));
        Map<String, String> ext = new HashMap<>();
        Map<String, Object> remoteExt = info.getExtension();
        // Each value goes through String.valueOf, so a null value becomes the text "null" and
        // other objects their toString form; keys are copied unchanged.
        for (String key : remoteExt.keySet()) {
            ext.put(key, String.valueOf(remoteExt.get(key)));
        }
        appInfo.setRemoteExt(ext);
        appInfo.setOnlineCount(info.getOnlineUserCount());
        appInfo.setMuteAll(info.isMute());
        return appInfo;
    }
}
