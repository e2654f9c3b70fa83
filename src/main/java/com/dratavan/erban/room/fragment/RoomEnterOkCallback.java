/*
 * Holds the position, password, enabled flag and room info chosen before the dialog opens. On OK
 * it hands all four unchanged to the fragment's onRoomSettingUpdate, and cancel goes to
 * DialogUtils.onCancel.
 */
package com.dratavan.erban.room.fragment;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class RoomEnterOkCallback implements DialogManager.ConfirmListener {
    public final BaseRoomFragment fragment;
    public final int position;
    public final String password;
    public final boolean enabled;
    public final RoomInfo roomInfo;

    public RoomEnterOkCallback(BaseRoomFragment fragment, int position, String password, boolean enabled, RoomInfo roomInfo) {
        this.fragment = fragment;
        this.position = position;
        this.password = password;
        this.enabled = enabled;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        // Values come from the constructor, not from the fragment, so nothing is re-read when OK
        // is pressed.
        fragment.onRoomSettingUpdate(position, password, enabled, roomInfo);
    }
}
