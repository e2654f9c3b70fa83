/*
 * Runs AlbumInfoActivity for its owner against the test server. The work's action sheet is opened
 * twice from its row's more button: first to collect the work into a second album through the
 * album-picker dialog, then to delete it. Outcomes are read back from server.media.albumWorks,
 * while the picker's marks are read from its rows. openSheet and rowOf find rows by climbing from
 * the work's title text to the RecyclerView's child.
 */
package com.dratavan.erban.ui.widget;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.album.activity.AlbumInfoActivity;
import com.solnobex.android.asmr.R;

import java.util.Arrays;
import java.util.List;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * On one of their albums the owner opens a work's action sheet, adds the work to another album of theirs (picked
 * in the album list, which marks the albums already holding it), then deletes it from the first album.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayDialogTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void workIsAddedToAnotherAlbumAndDeletedFromThisOne() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long me = ScreensServer.login("13900000641", "Lena Park");
        int tide = server.media.publishAudio(me, "Tide");
        // Night songs starts out holding the work and Morning songs starts empty; the picker's
        // marks and the final lists are checked against this.
        long night = server.media.makeAlbum(me, "Night songs", tide);
        server.media.makeAlbum(me, "Morning songs");

        Intent open = new Intent().putExtra("uid", me).putExtra("albumId", night).putExtra("type", 2);
        AlbumInfoActivity album = Robolectric.buildActivity(AlbumInfoActivity.class, open).setup().get();
        View root = album.getWindow().getDecorView();
        waitUntil(() -> findText(root, "Tide") != null);

        Dialog sheet = openSheet(root);
        sheet.findViewById(R.id.tv_collection).performClick();
        // The picker is the newest dialog after the collect entry is tapped.
        Dialog albums = ShadowDialog.getLatestDialog();
        View list = albums.findViewById(R.id.recycler_view);
        waitUntil(() -> findText(list, "Morning songs") != null);
        View morning = findText(list, "Morning songs");
        // the album holding the work is marked
        assertEquals(View.VISIBLE, rowOf(findText(list, "Night songs")).findViewById(R.id.tv_tips).getVisibility());
        // The unmarked album's tip is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, rowOf(morning).findViewById(R.id.tv_tips).getVisibility());
        rowOf(morning).performClick();
        waitUntil(() -> server.media.albumWorks(me, "Morning songs").contains(tide));

        openSheet(root).findViewById(R.id.tv_delete).performClick();
        // After the delete, Night songs must be empty while Morning songs still holds exactly the
        // work, so the delete touched only this album.
        waitUntil(() -> server.media.albumWorks(me, "Night songs").isEmpty());
        List<Integer> kept = server.media.albumWorks(me, "Morning songs");
        assertEquals(Arrays.asList(tide), kept);
    }

    /** Taps the work's "more" button and returns the action sheet, once it shows. */
    private static Dialog openSheet(View root) {
        rowOf(findText(root, "Tide")).findViewById(R.id.img_more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        waitUntil(sheet::isShowing);
        return sheet;
    }

    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
