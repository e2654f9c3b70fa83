// Stand-in for MobSDK's AppContextHolder (com.mob.commons, not served by any registry): the SDK's view of the
// app and of what the app allows it to read. The SDK's server-side settings are absent, so it is allowed to
// read no device identifiers and holds no lists.
package com.mob.commons;

import android.content.Context;

import com.mob.MobSDK;

import java.util.ArrayList;

public class AppContextHolder {

    public static Context getContext() {
        return MobSDK.getContext();
    }

    public static boolean allowImei() {
        return false;
    }

    public static boolean allowDeviceId() {
        return false;
    }

    /** The list kept under key, or defaultValue when there is none. */
    public static ArrayList getList(String key, ArrayList defaultValue) {
        return defaultValue;
    }
}
