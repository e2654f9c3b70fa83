/*
 * Confirm-dialog callback for the gift-value switch prompt: OK calls
 * RoomMoreMenuListener.onGiftValueConfirmed on its owner, which toggles the value display, and
 * cancel goes to DialogUtils.onCancel.
 */
package room.controller;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class GiftValueListener
        implements DialogManager.ConfirmListener {
    public final RoomMoreMenuListener owner;

    public GiftValueListener(RoomMoreMenuListener roomMoreMenuListener) {
        this.owner = roomMoreMenuListener;
    }

    @Override
    public final void onOk() {
        RoomMoreMenuListener.onGiftValueConfirmed(this.owner);
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
