package com.dratavan.erban.ui.im.avtivity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Blocking the peer from the chat settings: the server and IM block lists hold them, the blacklist screen lists them. */
@RunWith(RobolectricTestRunner.class)
public class BlockUserTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void blockedPeerIsInTheBlacklist() {
        long me = ScreensServer.login("13900000761", "Gus");
        long hal = ScreensServer.get().register("13900000762", "Hal", "https://example.invalid/hal.png").uid;

        // as AddBlackListActivity.start puts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBlackListActivity.class)
                .putExtra("account", String.valueOf(hal)).putExtra("type", true);
        AddBlackListActivity settings = Robolectric.buildActivity(AddBlackListActivity.class, intent).setup().get();
        View root = settings.getWindow().getDecorView();
        // what the block confirmation's OK does
        settings.getMvpPresenter().blockUser(String.valueOf(hal));
        waitUntil(() -> findText(root, "Remove from blacklist") != null);
        assertTrue(ScreensServer.get().chat.isBlocked(me, hal));

        List<UserInfo> listed = await(BlackListPresenter.getInstance().getBlackListPage(1));
        assertEquals(1, listed.size());
        assertEquals(hal, listed.get(0).getUid());
    }
}
