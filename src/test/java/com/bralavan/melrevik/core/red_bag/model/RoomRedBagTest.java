/*
 * A Robolectric test of a room red bag, run against ScreensServer through RoomRedBagModel alone,
 * with no screen. The sender gets gold, is set as the current room's owner through
 * AvRoomDataManager and sends a bag of 100. Then a listener logs in, sees one bag and its details,
 * waits out the bag's delay, opens it once and fails to open it again. The bag's detail lists that
 * one receipt. The current room is cleared after the test so it does not carry into others.
 */
package com.bralavan.melrevik.core.red_bag.model;

import static appserver.ScreensServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.bralavan.melrevik.core.red_bag.bean.RedBagDetailInfo;
import com.bralavan.melrevik.core.red_bag.bean.SendRedBagInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.ScreensServer;

/**
 * A room red bag: the sender's bag shows in the room, a listener grabs and opens it once (a second open
 * is refused), and the detail lists what the listener got.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomRedBagTest {

    @After
    public void tearDown() {
        // AvRoomDataManager holds the current room across tests, so it is reset here.
        AvRoomDataManager.get().setCurrentRoom(null);
    }

    @Test
    public void sentBagIsOpenedOncePerListener() {
        ScreensServer.get();
        long sender = ScreensServer.login("13900000706", "Lucky");
        // Gives the sender the 100 gold the bag costs.
        ScreensServer.get().screens.setGold(sender, 100);
        RoomInfo room = new RoomInfo();
        room.setUid(sender);
        room.setRoomId(706);
        // The model's calls act on this room: the sender's bag and the listener's grab both go to
        // room 706.
        AvRoomDataManager.get().setCurrentRoom(room);

        SendRedBagInfo sent = await(RoomRedBagModel.INSTANCE.sendNormalRedBag(100));
        long listener = ScreensServer.login("13900000707", "Grab");
        // Exactly one bag waits in the room for the listener.
        assertEquals(Integer.valueOf(1), await(RoomRedBagModel.INSTANCE.gainRedBagNum()));
        SendRedBagInfo tip = await(RoomRedBagModel.INSTANCE.gainRedBag());
        assertEquals(sent.getRedpacketId(), tip.getRedpacketId());
        assertEquals("Lucky", tip.getSendNick());
        // Opening is tried only once the wall clock has passed the bag's delay end.
        ScreensServer.waitUntil(() -> System.currentTimeMillis() > tip.getDelayTimeEnd()); // the room's count-down
        // The listener's share comes back as the string "20", the same amount the detail shows
        // below.
        assertEquals("20", await(RoomRedBagModel.INSTANCE.openRedBag(tip.getRedpacketId())));
        try {
            await(RoomRedBagModel.INSTANCE.openRedBag(tip.getRedpacketId()));
            fail("opened twice");
        } catch (AssertionError expected) {
            assertEquals("already opened", expected.getCause().getMessage());
        }
        List<RedBagDetailInfo> details = await(RoomRedBagModel.INSTANCE.getRedBagDetails(tip.getRedpacketId()));
        // One receipt, the listener's, of 20.
        assertEquals(1, details.size());
        assertEquals(listener, details.get(0).getUid());
        assertEquals(20, details.get(0).getReceiveAmount());
    }
}
