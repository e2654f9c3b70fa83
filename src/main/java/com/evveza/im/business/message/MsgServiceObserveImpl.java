/*
 * Passes each received message on to its observers. On construction it registers itself as a
 * handle with the MsgService from ServiceProvider. Each message handed to handle then reaches
 * every observer added through observeReceiveMessage.
 */
package com.evveza.im.business.message;

import androidx.annotation.NonNull;

import com.evveza.im.business.BaseServiceImpl;
import com.evveza.im.business.Observer;
import com.evveza.im.business.ServiceProvider;
import com.evveza.im.business.message.entity.IMMessage;

import java.util.HashSet;

public class MsgServiceObserveImpl extends BaseServiceImpl implements MsgServiceObserve, OnMessageHandle {

    private HashSet<Observer<IMMessage>> observers = new HashSet<>();

    public MsgServiceObserveImpl() {
        ServiceProvider.<MsgService>getService(MsgService.class).registerMessageHandle(this, true);
    }

    @Override
    protected void finalize() throws Throwable {
        ServiceProvider.<MsgService>getService(MsgService.class).registerMessageHandle(this, false);
        super.finalize();
    }

    @Override
    public void handle(IMMessage message) {
        // Iterating a copy lets observers register or unregister from inside onEvent.
        for (Observer<IMMessage> observer : new HashSet<>(observers)) {
            observer.onEvent(message);
        }
    }

    @Override
    public void observeReceiveMessage(@NonNull Observer<IMMessage> observer, boolean register) {
        // Set semantics mean an observer registered twice is notified once.
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }
}
