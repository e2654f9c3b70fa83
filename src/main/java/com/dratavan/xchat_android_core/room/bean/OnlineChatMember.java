package com.dratavan.xchat_android_core.room.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;

import lombok.Data;

/**
 * A member of the room online list, or a noble listed without being in the room.
 */
@Data
public class OnlineChatMember implements MultiItemEntity {

    public ChatRoomMember chatRoomMember;
    public long uid;
    public boolean isRoomOwer;
    public boolean isAdmin;
    private boolean official;
    private boolean nobleHiddenEnterRoom;
    private int itemType;

    /**
     * Columns this item takes in the 4-column online list: a member row (item type 4, the only
     * layout the list adapter has) takes the whole row, anything else one cell.
     */
    public int getSpanSize() {
        return itemType == 4 ? 4 : 1;
    }
}
