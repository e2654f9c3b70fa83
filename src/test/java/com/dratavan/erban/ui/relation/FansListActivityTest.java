package com.dratavan.erban.ui.relation;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.bean.FansInfo;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After Cy follows Di, Di's fans list (fans/fanslist) shows Cy, and a tap on the row opens Cy's page. */
@RunWith(RobolectricTestRunner.class)
public class FansListActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void followerShowsInTheFansList() {
        long di = ScreensServer.get().register("13900000932", "Di", "https://example.invalid/di.png").uid;
        long cy = ScreensServer.login("13900000931", "Cy");
        waitUntil(() -> AuthModel.get().isImLogin()); // a follow needs the IM login that follows the app login
        await(FansLikeModel.getInstance().likeUser(di, true));

        ScreensServer.login("13900000932", "Di");
        FansListActivity screen = Robolectric.buildActivity(FansListActivity.class).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            list[0] = screen.findViewById(R.id.recycler_view);
            if (list[0] == null || list[0].getAdapter() == null) return false;
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list[0].getAdapter();
            return adapter.getData().size() == 1 && ((FansInfo) adapter.getData().get(0)).getUid() == cy
                    && "Cy".equals(((FansInfo) adapter.getData().get(0)).getNick()) && list[0].getChildCount() == 1;
        });

        // the follow button's word on one line (it wrapped, cut in two, in its 49dp)
        assertEquals(1, ((TextView) list[0].getChildAt(0).findViewById(R.id.attention_img)).getLineCount());

        // a tap on the row opens the fan's page
        list[0].getChildAt(0).findViewById(R.id.rly).performClick();
        assertEquals(cy, ScreensServer.nextStarted(UserCenterActivity.class).getLongExtra("userId", 0));
    }
}
