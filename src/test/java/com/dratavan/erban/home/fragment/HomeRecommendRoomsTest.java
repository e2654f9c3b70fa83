package com.dratavan.erban.home.fragment;

import static appserver.ScreensServer.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;

import java.time.Duration;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's recommended-room banner shows the rooms that are open on the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendRoomsTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theHomeTabShowsAnOpenRoom() {
        AppServer server = ScreensServer.get();
        long owner = server.register("13900000308", "Vic", "https://example.invalid/vic.png").uid;
        server.rooms.open(owner, 3, "Night talk");
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home tab asks for the recommended rooms when the login succeeds
        ScreensServer.login("13900000309", "Wen");
        // the banner's pages lay out on the next frames: the clock moves on while waiting
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return hasText(main.getWindow().getDecorView(), "Night talk");
        });
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
