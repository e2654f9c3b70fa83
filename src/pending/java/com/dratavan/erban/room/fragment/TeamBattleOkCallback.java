/*
 * Holds a team battle's data and the live room fragment. On OK it passes both to the static
 * LiveRoomFragment.dispatchEndTeamBattle, battle info first. Cancel is forwarded to
 * DialogUtils.onCancel with this listener.
 */
package com.dratavan.erban.room.fragment;

import com.dratavan.xchat_android_core.room.team_battle.bean.TeamBattleDataInfo;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class TeamBattleOkCallback implements DialogManager.ConfirmListener {
    public final TeamBattleDataInfo battleInfo;
    public final LiveRoomFragment fragment;

    public TeamBattleOkCallback(TeamBattleDataInfo battleInfo, LiveRoomFragment fragment) {
        this.battleInfo = battleInfo;
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        LiveRoomFragment.dispatchEndTeamBattle(battleInfo, fragment);
    }
}
