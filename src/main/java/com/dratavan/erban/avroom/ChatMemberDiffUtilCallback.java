/*
 * Compares two lists of online chat-room members for RecyclerView's DiffUtil. Entries are matched
 * by user id, and a matched entry counts as unchanged when both its user id and its nickname are
 * equal.
 */
package com.dratavan.erban.avroom;

import androidx.recyclerview.widget.DiffUtil;

import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;

import java.util.List;
import java.util.Objects;

public class ChatMemberDiffUtilCallback extends DiffUtil.Callback {
    /**
     * Either list may be null, and the size methods report a null list as size 0.
     */
    private List<OnlineChatMember> oldList;
    private List<OnlineChatMember> newList;

    public ChatMemberDiffUtilCallback(List<OnlineChatMember> oldList, List<OnlineChatMember> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ChatRoomMember m1 = oldList.get(oldItemPosition).chatRoomMember;
        ChatRoomMember m2 = newList.get(newItemPosition).chatRoomMember;
        // Only user id and nickname are compared, so a change in any other member field is not
        // reported as a content change and that row is not rebound.
        return Objects.equals(m1.getUserId(), m2.getUserId()) && Objects.equals(m1.getNick(), m2.getNick());

    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition).chatRoomMember.getUserId(), newList.get(newItemPosition).chatRoomMember.getUserId());
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }
}
