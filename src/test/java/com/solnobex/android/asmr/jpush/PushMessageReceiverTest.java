package com.solnobex.android.asmr.jpush;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.ui.login.activity.PhoneNumberLoginActivity;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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
    public void registrationIsBoundAtLoginAndANotificationOpensItsPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppServer server = ScreensServer.get();
        app.sendBroadcast(fromPushService().putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "1a0018970aa1b2c"));
        long uid = server.register("13900002121", "Lin", "https://example.invalid/lin.png").uid;
        long mei = server.register("13900002122", "Mei", "https://example.invalid/mei.png").uid;
        ScreensServer.bindMusicService();

        // the user logs in on the phone login screen
        PhoneNumberLoginActivity login = Robolectric.buildActivity(PhoneNumberLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900002121");
        login.findViewById(R.id.tv_agreement).setSelected(true);
        login.findViewById(R.id.btn_get_code).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null); // the code is sent
        ((EditText) login.findViewById(R.id.et_code)).setText(ScreensServer.CODE);
        login.findViewById(R.id.btn_login).performClick();
        Robolectric.buildActivity(MainActivity.class, mainStarted()).setup();
        waitUntil(() -> "1a0018970aa1b2c".equals(server.entry.pushId(uid)));

        // the notification of a visit, tapped: its route (6) is the visitor's page
        app.sendBroadcast(fromPushService().putExtra(JPushInterface.EXTRA_OPENED, true)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"routerType\":6,\"routerValue\":\"" + mei + "\"}"));
        Intent page = ScreensServer.nextStarted(UserCenterActivity.class);
        assertEquals(mei, page.getLongExtra("userId", 0));
    }

    /**
     * The main screen's intent, as soon as the login starts it: the login's user/get answer, which the main
     * screen waits for, is handled on the main looper after it (one task at a time, as on a device).
     */
    private static Intent mainStarted() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            if (next != null) {
                continue;
            }
            if (main.isIdle()) {
                Thread.sleep(5); // the request's answer is on its way
            } else {
                main.runOneTask();
            }
        }
        throw new AssertionError("the main screen was not started");
    }

    /** A broadcast of the push service to the app's receiver. */
    private static Intent fromPushService() {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        return new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).addCategory(app).setPackage(app);
    }
}
