package com.dratavan.erban.box.dialog;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.box.activity.BlindBoxMatchActivity;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An anchor opens the home's love blind box, edits the match profile and picks the region from the region wheel. */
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
}
