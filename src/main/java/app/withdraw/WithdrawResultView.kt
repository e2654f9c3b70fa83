package app.withdraw

import mvp.MvpView

interface WithdrawResultView : MvpView {

    fun showLoading4()

    fun hideLoading()

    /**
     * Errors reach this view as a message string, not a Throwable.
     */
    fun onExchangeError(error: String?)

    fun showToast4(msg: String?)
}
