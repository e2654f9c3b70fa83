package com.dratavan.xchat_android_core.room.blind_date_room;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomModeData;

import io.reactivex.rxjava3.core.u_2;

public interface IBlindDateRoomModel extends IModel{

    /**
     * 上报心动
     * @param userId     上报的用户id
     * @param pick      上报/取消上报
     */
    u_2<String> pick(long userId, boolean pick);

    /**
     * Callers pass no room id; the current room is used.
     */
    u_2<BlindDateRoomModeData> getData();

    u_2<String> announcePick(final long userId);

    u_2<String> updateProcess(final int process);
}
