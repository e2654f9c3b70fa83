package com.dratavan.erban.audio;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.solnobex.android.asmr.R;

import java.util.Arrays;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A user who has a voice in the bottle sea picks a bottle of the other gender on the voice bottle
 * screen, chats with its owner and likes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LorsaFenActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void pickedBottleIsChattedWithAndLiked() {
        AppServer server = ScreensServer.get();
        server.register("13900000321", "Luna", "").gender = 2;
        long thrower = ScreensServer.login("13900000321", "Luna");
        long thrown = server.media.throwVoice(thrower, 9);
        server.register("13900000322", "Kai", "").gender = 1;
        long picker = ScreensServer.login("13900000322", "Kai");
        server.media.throwVoice(picker, 7);
        await(UserModel.get().updateCurrentUserInfo());

        LorsaFenActivity screen = Robolectric.buildActivity(LorsaFenActivity.class).setup().get();
        waitUntil(() -> screen.bottleContainer.getCurrentData() != null
                && !(Boolean) SharedPreferenceUtils.get("voice_must_limit_" + picker, true));
        assertEquals(thrown, screen.bottleContainer.getCurrentData().getId());

        screen.findViewById(R.id.iv_chat_him).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(NimP2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(thrower), chat.getStringExtra("account"));
        waitUntil(() -> server.media.holds().equals(Arrays.asList(picker + ">" + thrown)));

        screen.findViewById(R.id.iv_group_like).performClick();
        waitUntil(() -> server.media.likers(thrown).equals(Arrays.asList(picker)));
    }
}
