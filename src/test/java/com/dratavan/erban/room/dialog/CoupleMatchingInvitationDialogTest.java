package com.dratavan.erban.room.dialog;

import static appserver.ScreensServer.awaitDialog;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The host of a CP-match room calls anchors to its empty lady seats (room/lover/matching/v2/match): an anchor gets
 * the invitation (CoupleMatchingInvitationDialog, through NotifyDialogQueue), agrees, enters the room, and the room
 * is told.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CoupleMatchingInvitationDialogTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void anInvitedAnchorAgreesAndEnters() throws Exception {
        long ning = server.register("13800000295", "Ning", "https://example.invalid/ning.png").uid;
        server.rooms.open(ning, RoomInfo.ROOM_TYPE_MATCH, "Ning's match");
        long tao = server.register("13800000296", "Tao", "https://example.invalid/tao.png").uid;
        server.register("13800000297", "Xue", "https://example.invalid/xue.png").anchor = true;
        ScreensServer.Peer.post("room/setManager", "roomUid=" + ning + "&targetUid=" + tao);
        try (ScreensServer.Peer host = new ScreensServer.Peer("13800000296", ning)) {
            host.upMic(1);
            ScreensServer.openMain("13800000297", "Xue");
            // the host calls an anchor from the host's app
            host.call("POST", "room/lover/matching/v2/match", "roomUid", String.valueOf(ning), "uid", "0", "anchorNum", "1");

            // the invitation shows over the main screen, beside its own dialogs
            Dialog invitation = awaitDialog(CoupleMatchingInvitationDialog.class::isInstance);
            invitation.findViewById(R.id.tv_agree).performClick();
            ScreensServer.roomScreen();
            assertEquals(ning, AvRoomDataManager.get().getRoomUid());
            host.waitForCustom(custom -> custom.contains("\"second\":555") && custom.contains("Xue"));
        }
    }
}
