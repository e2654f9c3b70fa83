package com.dratavan.erban.ui.widget.dynamicface;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The room's dynamic faces: off the mic the face button opens nothing; a seated member taps it, picks a face of
 * the server's face list (client/init) and the face goes to the room: the other members get it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DynamicFaceDialogTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aSeatedMemberSendsAFace() throws Exception {
        long mei = server.register("13800000152", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Faces");
        try (ScreensServer.Peer owner = new ScreensServer.Peer("13800000152", mei)) {
            MainActivity main = ScreensServer.openMain("13800000151", "Lin");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Faces");
            room.findViewById(R.id.icon_room_face).performClick();
            assertFalse(ShadowDialog.getLatestDialog() instanceof DynamicFaceDialog);

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            ViewGroup seats = room.findViewById(R.id.micro_view).findViewById(R.id.recycler_view);
            seats.getChildAt(0).findViewById(R.id.up_image).performClick();
            waitUntil(() -> owner.seats().containsValue(server.account("13800000151").uid)
                    && AvRoomDataManager.get().isOwnerOnMic()); // this app has the seat push too

            room.findViewById(R.id.icon_room_face).performClick();
            Dialog faces = ShadowDialog.getLatestDialog();
            waitUntil(() -> faces instanceof DynamicFaceDialog && findText(faces.getWindow().getDecorView(), "Clap") != null);
            // the face's cell: its name under the tap area
            ((View) findText(faces.getWindow().getDecorView(), "Clap").getParent().getParent())
                    .findViewById(R.id.face_layout).performClick();
            waitUntil(() -> !faces.isShowing() && owner.customs().stream().anyMatch(m -> m.contains("\"faceId\":2")));
        }
    }
}
