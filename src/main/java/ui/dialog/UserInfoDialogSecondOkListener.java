/*
 * Confirm-dialog callback bound to one UserInfoDialog: OK calls UserInfoDialog.kickFromMicCallback
 * with the stored dialog, and cancel passes this listener to DialogUtils.onCancel.
 */
package ui.dialog;

import com.dratavan.erban.ui.widget.UserInfoDialog;

import dialog.DialogManager;
import dialog.DialogUtils;

public final  class UserInfoDialogSecondOkListener
    implements DialogManager.ConfirmListener {
    public final UserInfoDialog dialog;

    public UserInfoDialogSecondOkListener ( UserInfoDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        UserInfoDialog.kickFromMicCallback(this.dialog);
    }


}
