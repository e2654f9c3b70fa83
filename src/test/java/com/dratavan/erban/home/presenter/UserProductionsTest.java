package com.dratavan.erban.home.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratavan.erban.home.fragment.ProductionFragment;
import com.dratavan.xchat_android_core.bean.UserInfoItem;
import com.dratavan.xchat_android_core.bean.GiftTitleInfo;
import com.dratavan.xchat_android_core.home.bean.Video;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.bean.UserHonorAndRelationResponse;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;
import appserver.ScreensServer;
import home.view.UserInfoView;

/**
 * Another user's profile shows the works the server holds for them: a video section title with
 * the count, followed by the videos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserProductionsTest {

    private final List<Object> seen = new ArrayList<>();

    private final UserInfoView view = new UserInfoView() {
        @Override
        public void showUserInfo(UserInfo info) {
        }

        @Override
        public void showRoomInfo(RoomInfo info) {
        }

        @Override
        public void showUserItems(List<? extends UserInfoItem<?>> items) {
            seen.add(items);
        }

        @Override
        public void onUserRefresh() {
            seen.add("refresh");
        }

        @Override
        public void showHonorAndRelation(UserHonorAndRelationResponse response) {
        }
    };

    @Test
    public void profileListsTheAuthorsVideosUnderTheirTitle() {
        AppServer server = ScreensServer.get();
        long author = ScreensServer.login("13900000082", "Author");
        server.media.publishVideo(author, 5, "Morning");
        server.media.publishVideo(author, 6, "Evening");
        ScreensServer.login("13900000083", "Visitor");
        UserCenterFragmentPresenter presenter = new UserCenterFragmentPresenter();
        presenter.onAttachMvpView(view);

        presenter.getPersonalWork(author);
        ScreensServer.waitUntil(() -> seen.size() == 1);

        List<?> items = (List<?>) seen.get(0);
        assertEquals(3, items.size());
        UserInfoItem<?> title = (UserInfoItem<?>) items.get(0);
        assertEquals(UserInfoItem.TYPE_TITLE, title.getItemType());
        assertEquals(ProductionFragment.TITLE_VIDEO_SECOND, ((GiftTitleInfo) title.getData()).getTitle());
        assertEquals(2, ((GiftTitleInfo) title.getData()).getNum());
        assertEquals(24, ((UserInfoItem<?>) items.get(1)).getItemType());
        assertEquals("Evening", ((Video) ((UserInfoItem<?>) items.get(2)).getData()).getOpusTitle());
    }
}
