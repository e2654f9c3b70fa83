package ui.usercard;

import dialog.DialogManager;
import dialog.DialogUtils;

/**
 * Confirm listener of the pull-into-blacklist dialog. OK puts the account of that room on the
 * blacklist through UserCardActions.blacklistUser; cancel goes to DialogUtils.onCancel.
 */
public final class BlacklistConfirmListener implements DialogManager.ConfirmListener {
    public final String roomId;

    public final String account;

    public final String nick;

    public BlacklistConfirmListener(String roomId, String account, String nick) {
        this.roomId = roomId;
        this.account = account;
        this.nick = nick;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        UserCardActions.blacklistUser(this.roomId, this.account, this.nick);
    }
}
