/*
 * Every overload ends in show(Context, CharSequence, int), which checks the input, picks the
 * application context and either shows the toast at once or posts it. The overloads without a
 * context use BasicConfig's application context.
 */
package com.dratavan.xchat_android_library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * Toasts on the main thread, through the application context unless the caller gives one. An
 * empty text shows nothing.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads; a runnable posted from any thread runs there.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(CharSequence text) {
        show(BasicConfig.INSTANCE.getAppContext(), text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(BasicConfig.INSTANCE.getAppContext(), resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(BasicConfig.INSTANCE.getAppContext(), text, Toast.LENGTH_LONG);
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        // The text is resolved with the caller's context, so it follows that context's locale.
        show(context, context.getString(resId), duration);
    }

    public static void show(Context context, CharSequence text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context keeps the Toast from holding a reference to an Activity that may
        // be finishing.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // On the main thread the toast shows immediately; from another thread it is posted and
        // appears after the caller has moved on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(appContext, text, duration).show());
        }
    }
}
