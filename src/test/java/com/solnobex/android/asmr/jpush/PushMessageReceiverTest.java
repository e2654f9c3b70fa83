package com.solnobex.android.asmr.jpush;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.home.activity.UserCenterActivity;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push service: the device's registration id is bound to the user at login (jpush/bind), and a tapped
 * notification opens the page its route names in the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void registrationIsBoundAtLoginAndANotificationOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        AppServer server = ScreensServer.get();
        app.sendBroadcast(fromPushService().putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "1a0018970aa1b2c"));
        long uid = server.register("13900002121", "Lin", "https://example.invalid/lin.png").uid;
        long mei = server.register("13900002122", "Mei", "https://example.invalid/mei.png").uid;
        ScreensServer.bindMusicService();

        Robolectric.buildActivity(MainActivity.class, ScreensServer.logInOnScreen("13900002121")).setup();
        waitUntil(() -> "1a0018970aa1b2c".equals(server.entry.pushId(uid)));

        // the notification of a visit, tapped: its route (6) is the visitor's page
        app.sendBroadcast(fromPushService().putExtra(JPushInterface.EXTRA_OPENED, true)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"routerType\":6,\"routerValue\":\"" + mei + "\"}"));
        Intent page = ScreensServer.nextStarted(UserCenterActivity.class);
        assertEquals(mei, page.getLongExtra("userId", 0));
    }

    /** A broadcast of the push service to the app's receiver. */
    private static Intent fromPushService() {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        return new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).addCategory(app).setPackage(app);
    }
}
