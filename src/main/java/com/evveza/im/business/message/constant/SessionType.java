package com.evveza.im.business.message.constant;

/**
 * Session kinds, numbered as the wire SessionType.
 */
public enum SessionType {
    UNDEFINED(0),
    CHATROOM(1),
    SYSTEM(2);

    private final int value;

    SessionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A number no constant has maps to {@link #UNDEFINED}.
     */
    public static SessionType forNumber(int value) {
        for (SessionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNDEFINED;
    }
}
