// Stand-in for com.netease.nim.uikit.common.ToastHelper of the NetEase IM UI kit: shows a toast, one at
// a time (a new one replaces the one showing).
package com.netease.nim.uikit.common;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    private static Toast toast;

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int stringId) {
        show(context, context.getString(stringId), Toast.LENGTH_SHORT);
    }

    public static void showToastLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showToastLong(Context context, int stringId) {
        show(context, context.getString(stringId), Toast.LENGTH_LONG);
    }

    private static void show(Context context, String text, int duration) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, duration);
        toast.show();
    }
}
