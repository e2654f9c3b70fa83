/*
 * Confirm-dialog callback that fixes a GiftDialog, a gift id and an animation flag at
 * construction. OK forwards all three to GiftDialog.confirmRelationCard, and cancel passes this
 * listener to DialogUtils.onCancel.
 */
package ui.dialog;

import com.dratavan.erban.ui.widget.GiftDialog;

import dialog.DialogManager;
import dialog.DialogUtils;

public final  class GiftDialogOkWithArgsListener
    implements DialogManager.ConfirmListener {
    public final GiftDialog dialog;

    public final long giftId;

    public final boolean enableAnimation;

    public GiftDialogOkWithArgsListener ( GiftDialog dialog,  long giftId,  boolean enableAnimation) {
        super();
        this.dialog = dialog;
        this.giftId = giftId;
        this.enableAnimation = enableAnimation;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        GiftDialog.confirmRelationCard(this.dialog, this.giftId, this.enableAnimation);
    }


}
