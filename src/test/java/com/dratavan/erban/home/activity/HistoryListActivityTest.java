/*
 * Runs the history screen end to end against the in-process app server. One author publishes an
 * audio and opens a room. A second user plays that audio from the recommend tab, then enters the
 * room from the party tab after confirming the stop prompt. History is then opened from the home
 * page, and each of its three tabs is cleared in turn through `clear`. The home view is found by
 * climbing up from the recommend page, and it is reused for the party tab and the history button.
 */
package com.dratavan.erban.home.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.home.fragment.HomeRecommendFragment;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;

import appserver.AppServer;
import appserver.AppServerMedia;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A work played from the recommend tab and a room then entered from the party tab (the player stops, as the user
 * agrees) are in the history the home page's history button opens, each tab cleared from there; the video tab is
 * empty, without an error.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryListActivityTest {

    /**
     * The server is started once for the class, so every test shares its accounts and media.
     */
    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void aWorkPlayedAndARoomEnteredAreInTheHistoryTillCleared() {
        AppServer server = ScreensServer.get();
        long author = server.register("13900001851", "Ada", "https://example.invalid/ada.png").uid;
        int song = server.media.publishAudio(author, "Dawn song");
        // Gives Robolectric's shadow player a 60-second duration and no preparation delay for this
        // audio's URL, so the played work can prepare and report playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppServerMedia.audioUrl(song)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The map value is read through `Number`, so an `Integer` or a `Long` id both become the
        // `long` compared later with the client's room id.
        long roomId = ((Number) server.rooms.open(author, 3, "Dawn talk").get("roomId")).longValue();
        ScreensServer.bindLongLink();
        ScreensServer.login("13900001852", "Ben");
        // The room tap comes only after the chat-room SDK reports its login.
        waitUntil(() -> AuthModel.get().isChatRoomSdkLogin());

        View recommend = ScreensServer.homeTab(1, HomeRecommendFragment.class);
        waitUntil(() -> findText(recommend, "Dawn song") != null);
        ScreensServer.tapRow(recommend, "Dawn song");
        // Robolectric records started intents without launching them, so the player screen is
        // built by hand from the intent the row tap started.
        Robolectric.buildActivity(AudioPlayingActivity.class, ScreensServer.nextStarted(AudioPlayingActivity.class)).setup();
        waitUntil(VoiceApplication.getInstance()::isPlaying);

        View home = (View) recommend.getParent();
        while (home.findViewById(R.id.tabLayout) == null) home = (View) home.getParent();
        SlidingTabLayout tabs = home.findViewById(R.id.tabLayout);
        ((View) tabs.getTitleView(0).getParent()).performClick();
        // An effectively final copy of `home`, because `home` is reassigned in the climbing loop
        // and so can't be captured by the lambdas below.
        View root = home;
        waitUntil(() -> findText(root, "Dawn talk") != null);
        ScreensServer.tapRow(root, "Dawn talk");
        // The room tap while audio plays leaves the stop prompt as the latest dialog, and its OK
        // lets the room entry go on.
        Dialog stop = ShadowDialog.getLatestDialog();
        findText(stop.getWindow().getDecorView(), recommend.getContext().getString(android.R.string.ok)).performClick();
        ScreensServer.openRoomScreen(ScreensServer.nextStarted(AVRoomActivity.class));
        // The client's current room must be the one the author opened, for example 1001 on both
        // sides.
        assertEquals(roomId, AvRoomDataManager.get().getRoomId());

        ((View) tabs.getTitleView(1).getParent()).performClick(); // the history button is off on the party tab
        // The click waits for the button to be shown again after the tab change.
        waitUntil(() -> root.findViewById(R.id.img_historical).isShown());
        home.findViewById(R.id.img_historical).performClick();
        HistoryListActivity history = Robolectric.buildActivity(HistoryListActivity.class,
                ScreensServer.nextStarted(HistoryListActivity.class)).setup().get();
        View screen = history.getWindow().getDecorView();
        waitUntil(() -> findText(screen, "Dawn song") != null);
        // Tab 0 holds the played work, so clearing it must take "Dawn song" off the screen.
        clear(history);
        waitUntil(() -> findText(screen, "Dawn song") == null);

        ((View) ((SlidingTabLayout) history.findViewById(R.id.tabLayout)).getTitleView(2).getParent()).performClick();
        // Tab 2 lists rooms entered.
        waitUntil(() -> findText(screen, "Dawn talk") != null);
        // the room's row reads its ID: its owner's number
        View row = findText(screen, "Dawn talk");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // The expected ID is the `me_user_id` string formatted with the author's uid as text; for
        // uid 42 it is that template filled with "42".
        assertEquals(history.getString(R.string.me_user_id, String.valueOf(author)),
                ((android.widget.TextView) row.findViewById(R.id.tv_id)).getText().toString());
        clear(history);
        waitUntil(() -> findText(screen, "Dawn talk") == null);

        // the video tab: no video plays are held here (a video plays in the web player), its list is empty and cleared
        ((View) ((SlidingTabLayout) history.findViewById(R.id.tabLayout)).getTitleView(1).getParent()).performClick();
        // A baseline count, so the wait below needs a new toast and not the same success text left
        // over from the earlier clears.
        int told = ShadowToast.shownToastCount(); // the other tabs' clears told the same
        clear(history);
        waitUntil(() -> ShadowToast.shownToastCount() > told
                && history.getString(R.string.toast_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        // No toast reporting the unknown video-list endpoint may have appeared.
        assertFalse(ShadowToast.showedToast("unknown endpoint opusVideo/play/list"));
    }

    /**
     * Taps the clear icon and then OK in the newest dialog, so the confirm prompt must be the last
     * dialog opened before the OK is tapped.
     */
    private static void clear(HistoryListActivity history) {
        history.findViewById(R.id.img_clear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        findText(confirm.getWindow().getDecorView(), history.getString(android.R.string.ok)).performClick();
    }
}
