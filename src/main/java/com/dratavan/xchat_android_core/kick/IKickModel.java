/*
 * Declares the chat room message calls a kick model offers: sending a message and reacting when a
 * send succeeds.
 */
package com.dratavan.xchat_android_core.kick;

import com.dratavan.xchat_android_core.base.IModel;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;

/**
 * What callers ask of KickModel.
 */
public interface IKickModel extends IModel {

    void onSendRoomMessageSuccess(ChatRoomMessage message);

    void sendMessage(ChatRoomMessage message);
}
