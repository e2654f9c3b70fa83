package home.view;

import com.dratavan.erban.box.bean.DayLoveInfo;
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendGameInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendMultiInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendRoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo;

import java.util.List;

import mvp.MvpView;

/**
 * The home recommend page: banner, recommended list page by page, room games, the love match
 * rooms, the day-of-love block or the living rooms in its place, the audio and video block, and
 * the room the daily match picked.
 */
public interface HomeRecommendView extends MvpView {

    void onBannerInfo(HomeBannerInfo banner);

    void showRecommendList(List<HomeRecommendMultiInfo> recommendList, int pageNum);

    /** The recommended list failed to load. */
    void onRequestFailed(String message);

    void showGameList(HomeRecommendGameInfo info);

    void showLiveRoomList(List<RoomInfo> roomList);

    void showDayLoveInfo(DayLoveInfo dayLoveInfo);

    void showFirstTabRooms(HomeRecommendRoomInfo data);

    /** The living rooms failed: the love block stays hidden. */
    void onDayLoveError(String message);

    void showMediaList(List<HomeRecommendMultiInfo> mediaList);

    void showMediaEmpty(String emptyMsg);

    /** The daily match picked this room. */
    void showRandomRoom(UserRecommendRoomInfo info);

    void onDayLoveFailed(String message);
}
