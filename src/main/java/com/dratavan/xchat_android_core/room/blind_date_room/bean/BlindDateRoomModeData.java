/*
 * Lombok @Data bean holding a hat uid and level for each gender, plus a vip uid.
 */
package com.dratavan.xchat_android_core.room.blind_date_room.bean;

import lombok.Data;

@Data
public class BlindDateRoomModeData {

    private long manHatUid;
    private int manHatLevel;
    private long womanHatUid;
    private int womanHatLevel;
    private long vipUid;
}
