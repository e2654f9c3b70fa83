package com.dratavan.erban.room.fragment;

import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A listener in a party room touches Fold at the public screen's top end, where the seats' grid reaches: the screen
 * folds to its newest message and shows Open, whose touch opens it again on the room's messages.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PartyRoomMessagesFoldTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp") // a phone's screen: the seat grid reaches over Fold's middle
    public void aTouchFoldsTheMessagesAndOpensThem() {
        long mei = server.register("13800009534", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Fold party");
        MainActivity main = ScreensServer.openMain("13800009535", "Lin");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Fold party");
        RecyclerView messages = (RecyclerView) ((ViewGroup) room.findViewById(R.id.message_view)).getChildAt(0);
        View fold = room.findViewById(R.id.iv_collapse_msg_view);
        View open = room.findViewById(R.id.iv_expend_msg_view);
        waitUntil(() -> messages.getChildCount() > 1 && fold.isShown() && !open.isShown());

        tap(fold);
        waitUntil(() -> messages.getChildCount() == 1 && open.isShown());
        tap(open);
        waitUntil(() -> messages.getChildCount() > 1 && !open.isShown());
    }
}
