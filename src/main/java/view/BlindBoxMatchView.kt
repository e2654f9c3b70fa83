package view

import com.dratavan.erban.box.bean.MatchInfo
import mvp.MvpView

/**
 * The day-love match screen, as BlindBoxMatchPresenter drives it.
 */
interface BlindBoxMatchView : MvpView {

    fun onCancelSuccess()

    fun onEntranceSuccess(info: MatchInfo)

    fun onSaveDayLoveDataSuccess(poolId: Long?)

    fun onSaveDayLoveDataFail(s: String?)
}
