/*
 * Each test seeds, through twoAlbums, two albums by different authors, with one collect on the
 * older album. It then opens AlbumSquareActivity or AlbumListActivity. Order is read from the list
 * adapter's data, filtered by a per-test suffix, so albums that other tests left on the shared
 * server don't count. Tapping the older album's row must start AlbumInfoActivity with the id kept
 * in the static older.
 */
package com.dratavan.erban.album.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.solnobex.android.asmr.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The album square (categories beside their albums) and the album list of a category, as the home feed's album
 * rows open them: the most collected albums first, the newest first in the other category; an album opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumListsTest {

    /**
     * Set on every call to twoAlbums and read after it in the same test, so each test overwrites
     * the previous value.
     */
    private static long older;

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    /** Two users' albums: the older one collected once, the newer one not; returns the viewer's uid. */
    private static long twoAlbums(String suffix) {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        // Phone numbers are built from the suffix so each test logs in distinct users: suffix "2"
        // gives "13900000721" through "13900000724".
        long a = ScreensServer.login("139000007" + suffix + "1", "Nia Brook");
        older = server.media.makeAlbum(a, "Old tunes " + suffix, server.media.publishAudio(a, "Once"));
        long b = ScreensServer.login("139000007" + suffix + "2", "Oto Frey");
        server.media.makeAlbum(b, "New tunes " + suffix, server.media.publishAudio(b, "Now"));
        ScreensServer.login("139000007" + suffix + "3", "Pia Lowe");
        // A third user collects the older album, so it has one collect and the newer album has
        // none.
        ScreensServer.await(com.dratavan.xchat_android_core.home.NewHomeFragmentModel.getInstance().setAlbumCollect(older, true));
        // A fourth user ends up logged in as the viewer; the tests ignore the returned uid.
        return ScreensServer.login("139000007" + suffix + "4", "Quin Ash");
    }

    @Test
    public void squareListsCategoriesAndTheirAlbums() {
        twoAlbums("2");
        AlbumSquareActivity square = Robolectric.buildActivity(AlbumSquareActivity.class,
                new Intent().putExtra("type", 0).putExtra("tagId", 0)).setup().get();
        View root = square.getWindow().getDecorView();
        RecyclerView albums = square.findViewById(R.id.recycler_view_right);
        // The test waits until the newer album is listed, so both have loaded; the most collected
        // album must come first.
        waitUntil(() -> names(albums, " 2").contains("New tunes 2"));
        assertEquals(Arrays.asList("Old tunes 2", "New tunes 2"), names(albums, " 2"));

        View newest = findText(square.findViewById(R.id.recycler_view_left), "Newest");
        while (!(newest.getParent() instanceof RecyclerView)) newest = (View) newest.getParent();
        newest.performClick();
        // In the Newest category the order flips, and the newer album comes first.
        waitUntil(() -> names(albums, " 2").equals(Arrays.asList("New tunes 2", "Old tunes 2")));

        View row = findText(root, "Old tunes 2");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent opened = ScreensServer.nextStarted(AlbumInfoActivity.class);
        // The opened album must be the older one, whose id twoAlbums stored.
        assertEquals(older, opened.getLongExtra("albumId", 0));
    }

    @Test
    public void categoryListOpensItsAlbums() {
        twoAlbums("3");
        AlbumListActivity list = Robolectric.buildActivity(AlbumListActivity.class,
                new Intent().putExtra("title", "Most collected").putExtra("categoryId", 1)).setup().get();
        View root = list.getWindow().getDecorView();
        // This list is only checked to hold both albums; their order here is not asserted.
        waitUntil(() -> findText(root, "Old tunes 3") != null && findText(root, "New tunes 3") != null);
        View row = findText(root, "Old tunes 3");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent opened = ScreensServer.nextStarted(AlbumInfoActivity.class);
        assertTrue(opened.getLongExtra("albumId", 0) == older);
    }

    /** The names of the listed albums ending in suffix (this test's), in list order. */
    private static List<String> names(RecyclerView list, String suffix) {
        List<String> names = new ArrayList<>();
        // An adapter of any other type gives an empty list, which keeps callers of waitUntil
        // polling until the list is set up.
        if (list.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            for (Object item : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                // Each item in the adapter's data is cast to HomeAlbumInfo.
                String name = ((HomeAlbumInfo) item).getAlbumName();
                if (name.endsWith(suffix)) names.add(name);
            }
        }
        return names;
    }
}
