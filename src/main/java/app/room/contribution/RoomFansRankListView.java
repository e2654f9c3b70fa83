package app.room.contribution;

import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;

import mvp.MvpView;

import java.util.List;

/**
 * A room's fans ranking page, as RoomFansRankListPresenter drives it.
 */
public interface RoomFansRankListView extends MvpView {

    void showFansRankingList(List<RoomContributeUserInfo> list, int page);

    /** Only page 1 carries a top three. */
    void showTopThree(List<RoomContributeUserInfo> topThreeList);

    void showFansRankingError(String error);

    void showMyRanking(int rank);
}
