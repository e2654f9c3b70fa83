package com.dratavan.erban.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dratavan.erban.decoration.activity.DecorationStoreActivity;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web page opens with the app's JS bridge: it reads the logged-in uid, opens the decoration store and closes the page. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void pageGetsBridgeToUidAndStore() {
        long uid = ScreensServer.login("13900000902", "Web");
        String url = System.getProperty("voice.server") + "h5/page.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class).putExtra("url", url);
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(com.solnobex.android.asmr.R.id.web_view);

        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(url));
        WebJsInterface bridge = (WebJsInterface) shadowOf(web).getJavascriptInterface("androidJsObj");
        assertEquals(String.valueOf(uid), bridge.getUid());
        bridge.openDecorateMallPage(2);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DecorationStoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));

        bridge.closeWebView();
        ScreensServer.waitUntil(page::isFinishing);
    }
}
