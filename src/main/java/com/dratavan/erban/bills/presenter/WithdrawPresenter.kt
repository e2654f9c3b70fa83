/*
 * Loads withdrawal options and the current user's withdrawal info, and submits exchange requests,
 * each through WithdrawModel. Results go to WithdrawDataView. The uid is read from AuthModel at
 * each call, and every subscription ends on the presenter's DESTROY event.
 */
package com.dratavan.erban.bills.presenter

import android.annotation.SuppressLint
import app.withdraw.WithdrawDataView
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.withdraw.WithdrawModel

/**
 * <p> 提现
 */
class WithdrawPresenter: BaseMvpPresenter<WithdrawDataView>() {
    @SuppressLint("CheckResult")
    fun loadWithdrawList() {
        // The loaded options go to showWithdrawRecords. Errors only produce a toast.
        WithdrawModel.get()
                .withdrawList
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.showWithdrawRecords(it)
                }) {
                    mvpView?.showToast(it.message)
                    it.printStackTrace()
                }
    }

    @SuppressLint("CheckResult")
    fun loadWithdrawUserInfo() {
        WithdrawModel.get()
                .getWithdrawUserInfo(AuthModel.get().currentUid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.showWithdrawInfo(it)
                }) {
                    mvpView?.showToast(it.message)
                    it.printStackTrace()
                }
    }

    @SuppressLint("CheckResult")
    fun requestExchange(goldNum: Int, phone: String?, code: String?) {
        // phone and code may be null and are forwarded as they are. On failure the whole Throwable
        // goes to showFailure, while the other two loads only toast the message.
        WithdrawModel.get()
                .requestExchange(AuthModel.get().currentUid, goldNum, phone, code)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.showExchangerInfo(it)
                }) {
                    mvpView?.showFailure(it)
                    it.printStackTrace()
                }
    }

}
