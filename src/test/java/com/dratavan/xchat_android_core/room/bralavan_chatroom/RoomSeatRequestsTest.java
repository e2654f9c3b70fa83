package com.dratavan.xchat_android_core.room.bralavan_chatroom;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomBaseModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The seat requests of a room go over the long link: the owner, in the room, takes the owner's seat, locks
 * seat 1, mutes the owner's seat and leaves it; each change comes back as the
 * server's seat push and shows in AvRoomDataManager's seats.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomSeatRequestsTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void upLockMuteAndDownTravelOverTheLongLink() {
        ScreensServer.bindLongLink();
        long me = ScreensServer.login("13800000041", "Lin");
        waitUntil(() -> AuthModel.get().isChatRoomSdkLogin());
        long roomId = ScreensServer.enterMyRoom(me, "Seats").getRoomId();
        AvRoomDataManager data = AvRoomDataManager.get();
        assertEquals(8, data.mMicQueueMemberMap.size());

        IRoomBaseModel model = ChatRoomManager.getModel();
        // the owner takes the owner's seat (-1) as BaseRoomPresenter.roomOwnerUpMic asks
        await(model.upMicroPhone(-1, String.valueOf(me), String.valueOf(roomId)));
        waitUntil(data::isRoomOwnerOnMic);
        assertEquals(Long.valueOf(me), server.longLink.seats(roomId).get(-1));

        await(model.lockMicroPhone(1, String.valueOf(me), null));
        waitUntil(() -> data.mMicQueueMemberMap.get(1).mRoomMicInfo.isMicLock());

        await(model.closeMicroPhone(-1, me));
        waitUntil(() -> data.getRoomOwnerQueueInfo().mRoomMicInfo.isMicMute());

        await(model.downMicroPhone(-1));
        waitUntil(() -> !data.isRoomOwnerOnMic());
        assertEquals(Long.valueOf(0), server.longLink.seats(roomId).get(-1));
    }
}
