/*
 * Robolectric test of playVideoWithDialog when there is no current room. From a plain activity it
 * must start VideoWebViewActivity. That page's WebView must load the video player page for the
 * video's id and have WebJsInterface registered as androidJsObj. The page is built from the very
 * intent the plain activity started.
 */
package video.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dratavan.erban.ui.webview.VideoWebViewActivity;
import com.dratavan.erban.ui.webview.WebJsInterface;
import com.dratavan.xchat_android_core.home.bean.Video;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import appserver.ScreensServer;
import dialog.DialogManager;

/**
 * Playing a video outside a room opens the H5 video page, which loads the video's player page
 * with the app's JS bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayPageTest {

    @BeforeClass
    public static void startServer() {
        // before VoiceApplication starts: it reads the server address
        ScreensServer.start();
    }

    @Test
    public void videoOpensItsPlayerPageWithTheBridge() {
        ScreensServer.login("13900000080", "Watcher");
        // Clearing the current room puts the call on the path taken outside a room.
        AvRoomDataManager.get().setCurrentRoom(null);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // The 42 here reappears as opusid=42 in the url the page loads.
        Video video = new Video(42, 1L, "", "Maker", 0, "Rain", "", false, 60, 0, 0, 0, 0, 0L, 0, "",
                false, null, false, false, "", false);

        VideoExtKt.playVideoWithDialog(video, list, new DialogManager(list));

        // The intent the plain activity started, taken from Robolectric's record of it.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoWebViewActivity.class.getName(), started.getComponent().getClassName());
        VideoWebViewActivity page = Robolectric.buildActivity(VideoWebViewActivity.class, started).setup().get();
        android.webkit.WebView web = findWebView(page.getWindow().getDecorView());
        assertNotNull("no web view on the video page", web);
        ShadowWebView shadow = shadowOf(web);
        // the web base and the getter's path make one address
        assertEquals("http://www.webhost.example/modules/video-player/index.html?opusid=42", shadow.getLastLoadedUrl());
        // The bridge object is looked up by the name it was added under.
        assertTrue(shadow.getJavascriptInterface("androidJsObj") instanceof WebJsInterface);
    }

    /**
     * Depth-first search in child order; returns the first WebView found, or null when the tree
     * holds none.
     */
    private static android.webkit.WebView findWebView(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
