/*
 * MvpView callbacks for code sending, binding success or failure, and exchange errors.
 */
package app.withdraw

import mvp.MvpView

interface WithdrawResultView : MvpView {

    fun onSendCodeSuccess()

    fun onBindSuccess()

    fun onExchangeError(error: String?)

    fun onBindFail(msg: String?)
}
