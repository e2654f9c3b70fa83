/*
 * Registers a fixed three-song content provider under the MediaStore authority, opens
 * AddLocalMusicListActivity, selects every row and confirms, then reads the local music table back
 * on an IO thread to check the stored titles, artists and content URIs. The provider answers every
 * query with the same rows, whatever projection, selection or sort order is asked for, so the
 * activity always sees exactly three songs. The rows cover three title shapes: a trailing dash
 * with nothing after it, a "Singer - Song" title whose artist column is unknown, and a plain
 * title.
 */
package com.dratavan.tutu.music.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.tutu.database.AppDataBase;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;
import com.solnobex.android.asmr.R;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.ScreensServer;

/**
 * The room music library's "add local music": AddLocalMusicListActivity scans the device's songs
 * (MediaStore), all are selected and added in one batch into the Room DB (LocalMusicDbModel.batchAddToDB),
 * "Singer - Song" titles split into artist and song.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddLocalMusicTest {

    /** The device's media store: three mp3 songs, _id first as MediaStore has it. */
    public static class DeviceSongs extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; it keeps no state, so there is nothing
            // to set up.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns carry the MediaStore.Audio.Media names, so the activity's lookups by
            // column name find them; DURATION is in milliseconds, so 190000 is 3 minutes 10
            // seconds.
            MatrixCursor songs = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.IS_MUSIC, MediaStore.Audio.Media.MIME_TYPE});
            // This title ends in a dash with nothing after it, and the test expects it stored
            // whole as the song name.
            songs.addRow(new Object[]{10, "/sdcard/Music/dusk.mp3", "Dusk-", "Mo", 190000, 1, "audio/mpeg"});
            // The ARTIST column holds <unknown> here, so the stored artist Wen can only come from
            // splitting the title at its " - ".
            songs.addRow(new Object[]{11, "/sdcard/Music/rain.mp3", "Wen - Rain", "<unknown>", 181000, 1, "audio/mpeg"});
            songs.addRow(new Object[]{12, "/sdcard/Music/night.mp3", "Night", "Kai", 204000, 1, "audio/mpeg"});
            return songs;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        /**
         * The activity only reads, so writes are accepted and ignored: insert returns null, and
         * delete and update report 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theScannedSongsAreAddedInOneBatch() {
        ScreensServer.get();
        // Registering the provider before the activity is built means the activity's first scan
        // already reaches these rows.
        Robolectric.setupContentProvider(DeviceSongs.class, MediaStore.AUTHORITY);

        AddLocalMusicListActivity activity = Robolectric.buildActivity(AddLocalMusicListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // With the looper paused, the wait is what lets the scan's result reach the list; a count
        // of 3 means every provider row was shown.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        activity.findViewById(R.id.cb_select_all).performClick();
        activity.findViewById(R.id.btn_action).performClick();

        // Finishing with RESULT_OK is checked as the activity's sign that the batch add went
        // through.
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Room rejects queries on the main thread, so the read is subscribed on an IO thread and
        // awaited.
        List<LocalMusicBean> stored = await(AppDataBase.getInstance().getLocalMusicDao().getLocalMusicList()
                .subscribeOn(Schedulers.io()));
        assertEquals(3, stored.size());
        // newest first
        assertEquals("Night", stored.get(0).getSongName());
        assertEquals("Kai", stored.get(0).getArtistName());
        assertEquals("Rain", stored.get(1).getSongName());
        assertEquals("Wen", stored.get(1).getArtistName());
        assertEquals("Dusk-", stored.get(2).getSongName());
        // The local URI is built from the row's _id, 12, appended to the external audio content
        // path, not from the DATA file path.
        assertEquals("content://media/external/audio/media/12", stored.get(0).getLocalUri());
    }
}
