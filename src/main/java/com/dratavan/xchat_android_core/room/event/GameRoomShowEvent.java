package com.dratavan.xchat_android_core.room.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted when a game room is shown.
 */
public @Data
@Accessors(chain = true)
class GameRoomShowEvent {

    private long roomUid;
}
