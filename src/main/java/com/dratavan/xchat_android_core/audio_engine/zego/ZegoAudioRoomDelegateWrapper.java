/*
 * Gives each audio-room delegate callback here an empty body, so an anonymous subclass overrides
 * only the events it handles. The engine manager overrides disconnect and stream updates, so
 * kicks, messages, custom commands, user and online-count changes, token expiry and stream
 * extra-info updates reach nothing in this code.
 */
package com.dratavan.xchat_android_core.audio_engine.zego;

import com.zego.zegoaudioroom.ZegoAudioRoomDelegate;
import com.zego.zegoaudioroom.ZegoAudioStream;
import com.zego.zegoaudioroom.ZegoAudioStreamType;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

public class ZegoAudioRoomDelegateWrapper implements ZegoAudioRoomDelegate {

    @Override
    public void onKickOut(int reason, String roomID, String customReason) {

    }

    @Override
    public void onDisconnect(int stateCode, String roomID) {

    }

    @Override
    public void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream stream) {

    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoAudioStream[] streamList, String roomID) {

    }

    @Override
    public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {

    }

    @Override
    public void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messageList) {

    }

    @Override
    public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messageList) {

    }

    @Override
    public void onUserUpdate(ZegoUserState[] userList, int updateType) {

    }

    /**
     * Left empty, so a token about to expire triggers nothing unless a subclass overrides this.
     */
    @Override
    public void onTokenWillExpired(String roomID, int remainTimeInSecond) {

    }

    @Override
    public void onUpdateOnlineCount(String roomID, int count) {

    }

}
