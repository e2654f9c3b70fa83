/*
 * MvpView contract for room contributors: a notice, nullable lists to show or append, and a ranged
 * rank update.
 */
package app.room.contribution

import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo
import mvp.MvpView

interface RoomContributionView : MvpView {

    fun showNotice(s: String?)

    fun showContributors(info: MutableList<RoomContributeUserInfo>?)

    fun updateRank(start: Int, count: Int)

    fun appendContributors(it: MutableList<RoomContributeUserInfo>?)
}
