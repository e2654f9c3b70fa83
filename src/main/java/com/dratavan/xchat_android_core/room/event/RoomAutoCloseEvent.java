/*
 * Stores minutes and converts them to seconds or milliseconds; the value -1 marks cancellation.
 */
package com.dratavan.xchat_android_core.room.event;

/**
 * 房间自动定时关闭事件
 */

public class RoomAutoCloseEvent {
    public static final int AUTO_CLOSE_ROOM_CANCEL = -1;
    private int mins;

    public RoomAutoCloseEvent(int mins) {
        this.mins = mins;
    }

    /**
     * Uses int arithmetic: 5 minutes gives 300000, while -1 gives -60000, so check
     * isCancelAutoClose first.
     */
    public int getMillis() {
        return mins * 60 * 1000;
    }

    public int getSeconds() {
        return mins * 60;
    }

    public int getMins() {
        return mins;
    }

    public boolean isCancelAutoClose() {
        return mins == AUTO_CLOSE_ROOM_CANCEL;
    }
}
