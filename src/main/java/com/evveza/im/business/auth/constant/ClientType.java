package com.evveza.im.business.auth.constant;

/**
 * Client platforms, numbered as the wire client type.
 */
public enum ClientType {
    UNKNOW(0),
    Android(1),
    iOS(2),
    Windows(4),
    Web(16),
    REST(32),
    MAC(64);

    private final int value;

    ClientType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A number no constant has maps to {@link #UNKNOW}.
     */
    public static ClientType forNumber(int value) {
        for (ClientType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOW;
    }
}
