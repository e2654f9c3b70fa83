/*
 * Callbacks that deliver a moment feed to a view: pages of moments with a has-more flag, topics by
 * page, recommended rooms, confessions, day love info, the unread count, plain messages, and
 * follow, comment and delete results.
 */
package moments

import com.bralavan.melrevik.core.moments.bean.ConfessionBean
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.core.moments.bean.MomentListResult
import com.bralavan.melrevik.core.moments.bean.Topic
import com.dratavan.erban.box.bean.DayLoveInfo
import com.dratavan.xchat_android_core.audio.bean.CommentInfo
import com.dratavan.xchat_android_core.user.bean.UserRecommendRoomInfo
import mvp.MvpView

interface MomentListView : MvpView {


    fun showMoments(moments: MutableList<MomentBean>)

    fun onFollowed(targetId: Long)

    fun showTopics(data: MutableList<Topic>, page: Int)

    /**
     * Receives an Int comment id together with the Long id of the moment.
     */
    fun onMomentDeleted(commentId: Int, momentId: Long)

    fun onCommentAdded(info: CommentInfo)
    /**
     * hasMore comes apart from the result, so the view learns from this flag whether another page
     * can be asked for.
     */
    fun onMomentsLoaded(result: MomentListResult, page: Int, hasMore: Boolean)
    fun showRecommendRooms(recommendRoomInfo: UserRecommendRoomInfo)
    fun showMessage(message: String?)
    fun showUnreadCount(unReadCount: Int)
    fun showDayLove(result: DayLoveInfo?)
    fun showConfessions(data: List<ConfessionBean>)
}
