/*
 * Dialog confirm callback bound to one LorsaFenActivity. OK calls the activity's static
 * recordVoiceFromActivity, and cancel passes this listener to DialogUtils.onCancel.
 */
package app.lorsafen;

import com.dratavan.erban.audio.LorsaFenActivity;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class LorsaFenOkListener implements DialogManager.ConfirmListener {
    public final LorsaFenActivity activity;

    public LorsaFenOkListener(LorsaFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk() {
        LorsaFenActivity.recordVoiceFromActivity(activity);
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
