package com.dratavan.xchat_android_core.room.event;

/**
 * Posted when the room notice editor closed.
 */
public class RoomNoticeEditCloseEvent {
}
