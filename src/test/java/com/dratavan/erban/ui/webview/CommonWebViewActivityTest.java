/*
 * Checks the web screens under Robolectric. CommonWebViewActivity exposes a WebJsInterface bridge,
 * and the test calls its methods directly as page script would. The web fragments' WebViewClient
 * is fed link URLs through the shadow. Results are read from the shadow's last loaded URL and from
 * the intents recorded on the application. Page addresses are built from the voice.server system
 * property, which is read only after the class-level server start. webOf hosts a fragment in a
 * bare activity, and followLink checks both link cases on one WebView.
 */
package com.dratavan.erban.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dratavan.erban.decoration.activity.DecorationStoreActivity;
import com.dratavan.erban.headline.HeadLineFragment;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page opens with the app's JS bridge: it reads the logged-in uid, opens the decoration store and closes the page.
 * In the web fragments a link on the page's own site opens in place, a link to another site opens outside, without the bridge.
 */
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

        // Only the start is compared, so the activity may load the given URL with more appended.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(url));
        // The bridge is looked up under androidJsObj, the name page script uses; the cast fails
        // the test if another object sits there.
        WebJsInterface bridge = (WebJsInterface) shadowOf(web).getJavascriptInterface("androidJsObj");
        assertEquals(String.valueOf(uid), bridge.getUid());
        // The page asks for store tab 2, and the started DecorationStoreActivity must get position
        // 1, one lower; -1 is the default for a missing extra.
        bridge.openDecorateMallPage(2);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DecorationStoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));

        bridge.closeWebView();
        // Polled with waitUntil, so the test passes once the activity finishes, whether at once or
        // later.
        ScreensServer.waitUntil(page::isFinishing);
    }

    @Test
    public void headlineLinkToAnotherSiteOpensOutside() {
        WebView web = webOf(new HeadLineFragment());
        // HeadLineFragment loads its own page when created; a same-site link is derived by
        // swapping index.html for detail.html in that URL.
        String page = shadowOf(web).getLastLoadedUrl();
        followLink(web, page.replace("index.html", "detail.html"), "https://elsewhere.example/page.html");
    }

    @Test
    public void webFragmentLinkToAnotherSiteOpensOutside() {
        String url = System.getProperty("voice.server") + "h5/page.html";
        Bundle args = new Bundle();
        args.putString("key_url", url);
        BaseWebViewFragment fragment = new BaseWebViewFragment();
        fragment.setArguments(args);
        WebView web = webOf(fragment);
        // Unlike the activity's check, the fragment must load the key_url argument exactly.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        followLink(web, url.replace("page.html", "next.html"), "http://elsewhere.example/page.html");
    }

    private static WebView webOf(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so requireView has a view to return.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView().findViewById(com.solnobex.android.asmr.R.id.web_view);
    }

    /** The page's link to its own site loads in place; the one to another site goes to the browser. */
    private static void followLink(WebView web, String own, String other) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, own);
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        // Cleared so the intent read below can only come from the foreign link.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other);
        // The last loaded URL staying on own shows the foreign link was not loaded in the WebView.
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        Intent outside = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(other, outside.getDataString());
    }
}
