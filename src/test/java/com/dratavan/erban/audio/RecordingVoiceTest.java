/*
 * Exercises the voice recorder and the My voice list against the shared server in three tests. The
 * first grants audio permission and taps the record button three times. Those taps start
 * recording, stop it after six idle seconds, and save once the result group shows and
 * ScreensServer has written a sound for the presenter. The test then checks the server's saved
 * entry against the AUDIO_FILE result, the listed row, and the re-record intent. The second test
 * starts from an empty list. The third recreates the recorder while its permission fragment is up.
 */
package com.dratavan.erban.audio;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.audio.adapter.MyVoiceListAdapter;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.solnobex.android.asmr.R;

import java.time.Duration;
import java.util.List;

import app.media.PermissionUtils;
import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A voice recorded on the recording screen is uploaded and saved, the screen hands its address back,
 * and "my voices" lists it, from where it is recorded again.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingVoiceTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void recordedVoiceIsSavedAndListed() throws Exception {
        AppServer server = ScreensServer.get();
        long uid = ScreensServer.login("13900000311", "Rita");
        // Permission is granted up front here; the third test leaves it out and sees the
        // permission description fragment instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getAudioPermissions());
        // voice_id is -1 here, whereas re-recording from a list row passes that voice's id, as
        // asserted at the end.
        RecordingVoiceActivity screen = Robolectric.buildActivity(RecordingVoiceActivity.class,
                new Intent().putExtra("voice_id", -1L)).setup().get();
        View record = screen.findViewById(R.id.iv_record_center_icon);

        record.performClick();
        // Advances the main looper six seconds of simulated time; the length 6 is then expected
        // both in the saved entry and in the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // six seconds spoken
        record.performClick();
        // The group turning visible marks the stopped recording; only after that are the sound
        // written and the third tap made.
        waitUntil(() -> screen.findViewById(R.id.group).getVisibility() == View.VISIBLE);
        ScreensServer.wroteSound(screen.getMvpPresenter());
        record.performClick();

        // The screen finishes once the voice is saved, so the server and the result intent are
        // read only after this.
        waitUntil(screen::isFinishing);
        List<String> saved = server.media.voicesOf(uid);
        assertEquals(1, saved.size());
        String url = shadowOf(screen).getResultIntent().getStringExtra("AUDIO_FILE");
        // The server keeps the url, a space, then the length; a url u with length 6 gives "u 6".
        assertEquals(url + " 6", saved.get(0));

        MyVoiceActivity mine = Robolectric.buildActivity(MyVoiceActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        LorsaFenInfo listed = ((MyVoiceListAdapter) list.getAdapter()).getData().get(0);
        assertEquals(url, listed.getVoiceUrl());
        assertEquals(6, listed.getVoiceLength());

        // the listed voice is recorded again from its row
        waitUntil(() -> list.getChildCount() > 0);
        // Rows exist as child views only after layout, hence the wait on the child count just
        // above.
        list.getChildAt(0).findViewById(R.id.tv_re_recording).performClick();
        Intent again = ScreensServer.nextStarted(RecordingVoiceActivity.class);
        // The getter's default is -1, so the assertion passes only if the listed voice's id itself
        // is -1 or is carried in the extra.
        assertEquals(listed.getId(), again.getLongExtra("voice_id", -1));
    }

    /** A user with no voice yet goes from My voice's empty page to the recorder by its Record button. */
    @Test
    public void emptyMyVoiceOpensTheRecorder() {
        // A fresh number with no voice, so the list shows its empty page with the Record button.
        ScreensServer.login("13900000312", "Rosa");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getAudioPermissions());
        MyVoiceActivity mine = Robolectric.buildActivity(MyVoiceActivity.class).setup().get();
        View root = mine.getWindow().getDecorView();
        String record = mine.getString(R.string.voice_recording_record);
        waitUntil(() -> ScreensServer.findText(root, record) != null);
        ScreensServer.findText(root, record).performClick();
        Intent recorder = ScreensServer.nextStarted(RecordingVoiceActivity.class);
        // The getter's default is 0, so a missing extra would fail the match with -1.
        assertEquals(-1L, recorder.getLongExtra("voice_id", 0L));
    }

    /** The system remakes the recorder while its permission notice is up: the screen comes back, the notice closes. */
    @Test
    public void permissionNoticeClosesWhenTheScreenIsRemade() {
        // No permission is granted here, so the record tap shows the permission description
        // fragment.
        ScreensServer.login("13900000319", "Rhea");
        ActivityController<RecordingVoiceActivity> screen = Robolectric.buildActivity(RecordingVoiceActivity.class,
                new Intent().putExtra("voice_id", -1L)).setup();
        screen.get().findViewById(R.id.iv_record_center_icon).performClick();
        waitUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("PermissionDescriptionFragment") != null);

        // Recreate destroys and rebuilds the activity; screen.get() then returns the new instance,
        // whose fragment manager must end up without the fragment.
        screen.recreate();
        waitUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("PermissionDescriptionFragment") == null);
    }
}
