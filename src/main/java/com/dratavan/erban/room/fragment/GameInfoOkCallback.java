/*
 * On OK, passes the captured GameInfo to the fragment's onStartGameConfirm. On cancel it defers to
 * DialogUtils.onCancel. Both fields are final and set at construction.
 */
package com.dratavan.erban.room.fragment;

import com.dratavan.xchat_android_core.game.bean.GameInfo;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class GameInfoOkCallback implements DialogManager.ConfirmListener {
    public final BaseRoomFragment fragment;
    public final GameInfo gameInfo;

    public GameInfoOkCallback(BaseRoomFragment fragment, GameInfo gameInfo) {
        this.fragment = fragment;
        this.gameInfo = gameInfo;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        fragment.onStartGameConfirm(gameInfo);
    }
}
