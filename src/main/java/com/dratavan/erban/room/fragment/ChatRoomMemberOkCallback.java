/*
 * Confirm-dialog listener that makes the given fragment load info for the captured chat room
 * member on OK. Cancel is passed to DialogUtils.onCancel together with this listener.
 */
package com.dratavan.erban.room.fragment;

import com.evveza.im.business.chatroom.entity.ChatRoomMember;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class ChatRoomMemberOkCallback implements DialogManager.ConfirmListener {
    public final BaseRoomFragment fragment;
    public final ChatRoomMember member;

    public ChatRoomMemberOkCallback(BaseRoomFragment fragment, ChatRoomMember member) {
        this.fragment = fragment;
        this.member = member;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        fragment.loadMemberInfo(member);
    }
}
