package com.dratavan.erban.ui.setting.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.donkingliang.labels.LabelsView;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;
import com.solnobex.android.asmr.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A union anchor's push settings, the row the settings show only to union anchors: the times switch and a tag
 * are saved on the server (userPush/setting/save) and show as set when the page is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserPushSettingActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theSwitchStaysAsSet() {
        AppServer server = ScreensServer.get();
        server.register("13800000286", "Yan", "https://example.invalid/yan.png").unionAnchor = true;
        long yan = ScreensServer.login("13800000286", "Yan");
        NewUserPushSettingActivity page = openPushSetting();
        waitUntil(() -> findText(page.findViewById(R.id.lv_tag), "Games") != null);
        page.findViewById(R.id.switch_time_setting).performClick();
        findText(page.findViewById(R.id.lv_tag), "Games").performClick();
        page.findViewById(R.id.tv_save).performClick();
        waitUntil(() -> server.anchor.pushSettings(yan) != null
                && Boolean.TRUE.equals(server.anchor.pushSettings(yan).get("receiveStatus")));
        page.finish();

        NewUserPushSettingActivity again = openPushSetting();
        IOSSwitchView times = again.findViewById(R.id.switch_time_setting);
        waitUntil(times::isOn);
        assertEquals(List.of(1), ((LabelsView) again.findViewById(R.id.lv_tag)).getSelectLabels());
    }

    /** The settings screen's push row, shown to a union anchor; returns the page it opens. */
    private static NewUserPushSettingActivity openPushSetting() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View row = settings.findViewById(R.id.rl_push_setting);
        waitUntil(row::isShown);
        row.performClick();
        return Robolectric.buildActivity(NewUserPushSettingActivity.class,
                nextStarted(NewUserPushSettingActivity.class)).setup().get();
    }
}
