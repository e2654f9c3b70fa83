/*
 * Loads one page of records for a fragment and reports the outcome to its RadishRecordView. The
 * request is tied to the presenter's DESTROY event, so results that arrive later are not
 * delivered. Each callback also checks that the view is still attached before calling it.
 */
package com.dratavan.erban.radish.presenter;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.radish.RadishModel;
import com.dratavan.xchat_android_core.radish.RadishRecordResult;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import app.bills.view.RadishRecordView;

public class RadishRecordFrgPresenter extends BaseMvpPresenter<RadishRecordView> {

    public void loadRecords(int page, int pageSize, long yearMonth, byte recordType) {
        // page and pageSize pick the slice, yearMonth picks the period and recordType picks the
        // kind of record; all four go to RadishModel unchanged.
        RadishModel.get().getRadishRecord(page, pageSize, yearMonth, recordType)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new SingleObserver<RadishRecordResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RadishRecordResult response) {
                        // A successful response passes its data to the view, a failed one shows
                        // its server message, and a null response is ignored.
                        if (response != null && response.isSuccess()) {
                            if (getMvpView() != null) {
                                getMvpView().onRecordListLoaded(response.getData());
                            }
                        } else if (response != null) {
                            if (getMvpView() != null) {
                                getMvpView().showMessage(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures reach the view only as the throwable's
                        // message text.
                        if (getMvpView() != null) {
                            getMvpView().showMessage(e.getMessage());
                        }
                    }
                });
    }
}
