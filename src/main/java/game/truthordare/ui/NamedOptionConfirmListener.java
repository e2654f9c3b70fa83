/*
 * Confirm-dialog listener that captures an activity and one option string. On OK it deletes that
 * exact option from the activity, and cancel is handed to DialogUtils.onCancel. Each dialog
 * therefore targets a single entry.
 */
package game.truthordare.ui;

import com.bralavan.melrevik.game.activity.TruthOrDareOptionActivity;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class NamedOptionConfirmListener implements DialogManager.ConfirmListener {
    public final TruthOrDareOptionActivity activity;
    public final String option;

    public NamedOptionConfirmListener(TruthOrDareOptionActivity activity, String option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        this.activity.deleteOption(this.option);
    }
}
