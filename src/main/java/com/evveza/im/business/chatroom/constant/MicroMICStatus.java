package com.evveza.im.business.chatroom.constant;

/**
 * Voice state of a mic position, numbered as the wire micro status.
 */
public enum MicroMICStatus {
    UNDEFINED(0),
    OPEN(1),
    MUTE(2);

    private final int value;

    MicroMICStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
