package home.view;

import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendAnchorInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.util.List;

import mvp.MvpView;

/**
 * The home room tab: its banner (with the tabs), the recommended anchors, and the room of an
 * anchor the user tapped.
 */
public interface HomeFragmentView extends MvpView {

    void onGetHomeBannerSuccess(HomeBannerInfo entity);

    void onGetHomeBannerFail(Throwable throwable);

    void onGetRecommendAnchorSuccess(List<HomeRecommendAnchorInfo> anchorInfos);

    void onGetRecommendAnchorFail(String failMsg);

    /** The room of the anchor at this position of the recommended list. */
    void onGetUserRoomSuccess(RoomInfo roomInfo, long uid, int position);

    void onGetUserRoomFail(String msg);
}
