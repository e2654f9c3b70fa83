package com.dratavan.erban.ui.widget;

import static appserver.ScreensServer.awaitDialog;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import com.dratavan.erban.MainActivity;
import com.dratavan.xchat_android_core.im.custom.CustomAttachParser;
import com.dratavan.xchat_android_core.user.event.NimSdkLoginSuccess;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A level-up message from the system account opens the level-up dialog over the screen the user is on. */
@RunWith(RobolectricTestRunner.class)
public class UserLevelUpDialogTest {

    private static final String SYSTEM_NOTICE = "90000985";

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void aLevelUpMessageOpensTheDialog() {
        ImReady im = new ImReady();
        EventBus.getDefault().register(im);
        ScreensServer.login("13900002171", "Lin");
        waitUntil(() -> im.ready); // the app's IM managers listen from here on
        EventBus.getDefault().unregister(im);
        ScreensServer.bindMusicService();
        Robolectric.buildActivity(MainActivity.class).setup();

        // the system account's message of the user's new wealth level (24/241), received by this device
        IMMessage message = MessageBuilder.createCustomMessage(SYSTEM_NOTICE, SessionTypeEnum.P2P,
                new CustomAttachParser().parse("{\"first\":24,\"second\":241,\"data\":{\"levelName\":\"Lv.5\"}}"));
        message.setFromAccount(SYSTEM_NOTICE);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);

        Dialog levelUp = awaitDialog(UserLevelUpDialog.class::isInstance); // the day's sign-in may show above it
        assertNotNull(findText(levelUp.getWindow().getDecorView(), "Lv.5"));
        levelUp.findViewById(R.id.iv_close).performClick();
        assertFalse(levelUp.isShowing());
    }

    /** Tells when the IM's login is done (the app sets its IM managers up on NimSdkLoginSuccess, before this). */
    public static class ImReady {
        volatile boolean ready;

        @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
        public void onImLogin(NimSdkLoginSuccess event) {
            ready = true;
        }
    }
}
