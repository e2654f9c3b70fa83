/*
 * Requests pages of radish gift records from RadishGiftModel and forwards them to a
 * GiftRecordListView. loadRadishRecord subscribes an anonymous SingleObserver. Its onSuccess and
 * onError each end in at most one view call, showGiftRecords or showError. Every call checks
 * mMvpView first, since the view may be detached when the response arrives.
 */
package com.dratavan.erban.bills.presenter;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.bills.RadishGiftModel;
import com.dratavan.xchat_android_core.bills.result.RadishGiftResult;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import app.withdraw.GiftRecordListView;

public class RadishGiftPresenter extends BaseMvpPresenter<GiftRecordListView> {

    /**
     * Loads one page of radish gift records. The subscription is bound until the presenter is
     * destroyed, so a pause does not cancel a page in flight.
     */
    public void loadRadishRecord(int page, int size, long uid, byte type) {
        RadishGiftModel.get().getRadishRecord(page, size, uid, type)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new SingleObserver<RadishGiftResult>() {
                    // Left empty: no Disposable is stored here, so this presenter keeps no handle
                    // of its own to cancel the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RadishGiftResult result) {
                        if (result != null && result.isSuccess()) {
                            if (mMvpView != null) {
                                mMvpView.showGiftRecords(result.getData());
                            }
                            return;
                        }
                        // A non-null result that reports failure shows its own message. A null
                        // result reaches neither view callback.
                        if (result != null) {
                            if (mMvpView != null) {
                                mMvpView.showError(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the throwable's message, which may be null when
                        // the error carries none.
                        if (mMvpView != null) {
                            mMvpView.showError(e.getMessage());
                        }
                    }
                });
    }

}
