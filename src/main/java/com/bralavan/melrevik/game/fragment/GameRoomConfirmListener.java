/*
 * Dialog callback that carries a fragment and a game. Confirming opens the game's room through
 * AVRoomActivity with the fragment's context, and cancelling hands the listener to
 * DialogUtils.onCancel.
 */
package com.bralavan.melrevik.game.fragment;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.game.bean.GameInfo;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class GameRoomConfirmListener implements DialogManager.ConfirmListener {
    public final GameRoomListFragment fragment;
    public final GameInfo gameInfo;

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    public GameRoomConfirmListener(GameRoomListFragment fragment, GameInfo gameInfo) {
        this.fragment = fragment;
        this.gameInfo = gameInfo;
    }

    @Override
    public final void onOk() {
        // requireContext throws if the fragment is no longer attached when OK is pressed.
        AVRoomActivity.startRoom(this.fragment.requireContext(), this.gameInfo.getRoomId());
    }
}
