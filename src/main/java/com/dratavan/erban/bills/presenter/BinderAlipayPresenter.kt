package com.dratavan.erban.bills.presenter

import android.annotation.SuppressLint
import app.withdraw.WithdrawResultView
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.code.CodeModel
import com.dratavan.xchat_android_core.withdraw.WithdrawModel

/**
 * <p> 绑定支付宝
 */
class BinderAlipayPresenter : BaseMvpPresenter<WithdrawResultView>() {
    /** 绑定支付宝 */
    @SuppressLint("CheckResult")
    fun bindAlipay(aliAccount: String, name: String, idCardNum: String, code: String) {
        // All four values are forwarded without any local check. On success the view is told
        // through onBindSuccess, and on failure it gets the error message through onBindFail.
        WithdrawModel.get()
                .addAliPlay(aliAccount, name, idCardNum, code)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.onBindSuccess()
                }) {
                    mvpView?.onBindFail(it.message)
                    it.printStackTrace()
                }
    }

    /** 发送绑定验证码 */
    @SuppressLint("CheckResult")
    fun sendBindCode(phone: String) {
        // A send failure reports through onExchangeError with the error message, not through a
        // toast.
        CodeModel.get()
                .sendCode(phone,5)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.onSendCodeSuccess()
                }) {
                    mvpView?.onExchangeError(it.message)
                    it.printStackTrace()
                }
    }
}
