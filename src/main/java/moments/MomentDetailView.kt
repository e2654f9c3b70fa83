/*
 * Callbacks that push one moment's detail into a view: the moment itself, paged comments, replies,
 * added comments, follow and delete outcomes, the gift rank, refresh and loading state, and
 * failures as FailReasonException.
 */
package moments

import com.bralavan.melrevik.core.moments.bean.CommentResult
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.core.moments.bean.SendGiftRankInfo
import com.dratavan.xchat_android_core.audio.bean.CommentInfo
import com.dratavan.xchat_android_core.exception.FailReasonException
import mvp.MvpView

interface MomentDetailView : MvpView {


    fun onListLoaded(hasMore: Boolean, page: Int)

    fun onFollowStateChanged(targetId: Long, followed: Boolean)

    fun onFailure(error: FailReasonException)

    fun onMomentLoaded(result: MomentBean?)

    fun onRefreshComplete()

    fun onCommentReplied(result: CommentResult?)

    fun onMomentDeleted(id: Long)
    /**
     * Passes a nullable timestamp beside the page number, so a caller may leave the timestamp out.
     */
    fun onCommentsPageLoaded(info: CommentResult, timestamp: Long?, page: Int)
    fun hideLoading()
    fun onCommentAdded(info: CommentInfo)
    fun showGiftRank(rankInfo: SendGiftRankInfo)
}
