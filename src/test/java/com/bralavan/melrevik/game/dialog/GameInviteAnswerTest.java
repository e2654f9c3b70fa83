/*
 * A Robolectric test of answering a friend's game invite. The sender invites the receiver through
 * GameModel, then the receiver logs back in. A lifecycle tracker and a hosting FragmentActivity
 * are set up and NotifyDialogQueue is registered on EventBus. The invite notice is posted as a
 * GameInviteEvent built from JSON and the looper is idled so the dialog shows. The test clicks
 * reject and checks the server's recorded answer and that the dialog closed.
 */
package com.bralavan.melrevik.game.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dratavan.xchat_android_core.game.GameModel;
import com.dratavan.xchat_android_core.game.bean.GameInviteInfo;
import com.dratavan.xchat_android_core.game.event.GameInviteEvent;
import com.solnobex.android.asmr.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.activity.ActivityLifecycleTracker;
import app.activity.NotifyDialogQueue;
import appserver.AppServer;
import appserver.ScreensServer;
import json.JsonUtils;

/**
 * A friend's game invite reaches the receiver as the invitation dialog; the receiver's refusal
 * goes to the server and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameInviteAnswerTest {

    @After
    public void tearDown() {
        // EventBus.getDefault is process-wide, so the queue is unregistered after the test.
        EventBus.getDefault().unregister(NotifyDialogQueue.getInstance());
    }

    @Test
    public void receiverRefusesTheInvite() {
        AppServer server = ScreensServer.get();
        // The receiver logs in first only to get an id; the sender's login then makes the invite
        // come from the sender.
        long receiver = ScreensServer.login("13900000089", "Receiver");
        long sender = ScreensServer.login("13900000090", "Sender");
        ScreensServer.await(GameModel.INSTANCE.inviteGaming(sender, receiver, "1851537002", "Draw and Guess", ""));
        // Switching back to the receiver makes the dialog's refusal be sent as the receiver.
        ScreensServer.login("13900000089", "Receiver");
        // Registered before the activity is built, so the tracker sees that activity start.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        Robolectric.buildActivity(FragmentActivity.class).setup();
        NotifyDialogQueue.getInstance().register();

        // the invite notice as IMSystemMsgManager parses it from the system message (33/3310)
        String notice = "{\"first\":33,\"second\":3310,\"message\":\"Sender invites you to Draw and Guess\",\"data\":{\"type\":1,"
                + "\"userInfo\":{\"gameIcon\":\"\",\"gameId\":\"1851537002\",\"gameName\":\"Draw and Guess\",\"receiveUid\":" + receiver
                + ",\"sendNick\":\"Sender\",\"sendUid\":" + sender + ",\"valid\":true}}}";
        EventBus.getDefault().post(new GameInviteEvent().setData(JsonUtils.fromJson(notice, GameInviteInfo.class)));
        // Runs the main-thread work the event caused, so the dialog exists before getLatestDialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog invitation = ShadowDialog.getLatestDialog();
        invitation.findViewById(R.id.btn_reject).performClick();
        ScreensServer.waitUntil(() -> !invitation.isShowing());

        // The server must hold TYPE_REJECT as the receiver's answer to this sender.
        assertEquals(Integer.valueOf(GameInviteInfo.TYPE_REJECT), server.media.inviteAnswer(sender, receiver));
        assertFalse(invitation.isShowing());
    }
}
