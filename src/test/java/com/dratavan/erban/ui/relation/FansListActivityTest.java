package com.dratavan.erban.ui.relation;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

/** After Cy follows Di, Di's fans list (fans/fanslist) shows Cy. */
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
        waitUntil(() -> {
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            if (list == null || list.getAdapter() == null) return false;
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            return adapter.getData().size() == 1 && ((FansInfo) adapter.getData().get(0)).getUid() == cy
                    && "Cy".equals(((FansInfo) adapter.getData().get(0)).getNick());
        });
    }
}
