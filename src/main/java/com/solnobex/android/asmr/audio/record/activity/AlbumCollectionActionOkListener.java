/*
 * Confirm-dialog callback that passes the activity and album id it was built with to
 * AlbumCollectionActivity.cancelCollectionAction when OK is pressed. Cancel goes to
 * DialogUtils.onCancel, and both stored values are final.
 */
package com.solnobex.android.asmr.audio.record.activity;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class AlbumCollectionActionOkListener implements DialogManager.ConfirmListener {
    public final AlbumCollectionActivity activity;
    public final long albumId;

    public AlbumCollectionActionOkListener(AlbumCollectionActivity activity, long albumId) {
        this.activity = activity;
        this.albumId = albumId;
    }

    // Falls back to the listener's default cancel handling.
    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        AlbumCollectionActivity.cancelCollectionAction(this.activity, this.albumId);
    }
}
