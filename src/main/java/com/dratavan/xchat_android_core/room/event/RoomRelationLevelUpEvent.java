package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.room.bean.RoomRelationLevelUpInfo;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted when a relation level in the room went up.
 */
public @Data
@Accessors(chain = true)
class RoomRelationLevelUpEvent {

    private RoomRelationLevelUpInfo data;
}
