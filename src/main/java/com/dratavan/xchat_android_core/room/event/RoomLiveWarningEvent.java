package com.dratavan.xchat_android_core.room.event;

import lombok.Data;

/**
 * A warning the room host received.
 */
@Data
public class RoomLiveWarningEvent {

    private final String content;
}
