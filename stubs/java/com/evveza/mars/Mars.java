// Stand-in for the long-link library's Mars entry point (com.evveza.mars, Tencent Mars's Java layer under the
// project's package; the native core is not in the tree): keeps the application context and starts and
// stops the long link (StnLogic).
package com.evveza.mars;

import android.content.Context;
import android.os.Handler;

import com.evveza.mars.stn.StnLogic;

public class Mars {

    private static volatile Context context;
    private static volatile Handler handler;

    public static void init(Context context, Handler handler) {
        Mars.context = context.getApplicationContext();
        Mars.handler = handler;
    }

    public static Context getContext() {
        return context;
    }

    public static void onCreate() {
        StnLogic.onCreate();
    }

    public static void onDestroy() {
        StnLogic.onDestroy();
    }
}
