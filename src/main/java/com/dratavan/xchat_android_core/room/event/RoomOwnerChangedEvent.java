package com.dratavan.xchat_android_core.room.event;

/**
 * Posted when the room owner changed.
 */
public class RoomOwnerChangedEvent {
}
