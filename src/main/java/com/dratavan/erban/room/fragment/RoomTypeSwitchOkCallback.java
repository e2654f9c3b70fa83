/*
 * On OK, passes the captured SwitchRoomTypeEvent to the fragment's kickMicAndSwitchRoomType.
 * Cancel defers to DialogUtils.onCancel. Of the three switch-room-type callbacks, only the
 * fragment method called differs.
 */
package com.dratavan.erban.room.fragment;

import com.dratavan.xchat_android_core.room.event.SwitchRoomTypeEvent;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class RoomTypeSwitchOkCallback implements DialogManager.ConfirmListener {
    public final BaseRoomFragment fragment;
    public final SwitchRoomTypeEvent event;

    public RoomTypeSwitchOkCallback(BaseRoomFragment fragment, SwitchRoomTypeEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        fragment.kickMicAndSwitchRoomType(event);
    }
}
