/*
 * Loads two separate feeds for a PlayerListView: a one-shot AllPlayerInfo fetch and a paged anchor
 * video rank list. Both subscriptions are disposed at the presenter's DESTROY event. Every result
 * handler checks the view for null before using it, because a response can arrive after the view
 * detaches. Only refresh, loadPlayerList and the list success handler touch the page counter.
 */
package com.dratavan.erban.audio.presenter;

import android.annotation.SuppressLint;

import room.view.PlayerListView;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.erban.home.model.VideoModel;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;
import com.dratavan.xchat_android_core.audio.bean.AllPlayerInfo;
import com.dratavan.xchat_android_core.home.bean.TotalList;

/**
 * 所有音声
 */
public class AllPlayerPresenter extends BaseMvpPresenter<PlayerListView> {
    /**
     * Next page to request. It starts at 1, refresh resets it, and it advances only after a
     * successful list load, so a failed load retries the same page.
     */
    private int page = 1;

    private void onPlayerInfoLoaded(final AllPlayerInfo allPlayerInfo, Throwable throwable) throws Throwable {
        if (throwable == null) {
            if (getMvpView() != null) {
                getMvpView().showPlayerInfo(allPlayerInfo);
            }
        } else {
            if (getMvpView() != null) {
                getMvpView().showMessage(throwable.getMessage());
            }
            throwable.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public void loadAllPlayerInfo() {
        AudioProductionModel.getInstance().getAllPlayerInfo()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((allPlayerInfo, throwable) -> AllPlayerPresenter.this.onPlayerInfoLoaded(allPlayerInfo, throwable));
    }

    public void refresh() {
        page = 1;
        loadPlayerList();
    }

    /**
     * Shows the list with the page it was fetched for, then increments. Example: refresh sets 1,
     * the view gets page 1, the counter becomes 2, and the next loadPlayerList asks for page 2.
     * The increment happens whatever the list size.
     */
    private void onPlayerListLoaded(TotalList totalList) throws Throwable {
        if (getMvpView() != null) {
            ((PlayerListView) getMvpView()).showPlayerList(totalList.getList(), page);
        }
        page++;
    }

    private void onPlayerListError(Throwable throwable) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().showMessage(throwable.getMessage());
        }
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    public void loadPlayerList() {
        VideoModel.INSTANCE.anchorVideoRank(page, 20)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(list -> onPlayerListLoaded(list),
                        throwable -> onPlayerListError(throwable));
    }
}
