/*
 * Loads one page of comments and likes or deletes single comments, for either a moment or an audio
 * work, through two separate models. Each method subscribes to the stream its model returns and
 * binds it to the presenter's DESTROY event, so results that arrive after that event never reach
 * the view. Results and errors are passed to the attached view through safe calls, so nothing
 * happens when no view is attached. Both list loads ask for 20 items per page with the same
 * comment type.
 */
package com.bralavan.melrevik.moments.moment.presenter

import android.annotation.SuppressLint
import moments.CommentView
import com.bralavan.melrevik.core.moments.moment.MomentDetailModel
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.audio.AudioCommentModel

class HotCommentListPresenter : BaseMvpPresenter<CommentView>() {
    /**
     * The same comment type goes to both list loads, so moment and audio lists are filtered alike.
     */
    private val commentType = 2;

    /**
     * The page is passed back with the result so the view knows which page it received; timestamp
     * may be null and is passed on unchanged.
     */
    @SuppressLint("CheckResult")
    fun loadHotCommentList(dynamicId: Long, timestamp: Long?, page: Int) {
        MomentDetailModel.getCommentList(
            dynamicId,
            timestamp,
            page,
            20,
            commentType
        )
            // 绑定生命周期事件(防泄露)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            // 订阅并处理结果
            .subscribe(
                { commentResult ->
                    mvpView?.onCommentsLoaded(commentResult, page)
                },
                { throwable ->
                    mvpView?.showCommentError(throwable.message)
                    throwable.printStackTrace()
                }
            )
    }

    // 点赞评论
    @SuppressLint("CheckResult")
    fun likeAudioComment(commentId: Long) {
        // Success always reports the same comment id, whatever the response holds.
        AudioCommentModel.getInstance().commentLikeOperation(commentId)
            // 绑定生命周期事件(防泄露)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            // 订阅并处理结果
            .subscribe(
                { _ ->
                    mvpView?.onCommentLiked(commentId)
                },
                { throwable ->
                    mvpView?.showToast(throwable.message)
                }
            )
    }

    // 删除评论
    @SuppressLint("CheckResult")
    fun deleteAudioComment(commentId: Long, audioId: Long) {
        // The model takes both ids as strings with the audio id first, the reverse of this
        // method's parameter order.
        AudioCommentModel.getInstance().delAudioComment(audioId.toString(), commentId.toString())
            // 绑定生命周期事件(防泄露)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe(
                { _ ->
                    mvpView?.onCommentDeleted(commentId)
                },
                { throwable ->
                    throwable.printStackTrace()
                    mvpView?.showToast(throwable.message)
                }
            )

    }

    // 删除评论
    @SuppressLint("CheckResult")
    fun deleteMomentComment(commentId: Long, dynamicId: Long) {
        // Uses the same view callback as the audio delete, so the view removes the comment by id
        // either way.
        MomentDetailModel.deleteComment(commentId, dynamicId)
            // 绑定生命周期事件(防泄露)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            // 订阅并处理结果
            .subscribe(
                { _ ->
                    mvpView?.onCommentDeleted(commentId)
                },
                { throwable ->
                    mvpView?.showToast(throwable.message)
                }
            )
    }

    @SuppressLint("CheckResult")
    fun loadHotAudioComments(opusId: Long, timestamp: Long?, page: Int) {
        // Mirrors loadHotCommentList, but is keyed by the opus id and uses the audio model.
        AudioCommentModel.getInstance().getAudioCommentList(opusId, timestamp, page, 20, commentType)
            // 绑定生命周期事件(防泄露)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            // 订阅并处理结果
            .subscribe(
                { commentResult ->
                    mvpView?.onCommentsLoaded(commentResult, page)
                },
                { throwable ->
                    mvpView?.showCommentError(throwable.message)
                    throwable.printStackTrace()
                }
            )
    }

    @SuppressLint("CheckResult")
    fun likeMomentComment(dynamicId: Long, commentId: Long, mIsLike: Boolean) {
        // The flag sent is the inverse of the current state: a comment not yet liked (mIsLike
        // false) sends 1, and a liked one sends 0.
        MomentDetailModel.likeComment(dynamicId, commentId, if (!mIsLike) 1 else 0)
            // 绑定生命周期事件(防泄露)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            // 订阅并处理结果
            .subscribe(
                { _ ->
                    mvpView?.onCommentLiked(commentId)
                },
                { throwable ->
                    mvpView?.showToast(throwable.message)
                }
            )
    }

}
