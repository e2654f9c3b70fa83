/*
 * Loads the full ranking data for RankingListView on each call and reports a failure to the view
 * as its message.
 */
package com.dratavan.erban.home.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.home.bean.HomeAllRank;
import com.dratavan.xchat_android_core.home.model.HomeModel;

import home.view.RankingListView;

/**
 * 排行榜界面
 *
 */
public class RankingListPresenter extends BaseMvpPresenter<RankingListView> {

    /**
     * 获取排行榜列表
     */
    @SuppressLint("CheckResult")
    public void loadRankList() {
        HomeModel.get().getAllRankList()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onRankLoaded);
    }

    /**
     * A null result without an error shows nothing; a detached view skips both branches.
     */
    private void onRankLoaded(HomeAllRank homeAllRank, Throwable throwable) throws Throwable {
        if (getMvpView() == null) return;
        if (throwable != null) {
            getMvpView().onLoadFailed(throwable.getMessage());
        } else if (homeAllRank != null) {
            getMvpView().showRankList(homeAllRank);
        }
    }
}
