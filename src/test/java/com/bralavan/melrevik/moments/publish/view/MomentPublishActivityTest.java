package com.bralavan.melrevik.moments.publish.view;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bralavan.melrevik.core.moments.bean.MomentMedia;
import com.bralavan.melrevik.core.moments.bean.MomentPrivacyType;
import com.bralavan.melrevik.moments.publish.privacy.MomentPrivacyActivity;
import com.bralavan.melrevik.moments.widget.GridImageWidget;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.audio.widget.RingProgressView;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnobex.android.asmr.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.media.PermissionUtils;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the moments tab a user opens the publish screen, types a few words, picks a picture in the gallery and
 * publishes it; the followed feed then shows the moment with its words and its uploaded picture.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentPublishActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void pictureMomentShowsInTheFeed() throws IOException {
        ScreensServer.login("13900000631", "Mira Vale");
        ScreensServer.bindMusicService();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(2).performClick(); // the moments tab
        waitUntil(() -> main.findViewById(R.id.fab) != null);
        View fab = main.findViewById(R.id.fab);
        fab.performClick();
        MomentPublishActivity screen = Robolectric.buildActivity(MomentPublishActivity.class,
                ScreensServer.nextStarted(MomentPublishActivity.class)).setup().get();
        ((android.widget.EditText) screen.findViewById(R.id.et_content)).setText("Low tide at the pier");

        // the gallery opens; the picture picked there comes back to the screen
        ScreensServer.openGallery(screen.findViewById(R.id.iv_photo));
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sea.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(screen, picture.getAbsolutePath()));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(picked));
        assertTrue(screen.findViewById(R.id.tv_publish).isEnabled());

        // the first publish without a topic only tells about topics; the second one publishes
        screen.findViewById(R.id.tv_publish).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        waitUntil(tips::isShowing);
        tips.dismiss();
        screen.findViewById(R.id.tv_publish).performClick();
        waitUntil(screen::isFinishing);

        View tab = (View) fab.getParent();
        ((ViewPager) tab.findViewById(R.id.view_pager)).setCurrentItem(0); // the followed feed
        waitUntil(() -> findText(tab, "Mira Vale") != null);
        View row = findText(tab, "Mira Vale");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        View moment = row;
        waitUntil(() -> findText(moment, "Low tide at the pier") != null);
        GridImageWidget pictures = row.findViewById(R.id.widget_image);
        RecyclerView grid = pictures.findViewById(R.id.rv_image);
        List<MomentMedia> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<MomentMedia, ?>) grid.getAdapter()).getData();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).getResUrl(), shown.get(0).getResUrl().startsWith(System.getProperty("voice.server"))
                && shown.get(0).getResUrl().endsWith("sea.png"));
    }

    /**
     * The publish screen's privacy entry opens the privacy choice; My CP only, picked there, comes back to the
     * publish screen when the user goes back, and the published moment shows in the feed as one for the CP only.
     */
    @Test
    public void cpOnlyMomentIsKeptAsSuch() {
        ScreensServer.login("13900000632", "Tova Lind");
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(2).performClick(); // the moments tab
        waitUntil(() -> main.findViewById(R.id.fab) != null);
        View fab = main.findViewById(R.id.fab);
        fab.performClick();
        MomentPublishActivity screen = Robolectric.buildActivity(MomentPublishActivity.class,
                ScreensServer.nextStarted(MomentPublishActivity.class)).setup().get();
        ((android.widget.EditText) screen.findViewById(R.id.et_content)).setText("Only for you");

        // the privacy entry shows its word; the choice it opens checks one option at a time
        android.widget.TextView privacy = screen.findViewById(R.id.tv_privacy);
        waitUntil(() -> privacy.isShown() && privacy.getText().length() > 0);
        privacy.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MomentPrivacyActivity.class.getName(), pick.intent.getComponent().getClassName());
        MomentPrivacyActivity choice = Robolectric.buildActivity(MomentPrivacyActivity.class, pick.intent).setup().get();
        android.widget.RadioButton cp = (android.widget.RadioButton) findText(choice.getWindow().getDecorView(), "My CP only");
        cp.performClick();
        assertTrue(cp.isChecked());
        assertTrue(!((android.widget.RadioButton) findText(choice.getWindow().getDecorView(), "Public")).isChecked());
        choice.onBackPressed();
        shadowOf(screen).receiveResult(pick.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals(MomentPrivacyType.CP.toString(), privacy.getText().toString());

        // the first publish without a topic only tells about topics; the second one publishes
        screen.findViewById(R.id.tv_publish).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        waitUntil(tips::isShowing);
        tips.dismiss();
        screen.findViewById(R.id.tv_publish).performClick();
        waitUntil(screen::isFinishing);

        View tab = (View) fab.getParent();
        ((ViewPager) tab.findViewById(R.id.view_pager)).setCurrentItem(0); // the followed feed
        waitUntil(() -> findText(tab, "Only for you") != null);
        View row = findText(tab, "Only for you");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_private).getVisibility()); // the CP-only mark
    }

    /**
     * Words left on the publish screen are saved as a draft when the user goes back; the screen opened again
     * brings them back, with the voice button still on as no picture was picked.
     */
    @Test
    public void savedDraftWithoutPicturesKeepsTheVoiceButtonOn() {
        ScreensServer.login("13900000633", "Ines Moor");
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(2).performClick(); // the moments tab
        waitUntil(() -> main.findViewById(R.id.fab) != null);
        View fab = main.findViewById(R.id.fab);
        fab.performClick();
        MomentPublishActivity screen = Robolectric.buildActivity(MomentPublishActivity.class,
                ScreensServer.nextStarted(MomentPublishActivity.class)).setup().get();
        ((android.widget.EditText) screen.findViewById(R.id.et_content)).setText("Notes for later");
        screen.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        waitUntil(leave::isShowing);
        ChargeActivityTest.tap(findText(leave.getWindow().getDecorView(),
                screen.getString(com.luck.picture.lib.R.string.md5_88f8e44039d31e4cff08194f1e82f2c1))); // save
        waitUntil(screen::isFinishing);

        fab.performClick();
        MomentPublishActivity again = Robolectric.buildActivity(MomentPublishActivity.class,
                ScreensServer.nextStarted(MomentPublishActivity.class)).setup().get();
        android.widget.EditText content = again.findViewById(R.id.et_content);
        waitUntil(() -> "Notes for later".contentEquals(content.getText()));
        assertTrue(again.findViewById(R.id.iv_voice).isEnabled());
    }

    /** While the user records a voice on the publish screen, its ring fills as the seconds go by. */
    @Test
    public void theRingFillsWhileRecording() {
        ScreensServer.login("13900000635", "Lior Basso");
        ScreensServer.bindMusicService();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getAudioPermissions());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(2).performClick(); // the moments tab
        waitUntil(() -> main.findViewById(R.id.fab) != null);
        main.findViewById(R.id.fab).performClick();
        MomentPublishActivity screen = Robolectric.buildActivity(MomentPublishActivity.class,
                ScreensServer.nextStarted(MomentPublishActivity.class)).setup().get();
        screen.findViewById(R.id.iv_voice).performClick();
        View voice = screen.findViewById(R.id.view_record_voice), record = voice.findViewById(R.id.img_record);
        waitUntil(record::isShown);
        record.performClick();
        RingProgressView ring = voice.findViewById(R.id.view_progress);
        TextView time = voice.findViewById(R.id.tv_time);
        waitUntil(() -> time.getText().toString().startsWith("2s/")); // two seconds of the 90
        assertEquals(2 * 100 / 90, ring.getCurrentProgress());
    }
}
