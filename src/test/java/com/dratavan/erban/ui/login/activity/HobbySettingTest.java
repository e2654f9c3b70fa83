package com.dratavan.erban.ui.login.activity;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.solnobex.android.asmr.R;

import java.time.Duration;
import java.util.List;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Interest tags: the two tags picked from the server's list become the account's tags. */
@RunWith(RobolectricTestRunner.class)
public class HobbySettingTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void thePickedTagsAreSaved() {
        ScreensServer.login("13900000312", "Yan");
        AppServer.Account account = ScreensServer.get().account("13900000312");
        HobbySettingActivity screen = Robolectric.buildActivity(HobbySettingActivity.class).setup().get();
        RecyclerView tags = screen.findViewById(R.id.recycler_view);
        // the list lays out on the next frames: the clock moves on while waiting
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return tags.getChildCount() > 2;
        });
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        screen.findViewById(R.id.tv_confirm_select).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(List.of("Music", "Stories"), account.tags);
    }
}
