package com.dratavan.erban.room.match_room;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.dialog.CoupleMatchConditionDialog;
import com.dratavan.erban.room.dialog.WaitUpMicDialog;
import com.dratavan.erban.room.match_room.activity.MatchRoomMatchSuccessActivity;
import com.dratavan.erban.room.match_room.dialog.BindCardDialog;
import com.dratavan.erban.room.match_room.dialog.SendGiftDialog;
import com.dratavan.erban.ui.im.avtivity.GroupAssistantAct;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.im.recent.RecentContactsFragment;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.media.PermissionUtils;
import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A guest plays the CP-match room's rounds: entering, he sees who sits on the seats already taken; he queues for the
 * male seat with the match gift (the condition dialog), sees himself waiting (the wait-for-mic dialog), is called to
 * the male seat from the queue and seated by the host's app, sees the lady light her lamp, picks her with a match gift
 * and the opening shows their match (MatchRoomMatchSuccessActivity); in the next match her lamp is out again, on his
 * screen and in his pick list, he waives, and the opening shows the failure. The match's card in his chat with her
 * opens the bind card (BindCardDialog), whose relation gift is paid in coins.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MatchRoomRoundTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aPickedLadyWithHerLampLitIsAMatch() throws Exception {
        long mei = server.register("13800000291", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_MATCH, "Mei's match");
        long hua = server.register("13800000292", "Hua", "https://example.invalid/hua.png").uid;
        AppServer.Account lan = server.register("13800000293", "Lan", "https://example.invalid/lan.png");
        lan.gender = 2;
        AppServer.Account kai = server.register("13800000294", "Kai", "https://example.invalid/kai.png");
        kai.gender = 1;
        server.screens.setGold(kai.uid, 1000);
        // the owner made Hua the room's manager
        ScreensServer.Peer.post("room/setManager", "roomUid=" + mei + "&targetUid=" + hua);
        try (ScreensServer.Peer host = new ScreensServer.Peer("13800000292", mei);
                ScreensServer.Peer lady = new ScreensServer.Peer("13800000293", mei)) {
            host.upMic(1);
            lady.upMic(2);
            MainActivity main = ScreensServer.openMain("13800000294", "Kai");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Mei's match");
            // entering, he sees who sits on the seats already taken: the host on the president's, the lady on hers
            waitUntil(() -> findText(room.findViewById(R.id.micro_view_president), "Hua") != null
                    && findText(room.findViewById(R.id.micro_view_2), "Lan") != null);

            // a guest on entering is offered the relations to queue for; the queue costs the match gift
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CoupleMatchConditionDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog condition = ShadowDialog.getLatestDialog();
            condition.findViewById(R.id.tv_confirm).performClick();
            waitUntil(() -> !condition.isShowing() && server.screens.gold(kai.uid) == 990);
            // the mic's queue shows him waiting
            room.findViewById(R.id.waitUpMicImg).performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WaitUpMicDialog
                    && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Kai") != null);
            ShadowDialog.getLatestDialog().dismiss();

            // the host's app opens the queue's matching as the queue changes: the server calls him to the male seat,
            // and the host's app seats him there
            seatTheQueued(host, mei, hua);
            waitUntil(() -> Long.valueOf(kai.uid).equals(lady.seats().get(0)));
            // each seat shows who sits on it: him on the guest's seat, the host on the president's, the lady on hers
            waitUntil(() -> findText(room.findViewById(R.id.micro_view_user), "Kai") != null
                    && findText(room.findViewById(R.id.micro_view_president), "Hua") != null
                    && findText(room.findViewById(R.id.micro_view_2), "Lan") != null);
            next(host, mei, hua, 1);
            lady.call("POST", "room/lover/matching/lamp/up", "roomUid", String.valueOf(mei), "position", "2",
                    "uid", String.valueOf(lan.uid));
            View lamp = room.findViewById(R.id.micro_view_2_lamp);
            waitUntil(() -> lamp.isShown() && lamp.isSelected());

            next(host, mei, hua, 2);
            Dialog pick = pickDialog();
            ScreensServer.tapRow(pick.getWindow().getDecorView(), "1");
            pick.findViewById(R.id.btn_action).performClick();
            waitUntil(() -> !pick.isShowing() && server.screens.gold(kai.uid) == 980);

            next(host, mei, hua, 3);
            MatchRoomMatchSuccessActivity success = Robolectric.buildActivity(MatchRoomMatchSuccessActivity.class,
                    ScreensServer.nextStarted(MatchRoomMatchSuccessActivity.class)).setup().get();
            assertEquals("Kai", ((TextView) success.findViewById(R.id.tv_user)).getText().toString());
            assertEquals("Lan", ((TextView) success.findViewById(R.id.tv_anchor)).getText().toString());
            // the match has no animated title, so the page's title shows; he saves the picture, and it still shows
            View title = success.findViewById(R.id.img_title);
            assertEquals(1f, title.getAlpha(), 0f);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getStoragePermissions());
            success.findViewById(R.id.img_save).performClick();
            String saved = success.getString(com.luck.picture.lib.R.string.md5_c1a3175c96e215da999cef5bfab9d713);
            waitUntil(() -> ShadowToast.showedToast(saved));
            assertEquals(1f, title.getAlpha(), 0f);

            // the next match: her lamp is out again, on his screen and in his pick list; he waives, and the opening
            // shows the failure
            next(host, mei, hua, 0);
            next(host, mei, hua, 1);
            waitUntil(() -> lamp.isShown() && !lamp.isSelected());
            next(host, mei, hua, 2);
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SendGiftDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog waive = ShadowDialog.getLatestDialog();
            assertEquals(0, ((RecyclerView) waive.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            waive.findViewById(R.id.btn_cancel).performClick();
            waitUntil(() -> !waive.isShowing());
            next(host, mei, hua, 3);
            waitUntil(() -> room.findViewById(R.id.match_fail_animation_view).isShown());

            // the match's card in his chat with Lan: its bind card sends her a relation gift, paid in coins
            NimP2PMessageActivity chat = openChat(main, "Lan");
            RecyclerView messages = chat.findViewById(R.id.messageListView);
            waitUntil(() -> findText(ScreensServer.layOut(messages), room.getString(R.string.match_card_bind)) != null);
            findText(messages, room.getString(R.string.match_card_bind)).performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BindCardDialog
                    && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Couple card") != null);
            Dialog card = ShadowDialog.getLatestDialog();
            card.findViewById(R.id.send_gift).performClick();
            waitUntil(() -> !card.isShowing() && server.screens.gold(kai.uid) == 460);
        }
    }

    /**
     * Opens the chat with a user who is no friend: the messages tab's row of greetings from strangers, then the
     * user's row there.
     */
    private static NimP2PMessageActivity openChat(MainActivity main, String nick) {
        android.view.ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        tabs.getChildAt(3).performClick(); // the messages
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MainMsgFragment") != null
                && recentList(main.getSupportFragmentManager().findFragmentByTag("MainMsgFragment").getChildFragmentManager()) != null);
        RecyclerView recents = recentList(main.getSupportFragmentManager().findFragmentByTag("MainMsgFragment")
                .getChildFragmentManager());
        String strangers = main.getString(R.string.md5_a596b2b818e5e857c4f595c29479a49b);
        waitUntil(() -> findText(ScreensServer.layOut(recents), strangers) != null);
        tapItem(recents, strangers);
        GroupAssistantAct assistant = Robolectric.buildActivity(GroupAssistantAct.class,
                ScreensServer.nextStarted(GroupAssistantAct.class)).setup().get();
        waitUntil(() -> recentList(assistant.getSupportFragmentManager()) != null);
        RecyclerView folded = recentList(assistant.getSupportFragmentManager());
        waitUntil(() -> findText(ScreensServer.layOut(folded), nick) != null);
        tapItem(folded, nick);
        return Robolectric.buildActivity(NimP2PMessageActivity.class,
                ScreensServer.nextStarted(NimP2PMessageActivity.class)).setup().get();
    }

    /** The conversations' list of the messages' fragment, once it is there. */
    private static RecyclerView recentList(androidx.fragment.app.FragmentManager fragments) {
        for (androidx.fragment.app.Fragment f : fragments.getFragments()) {
            if (f instanceof RecentContactsFragment && f.getView() != null) return f.getView().findViewById(R.id.recycler_view);
        }
        return null;
    }

    /** Taps the conversation row that shows the text. */
    private static void tapItem(RecyclerView list, String text) {
        View row = findText(list, text);
        while (row.getId() != R.id.item_layout) row = (View) row.getParent();
        row.performClick();
    }

    /**
     * What the host's app does when the queue's count reaches it (30/309): it opens the queue's matching
     * (room/queue/enable), and seats on the male seat the queued guest the server calls there (72/726).
     */
    private static void seatTheQueued(ScreensServer.Peer host, long room, long hostUid) throws Exception {
        host.waitForCustom(custom -> custom.contains("\"second\":309") && !custom.contains("\"queueCount\":0"));
        host.call("POST", "room/queue/enable", "roomUid", String.valueOf(room), "operUid", String.valueOf(hostUid));
        String called = host.waitForCustom(custom -> custom.contains("\"second\":726"));
        host.invite(Long.parseLong(called.replaceAll(".*\"vip\":\"(\\d+)\".*", "$1")), 0);
    }

    /** The host moves the round on from the host's app. */
    private static void next(ScreensServer.Peer host, long room, long hostUid, int round) throws Exception {
        host.call("POST", "room/lover/matching/next", "roomUid", String.valueOf(room), "operUid", String.valueOf(hostUid),
                "matchUid", "0", "round", String.valueOf(round));
    }

    /** The pick dialog the guest gets in the pick round, once it lists the ladies with a lit lamp. */
    private static Dialog pickDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SendGiftDialog && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1") != null);
        return ShadowDialog.getLatestDialog();
    }
}
