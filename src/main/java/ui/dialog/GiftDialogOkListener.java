/*
 * Confirm-dialog callback bound to one GiftDialog: OK calls GiftDialog.openWallet with that
 * dialog, and cancel passes this listener to DialogUtils.onCancel.
 */
package ui.dialog;

import com.dratavan.erban.ui.widget.GiftDialog;

import dialog.DialogManager;
import dialog.DialogUtils;

public final  class GiftDialogOkListener implements DialogManager.ConfirmListener {

    public final GiftDialog dialog;

    public GiftDialogOkListener (GiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel () {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk () {
        GiftDialog.openWallet(this.dialog);
    }
}
