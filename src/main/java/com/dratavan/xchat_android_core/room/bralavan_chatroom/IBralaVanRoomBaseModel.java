package com.dratavan.xchat_android_core.room.bralavan_chatroom;

import com.dratavan.xchat_android_core.base.IModel;

//所有房间类型都具备的接口
public interface IBralaVanRoomBaseModel extends IModel {
}
