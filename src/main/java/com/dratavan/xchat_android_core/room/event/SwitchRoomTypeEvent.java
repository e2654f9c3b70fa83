package com.dratavan.xchat_android_core.room.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Asks the room screen to switch to another room type.
 */
public @Data
@Accessors(chain = true)
class SwitchRoomTypeEvent {

    private int type;
}
