package com.evveza.im.business.message.constant;

/**
 * Message types, numbered as the wire MessageType.
 */
public enum MsgTypeEnum {
    undefind(0),
    text(1),
    tip(2),
    notification(3),
    custom(4);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A number no constant has maps to {@link #undefind}.
     */
    public static MsgTypeEnum forNumber(int value) {
        for (MsgTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return undefind;
    }
}
