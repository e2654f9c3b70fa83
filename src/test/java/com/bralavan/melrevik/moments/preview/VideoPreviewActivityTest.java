/*
 * Runs a video pick on the publish screen against the test server. After login and the media
 * permissions, the moments tab's button opens the publish screen. A clip is copied from the test
 * resources into the cache and handed to the picture selector's result listener. A tap on its grid
 * cell then opens the preview, whose player is checked to hold that file, to start playing and to
 * reach the end without an error.
 */
package com.bralavan.melrevik.moments.preview;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavan.melrevik.moments.publish.view.MomentPublishActivity;
import com.dratavan.erban.MainActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnobex.android.asmr.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * On the publish screen a user picks a video from the gallery and taps it: the video preview opens and its
 * player plays the picked file through to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void pickedVideoPlaysInThePreview() throws Exception {
        ScreensServer.login("13900000931", "Noa Reel");
        ScreensServer.bindMusicService();
        // Both the older storage permissions and the newer per-media ones are granted, so the app
        // holds whichever one the running SDK level checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(2).performClick(); // the moments tab
        waitUntil(() -> main.findViewById(R.id.fab) != null);
        main.findViewById(R.id.fab).performClick();
        // Robolectric does not start this activity itself, so it is built from the intent that the
        // fab's tap sent.
        MomentPublishActivity screen = Robolectric.buildActivity(MomentPublishActivity.class,
                ScreensServer.nextStarted(MomentPublishActivity.class)).setup().get();

        // the gallery opens; the one-second video picked there comes back to the screen
        ScreensServer.openGallery(screen.findViewById(R.id.iv_photo));
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // getResourceAsStream gives null if the resource is absent, and Files.copy throws if
        // clip.mp4 already exists in the cache.
        try (InputStream in = getClass().getResourceAsStream("/media/clip.mp4")) {
            Files.copy(in, clip.toPath());
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(screen, clip.getAbsolutePath()));
        // The picked list goes straight to the selector's result listener, the same way the
        // gallery would hand it back.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        RecyclerView media = screen.findViewById(R.id.rv_images);
        // Before a layout pass the RecyclerView has no children, and getChildAt(0) would return
        // null.
        ScreensServer.layOut(media);
        media.getChildAt(0).performClick();

        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class,
                ScreensServer.nextStarted(VideoPreviewActivity.class)).setup().get();
        Player player = ((PlayerView) preview.findViewById(R.id.play_view)).getPlayer();
        // The URI of the player's current media item must match the path of the copied file.
        assertEquals(clip.getAbsolutePath(), player.getCurrentMediaItem().localConfiguration.uri.toString());
        waitUntil(player::isPlaying);
        // Reaching STATE_ENDED shows that the one-second clip played through to its end.
        waitUntil(() -> player.getPlaybackState() == Player.STATE_ENDED);
        assertNull(player.getPlayerError());
    }
}
