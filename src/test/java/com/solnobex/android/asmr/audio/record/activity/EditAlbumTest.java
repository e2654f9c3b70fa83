/*
 * Opens an album page with Robolectric and follows its edit button into one of two editors. For
 * the owner, the album info editor changes the name, the description and the open switch, then
 * saves. For another account that has collected the album, the collected-album editor turns its
 * open switch and saves. The results are read from the server's album info string and its
 * collected-shown flag, after each editor has finished.
 */
package com.solnobex.android.asmr.audio.record.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dratavan.erban.album.activity.AlbumInfoActivity;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An album's edit button opens the owner's album editor (name, description, visibility) and a collector's
 * editor of the collected album (shown on the profile or not); each change reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAlbumTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void ownerRenamesAndHidesTheAlbum() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long me = ScreensServer.login("13900000651", "Iris Hale");
        // The album holds one work, whose title openAlbum waits for.
        long album = server.media.makeAlbum(me, "Sea songs", server.media.publishAudio(me, "Tide"));

        View page = openAlbum(me, album);
        page.findViewById(R.id.img_edit).performClick();
        EditAlbumInfoActivity editor = Robolectric.buildActivity(EditAlbumInfoActivity.class,
                ScreensServer.nextStarted(EditAlbumInfoActivity.class)).setup().get();
        // The editor opens filled with the album's current name.
        assertEquals("Sea songs", ((EditText) editor.findViewById(R.id.et_name)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_name)).setText("Night sea");
        ((EditText) editor.findViewById(R.id.et_content)).setText("Waves at night");
        // A single toggle of the switch is what makes the saved album private.
        editor.findViewById(R.id.switch_open).performClick();
        editor.findViewById(R.id.tv_save).performClick();
        waitUntil(editor::isFinishing);
        // The server reports the name, the description and the visibility in one string.
        assertEquals("Night sea / Waves at night (private)", server.media.albumInfo(album));
    }

    @Test
    public void collectorKeepsTheCollectedAlbumOffTheProfile() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long owner = ScreensServer.login("13900000652", "Omar Flint");
        long album = server.media.makeAlbum(owner, "Desert songs", server.media.publishAudio(owner, "Dune"));
        // The second login makes the collector current, while the page is still opened for the
        // owner's album.
        long me = ScreensServer.login("13900000653", "Pia Moss");

        View page = openAlbum(owner, album);
        page.findViewById(R.id.rl_collection).performClick();
        // The server must record the collection before the edit button is tapped.
        waitUntil(() -> server.media.showsCollected(me, album));
        page.findViewById(R.id.img_edit).performClick();
        EditCollectionAlbumActivity editor = Robolectric.buildActivity(EditCollectionAlbumActivity.class,
                ScreensServer.nextStarted(EditCollectionAlbumActivity.class)).setup().get();
        // One toggle turns off showing the collected album on the profile.
        editor.findViewById(R.id.switch_open).performClick();
        View root = editor.getWindow().getDecorView();
        findText(root, editor.getString(R.string.md5_769d88e425e03120b83ee4ed6b9d588e)).performClick(); // the save action
        waitUntil(editor::isFinishing);
        assertTrue(!server.media.showsCollected(me, album));
    }

    /** The album's page as its creator's album list opens it, once its works are shown. */
    private static View openAlbum(long owner, long album) {
        Intent open = new Intent().putExtra("uid", owner).putExtra("albumId", album).putExtra("type", 2);
        Activity screen = Robolectric.buildActivity(AlbumInfoActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        // Either title is accepted because each test publishes a different work and both use this
        // helper.
        waitUntil(() -> findText(root, "Tide") != null || findText(root, "Dune") != null);
        return root;
    }
}
