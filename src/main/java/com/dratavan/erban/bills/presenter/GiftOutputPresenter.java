/*
 * Requests gift star records from BillModel for a page, uid and byte type, and reports them to a
 * GiftRecordPageView. The Single is tied to the presenter lifecycle and answered by handleResult.
 * handleResult shows the page on success and an error message for a thrown error or a failed
 * result.
 */
package com.dratavan.erban.bills.presenter;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.xchat_android_core.bills.BillModel;
import com.dratavan.xchat_android_core.bills.result.RadishGiftResult;

import app.withdraw.GiftRecordPageView;

public class GiftOutputPresenter extends BaseMvpPresenter<GiftRecordPageView> {

    public void loadGiftStarRecord(int page, int pageSize, long uid, byte type) {
        BillModel.get().getGiftStarRecord(page, pageSize, uid, type)
                .compose(bindToLifecycle())
                .subscribe(this::handleResult);
    }

    /**
     * Exactly one branch runs. A throwable wins, then a successful result. A failed result shows
     * the server message, and a null result with no throwable leaves the view untouched.
     */
    private void handleResult(RadishGiftResult result, Throwable throwable) throws Throwable {
        if (throwable != null) {
            if (mMvpView != null) mMvpView.showPageError(throwable.getMessage());
            return;
        }

        if (result != null && result.isSuccess()) {
            if (mMvpView != null) mMvpView.showGiftPage(result.getData());
            return;
        }
        if (result != null) {
            if (mMvpView != null) mMvpView.showPageError(result.getMessage());
        }
    }
}
