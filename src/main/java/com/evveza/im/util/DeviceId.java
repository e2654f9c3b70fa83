/*
 * Supplies a device UUID that stays the same across runs. The first constructor call loads it from
 * the device_id preferences file. If nothing is stored, it derives the UUID from ANDROID_ID, or
 * picks a random one when ANDROID_ID equals one fixed value, and saves the result. The UUID lives
 * in a static field, so later instances skip the preferences lookup entirely.
 */
package com.evveza.im.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceId {
    private final static String PREF_FILE_NAME = "device_id.xml";
    private final static String PREF_KEY = "device_id";
    private static UUID deviceUuid;

    public DeviceId(Context context) {

        // Double-checked locking: the outer check skips the lock once the UUID is set. The inner
        // check stops two threads that both passed the outer check from computing it twice.
        if (deviceUuid == null) {

            synchronized (DeviceId.class) {

                if (deviceUuid == null) {

                    final SharedPreferences prefs = context.getSharedPreferences(
                        PREF_FILE_NAME, Context.MODE_PRIVATE);
                    final String id = prefs.getString(PREF_KEY, null);

                    if (id != null) {
                        deviceUuid = UUID.fromString(id);
                    } else {
                        final String androidId =
                            Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);

                        try {
                            if (!"9774d56d682e549c".equals(androidId)) {
                                // nameUUIDFromBytes builds a name-based UUID, so the same
                                // ANDROID_ID always yields the same UUID.
                                deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                deviceUuid = UUID.randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }

                        // commit writes synchronously, so the value is stored before the
                        // constructor returns.
                        prefs.edit().putString(PREF_KEY, deviceUuid.toString()).commit();
                    }
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return deviceUuid;
    }

}
