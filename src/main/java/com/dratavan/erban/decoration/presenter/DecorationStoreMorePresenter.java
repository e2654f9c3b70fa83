/*
 * Pages through store headwear or cars for the current user, 20 per request, and passes each page
 * to DecorationStoreMoreView along with the page number it was fetched as. A single AtomicInteger
 * counter, starting at 1, is shared by both item kinds. It advances only after a non-empty page,
 * so after an empty page the next call asks for the same page again. Errors show a toast and tell
 * the view that load-more failed.
 */
package com.dratavan.erban.decoration.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.decoration.headwear.HeadwearModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import decorationview.DecorationStoreMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("CheckResult")
public class DecorationStoreMorePresenter extends BaseMvpPresenter<DecorationStoreMoreView> {

    private volatile AtomicInteger pageIndex = new AtomicInteger(1);

    public void loadStoreByType(int type) {
        // Type 1 loads headwear and type 2 loads cars. Any other type does nothing and gives the
        // view no callback.
        if (type == 1) {
            loadHeadwears(AuthModel.get().getCurrentUid());
        } else if (type == 2) {
            loadStoreCars(AuthModel.get().getCurrentUid());
        }
    }

    public void loadStoreCars(long memberUid) {
        // ArrayList::new is passed to handleCommon, and map then copies the result into a fresh
        // ArrayList before it reaches onCarPageLoaded.
        CarModel.get().getStoreCarsV2(memberUid, pageIndex.get(), 20).compose(RxHelper.handleCommon(ArrayList::new))
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .map(ArrayList::new)
                .subscribe(list -> onCarPageLoaded(list), e -> onCarPageError(e));
    }

    public void loadHeadwears(long memberUid) {
        HeadwearModel.get().getStoreHeadWearListV2(memberUid, pageIndex.get(), 20).compose(RxHelper.handleCommon(ArrayList::new))
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .map(ArrayList::new)
                .subscribe(list -> onHeadwearPageLoaded(list), e -> onHeadwearPageError(e));
    }

    private void onCarPageLoaded(List list) throws Throwable {
        // The view gets the page number before the increment. For example, the first page arrives
        // as 1 and the counter then becomes 2.
        getMvpView().onGetDataSuccess(list, pageIndex.get());
        if (!CollectionUtils.isEmpty(list)) {
            pageIndex.incrementAndGet();
        }
    }

    private void onCarPageError(Throwable e) throws Throwable {
        getMvpView().showToast(e.getMessage());
        getMvpView().onLoadMoreFail();
    }

    private void onHeadwearPageLoaded(List list) throws Throwable {
        getMvpView().onGetDataSuccess(list, pageIndex.get());
        if (!CollectionUtils.isEmpty(list)) {
            pageIndex.incrementAndGet();
        }
    }

    private void onHeadwearPageError(Throwable e) throws Throwable {
        getMvpView().showToast(e.getMessage());
        getMvpView().onLoadMoreFail();
    }
}
