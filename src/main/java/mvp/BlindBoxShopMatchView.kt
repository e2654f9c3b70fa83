package mvp

import com.dratavan.erban.box.bean.AnchorVo
import com.dratavan.erban.box.bean.MatchInfo

/**
 * The blind-box shop match screen, as BlindBoxShopMatchPresenter drives it.
 */
interface BlindBoxShopMatchView : MvpView {

    fun showDayLoveEntrance(info: MatchInfo)

    fun showAnchorList(list: MutableList<AnchorVo>)

    fun showMatchInfo(info: MatchInfo)

    fun showMatchFailure(code: Int, msg: String?)
}
