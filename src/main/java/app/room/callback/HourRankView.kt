package app.room.callback

import com.dratavan.xchat_android_core.room.bean.HourRankInfo
import mvp.MvpView

/**
 * The room's hour rank page, as RoomHourRankPresenter drives it.
 */
interface HourRankView : MvpView {

    fun showHourRank(info: HourRankInfo)

    fun showError(message: String?)

    /** Seconds left until the hour rank closes. */
    fun updateCountDown(t: Int)
}
