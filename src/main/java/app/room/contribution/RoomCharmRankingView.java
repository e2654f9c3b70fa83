package app.room.contribution;

import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;

import mvp.MvpView;

import java.util.List;

/**
 * A room's charm ranking page (day or week), as RoomCharmRankingPresenter drives it.
 */
public interface RoomCharmRankingView extends MvpView {

    /** The current user's rank (0 when absent) and the gap to the one above. */
    void showMyRanking(int myRank, int closeGap);

    /** The list below the top three. */
    void showRankingList(List<RoomContributeUserInfo> list);

    void showTopThree(List<RoomContributeUserInfo> list);

    void showRankingError(String error);
}
