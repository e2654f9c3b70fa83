/*
 * Holds one room id; Lombok @Data generates its accessors, equality and toString.
 */
package com.dratavan.xchat_android_core.room.bean;

import lombok.Data;

@Data
public class RoomInviteInfo {
    private long roomId;
}
