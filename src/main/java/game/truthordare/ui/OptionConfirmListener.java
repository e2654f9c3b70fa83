package game.truthordare.ui;

import com.bralavan.melrevik.game.activity.TruthOrDareOptionActivity;

import dialog.DialogManager;
import dialog.DialogUtils;

/**
 * Confirm-dialog listener that calls restoreOptions on its activity when OK is pressed and hands
 * cancel to DialogUtils.onCancel; unlike the named variant, it carries no option.
 */
public final class OptionConfirmListener implements DialogManager.ConfirmListener {
    public final TruthOrDareOptionActivity activity;

    public OptionConfirmListener(TruthOrDareOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        this.activity.restoreOptions();
    }
}
