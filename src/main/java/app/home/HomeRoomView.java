/*
 * Callbacks a home-screen presenter uses to hand results to its view: room invites, first and
 * further lists of recommended anchors, recent contacts, entering a room with the current user's
 * id, hiding the loading state, and failures.
 */
package app.home;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendAnchorInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInviteInfo;

import java.util.List;

import mvp.MvpView;

public interface HomeRoomView extends MvpView {
    void showRoomInvite(RoomInviteInfo invite);

    void hideLoading();

    void showRecommendAnchors(List<HomeRecommendAnchorInfo> list);

    void showMoreRecommendAnchors(List<HomeRecommendAnchorInfo> infoList);

    void onGetUserRoomFail(String message);

    void showRecentContacts(List<RecentContact> recentContacts);

    void showError(String msg);

    void onEnterRoom(RoomInfo roomInfo, long myUid);
}
