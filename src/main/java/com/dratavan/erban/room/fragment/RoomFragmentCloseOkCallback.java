/*
 * On OK, tells the fragment the room close was confirmed by calling onCloseRoomConfirmed. Cancel
 * defers to DialogUtils.onCancel with this listener.
 */
package com.dratavan.erban.room.fragment;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class RoomFragmentCloseOkCallback implements DialogManager.ConfirmListener {
    public final BaseRoomFragment fragment;

    public RoomFragmentCloseOkCallback(BaseRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        fragment.onCloseRoomConfirmed();
    }
}
