/*
 * Audio rank view callbacks: a notice, first and further pages of rank types, a nullable anchor
 * list, attend state updated per rank id, plus error and message strings.
 */
package home.view

import com.dratavan.xchat_android_core.home.bean.HomeAudioRankTypeInfo
import com.dratavan.xchat_android_core.home.bean.HomeRankAnchorInfo
import mvp.MvpView

interface HomeAudioRankView : MvpView {

    fun showAudioRankNotice(notice: String?)

    fun showAudioRankTypes(info: HomeAudioRankTypeInfo)

    fun showMoreAudioRankTypes(info: HomeAudioRankTypeInfo)

    fun showAnchorRank(anchorList: List<HomeRankAnchorInfo>?)

    fun updateAudioRankState(rankId: Long, isAttend: Boolean)

    fun showAudioRankError(msg: String?)

    fun showAudioRankMessage(msg: String?)
}
