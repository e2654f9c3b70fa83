package com.dratavan.erban.ui.im.avtivity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.layOut;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.album.activity.AlbumInfoActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.say_hello.activity.PushSayHelloListActivity;

import com.dratavan.xchat_android_core.im.custom.CustomAttachParser;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Custom messages that arrive in a private chat (as the other user's client sends them: the attachment's
 * text) each show their card: a gift, a room shared to the chat (whose tap opens the room), an album shared (whose tap opens it), a shared moment, a game invite, a level-up, a voice bottle's heart
 * (which shakes the screen: ShakeHeartDialogFragment), and
 * the pushed greetings, whose card opens their list (PushSayHelloListActivity) and a user's row the chat. The system
 * notice's approval card comes from the server, and its owner answers it there.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCardsTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void eachArrivedKindShowsItsCard() {
        long dee = ScreensServer.get().register("13900000721", "Dee", "https://example.invalid/dee.png").uid;
        long fay = ScreensServer.get().register("13900000723", "Fay", "https://example.invalid/fay.png").uid;
        long eli = ScreensServer.logInWithIm("13900000722", "Eli");
        ScreensServer.get().rooms.open(eli, RoomInfo.ROOM_TYPE_HOME_PARTY, "Eli's room");
        long album = ScreensServer.get().media.makeAlbum(eli, "Eli's night songs");
        String[] sent = {
            "{\"first\":3,\"second\":31,\"data\":{\"uid\":" + eli + ",\"targetUid\":" + dee + ",\"giftId\":1,\"giftNum\":3,"
                    + "\"targetNick\":\"Dee\",\"giftInfo\":{\"giftId\":1,\"giftName\":\"Rose\",\"giftUrl\":\"\"}}}",
            "{\"first\":22,\"second\":221,\"data\":{\"title\":\"Come to Eli's room\",\"avatar\":\"\",\"actionName\":\"Enter\","
                    + "\"routerType\":1,\"routerValue\":\"" + eli + "\"}}",
            "{\"first\":52,\"second\":524,\"data\":{\"dynamicId\":7,\"nick\":\"Eli\",\"publishUid\":" + eli
                    + ",\"title\":\"Eli's moment\",\"content\":\"Sunset at the pier\",\"imageUrl\":\"\"}}",
            "{\"first\":35,\"second\":351,\"data\":{\"gameInfo\":{\"gameId\":\"1\",\"gameName\":\"Draw and Guess\"},"
                    + "\"startUid\":" + eli + ",\"nick\":\"Eli\",\"time\":30,\"uuId\":\"g1\",\"status\":0}}",
            "{\"first\":24,\"second\":241,\"data\":{\"levelSeq\":\"5\",\"levelName\":\"Knight\"}}",
            "{\"first\":45,\"second\":454,\"data\":{\"voiceUid\":\"" + eli + "\",\"message\":\"Your voice moved me\"}}",
            "{\"first\":22,\"second\":228,\"data\":{\"title\":\"Eli's night songs\",\"nick\":\"Eli\",\"avatar\":\"\","
                    + "\"uid\":" + eli + ",\"routerValue\":\"" + album + "\"}}",
            "{\"first\":77,\"second\":771,\"data\":{\"pushData\":[{\"uid\":" + fay + ",\"nick\":\"Fay\",\"gender\":2}]}}",
        };
        CustomAttachParser parser = new CustomAttachParser();
        for (String json : sent) {
            NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage(String.valueOf(dee),
                    SessionTypeEnum.P2P, parser.parse(json)), false);
        }
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(String.valueOf(dee),
                SessionTypeEnum.P2P, "That is all"), false);
        ScreensServer.logOut();

        ScreensServer.logInWithIm("13900000721", "Dee");
        NimP2PMessageActivity chat = P2PChatTest.openFromMessagesTab(eli, "That is all").get();
        RecyclerView list = chat.findViewById(R.id.messageListView);
        // after them Eli's card (the moments of the chat's other user) and its tip
        waitUntil(() -> findText(layOut(list), "That is all") != null && list.getAdapter().getItemCount() == sent.length + 3);
        for (String shown : new String[] {"Rose", "Come to Eli's room", "Sunset at the pier", "Draw and Guess", "Knight",
                "Your voice moved me"}) {
            waitUntil(() -> shows(list, shown));
        }
        // the room card opens the sender's room
        View card = findText(list, "Come to Eli's room");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        assertEquals(eli, nextStarted(AVRoomActivity.class).getLongExtra("ROOM_UID", 0));

        // the album card, tapped where its name shows, opens the album
        waitUntil(() -> shows(list, "Eli's night songs"));
        tap(list, "Eli's night songs");
        Intent opened = nextStarted(AlbumInfoActivity.class);
        assertEquals(album, opened.getLongExtra("albumId", 0));
        assertEquals(eli, opened.getLongExtra("uid", 0));

        // a received heart shakes the screen (the heart's dialog plays and goes)
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown.findViewById(R.id.iv_heart) != null));

        // the pushed greetings card opens their list, whose row opens the chat with that user
        waitUntil(() -> shows(list, "Push list"));
        findText(list, "Push list").performClick();
        PushSayHelloListActivity pushed = Robolectric.buildActivity(PushSayHelloListActivity.class,
                nextStarted(PushSayHelloListActivity.class)).setup().get();
        RecyclerView users = pushed.findViewById(R.id.recycler_view);
        View row = findText(layOut(users), "Fay");
        while (row.getParent() != users) row = (View) row.getParent();
        row.performClick();
        assertEquals(String.valueOf(fay), nextStarted(NimP2PMessageActivity.class).getStringExtra("account"));
        ScreensServer.logOut();
    }

    /**
     * Two users ask to join Kim's family (family/apply, as their devices send it): the server sends Kim its approval
     * card from the system notice account; Kim opens it from the messages tab, agrees to Ivy and rejects Jon, and the
     * server holds Ivy in the family and not Jon.
     */
    @Test
    public void systemApprovalIsAgreedOrRejected() throws Exception {
        long ivy = ScreensServer.get().register("13900000724", "Ivy", "https://example.invalid/ivy.png").uid;
        long jon = ScreensServer.get().register("13900000725", "Jon", "https://example.invalid/jon.png").uid;
        long kim = ScreensServer.get().register("13900000726", "Kim", "https://example.invalid/kim.png").uid;
        long family = ScreensServer.get().families.make(kim, "Night Owls");
        ScreensServer.Peer.post("family/apply", "familyId=" + family + "&uid=" + ivy + "&content=Hello");
        ScreensServer.Peer.post("family/apply", "familyId=" + family + "&uid=" + jon);

        ScreensServer.logInWithIm("13900000726", "Kim");
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(3).performClick(); // the messages tab
        P2PChatTest.tapConversation(main, "System notice");
        NimP2PMessageActivity chat = Robolectric.buildActivity(NimP2PMessageActivity.class,
                nextStarted(NimP2PMessageActivity.class)).setup().get();
        RecyclerView list = chat.findViewById(R.id.messageListView);
        waitUntil(() -> findText(layOut(list), "Ivy asks to join Night Owls: Hello") != null
                && findText(list, "Jon asks to join Night Owls") != null);
        View agreed = card(list, "Ivy asks to join Night Owls: Hello");
        findText(agreed, "Agree").performClick();
        waitUntil(() -> findText(agreed, "Agreed") != null);
        View rejected = card(list, "Jon asks to join Night Owls");
        findText(rejected, "Reject").performClick();
        waitUntil(() -> findText(rejected, "Rejected") != null);
        assertEquals(Long.valueOf(family), ScreensServer.get().families.familyOf(ivy));
        assertNull(ScreensServer.get().families.familyOf(jon));
        ScreensServer.logOut();
    }

    /** The system message card that shows the text. */
    private static View card(RecyclerView list, String text) {
        View card = findText(list, text);
        while (card.getId() != R.id.ll_container) card = (View) card.getParent();
        return card;
    }

    /** A finger's tap on the middle of a view of the list's rows, as the list gets it on a device. */
    private static void tap(RecyclerView list, String text) {
        View row = findText(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        int position = list.getChildAdapterPosition(row);
        android.graphics.Rect at = new android.graphics.Rect();
        // the finger first scrolls the row that shows the text wholly into the list, as the list lays it out
        waitUntil(() -> {
            View view = findText(list, text);
            if (view == null) {
                list.scrollToPosition(position);
                return false;
            }
            at.set(0, 0, view.getWidth(), view.getHeight());
            list.offsetDescendantRectToMyCoords(view, at);
            list.scrollBy(0, at.bottom > list.getHeight() ? at.bottom - list.getHeight() : Math.min(at.top, 0));
            return at.top >= 0 && at.bottom <= list.getHeight();
        });
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a row of the list shows the text, scrolling through the rows. */
    private static boolean shows(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            if (findText(layOut(list), text) != null) return true;
        }
        return false;
    }
}
