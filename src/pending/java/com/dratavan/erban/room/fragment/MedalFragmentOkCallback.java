/*
 * On OK, calls the static MedalFragment.triggerDeleteInvalidMedal with the held fragment instead
 * of an instance method. Cancel defers to DialogUtils.onCancel.
 */
package com.dratavan.erban.room.fragment;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class MedalFragmentOkCallback implements DialogManager.ConfirmListener {
    public final MedalFragment fragment;

    public MedalFragmentOkCallback(MedalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        MedalFragment.triggerDeleteInvalidMedal(fragment);
    }
}
