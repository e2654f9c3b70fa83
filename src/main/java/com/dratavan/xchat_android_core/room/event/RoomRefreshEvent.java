package com.dratavan.xchat_android_core.room.event;

/**
 * Asks the room screen to refresh.
 */
public class RoomRefreshEvent {
}
