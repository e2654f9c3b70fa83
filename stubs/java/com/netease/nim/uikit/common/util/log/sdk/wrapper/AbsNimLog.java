// Stand-in for com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog of the NetEase IM UI kit (not
// served by any registry): the kit's static log calls, written to android.util.Log.
package com.netease.nim.uikit.common.util.log.sdk.wrapper;

import android.util.Log;

public abstract class AbsNimLog {
    private static final String DEFAULT_TAG = "NIM";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
