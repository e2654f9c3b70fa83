/*
 * Packs two custom IM attachments to JSON and feeds the text through CustomAttachParser, checking
 * that each comes back as its own attachment class with its payload intact. The room card round
 * trip checks the card's fields and the RoomInfo nested inside it; the game invite round trip
 * checks its nick and status.
 */
package com.dratavan.xchat_android_core.im.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dratavan.xchat_android_core.im.custom.attachment.ImGameAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingRoomAttachment;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.share.bean.InAppSharingRoomInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.solnobex.android.asmr.app.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A room shared into a private chat: the attachment packed for sending is parsed back by the
 * app's parser into the same type with the same card and room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomAttachParserTest {

    @Test
    public void sharedRoomCardSurvivesPackingAndParsing() {
        // The test application is a plain Application that runs none of the app's startup, so the
        // app's context holder is set by hand before any attachment is built.
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        RoomInfo room = new RoomInfo();
        room.setUid(100001);
        room.setRoomId(5005);
        room.setTitle("Night talk");
        InAppSharingRoomInfo card = new InAppSharingRoomInfo();
        card.setInfo(room);
        card.setTitle("Come to Night talk");
        card.setAvatar("a.png");
        card.setRouterType(1);
        card.setRouterValue("100001");
        InAppSharingRoomAttachment sent = new InAppSharingRoomAttachment();
        sent.setInfo(card);

        // The parser reads exactly what toJson(true) writes, so both sides of the message format
        // are exercised together.
        MsgAttachment parsed = new CustomAttachParser().parse(sent.toJson(true));

        assertTrue(parsed instanceof InAppSharingRoomAttachment);
        InAppSharingRoomAttachment received = (InAppSharingRoomAttachment) parsed;
        // The test never sets a type on the sent attachment, so the 221 that the parsed copy
        // reports must come from the attachment class itself and survive the parse.
        assertEquals(221, received.getSecond());
        assertEquals("Come to Night talk", received.getInfo().getTitle());
        assertEquals("100001", received.getInfo().getRouterValue());
        // The room id and title sit one level deeper, inside the card's RoomInfo, so this also
        // checks that nested objects survive the round trip.
        assertEquals(5005, received.getInfo().getInfo().getRoomId());
        assertEquals("Night talk", received.getInfo().getInfo().getTitle());
    }

    /** A game invite (35/351, the type MsgViewHolderGame shows) comes back as an ImGameAttachment. */
    @Test
    public void gameInviteParsesBackIntoItsAttachment() {
        ImGameAttachment sent = new ImGameAttachment(35, 351);
        // The start time is set but not compared after parsing; only the nick and the status are
        // checked.
        sent.setImGameInfo(new ImGameInfo().setNick("Ann").setStartTime(1000L).setStatus(ImGameInfo.TIMEING));

        MsgAttachment parsed = new CustomAttachParser().parse(sent.toJson(true));

        assertTrue(parsed instanceof ImGameAttachment);
        ImGameInfo invite = ((ImGameAttachment) parsed).getImGameInfo();
        assertEquals("Ann", invite.getNick());
        assertEquals(ImGameInfo.TIMEING, invite.getStatus());
    }
}
