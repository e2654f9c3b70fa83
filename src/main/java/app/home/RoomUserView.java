/*
 * View contract for a room user's profile: nickname, user and room details, a card with id, name,
 * cover and user number, follow result and relationship.
 */
package app.home;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import mvp.MvpView;

public interface RoomUserView extends MvpView {
    void showNickname(String nickname);

    void showUserInfo(UserInfo userInfo);

    void showRoomInfo(RoomInfo roomInfo);

    void showUserCard(long carId, String cardName, String cardCover, String userNo);

    void setFollowState(boolean success, boolean isFollowed);

    void showRelationship(Relationship relationship);
}
