/*
 * Contract for the blind-date room model, extending IModel: reporting or withdrawing a pick,
 * loading room data, announcing a pick and changing the room's process. Each call returns an
 * RxJava Single.
 */
package com.dratavan.xchat_android_core.room.blind_date_room;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomModeData;

import io.reactivex.rxjava3.core.Single;

public interface IBlindDateRoomModel extends IModel{

    /**
     * 上报心动
     * @param userId     上报的用户id
     * @param pick      上报/取消上报
     */
    Single<String> pick(long userId, boolean pick);

    Single<BlindDateRoomModeData> getData();

    Single<String> announcePick(final long userId);

    Single<String> updateProcess(final int process);
}
