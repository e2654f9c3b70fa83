package com.dratavan.erban.avroom.presenter;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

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
 * The owner blacklists a member from the user card (room/block), the room's blacklist (RoomBlackPresenter's
 * query over the long link) lists him, and the list's remove (the presenter's markBlackList: the member over
 * the long link, then room/block to clear) takes him off it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomBlackListTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aBlacklistedMemberIsListedUntilCleared() {
        ScreensServer.bindLongLink();
        long wen = server.register("13800000052", "Wen", "https://example.invalid/wen.png").uid;
        long me = ScreensServer.login("13800000051", "Lin");
        waitUntil(() -> AuthModel.get().isChatRoomSdkLogin());
        long roomId = ScreensServer.enterMyRoom(me, "Black").getRoomId();

        // the user card's blacklist item (UserCardActions.addToBlacklist)
        await(ChatRoomManager.getInstance().markBlackListBySdk(String.valueOf(roomId), String.valueOf(wen), true));
        List<ChatRoomMember> black = await(ChatRoomManager.getModel().queryBlackList(20, false));
        assertEquals(1, black.size());
        assertEquals(wen, black.get(0).getUserId());
        assertEquals("Wen", black.get(0).getNick());

        // RoomBlackListActivity's remove, through RoomBlackPresenter.markBlack
        ChatRoomMember removed = await(ChatRoomManager.getModel().markBlackList(roomId, String.valueOf(wen), false));
        assertEquals(wen, removed.getUserId());
        waitUntil(() -> await(ChatRoomManager.getModel().queryBlackList(20, false)).isEmpty());
    }
}
