package com.dratavan.xchat_android_core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Checks whether a context's screen can still take UI work.
 */
public class ActivityUtil {

    /**
     * The activity behind a context, unwrapping ContextWrappers; null when there is none.
     */
    public static Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * False for null, and for an activity that is finishing or destroyed. Other contexts count
     * as alive.
     */
    public static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = getActivityByContext(context);
        if (activity == null) {
            return true;
        }
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * A context that is an activity and still alive.
     */
    public static boolean isValidContext(Context context) {
        return getActivityByContext(context) != null && isActivityAlive(context);
    }

    /**
     * AppCompat dialogs need an alive AppCompatActivity.
     */
    public static boolean isCanShowAppCompatDialog(Context context) {
        return getActivityByContext(context) instanceof AppCompatActivity && isActivityAlive(context);
    }
}
