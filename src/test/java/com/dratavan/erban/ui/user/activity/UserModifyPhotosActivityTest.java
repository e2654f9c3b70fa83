/*
 * Follows the album from the Mine page's avatar through the own page and the profile editor to the
 * photo grid. Each activity that gets started is built with Robolectric from the intent it asked
 * for. A small PNG is written to the cache directory and handed to the picture selector's result
 * listener, as a gallery pick reports back. The grid's child count tracks each step: one tile (the
 * add tile) while the album is empty and two after the upload. Both the server's photo list and
 * the grid are checked after the upload and again after a confirmed delete in edit mode.
 */
package com.dratavan.erban.ui.user.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.GridView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnobex.android.asmr.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * My photo album from the own page's profile editor: a picture picked in the gallery is uploaded and kept in the album,
 * opens in the photo viewer, and is deleted in the edit mode after a confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class UserModifyPhotosActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void uploadViewAndDeleteAPhoto() throws IOException {
        long uid = ScreensServer.login("13900000981", "Pia");
        // Granting these up front lets the gallery path run without a permission request. The list
        // holds both the older storage permissions and the newer per-media ones, written as
        // strings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", Manifest.permission.CAMERA);
        // the Mine page's avatar, the own page's edit button, the profile editor's photos
        ScreensServer.openMinePage().findViewById(R.id.iv_avatar).performClick();
        Robolectric.buildActivity(com.dratavan.erban.home.activity.UserCenterActivity.class,
                nextStarted(com.dratavan.erban.home.activity.UserCenterActivity.class)).setup().get()
                .findViewById(R.id.iv_right_1).performClick();
        Robolectric.buildActivity(UserInfoModifyActivity.class, nextStarted(UserInfoModifyActivity.class)).setup().get()
                .findViewById(R.id.view_photo_more).performClick();
        UserModifyPhotosActivity album = Robolectric.buildActivity(UserModifyPhotosActivity.class,
                nextStarted(UserModifyPhotosActivity.class)).setup().get();
        GridView grid = album.findViewById(R.id.gridView);

        // the add tile, then the gallery: the picture picked there is uploaded into the album
        waitUntil(() -> grid.getChildCount() == 1);
        // With an empty album the only child is the add tile, and a click on it opens a dialog of
        // actions.
        grid.getChildAt(0).performClick();
        Dialog actions = ShadowDialog.getLatestDialog();
        // The action is found by its label text, and the label's parent view is what openGallery
        // receives.
        ScreensServer.openGallery((android.view.View) findText(actions.getWindow().getDecorView(),
                album.getString(com.luck.picture.lib.R.string.md5_f1c3f1ce8af83d06975ccef4f3d65fd4)).getParent());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lake.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 bitmap saved as a PNG at quality 100 gives a real image file to upload;
            // what it shows does not matter.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(album, picture.getAbsolutePath()));
        // The selector's result listener is called directly with the one picked item, wrapped in a
        // fresh list.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(picked));
        // Two children now: the add tile and, at position 1, the uploaded photo.
        waitUntil(() -> grid.getChildCount() == 2);
        List<Map<String, Object>> photos = ScreensServer.get().profile.photos(uid);
        assertEquals(1, photos.size());
        // The stored URL starts with the voice.server system property, which shows the photo went
        // through the test server's upload.
        assertTrue(((String) photos.get(0).get("photoUrl")).startsWith(System.getProperty("voice.server")));

        // the photo opens in the viewer
        grid.getChildAt(1).findViewById(R.id.iv_user_photo).performClick();
        // This only checks that ShowPhotoActivity was started; the viewer itself is never built.
        nextStarted(ShowPhotoActivity.class);

        // edit mode, the photo's delete button, then the confirmation
        album.findViewById(R.id.tvRight).performClick();
        // The delete buttons only work after tvRight has switched the album to edit mode.
        grid.getChildAt(1).findViewById(R.id.ivDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        findText(confirm.getWindow().getDecorView(),
                album.getString(com.luck.picture.lib.R.string.md5_38cf16f2204ffab8a6e0187070558721)).performClick();
        // Both sides must agree: the server's list is empty and the grid is back to the add tile
        // alone.
        waitUntil(() -> ScreensServer.get().profile.photos(uid).isEmpty() && grid.getChildCount() == 1);
    }
}
