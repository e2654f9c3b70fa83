package com.evveza.im.business.message.entity;

/**
 * Turns the payload bytes of a received custom message back into its attachment.
 */
public interface MsgAttachmentParser {

    MsgAttachment parse(byte[] data);
}
