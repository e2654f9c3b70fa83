package com.dratavan.erban.ui.widget.dynamicface;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import java.lang.reflect.Field;

import app.face.SingleFaceDrawable;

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
 * the server's face list (client/init) and the face goes to the room: the other members get it, and it plays on the
 * member's seat from the pictures under the address that the server's face list gives.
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
            // the face plays on the seat, its pictures under the server's address
            String[] picture = new String[1];
            waitUntil(() -> (picture[0] = facePicture(room.getWindow().getDecorView())) != null);
            assertEquals(System.getProperty("voice.server") + "face/clap_0.png", picture[0]);
        }
    }

    /** The address of the first picture of a face that plays on a seat, or null. */
    private static String facePicture(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof AnimationDrawable
                && ((AnimationDrawable) ((ImageView) view).getDrawable()).getFrame(0) instanceof SingleFaceDrawable) {
            try {
                Field path = SingleFaceDrawable.class.getDeclaredField("path"); // the picture the frame draws
                path.setAccessible(true);
                return (String) path.get(((AnimationDrawable) ((ImageView) view).getDrawable()).getFrame(0));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = facePicture(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
