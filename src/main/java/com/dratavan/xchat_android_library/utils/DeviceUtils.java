package com.dratavan.xchat_android_library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * Identity of this device and app install.
 */
public class DeviceUtils {

    /** The ANDROID_ID, stable for this app signing key, user and device. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The app's version name. */
    public static String getVersion(Context context) {
        return BasicConfig.getLocalVersionName(context);
    }
}
