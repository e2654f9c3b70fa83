package com.dratavan.xchat_android_core.room.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted when the room's leave mode was opened or closed.
 */
public @Data
@Accessors(chain = true)
class RoomLeaveModeEvent {

    private boolean leaveModeOpen;
}
