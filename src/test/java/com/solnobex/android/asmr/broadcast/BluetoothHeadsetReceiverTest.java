/*
 * Robolectric test that a headset-plug broadcast with state 0 pauses the app's playback and one
 * with state 1 resumes it. Two shadows carry media-controller commands into the app. Session
 * keeps, in static fields, the callback and handler the app registers on its MediaSession.
 * Controls posts each play or pause to that callback on that handler. So the app must have set its
 * session callback before any broadcast's command arrives, or Controls has nothing to post to.
 */
package com.solnobex.android.asmr.broadcast;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Handler;

import com.dratavan.erban.MainActivity;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;

import appserver.ScreensServer;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Unplugging the headset pauses the player; plugging it in again plays on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothHeadsetReceiverTest.Session.class, BluetoothHeadsetReceiverTest.Controls.class})
public class BluetoothHeadsetReceiverTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void unpluggingPausesAndPluggingPlaysOn() {
        ScreensServer.login("13900002151", "Lin");
        ScreensServer.bindMusicService(); // the player service, which listens for the headset
        Robolectric.buildActivity(MainActivity.class).setup(); // connects the player's controls
        VoiceApplication app = VoiceApplication.getInstance();
        MediaInfo media = new MediaInfo();
        media.setMediaId(601);
        media.setTitle("Rain");
        media.setUrl("https://example.invalid/audio/601.mp3");
        // Robolectric's shadow player accepts only data sources it has media info for; this one
        // gets a 60000 ms duration and no preparation delay, so it prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media.getUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        app.setPlayList(Collections.singletonList(media), 0);
        // Playback must already be running, or the pause that follows the unplug would prove
        // nothing.
        waitUntil(app::isPlaying);

        // A state extra of 0 means the headset was unplugged; 1 means it was plugged in.
        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        waitUntil(app::isPaused);
        assertFalse(app.isPlaying());
        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        waitUntil(app::isPlaying);
    }

    /** The system's part of a media session: it keeps the callback that the controllers' commands reach. */
    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        static MediaSession.Callback callback;
        static Handler handler;

        @RealObject
        private MediaSession real;

        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            Session.callback = callback;
            // A null handler is replaced by one on the main looper, so Controls always has a
            // handler to post to.
            Session.handler = handler != null ? handler : new Handler(android.os.Looper.getMainLooper());
            // The real setCallback still runs, with the handler exactly as the app passed it, so
            // the framework's session keeps its own callback too.
            Shadow.directlyOn(real, MediaSession.class, "setCallback",
                    ClassParameter.from(MediaSession.Callback.class, callback), ClassParameter.from(Handler.class, handler));
        }
    }

    /** A controller's play and pause, handed by the system to the app's one media session. */
    @Implements(MediaController.TransportControls.class)
    public static class Controls {
        @Implementation
        protected void play() {
            // Posted rather than called directly, so onPlay runs on the session's handler as a
            // command from the system would.
            Session.handler.post(() -> Session.callback.onPlay());
        }

        @Implementation
        protected void pause() {
            Session.handler.post(() -> Session.callback.onPause());
        }
    }
}
