package com.evveza.im.business.message.entity;

/**
 * The payload of a custom message; it travels as the bytes it serialises to.
 */
public interface MsgAttachment {

    byte[] toSerialization();
}
