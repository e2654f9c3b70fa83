package com.dratavan.erban.room.presenter;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The owner mutes a member's text for ten minutes (RoomBanTextDialog: room/mute), the room's muted list
 * (RoomBanTextPresenter's query over the long link) shows him muted, and the presenter's undo (room/mute
 * with action 0) takes him off it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomBanTextTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aMutedMemberIsListedUntilUnmuted() {
        ScreensServer.bindLongLink();
        long wen = server.register("13800000062", "Wen", "https://example.invalid/wen.png").uid;
        long me = ScreensServer.login("13800000061", "Lin");
        waitUntil(() -> AuthModel.get().isChatRoomSdkLogin());
        ScreensServer.enterMyRoom(me, "Quiet");

        await(ChatRoomManager.getModel().muteMemberText(wen, true, 10 * 60L));
        List<ChatRoomMember> muted = await(ChatRoomManager.getModel().queryMuteList(0L, 20, false));
        assertEquals(1, muted.size());
        assertEquals(wen, muted.get(0).getUserId());
        assertTrue(muted.get(0).isMuted());

        await(ChatRoomManager.getModel().muteMemberText(wen, false, 0L));
        assertTrue(await(ChatRoomManager.getModel().queryMuteList(0L, 20, false)).isEmpty());
    }
}
