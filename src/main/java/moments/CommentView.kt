/*
 * Callbacks through which a presenter hands a view comment pages, comment errors, and like or
 * delete results.
 */
package moments

import com.bralavan.melrevik.core.moments.bean.CommentResult
import mvp.MvpView

interface CommentView : MvpView {

    fun onCommentsLoaded(result: CommentResult, page: Int)

    fun showCommentError(error: String?)

    fun onCommentLiked(id: Long)

    fun onCommentDeleted(id: Long)
}
