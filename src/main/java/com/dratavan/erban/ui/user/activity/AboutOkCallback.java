package com.dratavan.erban.ui.user.activity;

import android.app.Activity;
import android.content.Intent;

import dialog.DialogManager;

/**
 * OK of the "official account copied" prompt on the About screen: opens WeChat, where the copied
 * account name can be pasted into the search. Nothing happens when WeChat is not installed.
 */
public class AboutOkCallback implements DialogManager.ConfirmListener {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Activity activity;

    public AboutOkCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
