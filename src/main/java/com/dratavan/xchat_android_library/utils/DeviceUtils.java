package com.dratavan.xchat_android_library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

/**
 * Identity of this device and app install, and the hardware and carrier facts sent with requests
 * and used to pick the notification style.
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

    public static final int ISP_UNKNOWN = 0;
    public static final int ISP_CHINA_MOBILE = 1;
    public static final int ISP_CHINA_UNICOM = 2;
    public static final int ISP_CHINA_TELECOM = 3;

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** The SIM's carrier, from its MCC+MNC: one of the ISP_ constants. */
    public static int getIspType(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getSimOperator();
        if (operator == null) {
            return ISP_UNKNOWN;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return ISP_CHINA_MOBILE;
            case "46001":
            case "46006":
            case "46009":
                return ISP_CHINA_UNICOM;
            case "46003":
            case "46005":
            case "46011":
                return ISP_CHINA_TELECOM;
            default:
                return ISP_UNKNOWN;
        }
    }

    /** The kind of network in use, as {@link NetworkUtils#getNetworkTypeCode(Context)} gives it. */
    public static int getNetType(Context context) {
        return NetworkUtils.getNetworkTypeCode(context);
    }

    /** Media-style notifications came with Android 5.0. */
    public static boolean isMediaStyleUnsupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}
