// Stand-in for MobSDK's RootDetector (com.mob.tools.utils, not served by any registry; the tree holds the SDK's DeviceInfo, which calls it): each check answers 1 when it finds a sign
// of a rooted device, 0 otherwise.
package com.mob.tools.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootDetector {

    private static final String[] SU_DIRS = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
            "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/"};
    private static final String[] ROOT_PACKAGES = {"com.topjohnwu.magisk", "eu.chainfire.supersu",
            "com.noshufou.android.su", "com.koushikdutta.superuser"};

    /** An su binary in one of the usual folders. */
    public int checkBinaries() {
        for (String dir : SU_DIRS) {
            if (new File(dir, "su").exists()) {
                return 1;
            }
        }
        return 0;
    }

    /** A superuser app's files. */
    public int checkFiles(Context context) {
        return new File("/system/app/Superuser.apk").exists() || new File("/system/app/SuperSU.apk").exists() ? 1 : 0;
    }

    /** A root manager app installed. */
    public int checkPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : ROOT_PACKAGES) {
            try {
                pm.getPackageInfo(pkg, 0);
                return 1;
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed
            }
        }
        return 0;
    }

    /** A system folder that can be written. */
    public int checkPaths(Context context) {
        return new File("/system").canWrite() ? 1 : 0;
    }

    /** An su daemon among the running processes. */
    public int checkProcesses(Context context) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"ps"});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.contains("daemonsu") || line.endsWith(" su")) {
                        return 1;
                    }
                }
            }
        } catch (Exception ignored) {
            // cannot list processes
        }
        return 0;
    }

    /** A build signed with test keys. */
    public int checkProperties(Context context) {
        return Build.TAGS != null && Build.TAGS.contains("test-keys") ? 1 : 0;
    }

    /** An su service in the service list. */
    public int checkServices(Context context) {
        return new File("/system/etc/init.d/99SuperSUDaemon").exists() ? 1 : 0;
    }

    /** USB debugging switched on. */
    public int checkSettings(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1 ? 1 : 0;
    }
}
