/*
 * Confirm-dialog callback bound to one UserInfoDialog: OK calls UserInfoDialog.downMicSelfCallback
 * with it, and cancel passes this listener to DialogUtils.onCancel.
 */
package ui.dialog;

import com.dratavan.erban.ui.widget.UserInfoDialog;

import dialog.DialogManager;
import dialog.DialogUtils;

public final  class UserInfoDialogOkListener implements DialogManager.ConfirmListener {

    public final UserInfoDialog dialog;

    public UserInfoDialogOkListener (UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel () {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk () {
        UserInfoDialog.downMicSelfCallback(this.dialog);
    }
}
