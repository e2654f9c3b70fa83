// Stand-in for MobSDK's MobLog (com.mob.tools, not served by any registry): the SDK's logger, writing to
// logcat under the tag "MobLog".
package com.mob.tools;

import android.util.Log;

public class MobLog {

    private static final String TAG = "MobLog";
    private static final MobLog INSTANCE = new MobLog();

    public static MobLog getInstance() {
        return INSTANCE;
    }

    public void d(Throwable t) {
        Log.d(TAG, "", t);
    }

    public void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public void w(Throwable t) {
        Log.w(TAG, t);
    }

    public void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }
}
