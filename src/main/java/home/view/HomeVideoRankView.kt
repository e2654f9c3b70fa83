/*
 * Video rank view callbacks: a notice, rank types carrying Video items, a nullable anchor list, an
 * attend flag updated per rank id, and a message string.
 */
package home.view

import com.dratavan.xchat_android_core.home.bean.HomeRankAnchorInfo
import com.dratavan.xchat_android_core.home.bean.HomeVideoRankTypeInfo
import com.dratavan.xchat_android_core.home.bean.Video
import mvp.MvpView

/**
 * Describe: 视频排行
 */
interface HomeVideoRankView : MvpView {

    fun showVideoRankNotice(notice: String?)

    fun showVideoRankTypes(info: HomeVideoRankTypeInfo<Video>)

    fun showVideoRankAnchors(anchorList: List<HomeRankAnchorInfo>?)

    fun updateVideoRankState(rankId: Long, isAttend: Boolean)

    fun showVideoRankMessage(msg: String?)
}
