/*
 * On OK, passes the stored SwitchRoomTypeEvent to the fragment's applySwitchRoomType. Cancel is
 * forwarded to DialogUtils.onCancel. The fragment and the event are fixed at construction and used
 * unchanged.
 */
package com.dratavan.erban.room.fragment;

import com.dratavan.xchat_android_core.room.event.SwitchRoomTypeEvent;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class SwitchRoomTypeOkCallback implements DialogManager.ConfirmListener {
    public final BaseRoomFragment fragment;
    public final SwitchRoomTypeEvent event;

    public SwitchRoomTypeOkCallback(BaseRoomFragment fragment, SwitchRoomTypeEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        fragment.applySwitchRoomType(event);
    }
}
