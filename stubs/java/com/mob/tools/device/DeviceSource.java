// Stand-in for MobSDK's DeviceSource (com.mob.tools.device, not served by any registry; the tree holds the SDK's DeviceInfo, which calls it): the reader of device identifiers and
// properties. The app allows the SDK no identifiers (AppContextHolder), so ids and IMEIs are null;
// properties are read from the system properties.
package com.mob.tools.device;

import android.content.Context;

public class DeviceSource {

    private static DeviceSource instance;

    private final Reader reader;

    private DeviceSource(Context context) {
        reader = new Reader(context.getApplicationContext());
    }

    public static synchronized DeviceSource getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceSource(context);
        }
        return instance;
    }

    public Reader getReader() {
        return reader;
    }

    public static class Reader {

        private final Context context;

        Reader(Context context) {
            this.context = context;
        }

        public String getDeviceId() {
            return null;
        }

        public String getDeviceId(int slot) {
            return null;
        }

        public String getImei() {
            return null;
        }

        public String getProperty(String key) {
            return getProperty(key, null);
        }

        public String getProperty(String key, String defaultValue) {
            String value = AppOpsHelper.getInstance(context).getAccessor().getSystemProperty(key);
            return value == null || value.isEmpty() ? defaultValue : value;
        }

        /** The system service registered under name, or null. */
        public Object lookup(String name, int flags) {
            try {
                return context.getSystemService(name);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
