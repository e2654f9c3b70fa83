// Stand-in for MobSDK's AppOpsHelper (com.mob.tools.device, not served by any registry; the tree holds the SDK's DeviceInfo, which calls it): reaches the package manager and system
// properties for the SDK, and gives the install's device key (a random id kept in the SDK's cache files).
package com.mob.tools.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;

import com.mob.tools.utils.ResHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AppOpsHelper {

    private static AppOpsHelper instance;

    private final Accessor accessor;

    private AppOpsHelper(Context context) {
        accessor = new Accessor(context.getApplicationContext());
    }

    public static synchronized AppOpsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppOpsHelper(context);
        }
        return instance;
    }

    public Accessor getAccessor() {
        return accessor;
    }

    public static class Accessor {

        private final Context context;
        private String deviceKey;

        Accessor(Context context) {
            this.context = context;
        }

        /** The package's info, or null when it is not installed. */
        public PackageInfo getPackageInfo(boolean fromCache, int userId, String packageName, int flags) {
            try {
                return context.getPackageManager().getPackageInfo(packageName, flags);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        /** The application's info, or null when it is not installed. */
        public ApplicationInfo getApplicationInfo(boolean fromCache, String packageName, int flags) {
            try {
                return context.getPackageManager().getApplicationInfo(packageName, flags);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        public PackageItemInfo getPackageItemInfo(String packageName, int flags) {
            PackageInfo info = getPackageInfo(false, 0, packageName, flags);
            return info == null ? null : info.applicationInfo;
        }

        /** A system property, or "" when it is not set or cannot be read. */
        public String getSystemProperty(String key) {
            try {
                Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                        .invoke(null, key);
                return value == null ? "" : value.toString();
            } catch (ReflectiveOperationException | RuntimeException e) {
                return "";
            }
        }

        /** The prefix of the ROM's version property; the stand-in knows no vendor ROMs. */
        public String getRomVersionPrefix() {
            return "";
        }

        /** A random id made on first use and kept for the install. */
        public synchronized String getDeviceKey() {
            if (deviceKey != null) {
                return deviceKey;
            }
            File file = ResHelper.getCacheRootFile(context, "device_key");
            if (file.isFile()) {
                try (FileInputStream in = new FileInputStream(file)) {
                    byte[] bytes = new byte[(int) file.length()];
                    int read = in.read(bytes);
                    deviceKey = new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8).trim();
                } catch (IOException ignored) {
                    // made again below
                }
            }
            if (deviceKey == null || deviceKey.isEmpty()) {
                deviceKey = UUID.randomUUID().toString().replace("-", "");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(deviceKey.getBytes(StandardCharsets.UTF_8));
                } catch (IOException ignored) {
                    // kept in memory only
                }
            }
            return deviceKey;
        }
    }
}
