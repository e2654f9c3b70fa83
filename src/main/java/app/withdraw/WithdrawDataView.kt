/*
 * MvpView contract with one callback each for ExchangerInfo, a list of WithdrwaListInfo records, a
 * WithdrawInfo, and a Throwable on failure.
 */
package app.withdraw

import mvp.MvpView
import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo
import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo

/**
 * 申请提现
 */

interface WithdrawDataView : MvpView {

    fun showExchangerInfo(withdrawrecords: ExchangerInfo)

    fun showWithdrawRecords(records: List<WithdrwaListInfo>)

    fun showWithdrawInfo(info: WithdrawInfo)

    fun showFailure(throwable: Throwable)
}
