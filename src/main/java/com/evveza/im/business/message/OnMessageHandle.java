package com.evveza.im.business.message;

import com.evveza.im.business.message.entity.IMMessage;

/**
 * Receives each message the message service takes off the long link.
 */
public interface OnMessageHandle {

    void handle(IMMessage message);
}
