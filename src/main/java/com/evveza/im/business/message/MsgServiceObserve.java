/*
 * Service contract, extending BaseService, whose one method adds or removes a receiver of incoming
 * IMMessage values.
 */
package com.evveza.im.business.message;

import androidx.annotation.NonNull;

import com.evveza.im.business.BaseService;
import com.evveza.im.business.Observer;
import com.evveza.im.business.message.entity.IMMessage;

public interface MsgServiceObserve extends BaseService {
    /**
     * 注册或注销接收消息的观察者
     */
    void observeReceiveMessage(@NonNull Observer<IMMessage> observer, boolean register);
}
