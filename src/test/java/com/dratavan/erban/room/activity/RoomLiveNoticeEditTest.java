package com.dratavan.erban.room.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.activity.RoomTitleEditActivity;
import com.dratavan.erban.room.dialog.TimePickerDialog;
import com.jzxiang.pickerview.wheel.WheelView;
import com.solnobex.android.asmr.R;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * An anchor opens the own room from the party page and is taken to the live notice first (OpenRoomHelper): an
 * empty title is refused; the title, program type, live time and announcement typed there are saved on the
 * server (room/notice, room/update), and the room the anchor then starts shows them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomLiveNoticeEditTest {

    private static final String PHONE = "13800000281";
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void anAnchorsNoticeIsSavedAndTheRoomShowsIt() {
        server.register(PHONE, "Wen", "https://example.invalid/wen.png").anchor = true;
        MainActivity main = ScreensServer.openMain(PHONE, "Wen");
        long me = server.account(PHONE).uid;
        RoomLiveNoticeEditActivity notice = openNotice(main);

        // no title: refused, nothing saved
        ((EditText) notice.findViewById(R.id.acet_room_name)).setText("");
        notice.findViewById(R.id.iv_room_notice_save_notice).performClick();
        String refused = notice.getString(R.string.md5_db5102be78ed57c8a4d140bf116e19d3);
        waitUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.rooms.room(me).get("noticeTime"));

        ((EditText) notice.findViewById(R.id.acet_room_name)).setText("Wen sings tonight");
        waitUntil(() -> findText(notice.findViewById(R.id.labels_type), "Music") != null);
        findText(notice.findViewById(R.id.labels_type), "Music").performClick();
        // the live time: the day wheel turned on by one, and confirmed
        notice.findViewById(R.id.acet_room_notice_time).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView day = picker.findViewById(R.id.day);
        day.setCurrentItem(day.getCurrentItem() + 1);
        picker.findViewById(R.id.tv_sure).performClick();
        // the announcement, from the title bar's action
        findText(notice.getWindow().getDecorView(), notice.getString(R.string.action_edit_room_announcement)).performClick();
        RoomTitleEditActivity announcement = Robolectric.buildActivity(RoomTitleEditActivity.class,
                ScreensServer.nextStarted(RoomTitleEditActivity.class)).setup().get();
        ((EditText) announcement.findViewById(R.id.et_desc)).setText("Requests welcome");
        findText(announcement.getWindow().getDecorView(), announcement.getString(R.string.complete)).performClick();
        waitUntil(announcement::isFinishing);

        notice.findViewById(R.id.iv_room_notice_save_notice).performClick();
        waitUntil(notice::isFinishing);
        Map<String, Object> room = server.rooms.room(me);
        assertEquals("Wen sings tonight", room.get("title"));
        assertEquals(2L, room.get("tagId"));
        assertEquals("Requests welcome", room.get("introduction"));
        assertTrue((Long) room.get("noticeTime") > System.currentTimeMillis());

        // the room opened again: the notice shows what was saved, and the live starts
        RoomLiveNoticeEditActivity again = openNotice(main);
        assertEquals("Wen sings tonight", ((EditText) again.findViewById(R.id.acet_room_name)).getText().toString());
        again.findViewById(R.id.iv_room_notice_start_live).performClick();
        AVRoomActivity live = ScreensServer.roomScreen();
        // the room's notice: the announcement and the live's time, once the room's header shows its owner (the
        // notice opens only with the owner's profile held)
        TextView owner = live.findViewById(R.id.room_owner_view).findViewById(R.id.room_title);
        waitUntil(() -> "Wen".contentEquals(owner.getText()));
        live.findViewById(R.id.room_announcement_view).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                        "Requests welcome") != null);
        TextView time = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_room_notice_time);
        // the live's time came with the room (the app formats it with a hidden string of its own)
        assertNotEquals(live.getString(R.string.stay_tuned), time.getText().toString());
    }

    /** Taps the party page's open-room icon; returns the live notice screen the app opens. */
    private static RoomLiveNoticeEditActivity openNotice(MainActivity main) {
        ScreensServer.tapOpenRoom(main);
        return Robolectric.buildActivity(RoomLiveNoticeEditActivity.class,
                ScreensServer.nextStarted(RoomLiveNoticeEditActivity.class)).setup().get();
    }
}
