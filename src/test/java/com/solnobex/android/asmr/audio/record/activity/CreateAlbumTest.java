/*
 * Creates an album from two published works on the create screen, then opens the user's album
 * collection, taps the album's cell and reads the works list on the album page that this starts.
 * That list is found by walking the view tree for a RecyclerView whose adapter is an
 * AudioListDetailAdapter, polled until it has data.
 */
package com.solnobex.android.asmr.audio.record.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.album.activity.AlbumInfoActivity;
import com.dratavan.erban.home.adapter.AudioListDetailAdapter;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.bean.MediaInfo;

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
 * An album made on the create screen with two of the user's audio works is listed among the user's
 * albums, and opening it there lists its two works.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAlbumTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void createdAlbumIsListedWithItsWorks() {
        AppServer server = ScreensServer.get();
        long uid = ScreensServer.login("13900000301", "Singer");
        int rain = server.media.publishAudio(uid, "Rain song");
        int wind = server.media.publishAudio(uid, "Wind song");

        // The extra holds the work ids joined by a comma: ids 7 and 8 would give "7,8". The
        // album's work order checked below follows this order.
        Intent create = new Intent().putExtra("opusIds", rain + "," + wind);
        CreateAlbumActivity createScreen = Robolectric.buildActivity(CreateAlbumActivity.class, create).setup().get();
        ((EditText) createScreen.findViewById(R.id.et_name)).setText("Night songs");
        createScreen.findViewById(R.id.tv_save).performClick();
        // Waiting for the screen to finish means the save has reached the server before the album
        // is read there.
        waitUntil(createScreen::isFinishing);
        assertEquals(Arrays.asList(rain, wind), server.media.albumWorks(uid, "Night songs"));

        Intent mine = new Intent().putExtra("key_uid", uid);
        AlbumCollectionActivity albums = Robolectric.buildActivity(AlbumCollectionActivity.class, mine).setup().get();
        View root = albums.getWindow().getDecorView();
        waitUntil(() -> findText(root, "Night songs") != null);
        // Climbs from the album name to the grid cell, the list's direct child, which receives the
        // tap.
        View cell = findText(root, "Night songs");
        while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
        cell.performClick();

        // The intent the cell tap started is checked to target the album page before that page is
        // built from it.
        Intent opened = shadowOf(albums).getNextStartedActivity();
        assertEquals(AlbumInfoActivity.class.getName(), opened.getComponent().getClassName());
        AlbumInfoActivity album = Robolectric.buildActivity(AlbumInfoActivity.class, opened).setup().get();
        List<String> titles = new ArrayList<>();
        waitUntil(() -> {
            // The titles are cleared on every poll, so each check reads only the adapter's current
            // data.
            titles.clear();
            AudioListDetailAdapter works = works(album.getWindow().getDecorView());
            if (works != null) for (MediaInfo media : works.getData()) titles.add(media.getTitle());
            return !titles.isEmpty();
        });
        assertEquals(Arrays.asList("Rain song", "Wind song"), titles);
    }

    /** The adapter of the album's works list under root, or null. */
    private static AudioListDetailAdapter works(View root) {
        // A RecyclerView with some other adapter does not match, and the search goes on into its
        // children.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof AudioListDetailAdapter) {
            return (AudioListDetailAdapter) ((RecyclerView) root).getAdapter();
        }
        // The loop checks for a ViewGroup in its condition, so a plain view runs no passes and
        // yields null; among children, the first match in child order is returned, depth first.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            AudioListDetailAdapter found = works(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
