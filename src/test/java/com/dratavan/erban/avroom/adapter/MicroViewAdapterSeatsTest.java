package com.dratavan.erban.avroom.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.sp.SP;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every seat kind of the voice room comes up from its item layout and shows an open seat as empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MicroViewAdapterSeatsTest {

    @Test
    public void eachSeatKindInflatesAndShowsAnOpenSeat() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(app);
        BasicConfig.INSTANCE.setAppContext(app);
        SharedPreferenceUtils.init(app);
        SP.install(app);
        ContextThemeWrapper context = new ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        MicroViewAdapter adapter = new MicroViewAdapter(context);
        FrameLayout parent = new FrameLayout(context);
        // 0 plain seat, 1 owner seat, 3 game mode, 4 interactive mode, 2 the permit room's king seat
        for (int type : new int[]{0, 1, 3, 4, 2}) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, type);
            ((BaseMicroViewAdapter.MicQueueBinder) holder).bind(new RoomQueueInfo(new RoomMicInfo(1), null), 1);
            assertEquals("seat type " + type, View.VISIBLE, holder.itemView.findViewById(R.id.up_image).getVisibility());
            assertEquals("seat type " + type, View.GONE, holder.itemView.findViewById(R.id.avatar).getVisibility());
        }
    }
}
