/*
 * Drives the in-room message panel across two accounts. Eli logs in with IM, sends Dee a text and
 * logs out. Dee then opens the app, enters her own room, opens the panel from the bottom bar and
 * follows the conversation into the in-room chat, where she reads the text and sends a reply. The
 * second part starts the panel through startWithAccount, checks that it opens the chat for Eli's
 * account, then recreates the panel and checks that no chat screen is started again. Each screen
 * is built by hand from the intent that nextStarted returns, so the order of starts matters.
 */
package com.dratavan.tutu.room_chat.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.layOut;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * In a room, the user opens the bottom bar's messages: the panel lists the conversation a friend started, and a tap
 * opens the in-room chat with that friend, where the user reads the message and answers it without leaving the room.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomMsgActivityTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aMessageIsReadAndAnsweredInTheRoom() throws Exception {
        long dee = server.register("13800000321", "Dee", "https://example.invalid/dee.png").uid;
        server.rooms.open(dee, RoomInfo.ROOM_TYPE_HOME_PARTY, "Dee's den");
        // Eli must be logged in to IM to send; logging him out before Dee opens the app leaves the
        // text for her to find in her recent contacts.
        long eli = ScreensServer.logInWithIm("13800000322", "Eli");
        // The false argument sends this as a new message rather than a resend.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(String.valueOf(dee),
                SessionTypeEnum.P2P, "See you in your room"), false);
        ScreensServer.logOut();

        MainActivity main = ScreensServer.openMain("13800000321", "Dee");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Dee's den");
        room.findViewById(R.id.iv_room_message).performClick();
        RoomMsgActivity panel = Robolectric.buildActivity(RoomMsgActivity.class, nextStarted(RoomMsgActivity.class))
                .setup().get();
        RecyclerView contacts = panel.findViewById(R.id.recent_contacts_list);
        // The rows bind only after the sessions load, so the wait keeps searching the laid-out
        // list until the message text appears.
        waitUntil(() -> findText(layOut(contacts), "See you in your room") != null);
        // The text sits deep inside a row; the loop below climbs to the list's direct child so the
        // click lands on the row itself.
        View row = findText(contacts, "See you in your room");
        while (row.getParent() != contacts) row = (View) row.getParent();
        row.performClick();

        // The tap started the chat screen; building it from that exact intent makes it open the
        // same conversation.
        NimRoomP2PMessageActivity chat = Robolectric.buildActivity(NimRoomP2PMessageActivity.class,
                nextStarted(NimRoomP2PMessageActivity.class)).setup().get();
        RecyclerView messages = chat.findViewById(R.id.messageListView);
        waitUntil(() -> findText(layOut(messages), "See you in your room") != null);
        ((EditText) chat.findViewById(R.id.input_text)).setText("On my way");
        chat.findViewById(R.id.input_send).performClick();
        // The reply showing in the same message list means it was sent from the chat opened inside
        // the room.
        waitUntil(() -> findText(layOut(messages), "On my way") != null);

        // the user card's chat button opens the panel with the chat on top; a turned screen rebuilds the panel only
        RoomMsgActivity.startWithAccount(room, String.valueOf(eli));
        ActivityController<RoomMsgActivity> withChat = Robolectric.buildActivity(RoomMsgActivity.class,
                nextStarted(RoomMsgActivity.class)).setup();
        // The chat started together with the panel carries Eli's uid as its account extra.
        assertEquals(String.valueOf(eli), nextStarted(NimRoomP2PMessageActivity.class).getStringExtra("account"));
        // Recreating the panel stands for a turned screen; the chat intent already taken above
        // must not be started a second time.
        withChat.recreate();
        // Started intents are read straight from the instrumentation shadow's startedActivities
        // field, so any chat intent the recreation started would show up here.
        List<Intent> started = ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()),
                "startedActivities");
        assertTrue(started.stream().noneMatch(intent -> intent.getComponent() != null
                && NimRoomP2PMessageActivity.class.getName().equals(intent.getComponent().getClassName())));
    }
}
