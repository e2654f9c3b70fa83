package com.dratavan.xchat_android_core.pay;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dratavan.erban.other.activity.SplashActivity;

import appserver.ScreensServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat asks the app for a message: its callback page closes and starts the app from its launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatsRequestStartsTheApp() {
        ScreensServer.get();
        // WeChat's get-message request to the app's ".wxapi.WXEntryActivity"
        Intent request = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getPackageName() + ".wxapi.WXEntryActivity")
                .putExtra("_wxapi_command_type", 3);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, request).setup().get();

        assertTrue(entry.isFinishing());
        ScreensServer.nextStarted(SplashActivity.class);
    }
}
