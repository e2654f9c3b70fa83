package blindbox

import com.dratavan.erban.box.bean.AnchorVo
import com.dratavan.erban.box.bean.MatchInfo
import mvp.MvpView

/**
 * The blind-box shop: the user's match entrance, the anchors to pick from, and the match result.
 */
interface BlindBoxShopMatchView : MvpView {

    fun showMatchInfo(info: MatchInfo)

    fun showAnchorList(list: MutableList<AnchorVo>)

    fun onMatchSuccess(info: MatchInfo)

    fun onMatchFailed(code: Int, msg: String?)
}
