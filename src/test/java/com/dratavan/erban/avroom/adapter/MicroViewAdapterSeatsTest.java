/*
 * Inflates MicroViewAdapter's seat holders directly, with no activity, and binds RoomQueueInfo
 * entries to them. The first test runs under a plain Application, so it sets up the app's context
 * holders and preferences itself before creating the adapter; it then checks each listed view type
 * with an open seat. The second test runs under VoiceApplication with a logged-in user and binds a
 * member that carries only an account and a nick. The @BeforeClass server start runs before both
 * tests.
 */
package com.dratavan.erban.avroom.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.room.bean.AppChatRoomMember;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.sp.SP;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.app.VoiceApplication;

import org.junit.BeforeClass;
import org.junit.Test;

import appserver.ScreensServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every seat kind of the voice room comes up from its item layout and shows an open seat as empty; a seat taken by a
 * member whose entry carries no profile shows the member.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MicroViewAdapterSeatsTest {

    @Test
    public void eachSeatKindInflatesAndShowsAnOpenSeat() {
        Application app = RuntimeEnvironment.getApplication();
        // The plain Application chosen by this test's @Config sets none of these helpers up, so
        // the test does it before making the adapter.
        AppContextHolder.setContext(app);
        BasicConfig.INSTANCE.setAppContext(app);
        SharedPreferenceUtils.init(app);
        SP.install(app);
        // The AppCompat theme wrapper gives inflation the theme AppCompat widgets require, which
        // the bare application context lacks.
        ContextThemeWrapper context = new ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        MicroViewAdapter adapter = new MicroViewAdapter(context);
        FrameLayout parent = new FrameLayout(context);
        // 0 plain seat, 1 owner seat, 3 game mode, 4 interactive mode, 2 the permit room's king seat
        for (int type : new int[]{0, 1, 3, 4, 2}) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, type);
            ((BaseMicroViewAdapter.MicQueueBinder) holder).bind(new RoomQueueInfo(new RoomMicInfo(1), null), 1);
            // The type in the message names the seat kind that failed, since one loop covers all
            // five.
            assertEquals("seat type " + type, View.VISIBLE, holder.itemView.findViewById(R.id.up_image).getVisibility());
            assertEquals("seat type " + type, View.GONE, holder.itemView.findViewById(R.id.avatar).getVisibility());
        }
    }

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    @Config(application = VoiceApplication.class)
    public void aSeatTakenByAMemberWithoutProfileShowsTheNick() {
        // The viewer logs in first; the guest is then registered only to get a real uid for the
        // seated entry's account.
        ScreensServer.login("13800093151", "Ines");
        long guest = ScreensServer.get().register("13800093152", "Ola", "https://example.invalid/ola.png").uid;
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        MicroViewAdapter adapter = new MicroViewAdapter(context);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // a seated member whose entry carries no profile
        AppChatRoomMember member = new AppChatRoomMember();
        member.setAccount(String.valueOf(guest));
        member.setNick("Ola");
        ((BaseMicroViewAdapter.MicQueueBinder) holder).bind(new RoomQueueInfo(new RoomMicInfo(1), member), 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.avatar).getVisibility());
        assertEquals("Ola", ((TextView) holder.itemView.findViewById(R.id.nick)).getText().toString());
    }
}
