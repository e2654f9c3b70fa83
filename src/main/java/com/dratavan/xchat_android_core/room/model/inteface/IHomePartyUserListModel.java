package com.dratavan.xchat_android_core.room.model.inteface;

import com.dratavan.xchat_android_core.base.IModel;

/**
 * The model of the room's user lists that the chat room manager holds.
 */
public interface IHomePartyUserListModel extends IModel {
}
