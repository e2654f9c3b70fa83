/*
 * Static helpers that check whether an Activity is still usable and whether a given activity class
 * sits at the top of the most recent task. isActivityAlive feeds shouldIgnore. isTopActivity and
 * isTopActivityNamed both read the first entry of the ActivityManager's running-task list and
 * compare class names. They differ only in whether the expected name comes from an Activity or
 * from a string.
 */
package com.dratavan.xchat_android_library.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.dratavan.xchat_android_library.utils.log.DebugLog;

import java.util.List;
import java.util.Objects;

public class ActivityUtils {
    /**
     * Activity 是否是存活的
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isActivityAlive(Activity activity) {
        // A null activity counts as not alive, so shouldIgnore returns true for it.
        if (activity == null) {
            return false;
        }
        // isDestroyed needs API 17, which is why the method carries the TargetApi annotation; if
        // either check throws, the exception is logged and the activity is still reported alive.
        try {
            if (activity.isFinishing()) {
                DebugLog.i(activity, "activity is finishing");
                return false;
            }

            if (activity.isDestroyed()) {
                DebugLog.i(activity, "activity is isDestroyed");
                return false;
            }

        } catch (Exception e) {
            DebugLog.e(ActivityUtils.class, e);
        }
        return true;
    }

    /**
     * Whether an activity is left out when the resumed activity is recorded: one that is gone or
     * going can't host the dialogs that are shown over the resumed activity.
     */
    public static boolean shouldIgnore(Activity activity) {
        return !isActivityAlive(activity);
    }

    public static boolean isTopActivity(Activity activity) {
        if (activity == null) {
            return false;
        }

        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent; an empty list or a missing top activity
        // leaves cmpNameTemp null, and the method returns false.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        String cmpNameTemp = null;
        if (null != runningTaskInfo && runningTaskInfo.size() > 0 && runningTaskInfo.get(0).topActivity != null){
            cmpNameTemp = runningTaskInfo.get(0).topActivity.getClassName();
        }

        if (cmpNameTemp == null) {
            return false;
        }

        // Compares fully qualified class names only, so any other instance of the same activity
        // class on top also counts as a match.
        return Objects.equals(cmpNameTemp, activity.getComponentName().getClassName());
    }

    public static boolean isTopActivityNamed(Context context, String activityClassName) {
        if (activityClassName == null) {
            return false;
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        String cmpNameTemp = null;
        if (null != runningTaskInfo && runningTaskInfo.size() > 0 && runningTaskInfo.get(0).topActivity != null){
            cmpNameTemp = runningTaskInfo.get(0).topActivity.getClassName();
        }

        if (cmpNameTemp == null) {
            return false;
        }

        return Objects.equals(cmpNameTemp, activityClassName);
    }
}
