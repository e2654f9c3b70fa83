package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.room.bean.RoomCardUpgradeInfo;

import lombok.Data;

/**
 * Posted when the room card was upgraded.
 */
@Data
public class RoomCardUpgradeEvent {

    private final RoomCardUpgradeInfo info;
}
