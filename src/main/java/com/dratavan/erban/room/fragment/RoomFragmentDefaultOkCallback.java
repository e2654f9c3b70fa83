/*
 * On OK, queues a room-entry request through RoomIntentService for the room uid currently held by
 * AvRoomDataManager. Cancel goes to DialogUtils.onCancel.
 */
package com.dratavan.erban.room.fragment;

import com.dratavan.erban.room.service.RoomIntentService;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class RoomFragmentDefaultOkCallback implements DialogManager.ConfirmListener {
    public final BaseRoomFragment fragment;

    public RoomFragmentDefaultOkCallback(BaseRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        // The uid is read when OK is pressed, not when the callback is built.
        RoomIntentService.Companion.enqueueEnter(fragment.getContext(), AvRoomDataManager.get().getRoomUid());
    }
}
