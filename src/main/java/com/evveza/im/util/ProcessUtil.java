/*
 * Finds the current process name by matching Process.myPid against ActivityManager's running app
 * processes. It compares that name with the package name to tell the main process from a named one
 * of the form package:name.
 */
package com.evveza.im.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class ProcessUtil {

    public static String getProcessName(Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int myPID = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == myPID) {
                return info.processName;
            }
        }

        // Null when no entry matches; both checks below then return false, since equals(null) is
        // false.
        return null;
    }


    public static boolean isProcessNamed(Context context, String name) {
        // E.g. package com.example.app and name "push" give "com.example.app:push".
        String processName = context.getPackageName() + ":" + name;
        return processName.equals(getProcessName(context));
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }
}
