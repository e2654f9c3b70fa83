/*
 * Declares the room-medal calls: reading a user's medals in a room, and setting, removing or using
 * one. Each write emits a String, and setRoomMedalUse takes a boolean operate flag.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.bean.RoomMedalList;
import io.reactivex.rxjava3.core.Single;

/**
 * What callers ask of RoomMedalModel.
 */
public interface IRoomMedalModel extends IModel {

    Single<RoomMedalList> getRoomMedals(long uid, long roomUid);

    Single<String> setRoomMedal(long anchorUid, String medalName);

    Single<String> removeExpiredMedal(long anchorUid, long uid);

    Single<String> setRoomMedalUse(long uid, int medalId, boolean operate);
}
