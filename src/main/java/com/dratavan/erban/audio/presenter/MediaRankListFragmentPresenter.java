/*
 * Pages through media rank lists for a MediaListView, choosing by listType between a normal rank
 * list and an exceptional rank list. Both paths share one page counter, which reloadByType resets
 * to 1 and the success handlers advance. The normal path is bound with bindToLifecycle and sends
 * the page as a String. The exceptional path is disposed at DESTROY and sends it as an int.
 */
package com.dratavan.erban.audio.presenter;

import android.annotation.SuppressLint;

import room.view.MediaListView;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaRankListFragmentPresenter extends BaseMvpPresenter<MediaListView> {
    private AtomicInteger page = new AtomicInteger(1);

    private void onExceptionalListLoaded(List list) throws Throwable {
        ((MediaListView) getMvpView()).showMediaList(list, page.get());
        // A page counts as full at 20 or more items, and only then does the counter advance.
        // Example: page 1 returns 20 items, the view gets page 1 and the counter becomes 2; if
        // page 2 returns 7, the counter stays at 2 and the next load requests page 2 again.
        if (!CollectionUtils.isEmpty(list) && list.size() >= 20) {
            page.incrementAndGet();
        }
    }

    private void onExceptionalListError(Throwable throwable) throws Throwable {
        getMvpView().showMediaError(throwable.getMessage(), page.get());
    }

    @SuppressLint("CheckResult")
    public void loadExceptionalRank(final int rankType) {
        AudioProductionModel.getInstance().getExceptionalMediaRankList(rankType, page.get())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(
                        list -> onExceptionalListLoaded(list),
                        throwable -> onExceptionalListError(throwable)
                );
    }

    private void onRankListResult(List list, Throwable throwable) throws Throwable {
        if (throwable == null) {
            ((MediaListView) getMvpView()).showMediaList(list, page.get());
            // Same full-page rule as the exceptional path, so both list types advance the shared
            // counter alike.
            if (!CollectionUtils.isEmpty(list) && list.size() >= 20) {
                page.incrementAndGet();
            }
        } else {
            getMvpView().showMediaError(throwable.getMessage(), page.get());
        }
    }

    @SuppressLint("CheckResult")
    public void loadRankList(String topListType, int rankType) {
        AudioProductionModel.getInstance().getMediaRankList(topListType, rankType ,String.valueOf(page.get()))
                .compose(bindToLifecycle())
                .subscribe((list, throwable) -> onRankListResult(list, throwable));
    }

    public void reloadByType(int listType, String topListType, int rankType) {
        page.set(1);
        loadByType(listType, topListType, rankType);
    }

    public void loadByType(int listType, String topListType, int rankType) {
        // listType 0 selects the normal rank list; any other value selects the exceptional rank
        // list.
        if (listType == 0) {
            loadRankList(topListType, rankType);
        } else {
            loadExceptionalRank(rankType);
        }
    }
}
