/*
 * Dialog confirm callback that holds the activity and PrettyNo it was built with. OK passes both
 * to the activity's static usePrettyNo, and cancel hands this listener to DialogUtils.onCancel.
 */
package app.decoration;

import com.dratavan.erban.decoration.activity.MyDecorationMoreActivity;
import com.dratavan.xchat_android_core.decoration.bean.PrettyNo;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class DecorationConfirmListener implements DialogManager.ConfirmListener {
    public final MyDecorationMoreActivity activity;
    public final PrettyNo prettyNo;

    public DecorationConfirmListener(MyDecorationMoreActivity activity, PrettyNo prettyNo) {
        this.activity = activity;
        this.prettyNo = prettyNo;
    }

    @Override
    public final void onOk() {
        MyDecorationMoreActivity.usePrettyNo(this.activity, this.prettyNo);
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
