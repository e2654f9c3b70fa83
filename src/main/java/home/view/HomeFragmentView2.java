package home.view;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.util.List;

import mvp.MvpView;

/**
 * The home page: the recommended rooms and the red point of the video tab.
 */
public interface HomeFragmentView2 extends MvpView {

    void showRecommendRooms(List<RoomInfo> roomInfoList);

    void showVideoRedPoint(boolean haveNew);
}
