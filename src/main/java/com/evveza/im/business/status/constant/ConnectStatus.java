package com.evveza.im.business.status.constant;

/**
 * State of the long link, numbered as Mars reports it.
 */
public enum ConnectStatus {
    NETWORK_UNKNOWN(-1),
    NETWORK_UNAVAILABLE(0),
    GATEWAY_FAILED(1),
    SERVER_FAILED(2),
    CONNECTTING(3),
    CONNECTED(4),
    SERVER_DOWN(5);

    private final int value;

    ConnectStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A number no constant has maps to {@link #NETWORK_UNKNOWN}.
     */
    public static ConnectStatus forNumber(int value) {
        for (ConnectStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return NETWORK_UNKNOWN;
    }
}
