package com.dratavan.erban.room.fragment;

import dialog.CollectionUtils;
import dialog.DialogManager;

/**
 * On confirm, asks the held room fragment to exit the room. Cancel is forwarded to
 * CollectionUtils.onCancel.
 */
public final class RoomFragmentOkCallback implements DialogManager.OnOkCancelListener {
    public final BaseRoomFragment fragment;

    public RoomFragmentOkCallback(BaseRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        CollectionUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        BaseRoomFragment.handleRoomExitRequested(fragment);
    }
}
