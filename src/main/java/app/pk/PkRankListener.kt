package app.pk

import mvp.MvpView
import com.dratavan.xchat_android_core.room.pk.bean.PkRankInfo

/**
 * PK排行榜监听
 */
interface PkRankListener : MvpView {
    /**
     * 收到排行榜单
     */
    fun onRankListLoaded(list: List<PkRankInfo>, type: Int)

    /**
     * 收到我的排名
     */
    fun onMyRankUpdated(rankInfo: PkRankInfo)
}
