/*
 * Contract for the room gift-value calls, each returning an RxJava Single, plus a
 * currentTimeVersion long that an implementation stores and returns; GiftValueModel is the
 * implementation shown.
 */
package com.dratavan.xchat_android_core.room.giftvalue;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.giftvalue.bean.RoomGiftValue;

import io.reactivex.rxjava3.core.Single;

public interface IGiftValueModel extends IModel {

    Single<String> openGiftValue(boolean open);
    long getCurrentTimeVersion();
    void setCurrentTimeVersion(long currentTimeVersion);
    Single<String> downMic(int position, String account);
    Single<RoomGiftValue> getAll();
    Single<String> upMic(long micUid, int position);

    Single<RoomGiftValue> clearSingleMicValue(long uId);
}
