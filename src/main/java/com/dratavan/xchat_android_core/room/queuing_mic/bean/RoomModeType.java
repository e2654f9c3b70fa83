package com.dratavan.xchat_android_core.room.queuing_mic.bean;

/**
 * The mic modes of a room, numbered as RoomInfo.roomModeType.
 */
public enum RoomModeType {
    /**
     * Users queue for the mic.
     */
    OPEN_MICRO_MODE(1);

    private final int value;

    RoomModeType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
