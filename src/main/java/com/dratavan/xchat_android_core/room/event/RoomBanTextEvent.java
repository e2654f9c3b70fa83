/*
 * Holds one RoomBanTextInfo, fixed at construction; Lombok adds the getter, equals and hashCode.
 */
package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.room.bean.RoomBanTextInfo;

import lombok.Data;

/**
 * The room's banned-words setting.
 */
@Data
public class RoomBanTextEvent {

    private final RoomBanTextInfo banTextInfo;
}
