package com.dratavan.xchat_android_core.room.bralavan_chatroom;

import com.dratavan.xchat_android_core.base.IModel;

//房间类型为普通的具备的接口
public interface IBralaVanRoomModel extends IModel {

    /**
     * 退出房间
     */
    void quitRoom(String roomId);
}
