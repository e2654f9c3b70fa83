/*
 * Declares one paged member query, taking a page number and the last id seen, that emits a list of
 * ChatRoomMember.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import io.reactivex.rxjava3.core.Single;
import java.util.List;

/**
 * What callers ask of RoomInviteModel.
 */
public interface IRoomInviteModel extends IModel {

    Single<List<ChatRoomMember>> getPageMembers(int pageNum, long lastId);
}
