/*
 * MvpView callbacks for error text, a mutable WithdrawInfo list with an optional account string,
 * completion, and a result with money and extra text.
 */
package app.withdraw

import mvp.MvpView
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo

/**
 * 申请提现
 */

interface WithdrawView : MvpView {

    fun showError(error: String)

    fun showWithdrawList(alipayAccounts: MutableList<WithdrawInfo>, alipayAccount: String?)

    fun showWithdrawCompleted()

    fun showWithdrawResult(money: String?, extra: String?)
}
