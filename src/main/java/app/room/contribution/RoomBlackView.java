package app.room.contribution;

import com.evveza.im.business.chatroom.entity.ChatRoomMember;

import mvp.MvpView;

import java.util.List;

/**
 * The room's black list, as RoomBlackPresenter drives it.
 */
public interface RoomBlackView extends MvpView {

    void showBlackList(List<ChatRoomMember> blackList);

    void showBlackListError();

    void onMarkBlackSuccess(ChatRoomMember member, boolean isAdd);

    /** code is the server's reason, or 0 with an empty message when the cause is not the server's. */
    void onMarkBlackFail(int code, String error, boolean isAdd);
}
