// Stand-in for Zego's ZegoAudioRoomDelegate (com.zego.zegoaudioroom, not served by any registry): the room
// events of a ZegoAudioRoom.
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

public interface ZegoAudioRoomDelegate {

    void onKickOut(int reason, String roomID, String customReason);

    void onDisconnect(int stateCode, String roomID);

    void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream stream);

    void onStreamExtraInfoUpdated(ZegoAudioStream[] streamList, String roomID);

    void onRecvCustomCommand(String userID, String userName, String content, String roomID);

    void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messageList);

    void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messageList);

    void onUserUpdate(ZegoUserState[] userList, int updateType);

    void onTokenWillExpired(String roomID, int remainTimeInSecond);

    void onUpdateOnlineCount(String roomID, int count);
}
