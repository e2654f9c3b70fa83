package com.dratavan.xchat_android_library.utils;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Facts about this build and time formatting for the settings and test screens.
 */
public class SystemInfoUtil {

    /** "debug" for a debuggable build, otherwise "release". */
    public static String getDebugInfo() {
        return BasicConfig.INSTANCE.isDebuggable() ? "debug" : "release";
    }

    /** The time of day of the instant, as "HH:mm" in the device time zone. */
    public static String getHourAndMinString(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
