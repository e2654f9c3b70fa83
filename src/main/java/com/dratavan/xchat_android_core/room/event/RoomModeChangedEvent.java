package com.dratavan.xchat_android_core.room.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted when the room changed its play mode.
 */
public @Data
@Accessors(chain = true)
class RoomModeChangedEvent {

    private long roomUid;
}
