/*
 * Callbacks a presenter uses to hand gift-rank results, or an error message, to its view.
 */
package app.gift2

import com.bralavan.melrevik.core.moments.bean.SendGiftRankInfo
import mvp.MvpView

/**
 * 礼物排行榜View接口
 */
interface GiftRankView : MvpView {

    fun showGiftRank(data: SendGiftRankInfo?, position: Int)

    fun showError(message: String?)
}
