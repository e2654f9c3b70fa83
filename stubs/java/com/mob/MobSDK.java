// Stand-in for MobSDK's entry point (com.mob, not served by any registry; the SDK comes from the vendor's own
// repository): keeps the application context it is initialised with.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static volatile Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    /** The application context, or null before init. */
    public static Context getContext() {
        return context;
    }
}
