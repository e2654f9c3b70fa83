/*
 * Loads one page of a room's fan ranking and shows it, pulling the first three entries of page 1
 * out into a separate top-three view. The request is tied to the presenter's DESTROY event. Its
 * result and its error are handled together in one callback, which also reports the current user's
 * position when it is found.
 */
package com.dratavan.erban.avroom.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.room.model.RoomContributeListModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import app.room.contribution.RoomFansRankListView;

public class RoomFansRankListPresenter extends BaseMvpPresenter<RoomFansRankListView> {

    /**
     * Sets the size of the top-three block taken from the first page, not the page size of the
     * request.
     */
    private final int pageSize = 3;
    private final int firstPage = 1;


    @SuppressLint("CheckResult")
    public void loadFansRankingList(long roomUid, long ticket, int pageIndex) {
        RoomContributeListModel.INSTANCE.getFansRankingList(roomUid, ticket, pageIndex)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((dataList, throwable) ->
                        onFansRankingLoaded(pageIndex, dataList, throwable));
    }

    /**
     * 获取粉丝列表
     *
     * @param dataList  数据
     * @param throwable 错误
     */
    private void onFansRankingLoaded(int pageIndex, List<RoomContributeUserInfo> dataList, Throwable throwable) throws Throwable {
        if(getMvpView() == null){
            return;
        }

        if (throwable != null) {
            getMvpView().showFansRankingError(throwable.getMessage());
            throwable.printStackTrace();
            return;
        }
        // 临时变量,用于存放前3名
        List<RoomContributeUserInfo> tempList = new ArrayList<>();
        long uid = AuthModel.get().getCurrentUid();

        // 对列表进行数据处理
        if (!CollectionUtils.isEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                // Every entry is tagged with type state 1 before display.
                dataList.get(i).setTypeState(1);
                RoomContributeUserInfo genericUserInfo = dataList.get(i);
                if (pageIndex == firstPage && i < pageSize) {
                    tempList.add(genericUserInfo);
                }
                if (genericUserInfo.getUid() == uid) {
                    // The position assumes 20 entries per page: page 2, index 5 gives (2 - 1) * 20
                    // + 5 = 25.
                    getMvpView().showMyRanking((pageIndex - 1) * 20 + i);
                }
            }
        }

         //过滤掉前三甲
         if (pageIndex == firstPage && !CollectionUtils.isEmpty(tempList)) {
             // Only page 1 loses its top three. Later pages reach showFansRankingList whole.
             dataList.removeAll(tempList);
             getMvpView().showTopThree(tempList);
         }

         getMvpView().showFansRankingList(dataList,pageIndex);
    }
}
