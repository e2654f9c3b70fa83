package com.evveza.im.business.chatroom.constant;

/**
 * Lock state of a mic position, numbered as the wire position status.
 */
public enum MicroPositionStatus {
    UNDEFINED(0),
    UNLOCK(1),
    LOCK(2);

    private final int value;

    MicroPositionStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
