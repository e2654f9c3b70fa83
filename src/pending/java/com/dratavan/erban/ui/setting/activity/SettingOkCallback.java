/*
 * Confirm listener that passes OK, with the stored activity and flag, to
 * SettingActivity.onDialogOk, and passes cancel to DialogUtils.onCancel.
 */
package com.dratavan.erban.ui.setting.activity;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class SettingOkCallback implements DialogManager.ConfirmListener {
    public final SettingActivity settingActivity;
    /**
     * Passed unchanged to onDialogOk.
     */
    public final boolean flag;

    public SettingOkCallback(SettingActivity settingActivity, boolean flag) {
        this.settingActivity = settingActivity;
        this.flag = flag;
    }

    @Override
    public final void onOk() {
        SettingActivity.onDialogOk(this.settingActivity, this.flag);
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
