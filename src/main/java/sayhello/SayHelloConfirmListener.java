/*
 * Adapts a dialog's confirm listener to the say-hello list screen: OK passes the held activity to
 * its static onSaveTipsConfirmed, and cancel is handed to DialogUtils.
 */
package sayhello;

import com.dratavan.erban.say_hello.activity.SayHelloListActivity;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class SayHelloConfirmListener implements DialogManager.ConfirmListener {

    public final SayHelloListActivity activity;

    public SayHelloConfirmListener(SayHelloListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        SayHelloListActivity.onSaveTipsConfirmed(this.activity);
    }
}
