/*
 * Drives a view through three asynchronous WithdrawModel requests: loading the user's account
 * list, deleting an account and marking one as used. Each request is bound to the presenter's
 * DESTROY event, so a result arriving after teardown is dropped. Every callback goes through the
 * nullable mvpView, so a detached view is skipped silently.
 */
package com.dratavan.erban.bills.presenter

import android.annotation.SuppressLint
import app.withdraw.WithdrawView
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.withdraw.WithdrawModel

class AliPayPresenter: BaseMvpPresenter<WithdrawView>() {
    /**
     * 加载支付列表
     * @param aliAccount 支付宝账户
     */
    @SuppressLint("CheckResult")
    fun loadAliList(aliAccount: String?) {
        WithdrawModel.get()
                .getUserAliList()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    // aliAccount is handed back unchanged with the list. On failure it is also
                    // passed to showWithdrawResult together with the error message.
                    it.let { mvpView?.showWithdrawList(it, aliAccount) }
                }) {
                    mvpView?.showWithdrawResult(it.message, aliAccount)
                    it.printStackTrace()
                }
    }

    /**
     * 删除支付宝信息
     * @param aliAccount 支付宝信息
     */
    @SuppressLint("CheckResult")
    fun deleteAccount(aliAccount: String, enable: Boolean) {
        WithdrawModel.get().deleteAliPlay(aliAccount, enable)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    // On success the account string is handed to the view through showError. The
                    // enable flag is only forwarded to the model.
                    mvpView?.showError(aliAccount)
                }) {
                    mvpView?.showToast(it.message)
                    it.printStackTrace()
                }
    }

    /**
     * 标记支付宝已使用
     * @param id 支付宝id
     * @param aliAccount 支付宝账户
     * @param aliName 支付宝用户名
     */
    @SuppressLint("CheckResult")
    fun markAccountUsed(id: Int, aliAccount: String, aliName: String) {
        WithdrawModel.get()
                .usedAliPlay(id, aliAccount, aliName)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    // Completion carries no data. Failures only toast the message.
                    mvpView?.showWithdrawCompleted()
                }) {
                    mvpView?.showToast(it.message)
                    it.printStackTrace()
                }
    }
}
