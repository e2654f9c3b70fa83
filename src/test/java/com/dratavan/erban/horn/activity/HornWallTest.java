package com.dratavan.erban.horn.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.horn.SendHornDialog;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.dratavan.xchat_android_core.medal.horn.model.HornModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solnobex.android.asmr.R;

import appserver.PullDown;
import appserver.ScreensServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A horn posted from the horn wall's dialog, with the type picked in its list, is filed under that type and
 * shows on the wall, pulled to refresh, under its poster's nick; the wall's type filter shows it under its type only.
 * A horn shows on the moments tab's notice wall too, and its chat icon opens a chat with the horn's greeting. The
 * tests run in their names' order: aTouchOnPostSendsAHorn opens the wall from an empty notice wall, before the others'
 * horns fill it.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HornWallTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    /**
     * The long link up before each test's IM starts, as in openMain's start: a chat-room login that an earlier test
     * began with no link stays half-way, and the next test's login waits on it.
     */
    @Before
    public void bindLongLink() {
        ScreensServer.bindLongLink();
    }

    @Test
    public void postedHornShowsOnTheWall() {
        long uid = ScreensServer.login("13900000431", "Keoni Hale");
        await(UserModel.get().updateCurrentUserInfo());

        RelationShipHornActivity wall = Robolectric.buildActivity(RelationShipHornActivity.class).setup().get();
        View root = wall.getWindow().getDecorView();
        root.findViewById(R.id.btnSendBroadcast).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        TextView rest = send.findViewById(R.id.tvSendTimesRest);
        // the horns left today: the first type is the one selected
        waitUntil(() -> rest.getText().toString().contains("3"));
        ((EditText) send.findViewById(R.id.etHornDetail)).setText("Anyone up for karaoke?");
        View types = send.findViewById(R.id.rvSelectType);
        waitUntil(() -> findText(types, "Sing together") != null);
        ((View) findText(types, "Sing together").getParent()).performClick(); // its row
        waitUntil(() -> findText(types, "Sing together").isSelected());
        send.findViewById(R.id.btnSend).performClick();
        waitUntil(() -> !send.isShowing());
        assertEquals(Arrays.asList("Sing together: Anyone up for karaoke?"), ScreensServer.get().moments.horns(uid));

        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh(); // the wall pulled
        waitUntil(() -> findText(root, "Anyone up for karaoke?") != null && findText(root, "Keoni Hale") != null);

        // filtered by another type, then by the horn's
        pickType(root, "Find a CP");
        waitUntil(() -> findText(root, "Anyone up for karaoke?") == null);
        pickType(root, "Sing together");
        waitUntil(() -> findText(root, "Anyone up for karaoke?") != null);
    }

    /**
     * The wall opened from the moments tab's empty notice wall, its send dialog shown on opening closed: a touch on Post
     * opens the dialog again; the type touched there looks picked and the others not, and the horn sent from it is what
     * the server holds.
     */
    @Test
    public void aTouchOnPostSendsAHorn() {
        MainActivity main = ScreensServer.openMain("13900000433", "Odile Brant");
        long uid = ScreensServer.get().account("13900000433").uid;
        ChargeActivityTest.tap(((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(2)); // the moments tab
        waitUntil(() -> main.findViewById(R.id.view_wall_background) != null && main.findViewById(R.id.view_wall_background).isShown());
        ChargeActivityTest.tap(main.findViewById(R.id.view_wall_background));
        RelationShipHornActivity wall = Robolectric.buildActivity(RelationShipHornActivity.class,
                ScreensServer.nextStarted(RelationShipHornActivity.class)).setup().get();
        Dialog opened = ShadowDialog.getLatestDialog(); // the send dialog, shown on opening while the notice wall is empty
        ChargeActivityTest.tap(opened.findViewById(R.id.btnClose));
        waitUntil(() -> !opened.isShowing());

        ChargeActivityTest.tap(wall.findViewById(R.id.btnSendBroadcast));
        Dialog send = ShadowDialog.getLatestDialog();
        waitUntil(() -> send instanceof SendHornDialog && send.isShowing());
        View types = send.findViewById(R.id.rvSelectType);
        waitUntil(() -> findText(types, "Find a CP") != null);
        List<Integer> picked = look(findText(types, "Make friends")), plain = look(findText(types, "Find a CP")); // the first comes picked
        assertNotEquals(picked, plain);
        ChargeActivityTest.tap(findText(types, "Find a CP"));
        waitUntil(() -> findText(types, "Find a CP").isSelected());
        assertFalse(findText(types, "Make friends").isSelected() || findText(types, "Sing together").isSelected());
        assertEquals(picked, look(findText(types, "Find a CP")));
        assertEquals(plain, look(findText(types, "Make friends")));
        assertEquals(plain, look(findText(types, "Sing together")));
        ((EditText) send.findViewById(R.id.etHornDetail)).setText("Tide pools at noon, who is in");
        ChargeActivityTest.tap(send.findViewById(R.id.btnSend));
        waitUntil(() -> !send.isShowing());
        assertEquals(List.of("Find a CP: Tide pools at noon, who is in"), ScreensServer.get().moments.horns(uid));
    }

    /** A horn that another user posts from another phone shows on the viewer's moments notice wall, pulled, with its words and nick. */
    @Test
    public void hornShowsOnTheMomentsNoticeWall() throws Exception {
        MainActivity main = ScreensServer.openMain("13900000435", "Ines Varga");
        ChargeActivityTest.tap(((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(2)); // the moments tab
        waitUntil(() -> main.findViewById(R.id.ry_notice) != null && main.findViewById(R.id.ry_notice).isShown());
        View wall = main.findViewById(R.id.ry_notice);

        long bruno = ScreensServer.get().register("13900000436", "Bruno Aalto", "https://example.invalid/436.png").uid;
        ScreensServer.Peer.post("wj/speaker/publish", "uid=" + bruno + "&speakerType=2&speakerContent=Stargazing+on+the+pier+tonight");
        View page = wall;
        while (!(page.getParent() instanceof SmartRefreshLayout)) page = (View) page.getParent(); // the feed's, the wall in its header
        PullDown.pull(page);
        SmartRefreshLayout feed = (SmartRefreshLayout) page.getParent();
        waitUntil(() -> findText(wall, "Stargazing on the pier tonight") != null && findText(wall, "Bruno Aalto") != null
                && feed.getState() == RefreshState.None); // shown, and the pull's header gone
        // the horn's chat icon, over the wall's own touch area, opens a chat with its poster, which keeps the
        // horn's greeting
        ChargeActivityTest.tap(ScreensServer.row(wall, "Bruno Aalto").findViewById(R.id.img_tag));
        Intent chat = ScreensServer.nextStarted(NimP2PMessageActivity.class);
        assertEquals(String.valueOf(bruno), chat.getStringExtra("account"));
        RecyclerView list = Robolectric.buildActivity(NimP2PMessageActivity.class, chat).setup().get()
                .findViewById(R.id.messageListView);
        waitUntil(() -> ScreensServer.layOut(list).findViewById(R.id.tv_voice_say_hi) != null);
    }

    /** The day's last horn sent, the send dialog opened again tells that no horn is left today. */
    @Test
    public void theDaysLastHornLeavesNoneToSend() {
        long uid = ScreensServer.login("13900000437", "Tamsin Orr");
        await(UserModel.get().updateCurrentUserInfo());
        await(HornModel.INSTANCE.sendHorn(uid, "1", "Morning swim, anyone?", 1));
        await(HornModel.INSTANCE.sendHorn(uid, "1", "Board games tonight", 1));

        RelationShipHornActivity wall = Robolectric.buildActivity(RelationShipHornActivity.class).setup().get();
        wall.findViewById(R.id.btnSendBroadcast).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        TextView rest = send.findViewById(R.id.tvSendTimesRest);
        waitUntil(() -> rest.getText().toString().contains("1")); // one left today
        ((EditText) send.findViewById(R.id.etHornDetail)).setText("Last call for the beach trip");
        send.findViewById(R.id.btnSend).performClick();
        waitUntil(() -> !send.isShowing());
        assertEquals(3, ScreensServer.get().moments.horns(uid).size());

        wall.findViewById(R.id.btnSendBroadcast).performClick();
        waitUntil(send::isShowing);
        assertEquals("今日发布次数：0次", rest.getText().toString());
    }

    /** What a type's button shows now: its background's colour and its text colour. */
    private static List<Integer> look(TextView type) {
        Drawable background = type.getBackground();
        return Arrays.asList(background == null ? null : ((GradientDrawable) background.getCurrent()).getColor().getDefaultColor(),
                type.getCurrentTextColor());
    }

    /** Opens the wall's type filter and taps the type's row. */
    private static void pickType(View root, String type) {
        root.findViewById(root.findViewById(R.id.btnMenu).isShown() ? R.id.btnMenu : R.id.tvSelectType).performClick();
        View types = ShadowDialog.getLatestDialog().findViewById(R.id.rvSelectType);
        waitUntil(() -> findText(ScreensServer.layOut((RecyclerView) types), type) != null);
        ((View) findText(types, type).getParent()).performClick(); // its row
        waitUntil(() -> type.equals(((TextView) root.findViewById(R.id.tvSelectType)).getText().toString()));
    }
}
