/*
 * Loads one page of income records from BillModel for a uid and a String type, and passes the
 * outcome to an IncomeListView. loadBillList binds the Single to the presenter lifecycle and
 * subscribes handleBillResult. handleBillResult shows the records on success and an error message
 * otherwise.
 */
package com.dratavan.erban.bills.presenter;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.xchat_android_core.bills.BillModel;
import com.dratavan.xchat_android_core.bills.result.IncomedResult;

import app.withdraw.IncomeListView;

public class StartCoinFrgPresenter extends BaseMvpPresenter<IncomeListView> {

    public void loadBillList(int page, int pageSize, long uid, String type) {
        BillModel.get().getBillList(page, pageSize, uid, type)
                .compose(bindToLifecycle())
                .subscribe(this::handleBillResult);
    }

    /**
     * Receives either the result or the throwable. The error branch returns first, so a successful
     * result is only considered when no throwable arrived.
     */
    private void handleBillResult(IncomedResult result, Throwable throwable) throws Throwable {
        if (throwable != null) {
            getMvpView().showIncomeError(throwable.getMessage());
            return;
        }

        if (result != null && result.isSuccess()) {
            getMvpView().showIncomeRecords(result.getData());
            return;
        }
        // A null result with no throwable shows neither records nor an error.
        if (result != null) {
            getMvpView().showIncomeError(result.getMessage());
        }
    }
}
