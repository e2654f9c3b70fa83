package blindbox

import com.dratavan.erban.box.bean.MatchInfo
import mvp.MvpView

/**
 * The blind-box (day of love) match page: the user's match entrance, the pool joined after the
 * data was saved, the state reset after a cancel, and tips.
 */
interface BlindBoxMatchView : MvpView {

    fun renderMatchInfo(info: MatchInfo)

    fun setMatchPool(poolId: Long?)

    fun resetMatchingState()

    fun showTip(s: String?)
}
