package com.dratavan.xchat_android_library;

import android.app.Application;

import r4.a_2;
import r4.f_2;

public class CommonApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered in onCreate with a handler that returns false for every error code and
        // message.
        f_2.a(new a_2() {
            @Override
            public boolean a(int errorCode, String message) {
                return false;
            }
        });
    }
}
