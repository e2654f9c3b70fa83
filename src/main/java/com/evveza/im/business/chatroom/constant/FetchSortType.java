package com.evveza.im.business.chatroom.constant;

/**
 * Order of a member fetch, numbered as the wire sort type.
 */
public enum FetchSortType {
    ASC(1),
    DESC(2);

    private final int value;

    FetchSortType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
