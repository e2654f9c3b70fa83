package com.solnobex.android.asmr.audio.record.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.solnobex.android.asmr.adapter.AudioListAdapter;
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

/** The attention list (Mine's entry) lists the audio works of the anchors the user follows, newest first. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordListTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void attentionListHoldsTheFollowedAnchorsWorks() {
        AppServer server = ScreensServer.get();
        long anchor = ScreensServer.login("13900000331", "Nova");
        server.media.publishAudio(anchor, "Morning tide");
        server.media.publishAudio(anchor, "Evening tide");
        long stranger = ScreensServer.login("13900000333", "Odd");
        server.media.publishAudio(stranger, "Not followed");
        ScreensServer.login("13900000332", "Ivy");
        waitUntil(AuthModel.get()::isImLogin);
        await(FansLikeModel.getInstance().likeUser(anchor, true));

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        AudioRecordListActivity.startAttentionList(mine);
        Intent started = shadowOf(mine).getNextStartedActivity();
        AudioRecordListActivity screen = Robolectric.buildActivity(AudioRecordListActivity.class, started).setup().get();
        List<String> titles = new ArrayList<>();
        waitUntil(() -> {
            titles.clear();
            AudioListAdapter list = list(screen.getWindow().getDecorView());
            if (list != null) for (MediaInfo media : list.getData()) titles.add(media.getTitle());
            return !titles.isEmpty();
        });
        assertEquals(Arrays.asList("Evening tide", "Morning tide"), titles);
    }

    /** The adapter of the record list under root, or null. */
    private static AudioListAdapter list(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof AudioListAdapter) {
            return (AudioListAdapter) ((RecyclerView) root).getAdapter();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            AudioListAdapter found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
