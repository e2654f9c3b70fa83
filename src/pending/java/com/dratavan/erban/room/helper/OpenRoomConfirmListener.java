/*
 * Confirm callback that, on OK, calls OpenRoomHelper.openRealNameWebPage with the helper given at
 * construction.
 */
package com.dratavan.erban.room.helper;

import dialog.DialogManager;

public final class OpenRoomConfirmListener implements DialogManager.ConfirmListener {
    public final OpenRoomHelper helper;

    public OpenRoomConfirmListener(OpenRoomHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onOk() {
        OpenRoomHelper.openRealNameWebPage(this.helper);
    }
}
