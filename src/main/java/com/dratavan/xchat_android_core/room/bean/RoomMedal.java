/*
 * Describes one medal a user holds, with its level, value and the next level's target, and is
 * Serializable so it can be passed whole. Lombok @Data generates accessors, equals, hashCode and
 * toString. The hand-written methods map the int flags to booleans and compare the medal's anchor
 * with the current room.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import java.io.Serializable;

import lombok.Data;

@Data
public class RoomMedal implements Serializable {

    public static final int MEDAL_LEVEL_10 = 10;
    public static final int MEDAL_LEVEL_20 = 20;
    public static final int MEDAL_LEVEL_30 = 30;

    public static final int MEDAL_LEVEL_40 = 40;
    public static final int MEDAL_LEVEL_50 = 50;
    public static final int MEDAL_LEVEL_60 = 60;

    public static final int MEDAL_LEVEL_70 = 70;
    public static final int MEDAL_LEVEL_80 = 80;
    public static final int MEDAL_LEVEL_90 = 90;

    public static final int MEDAL_LEVEL_100 = 100;
    public static final int MEDAL_LEVEL_110 = 110;
    public static final int MEDAL_LEVEL_120 = 120;

    /**
     * valid and hasUse hold 1 for true and 0 for false; isValid and isUsing return true only for
     * exactly 1, so a stored 2 reads as false.
     */
    private int valid;
    private String medalName;
    private int hasUse;
    private long anchorUid;
    private int medalLevel;
    private int medalId;
    private long uid;
    private int diff;
    private int nextLevel;
    private int medalValue;
    private int nextMedalValue;
    private boolean hasAvtivate;
    private boolean selected = false;

    public boolean isUsing() {
        return this.hasUse == 1;
    }

    public boolean isValid() {
        return this.valid == 1;
    }

    public void setHasUse(boolean hasUse) {
        this.hasUse = hasUse ? 1 : 0;
    }

    public void setValid(boolean valid) {
        if (valid) {
            this.valid = 1;
        } else {
            this.valid = 0;
        }
    }

    /**
     * 是不是当前房间专属勋章
     */
    public boolean isThisRoomMedal() {
        // Compares anchorUid with the room uid that AvRoomDataManager reports at call time, so the
        // result can change when that room uid changes.
        return anchorUid == AvRoomDataManager.get().getRoomUid();
    }
}
