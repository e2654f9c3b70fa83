/*
 * Confirm listener for a PrettyNo dialog that holds the number and its adapter. Cancel is passed
 * to DialogUtils.onCancel with this listener, and OK hands both the number and the adapter to
 * usePrettyNo.
 */
package com.dratavan.erban.decoration.adapter.mine;

import com.dratavan.xchat_android_core.decoration.bean.PrettyNo;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class PrettyNoButtonListener implements DialogManager.ConfirmListener {
    public final MyPrettyNoAdapter adapter;
    public final PrettyNo prettyNo;

    public PrettyNoButtonListener(PrettyNo prettyNo, MyPrettyNoAdapter adapter) {
        this.prettyNo = prettyNo;
        this.adapter = adapter;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        MyDecorationAdapter$setPrettyNo$1$1.usePrettyNo(this.prettyNo, this.adapter);
    }
}
