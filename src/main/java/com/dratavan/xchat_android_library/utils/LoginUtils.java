package com.dratavan.xchat_android_library.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.dratavan.xchat_android_library.R;

/**
 * Asks a user who is not logged in to log in. The library knows no login screen of its own: OK
 * restarts the app from its launcher, whose start sends a user without a stored account to login.
 */
public class LoginUtils {

    private LoginUtils() {
    }

    public static void showLoginDialog(Activity activity) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.login_dialog_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.login_dialog_ok, (dialog, which) -> {
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                    if (intent == null) {
                        return;
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                })
                .show();
    }
}
