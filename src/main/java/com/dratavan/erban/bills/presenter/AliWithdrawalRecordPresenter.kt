/*
 * Fetches one page of a user's withdrawal records from BillModel and hands it to AliRecordView.
 * Delivery stops once the presenter is destroyed.
 */
package com.dratavan.erban.bills.presenter

import android.annotation.SuppressLint
import app.withdraw.AliRecordView
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.bills.BillModel

/**
 * <p> 支付提现
 */
class AliWithdrawalRecordPresenter: BaseMvpPresenter<AliRecordView>() {
    /**
     * 提现详情
     * @param page 页码
     * @param pageSize 每页数量
     * @param uid 用户id
     */
    @SuppressLint("CheckResult")
    fun loadWithdrawRecords(page: Int, pageSize: String?, uid: Long) {
        BillModel.get()
                .getAliWithdrawList(page, pageSize, uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    // The requested page number is returned with the data so the view knows which
                    // page it belongs to. Failures pass only the message.
                    mvpView?.showRecordDetail(page, it)
                }) {
                    mvpView?.showRecordError(it.message)
                    it.printStackTrace()
                }
    }
}
