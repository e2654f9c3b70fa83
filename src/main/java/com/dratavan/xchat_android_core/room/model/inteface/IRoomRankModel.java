/*
 * Declares two rank reads: the half-hour room rank for a given room uid, and a UserInfo for the
 * rank entrance on the home room tab.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourDataInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import io.reactivex.rxjava3.core.Single;

/**
 * What callers ask of RoomRankModel.
 */
public interface IRoomRankModel extends IModel {

    Single<RoomRankHalfHourDataInfo> getRoomRankHalfHourList(long currentRoomUid);

    Single<UserInfo> loadHomeRoomTabRankEntranceInfo();
}
