/*
 * Video list view callbacks: a list with a position, plus separate nullable error, message and
 * notice strings.
 */
package home.view

import com.dratavan.xchat_android_core.home.bean.Video
import mvp.MvpView

/**
 * Describe: This is VideoListView
 *
 */
interface VideoListView : MvpView {
    fun showVideoList(currVideoList: List<Video>, position: Int)
    fun showVideoListError(msg: String?)
    fun showVideoListMessage(msg: String?)
    fun showVideoListNotice(msg: String?)
}
