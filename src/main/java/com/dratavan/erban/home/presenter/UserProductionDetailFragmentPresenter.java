/*
 * Pages through one user's productions of a given type and keeps the next page in pageIndex.
 * loadProductions requests the current page, and reloadProductions resets to page 1 first. The
 * callback gives the view the index the page was fetched at, then advances it only after a full
 * page.
 */
package com.dratavan.erban.home.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import home.view.UserProductionDetailView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UserProductionDetailFragmentPresenter extends BaseMvpPresenter<UserProductionDetailView> {

    private AtomicInteger pageIndex = new AtomicInteger(1);

    @SuppressLint("CheckResult")
    public void loadProductions(String uid, int type) {
        AudioProductionModel.getInstance().getUserProductionByTag(String.valueOf(uid), type, pageIndex.get())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onProductionLoaded);
    }

    public void reloadProductions(String uid, int type) {
        // Reset before the call because loadProductions reads pageIndex when it builds the
        // request.
        pageIndex.set(1);
        loadProductions(uid, type);
    }

    private void onProductionLoaded(List productions, Throwable throwable) throws Throwable {
        if (throwable == null) {
            getMvpView().onGetUserProductionSuccess(productions, pageIndex.get());
            // Advances only when at least 20 items came back: 20 items on page 1 make the next
            // call ask for page 2, while 7 items leave it at 1, so the next call asks for page 1
            // again.
            if (!CollectionUtils.isEmpty(productions) && productions.size() >= 20) {
                pageIndex.incrementAndGet();
            }
        } else {
            getMvpView().onGetUserProductionFail(throwable.getMessage());
        }
    }
}
