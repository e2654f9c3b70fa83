package app.room.contribution;

import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;

import mvp.MvpView;

import java.util.List;

/**
 * A room's online member list, as HomePartyUserListPresenter drives it.
 */
public interface HomePartyUserListView extends MvpView {

    void onMemberListLoaded(List<OnlineChatMember> onlineChatMembers, int page);

    void onMemberListFailed(String error, int page);
}
