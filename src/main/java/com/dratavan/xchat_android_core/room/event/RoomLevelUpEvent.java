package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.room.bean.RoomLevelUpInfo;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted when the room level went up.
 */
public @Data
@Accessors(chain = true)
class RoomLevelUpEvent {

    private RoomLevelUpInfo data;
}
