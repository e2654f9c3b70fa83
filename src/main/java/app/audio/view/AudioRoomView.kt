/*
 * Defines the view contract for an audio room screen under the MvpView pattern. An implementation
 * receives room, playback, comment, barrage and recommendation data and renders it. The interface
 * only declares methods and imposes no call order.
 */
package app.audio.view

import com.solnobex.android.asmr.bean.MediaInfo
import com.bralavan.melrevik.core.moments.bean.CommentResult
import com.bralavan.xchat_android_core.audio.bean.AudioPlayInfo
import com.bralavan.xchat_android_core.audio.bean.BarrageInfo
import com.bralavan.xchat_android_core.audio.bean.BarrageInfoList
import com.dratavan.xchat_android_core.audio.bean.CommentInfo
import com.dratavan.xchat_android_core.room.bean.AudioRecommendedAnchorInfo
import mvp.MvpView

interface AudioRoomView : MvpView {

    fun showTitle(t: String?)

    fun showNickname(nick: String?)

    fun showBackground(bg: String?)

    fun setPlaying(play: Boolean)

    fun setRefreshing(refreshing: Boolean)

    fun showLikeCount(num: Long)

    fun showComment(info: CommentInfo)

    fun showAnchorUid(uid: Long)

    fun addComment(info: CommentInfo)

    /**
     * Takes a comment page with its nullable timestamp, page index and opus id, while
     * appendComments receives only the result.
     */
    fun showCommentPage(info: CommentResult, timestamp: Long?, page: Int, opusId: Long)

    fun appendComments(info: CommentResult)

    /**
     * Declared separately from updatePlayInfo, though both take the same AudioPlayInfo type.
     */
    fun showPlayInfo(data: AudioPlayInfo)

    fun updatePlayInfo(data: AudioPlayInfo)

    fun showMediaList(data: List<MediaInfo>)

    fun showRecommendedAnchor(data: AudioRecommendedAnchorInfo)

    fun showBarrageList(data: BarrageInfoList)

    fun addBarrage(barrage: BarrageInfo)

    fun showTip(msg: String, type: Int)

    fun showNoticeFor(text: String?, uid: Long)

    fun showMessage(m: String?)
    fun onError(m: String?)

    fun removeComment(info: CommentInfo)
}
