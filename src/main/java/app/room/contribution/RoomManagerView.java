package app.room.contribution;

import com.evveza.im.business.chatroom.entity.ChatRoomMember;

import mvp.MvpView;

import java.util.List;

/**
 * The room's manager list, as RoomManagerPresenter drives it.
 */
public interface RoomManagerView extends MvpView {

    void showManagerList(List<ChatRoomMember> managers);

    void showManagerListError();

    void onMarkManagerSuccess(String nick, String roomUid, String targetUid);

    void onMarkManagerFail(int code, String error);
}
