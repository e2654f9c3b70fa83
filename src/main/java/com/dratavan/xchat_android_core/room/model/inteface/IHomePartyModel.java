/*
 * Declares the mic-seat controls of a party room: opening, closing, locking and unlocking seats,
 * and updating the mic queue.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import io.reactivex.rxjava3.core.Single;

/**
 * What callers ask of HomePartyModel.
 */
public interface IHomePartyModel extends IModel {

    Single<String> closeMicroPhone(int index, long currentChatRoomOwner);

    Single<String> lockMicroPhone(int position, String roomId, String ticket);

    Single<String> openMicroPhone(int method, long roomUid);

    /**
     * Takes method, status and a ticket, while openMicroPhone takes only method and the room uid.
     */
    Single<String> openOrCloseMicroPhone(int method, int status, long roomUid, String ticket);

    Single<String> unLockMicroPhone(int position, String roomId, String ticket);

    void updateMicQueue(String roomUid, String presentKey, String value);
}
