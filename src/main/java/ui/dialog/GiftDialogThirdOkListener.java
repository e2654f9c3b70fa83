/*
 * Confirm-dialog callback for one GiftDialog: OK calls GiftDialog.gotoRealName on the stored
 * dialog, and cancel hands this listener to DialogUtils.onCancel.
 */
package ui.dialog;

import com.dratavan.erban.ui.widget.GiftDialog;

import dialog.DialogManager;
import dialog.DialogUtils;

public final  class GiftDialogThirdOkListener
    implements DialogManager.ConfirmListener {
    public final GiftDialog dialog;

    public GiftDialogThirdOkListener ( GiftDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        GiftDialog.gotoRealName(this.dialog);
    }


}
