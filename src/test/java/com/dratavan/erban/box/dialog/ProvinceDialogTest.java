package com.dratavan.erban.box.dialog;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.box.activity.BlindBoxMatchActivity;
import com.dratavan.erban.box.bean.EditMatchInfo;
import com.dratavan.erban.box.model.MatchModel;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * An anchor opens the home's love blind box, edits the match profile and picks the region from the region wheel, and
 * saves the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvinceDialogTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theRegionPickedShowsInTheProfile() {
        ScreensServer.get().register("13900003201", "Noa", "https://example.invalid/noa.png").anchor = true;
        ScreensServer.login("13900003201", "Noa");
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] box = new View[1];
        waitUntil(() -> (box[0] = main.findViewById(R.id.round_img_left)) != null && box[0].isShown());
        box[0].performClick();
        BlindBoxMatchActivity page = Robolectric.buildActivity(BlindBoxMatchActivity.class,
                ScreensServer.nextStarted(BlindBoxMatchActivity.class)).setup().get();
        waitUntil(() -> page.findViewById(R.id.img_match).isEnabled());
        page.findViewById(R.id.img_match).performClick();
        Dialog profile = ShadowDialog.getLatestDialog();
        TextView location = profile.findViewById(R.id.tv_location);
        waitUntil(() -> location.getText().toString().equals(page.getString(R.string.select_address)));
        profile.findViewById(R.id.view_location).performClick();

        Dialog regions = ShadowDialog.getLatestDialog();
        RecyclerView wheel = regions.findViewById(R.id.rv_province);
        waitUntil(() -> findText(wheel, "Beijing") != null && findText(wheel, "Beijing").getHeight() > 0);
        int row = findText(wheel, "Beijing").getHeight();
        wheel.scrollBy(0, row * 10); // ten regions down
        regions.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> location.getText().toString().equals("Zhejiang >"));
    }

    /**
     * An anchor with a recorded voice bottle saves the match profile (its voice, a timbre and the region) and joins
     * the match; leaving the match and opening the profile again shows what was saved.
     */
    @Test
    public void anAnchorsProfileIsSavedWithTheVoiceBottle() {
        long oda = ScreensServer.get().register("13900003202", "Oda", "https://example.invalid/oda.png").uid;
        ScreensServer.get().account("13900003202").anchor = true;
        ScreensServer.get().media.throwVoice(oda, 8); // recorded earlier, as RecordingVoiceTest records one
        ScreensServer.login("13900003202", "Oda");
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] box = new View[1];
        waitUntil(() -> (box[0] = main.findViewById(R.id.round_img_left)) != null && box[0].isShown());
        box[0].performClick();
        BlindBoxMatchActivity page = Robolectric.buildActivity(BlindBoxMatchActivity.class,
                ScreensServer.nextStarted(BlindBoxMatchActivity.class)).setup().get();
        View match = page.findViewById(R.id.img_match);
        waitUntil(match::isEnabled);
        match.performClick();
        Dialog profile = ShadowDialog.getLatestDialog();
        TextView location = profile.findViewById(R.id.tv_location);
        // the voice bottle is the profile's voice
        waitUntil(() -> profile.findViewById(R.id.voice_bar).isShown() && findText(profile.findViewById(R.id.recycler_view), "Magnetic") != null);
        ScreensServer.tapRow(profile.findViewById(R.id.recycler_view), "Magnetic");
        profile.findViewById(R.id.view_location).performClick();
        Dialog regions = ShadowDialog.getLatestDialog();
        RecyclerView wheel = regions.findViewById(R.id.rv_province);
        waitUntil(() -> findText(wheel, "Beijing") != null && findText(wheel, "Beijing").getHeight() > 0);
        wheel.scrollBy(0, findText(wheel, "Beijing").getHeight() * 10); // ten regions down
        regions.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> location.getText().toString().equals("Zhejiang >"));
        profile.findViewById(R.id.img_confirm).performClick();
        View waiting = page.findViewById(R.id.img_match_state);
        waitUntil(waiting::isSelected); // saved: the anchor waits for a match

        match.performClick(); // leaves the match
        waitUntil(() -> !waiting.isSelected());
        match.performClick();
        waitUntil(() -> location.getText().toString().equals("Zhejiang") && profile.findViewById(R.id.voice_bar).isShown());
    }

    /**
     * An anchor who saved the match profile with the timbre Sweet and left the match opens the blind box again and
     * joins with the profile as it shows: the saved timbre stays (the dialog used to select and save the first
     * timbre, Gentle).
     */
    @Test
    public void theSavedTimbreStaysWhenTheAnchorJoinsAgain() {
        ScreensServer.get().register("13900003203", "Pia", "https://example.invalid/pia.png").anchor = true;
        long pia = ScreensServer.login("13900003203", "Pia");
        long pool = await(MatchModel.INSTANCE.saveDayLoveData(pia, "https://example.invalid/pia.aac", 9, "Sweet", 3, "Zhejiang", "Hangzhou", 1));
        await(MatchModel.INSTANCE.cancelDayLoveMatch(pool)); // left the match earlier
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] box = new View[1];
        waitUntil(() -> (box[0] = main.findViewById(R.id.round_img_left)) != null && box[0].isShown());
        box[0].performClick();
        BlindBoxMatchActivity page = Robolectric.buildActivity(BlindBoxMatchActivity.class,
                ScreensServer.nextStarted(BlindBoxMatchActivity.class)).setup().get();
        View match = page.findViewById(R.id.img_match);
        waitUntil(match::isEnabled);
        match.performClick();
        Dialog profile = ShadowDialog.getLatestDialog();
        TextView location = profile.findViewById(R.id.tv_location);
        waitUntil(() -> location.getText().toString().equals("Zhejiang") && findText(profile.findViewById(R.id.recycler_view), "Sweet") != null);
        profile.findViewById(R.id.img_confirm).performClick();
        View waiting = page.findViewById(R.id.img_match_state);
        waitUntil(waiting::isSelected); // saved: the anchor waits for a match

        EditMatchInfo saved = await(MatchModel.INSTANCE.getDayLoveData(2));
        assertEquals("Sweet", saved.getTimbre());
        assertEquals(3, saved.getTimbreId());
    }
}
