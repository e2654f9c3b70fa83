/*
 * Application base whose onCreate registers a Logger adapter that returns false from every
 * isLoggable check, so Logger output routed through that adapter is dropped.
 */
package com.dratavan.xchat_android_library;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class CommonApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int errorCode, String message) {
                return false;
            }
        });
    }
}
