/*
 * Stores a mic position index and passes it to the fragment's onMicPositionClick on OK. Cancel is
 * forwarded to DialogUtils.onCancel with this listener.
 */
package com.dratavan.erban.room.fragment;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class RoomIndexOkCallback implements DialogManager.ConfirmListener {
    public final BaseRoomFragment fragment;
    public final int index;

    public RoomIndexOkCallback(BaseRoomFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        fragment.onMicPositionClick(index);
    }
}
