package com.dratavan.erban.ui.im.dialog;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.box.model.MatchModel;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.radish.activity.RadishRecordActivity;
import com.dratavan.erban.ui.im.DeepLinkRouter;
import com.dratavan.erban.ui.widget.GiftDialog;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A user matched with a day lover opens their chat, whose header shows their task, and the couple task: the gift task is not done and its reward
 * can't be received; the task's button opens the chat's gift panel, the gift sent completes it, and the reward is
 * received once, and listed in the radish records.
 */
@RunWith(RobolectricTestRunner.class)
public class CoupleTaskDialogTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void giftTaskIsDoneAndItsRewardReceivedOnce() {
        AppServer server = ScreensServer.get();
        long ann = ScreensServer.logInWithIm("13900000761", "Ann");
        await(MatchModel.INSTANCE.saveDayLoveData(ann, "https://example.invalid/ann.aac", 5, "sweet", 1, "", "", 0));
        ScreensServer.logOut();
        long bo = ScreensServer.logInWithIm("13900000762", "Bo");
        server.screens.setGold(bo, 100);
        await(MatchModel.INSTANCE.userDayLoveMatch(String.valueOf(ann)));
        ScreensServer.bindMusicService();
        Robolectric.buildActivity(MainActivity.class).setup(); // sets up the chat's actions

        UserCenterActivity.Companion.start(Robolectric.buildActivity(Activity.class).setup().get(), ann);
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class, nextStarted(UserCenterActivity.class)).setup().get();
        waitUntil(() -> findText(page.getWindow().getDecorView(), "Ann") != null);
        page.findViewById(R.id.v_chat).performClick();
        NimP2PMessageActivity chat = Robolectric.buildActivity(NimP2PMessageActivity.class,
                nextStarted(NimP2PMessageActivity.class)).setup().get();

        // the chat's header shows the day lovers' task entrance, with the pair's intimacy once their relationship
        // has come (the entrance is shown, and not yet joined, before)
        TextView intimacy = chat.findViewById(R.id.tv_relationship);
        waitUntil(() -> intimacy.length() > 0 && chat.findViewById(R.id.entranceImg).getVisibility() == View.VISIBLE);
        Dialog task = openTask(chat, R.id.entranceImg, "(0/1)");
        assertFalse(task.findViewById(R.id.tv_receive).isEnabled());
        findText(task.getWindow().getDecorView(), "To completed").performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GiftDialog);
        Dialog panel = ShadowDialog.getLatestDialog();
        waitUntil(() -> findText(panel.getWindow().getDecorView(), "Rose") != null);
        View rose = findText(panel.getWindow().getDecorView(), "Rose");
        while (!rose.isClickable()) rose = (View) rose.getParent();
        rose.performClick();
        panel.findViewById(R.id.btn_send_single).performClick();
        waitUntil(() -> server.screens.gold(bo) == 99);

        Dialog done = openTask(chat, R.id.img_couple_task, "(1/1)");
        assertNotNull(findText(done.getWindow().getDecorView(), "Task done"));
        assertTrue(done.findViewById(R.id.tv_receive).isEnabled());
        done.findViewById(R.id.tv_receive).performClick();
        waitUntil(() -> "Get successfully".equals(ShadowToast.getTextOfLatestToast()));
        // a link to the radish records (route 57): the reward is listed under income
        DeepLinkRouter.jumpToPage(chat, 57, "");
        RadishRecordActivity records = Robolectric.buildActivity(RadishRecordActivity.class,
                nextStarted(RadishRecordActivity.class)).setup().get();
        waitUntil(() -> findText(records.findViewById(R.id.vp_radish_record), "Couple task reward") != null);
        assertNotNull(findText(records.findViewById(R.id.vp_radish_record), "20"));

        Dialog received = openTask(chat, R.id.img_couple_task, "(1/1)");
        waitUntil(() -> !received.findViewById(R.id.tv_receive).isEnabled());
    }

    /** Taps the chat's entrance or couple-task button and waits for the task's progress in its dialog. */
    private static Dialog openTask(NimP2PMessageActivity chat, int button, String progress) {
        chat.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitUntil(() -> findText(dialog.getWindow().getDecorView(), progress) != null);
        return dialog;
    }
}
