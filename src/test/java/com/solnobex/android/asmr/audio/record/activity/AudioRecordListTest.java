/*
 * Tests the attention list of audio works against the shared test server. Accounts log in one
 * after another to publish works, then the current account follows one publisher, and each screen
 * is built with Robolectric from the intent the app started. The first test checks the row order
 * and uses a work's menu, the album dialog and the create screen to fill albums, then checks the
 * server's album contents and the album grid. The second taps a row and watches the main screen's
 * floating bar, and the third closes the cache screen from its Back text.
 */
package com.solnobex.android.asmr.audio.record.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.solnobex.android.asmr.R;

import java.util.Arrays;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The attention list (Mine's entry) draws the audio works of the anchors the user follows, newest first; from a
 * work's menu it is put in new albums and in an album already made, and the user's album grid lists the albums; a
 * work tapped there plays, and the main screen's floating player bar shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordListTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void followedWorksAreListedAndPutInAlbums() {
        AppServer server = ScreensServer.get();
        long anchor = ScreensServer.login("13900000331", "Nova");
        int morning = server.media.publishAudio(anchor, "Morning tide");
        int evening = server.media.publishAudio(anchor, "Evening tide");
        // This account's work is by someone the current user never follows.
        long stranger = ScreensServer.login("13900000333", "Odd");
        server.media.publishAudio(stranger, "Not followed");
        long ivy = ScreensServer.login("13900000332", "Ivy");
        // The follow is sent only after AuthModel reports isImLogin.
        waitUntil(AuthModel.get()::isImLogin);
        await(FansLikeModel.getInstance().likeUser(anchor, true));

        // startAttentionList is called on a plain Activity, and shadowOf reads back the intent it
        // started; the list screen is built from that intent.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        AudioRecordListActivity.startAttentionList(mine);
        Intent started = shadowOf(mine).getNextStartedActivity();
        AudioRecordListActivity screen = Robolectric.buildActivity(AudioRecordListActivity.class, started).setup().get();
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> findText(root, "Evening tide") != null && findText(root, "Morning tide") != null);
        // Positions 0 and 1 map to adapter positions 1 and 2, so the later work must come first.
        assertEquals(Arrays.asList("Evening tide", "Morning tide"), Arrays.asList(
                title(row(root, "Evening tide", 0)), title(row(root, "Morning tide", 1))));

        // three new albums, each made from the newest work's menu
        for (String name : new String[] {"Tide one", "Tide two", "Tide three"}) {
            // Each pass reopens the menu on the newest work, because the previous pass's dialog
            // and create screen are gone.
            Dialog albums = albumsOf(row(root, "Evening tide", 0));
            // The album dialog's list has loaded once this text shows, and only then is its create
            // button tapped.
            waitUntil(() -> findText(albums.getWindow().getDecorView(), "Favourite works") != null);
            albums.findViewById(R.id.tv_create).performClick();
            CreateAlbumActivity create = Robolectric.buildActivity(CreateAlbumActivity.class,
                    ScreensServer.nextStarted(CreateAlbumActivity.class)).setup().get();
            ((EditText) create.findViewById(R.id.et_name)).setText(name);
            create.findViewById(R.id.tv_save).performClick();
            // The save must finish before the next pass, so that each album exists on the server
            // before the dialog is reopened.
            waitUntil(create::isFinishing);
        }
        // the older work put in an album already made
        Dialog albums = albumsOf(row(root, "Morning tide", 1));
        waitUntil(() -> findText(albums.getWindow().getDecorView(), "Tide two") != null);
        // The tap goes to the album's whole row, which adds the older work to that album.
        rowView(findText(albums.getWindow().getDecorView(), "Tide two")).performClick();
        waitUntil(() -> server.media.albumWorks(ivy, "Tide two").size() == 2);
        // The album holds the newer work from the pass that created it, followed by the older work
        // added just now.
        assertEquals(Arrays.asList(evening, morning), server.media.albumWorks(ivy, "Tide two"));

        // the album grid, with the three albums the user last made
        AlbumCollectionActivity grid = Robolectric.buildActivity(AlbumCollectionActivity.class,
                new Intent().putExtra("key_uid", ivy)).setup().get();
        View gridRoot = grid.getWindow().getDecorView();
        waitUntil(() -> findText(gridRoot, "Tide one") != null && findText(gridRoot, "Tide two") != null
                && findText(gridRoot, "Tide three") != null);
    }

    @Test
    public void aFollowedWorkPlaysUnderTheFloatingBar() {
        AppServer server = ScreensServer.get();
        long anchor = ScreensServer.login("13900000334", "Luna");
        server.media.publishAudio(anchor, "Night tide");
        ScreensServer.login("13900000335", "Rio");
        waitUntil(AuthModel.get()::isImLogin);
        await(FansLikeModel.getInstance().likeUser(anchor, true));
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bar = main.findViewById(R.id.drag_layout);
        // The bar is not visible before anything plays, so the later wait shows that playback
        // itself made it visible.
        assertNotEquals(View.VISIBLE, bar.getVisibility());

        AudioRecordListActivity.startAttentionList(main);
        AudioRecordListActivity screen = Robolectric.buildActivity(AudioRecordListActivity.class,
                ScreensServer.nextStarted(AudioRecordListActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> findText(root, "Night tide") != null);
        // The tap goes to the row's content area, which starts the player screen.
        row(root, "Night tide", 0).findViewById(R.id.content_ll).performClick();

        // Takes the player screen's intent without building that screen; the check is made on the
        // main screen's bar instead.
        ScreensServer.nextStarted(AudioPlayingActivity.class);
        waitUntil(() -> bar.getVisibility() == View.VISIBLE);
    }

    /** Cache, opened from Mine, closes by a tap on its word Back, which lies on its back square. */
    @Test
    public void cacheClosesByItsWordBack() {
        ScreensServer.login("13900000336", "Cato");
        ScreensServer.openMinePage().findViewById(R.id.cache_entry).performClick();
        AudioRecordListActivity cache = Robolectric.buildActivity(AudioRecordListActivity.class,
                ScreensServer.nextStarted(AudioRecordListActivity.class)).setup().get();
        View root = cache.getWindow().getDecorView();
        waitUntil(() -> findText(root, cache.getString(R.string.title_cache)) != null);
        ChargeActivityTest.tap(findText(root, cache.getString(R.string.forget_psw_back)));
        assertTrue(cache.isFinishing());
    }

    /** The list's row that shows the title, checked to be the given position. */
    private static View row(View root, String title, int position) {
        View row = rowView(findText(root, title));
        // A position of 0, for example, must be adapter position 1.
        assertEquals(position + 1, ((RecyclerView) row.getParent()).getChildAdapterPosition(row)); // under the header
        return row;
    }

    private static String title(View row) {
        return ((android.widget.TextView) row.findViewById(R.id.title_tv)).getText().toString();
    }

    private static View rowView(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Opens the work's menu and its "add to album" list. */
    private static Dialog albumsOf(View row) {
        // The menu dialog opens first, and its collection item then opens a second dialog, which
        // the final getLatestDialog returns.
        row.findViewById(R.id.img_more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_collection).performClick();
        return ShadowDialog.getLatestDialog();
    }
}
