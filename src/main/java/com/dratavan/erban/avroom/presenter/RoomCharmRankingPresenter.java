/*
 * Loads the room's charm ranking summary and splits the day or week list into three parts: the top
 * three, the remaining entries, and the current user's rank with the gold gap to the entry above.
 * One request feeds three view calls made in a fixed order: my ranking, then the remaining list,
 * then the top three.
 */
package com.dratavan.erban.avroom.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.room.model.RoomCharmModel;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomCharmModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import app.room.contribution.RoomCharmRankingView;

public class RoomCharmRankingPresenter extends BaseMvpPresenter<RoomCharmRankingView> {

    /**
     * 每个榜的类型定义
     */
    private final int rankOneType = 1;
    private final int rankTwoType = 2;
    private final int rankThreeType = 3;

    /**
     * Holds the gold amount of the entry visited just before the current one. It is a field, so it
     * keeps the last entry's value between loads.
     */
    private int lastGoldAmount;

    private IRoomCharmModel charmModel = RoomCharmModel.get();

    @SuppressLint("CheckResult")
    public void loadRankings(long roomUid, String selectedType) {
        charmModel.getRoomCharmRankingsSummary(roomUid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(((roomContributeDataInfo, throwable) ->
                        onRankingsLoaded(selectedType, roomContributeDataInfo, throwable)));
    }

    private void onRankingsLoaded(String selectedType, RoomContributeDataInfo roomContributeDataInfo, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (throwable == null) {
            List<RoomContributeUserInfo> tempDayList;
            List<RoomContributeUserInfo> tempList = new ArrayList<>();
            // Any selectedType other than "day_charm" falls through to the week rankings.
            long uid = AuthModel.get().getCurrentUid();

            // 如果当前选中是日榜
            if (TextUtils.equals(selectedType, "day_charm")) {
                tempDayList = roomContributeDataInfo.getDayRankings();
            } else {
                tempDayList = roomContributeDataInfo.getWeekRankings();
            }

            // Both stay 0 when the list is empty or the current user is not in it, and the view
            // receives those zeros.
            int myRanking = 0;
            int closeGap = 0;

            if (!CollectionUtils.isEmpty(tempDayList)) {
                for (int i = 0; i < tempDayList.size(); i++) {
                    // Every entry is tagged with rankTwoType before it is sorted into the top
                    // three or the rest.
                    tempDayList.get(i).setTypeState(rankTwoType);
                    RoomContributeUserInfo genericUserInfo = tempDayList.get(i);
                    // The first three entries by list position, not by their ranking value, become
                    // the top three. They are later removed from the list by equality.
                    if (i < 3) tempList.add(genericUserInfo);
                    if (genericUserInfo.getUid() == uid) {
                        myRanking = genericUserInfo.getRanking();
                        // 第一名取自身金币数,否则取与前一名的差距
                        if (myRanking == 1) {
                            closeGap = genericUserInfo.getGoldAmount();
                        } else {
                            // Example: golds 500, 300 and 120 with the user ranked third give 300
                            // - 120 = 180. The gap needs the list to arrive in rank order.
                            closeGap = lastGoldAmount - genericUserInfo.getGoldAmount();
                        }
                    }
                    lastGoldAmount = genericUserInfo.getGoldAmount();
                }
                // 过滤掉前三甲
                tempDayList.removeAll(tempList);
            }

            // 更新我的排名和差距
            getMvpView().showMyRanking(myRanking, closeGap);
            // 更新榜单列表
            getMvpView().showRankingList(tempDayList);
            // 更新榜单前3名
            getMvpView().showTopThree(tempList);

        } else {
            getMvpView().showRankingError(throwable.getMessage());
        }
    }
}
