/*
 * Links the OK/cancel prompt shown for failure code 1803 to the purchase: OK opens the noble intro
 * page through the stored result callback, and cancel goes to DialogUtils.onCancel.
 */
package app.decoration.purchase;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class DialogCancelListener implements DialogManager.ConfirmListener {
    public final DecorationPurchaseHelper.PurchaseResultCallback resultCallback;

    public DialogCancelListener(DecorationPurchaseHelper.PurchaseResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        DecorationPurchaseHelper.PurchaseResultCallback.invokeNobleIntro(this.resultCallback);
    }
}
