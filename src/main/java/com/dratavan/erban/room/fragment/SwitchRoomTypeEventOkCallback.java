/*
 * On OK, hands the captured SwitchRoomTypeEvent to the fragment's applySwitchRoomTypeDirectly. On
 * cancel it calls DialogUtils.onCancel with this listener. The event is final and is used only
 * when OK is pressed.
 */
package com.dratavan.erban.room.fragment;

import com.dratavan.xchat_android_core.room.event.SwitchRoomTypeEvent;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class SwitchRoomTypeEventOkCallback implements DialogManager.ConfirmListener {
    public final BaseRoomFragment fragment;
    public final SwitchRoomTypeEvent event;

    public SwitchRoomTypeEventOkCallback(BaseRoomFragment fragment, SwitchRoomTypeEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        fragment.applySwitchRoomTypeDirectly(event);
    }
}
