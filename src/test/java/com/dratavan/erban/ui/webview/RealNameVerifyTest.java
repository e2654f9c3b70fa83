/*
 * Drives real-name verification from the settings row to the identity web page. The test calls the
 * bridge's face-check method directly as the page would, waits for the result the activity
 * evaluates back into the WebView, and checks that the cached user stays uncertified.
 */
package com.dratavan.erban.ui.webview;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import app.media.PermissionUtils;

import com.dratavan.erban.ui.setting.activity.SettingActivity;
import com.dratavan.xchat_android_core.user.UserModel;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Real-name verification from the settings: the page starts the face check through the bridge, the check
 * (whose service never passes here) refuses, and the page is told so; the user stays unverified.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameVerifyTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theFaceCheckIsRefusedAndThePageSaysSo() {
        ScreensServer.login("13900002261", "Lin");
        // The current user's info is loaded before settings opens and before the final isCertified
        // read.
        await(UserModel.get().updateCurrentUserInfo());
        // Camera permission is granted up front so the face check does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getCameraPermissions());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_real_name).performClick();

        Intent page = ScreensServer.nextStarted(CommonWebViewActivity.class);
        // Only the path suffix is checked, as the host part comes from the server address.
        assertTrue(page.getStringExtra("url").endsWith("/modules/identity/new.html"));
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        WebJsInterface bridge = (WebJsInterface) shadowOf(view).getJavascriptInterface("androidJsObj");
        bridge.openFaceLiveness("certify-2261"); // the page's call

        // The exact script renderByStatus(-1) is awaited; any other last script keeps the wait
        // going.
        waitUntil(() -> "renderByStatus(-1)".equals(shadowOf(view).getLastEvaluatedJavascript())); // not verified
        assertFalse(UserModel.get().getCacheLoginUserInfo().isCertified());
    }
}
