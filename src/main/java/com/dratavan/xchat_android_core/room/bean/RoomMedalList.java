/*
 * Pairs a single RoomMedal, medalInfo, with a list of RoomMedal entries; Lombok @Data generates
 * the accessors.
 */
package com.dratavan.xchat_android_core.room.bean;

import java.util.List;

import lombok.Data;

@Data
public class RoomMedalList {
    private RoomMedal medalInfo;
    private List<RoomMedal> userMedalVos;
}
