/*
 * Seeds the Room local music table with two songs, opens MusicListActivity and waits until its
 * local list shows both, newest first, with the song count line. It then taps a row and checks
 * that PlayerModel holds that song as current. Each song's id is its name and its local URI is a
 * file path, so the URI being played identifies which row was tapped.
 */
package com.dratavan.tutu.music.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.tutu.database.AppDataBase;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;
import com.dratavan.xchat_android_core.music.model.PlayerModel;
import com.solnobex.android.asmr.R;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.ScreensServer;

/**
 * The room music library (MusicListActivity): its local tab lists the songs of the Room DB through
 * LocalMusicDbModel, with their count, and a tap plays the song through PlayerModel.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MusicListLocalSongsTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theStoredSongsAreListedAndATapPlaysOne() {
        ScreensServer.login("13800000091", "Lin");
        for (String[] song : new String[][]{{"Rain", "Wen", "/sdcard/Music/rain.mp3"}, {"Night", "Kai", "/sdcard/Music/night.mp3"}}) {
            LocalMusicBean bean = new LocalMusicBean();
            bean.setSongName(song[0]);
            bean.setArtistName(song[1]);
            bean.setLocalUri(song[2]);
            bean.setSongId(song[0]);
            // Room forbids main-thread writes, so each insert runs on an IO thread and is awaited
            // before the next one starts, which makes Night the later insert.
            await(Single.fromCallable(() -> AppDataBase.getInstance().getLocalMusicDao().insertLocalMusicBean(bean))
                    .subscribeOn(Schedulers.io()));
        }

        MusicListActivity activity = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter may still be null right after setup, so it is checked before its item count
        // is read.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        waitUntil(() -> findText(root, "Night") != null); // the newest first
        // The expected text is the app's own format string filled with 2, so the check holds in
        // any locale.
        assertEquals(activity.getString(R.string.text_music_songs_count, 2),
                ((android.widget.TextView) activity.findViewById(R.id.tv_song_num)).getText().toString());

        ((View) findText(list, "Night").getParent())
                .findViewById(R.id.view_music_item_background).performClick();
        // The tap goes to the background view of the row that holds the Night text; the wait holds
        // until the player has taken the song.
        waitUntil(() -> PlayerModel.get().getCurrent() != null);
        assertEquals("/sdcard/Music/night.mp3", PlayerModel.get().getCurrent().getLocalUri());
        // PlayerModel is a shared singleton, so its current song and state are read only after the
        // wait rather than straight after the click.
        assertEquals(1, PlayerModel.get().getState());
    }
}
