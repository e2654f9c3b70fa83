/*
 * Immutable event that carries a RoomMedal for a medal level-up; the getter returns the
 * constructor's argument.
 */
package com.dratavan.xchat_android_core.level.event;

import com.dratavan.xchat_android_core.room.bean.RoomMedal;

public class MedalLevelUpEvent {
    private final RoomMedal mRoomMedal;

    public MedalLevelUpEvent(RoomMedal roomMedal) {
        mRoomMedal = roomMedal;
    }

    public RoomMedal getRoomMedal() {
        return mRoomMedal;
    }
}
