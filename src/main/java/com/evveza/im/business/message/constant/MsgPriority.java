package com.evveza.im.business.message.constant;

/**
 * Delivery priority of a message.
 */
public enum MsgPriority {
    low,
    high
}
