package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.room.bean.RoomBoxNotifyInfo;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A treasure box notice of the room.
 */
public @Data
@Accessors(chain = true)
class RoomBoxNotifyEvent {

    private RoomBoxNotifyInfo data;
}
