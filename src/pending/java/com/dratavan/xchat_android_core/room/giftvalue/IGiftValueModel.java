package com.dratavan.xchat_android_core.room.giftvalue;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.giftvalue.bean.RoomGiftValue;

import io.reactivex.rxjava3.core.u_2;

public interface IGiftValueModel extends IModel {

    u_2<String> openGiftValue(boolean open);
    long getCurrentTimeVersion();
    void setCurrentTimeVersion(long currentTimeVersion);
    /**
     * Argument order differs from upMic: (position, account) here, (micUid, position) there.
     */
    u_2<String> downMic(int position, String account);
    u_2<RoomGiftValue> getAll();
    u_2<String> upMic(long micUid, int position);

    u_2<RoomGiftValue> clearSingleMicValue(long uId);
}
