package app.decoration.purchase;

import dialog.DialogManager;
import dialog.DialogUtils;

/**
 * The price dialog's listener: OK sends the purchase through DecorationPurchaseHelper.startPurchase.
 * Cancel uses the default dialog handling.
 */
public final class CpMatchSettingView implements DialogManager.ConfirmListener {
    public final DecorationPurchaseHelper helper;

    public CpMatchSettingView(DecorationPurchaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        DecorationPurchaseHelper.startPurchase(this.helper);
    }
}
