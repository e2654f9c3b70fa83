package com.evveza.im.business.chatroom;

import androidx.annotation.NonNull;

import com.evveza.im.business.BaseService;
import com.evveza.im.business.Observer;
import com.evveza.im.business.chatroom.entity.ChatRoomKickOutEvent;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.chatroom.entity.ChatRoomStatusChangeData;

import java.util.List;

/**
 * 聊天室信息监听接口(包括状态通知，接收消息等)<br>
 */

public interface ChatRoomServiceObserver extends BaseService {

    /**
     * 设置聊天室状态变化通知<br>
     * @param observer 状态变化监听者
     * @param register true 注册, false 注销
     */
    void observeOnlineStatus(@NonNull Observer<ChatRoomStatusChangeData> observer, boolean register);

    /**
     * 聊天室实时消息接收通知观察者
     */
    void observeReceiveMessage(@NonNull Observer<ChatRoomMessage> observer, boolean register);

    /**
     * 注册当前用户已经加入的聊天室
     */
    void observeHasInRoomIds(@NonNull Observer<List<Long>> observer, boolean register);

    /**
     * 被踢的通知
     * @param observer 被踢事件监听者
     * @param register true 注册, false 注销
     */
    void observeKickOutEvent(@NonNull Observer<ChatRoomKickOutEvent> observer, boolean register);
}
