/*
 * Runs the requests behind a moment detail screen and hands each result to the attached view.
 * Every method calls a model that returns an Rx stream and binds it until the presenter's DESTROY
 * event. It then forwards either the success value or the error message to the view. View calls
 * use safe calls, so results are dropped silently when no view is attached. The only shared state
 * is the three constant fields at the end, which pick the comment list type and the hot list size.
 */
package com.bralavan.melrevik.moments.moment.presenter

import android.annotation.SuppressLint

import moments.MomentDetailView

import com.bralavan.melrevik.core.moments.moment.MomentDetailModel
import com.bralavan.melrevik.core.moments.moment.MomentModel
import com.bralavan.melrevik.core.moments.publish.PublishModel
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.erban.praise.FansLikeModel
import com.dratavan.xchat_android_core.exception.FailReasonException

class MomentDetailPresenter : BaseMvpPresenter<MomentDetailView>() {


    //获取动态详情
    @SuppressLint("CheckResult")
    fun getDynamicDetail(dynamicId: Long) {
        // An item that arrives as null is skipped. A FailReasonException goes to onFailure whole,
        // any other error becomes a toast of its message, and the stack trace is printed in both
        // cases.
        MomentDetailModel.getDynamicDetail(dynamicId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ momentBean ->
                    momentBean?.let {
                        mvpView?.onMomentLoaded(it)
                    }
                }, { error ->
                    if (error is FailReasonException) {
                        mvpView?.onFailure(error)
                    } else {
                        mvpView?.showToast(error.message)
                    }
                    error.printStackTrace()
                })
    }

    @SuppressLint("CheckResult")
    fun dynamicLike(dynamicId: Long, userId: Long, isSelect: Boolean, likeCount: Int) {
        // isSelect is the current liked state, so the new count is worked out locally rather than
        // taken from the response. For example, likeCount 7 gives 6 when isSelect is true and 8
        // when it is false.
        var tempCount: Int
        if (isSelect) {
            tempCount = likeCount - 1
        } else {
            tempCount = likeCount + 1
        }
        // This asks for the opposite of the current state, and the last argument is always 0.
        MomentModel.likeMoment(dynamicId, userId, !isSelect, 0)

                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    // The view sees the new state and count only after the request succeeds; on
                    // failure only a toast is shown.
                    mvpView?.onListLoaded(!isSelect, tempCount)
                }, {
                    mvpView?.showToast(it.message)
                })
    }

    /**
     * 打赏排行榜
     */
    @SuppressLint("CheckResult")
    fun getSendGiftRankList(dynamicId: Long) {
        // This fetches the first page of four records.
        PublishModel.getGiftRecord(dynamicId, 1, 4)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ giftRecord ->
                    mvpView?.showGiftRank(giftRecord)
                }, { mvpView?.showToast(it.message) })
    }

    //点赞评论
    @SuppressLint("CheckResult")
    fun likeDynamicComment(dynamicId: Long, commentId: Long, isDoLike: Boolean) {
        // The flag describes the current state, so true sends the cancel code and false sends the
        // like code.
        var operationType = if (isDoLike) {
            0//取消点赞
        } else {
            1//点赞
        }
        MomentDetailModel.likeComment(dynamicId, commentId, operationType)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.onFollowStateChanged(commentId, !isDoLike)
                }, {
                    mvpView?.showToast(it.message)
                })
    }

    @SuppressLint("CheckResult")
    fun loadAllCommentList(dynamicId: Long, timestamp: Long?, page: Int) {
        // Pages hold 20 comments, and timestamp and page are passed back unchanged so the view can
        // match the result to its request.
        MomentDetailModel.getCommentList(dynamicId, timestamp, page, 20, allCommentType)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.onCommentsPageLoaded(it, timestamp, page)
                }, {
                    mvpView?.showToast(it.message)
                })
    }

    @SuppressLint("CheckResult")
    fun loadHotCommentList(dynamicId: Long) {
        // The hot list is always page 1 with a null timestamp, hotCommentCount entries and
        // hotCommentType.
        MomentDetailModel.getCommentList(dynamicId, null, 1, hotCommentCount, hotCommentType)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.onCommentReplied(it)
                }, {
                    mvpView?.showToast(it.message)
                })

    }

    //发布评论
    @SuppressLint("CheckResult")
    fun publishComment(dynamicId: Long, content: String) {
        MomentDetailModel.publishComment(dynamicId, content)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.onCommentAdded(it)
                }, {
                    mvpView?.showToast(it.message)
                    it.printStackTrace()
                })
    }

    /**
     * 关注
     */
    @SuppressLint("CheckResult")
    fun attentionFriend(uid: Long) {
        // Success only hides the loading indicator.
        FansLikeModel.getInstance().likeUser(uid, true)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                mvpView?.hideLoading()
            }, {
                mvpView?.showToast(it.message)
            })
    }


    //删除评论
    @SuppressLint("CheckResult")
    fun deleteComment(commentId: Long, dynamicId: Long) {
        // The comment id comes before the moment id here, the same order as the parameters.
        MomentDetailModel.deleteComment(commentId, dynamicId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.onMomentDeleted(commentId)
                }, {
                    mvpView?.showToast(it.message)
                })

    }

    //删除动态
    @SuppressLint("CheckResult")
    fun deleteMoment(dynamicId: Long) {
        MomentModel.deleteMoment(dynamicId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    // On a successful deletion the view is only told that the refresh is complete.
                    mvpView?.onRefreshComplete()
                }, {
                    mvpView?.showToast(it.message)
                })
    }


    /**
     * The all-comments type code is used by loadAllCommentList, and the hot type code and count
     * below are used by loadHotCommentList.
     */
    private val allCommentType = 1
    private val hotCommentType = 2//热点
    private val hotCommentCount = 5//热点数量

}
