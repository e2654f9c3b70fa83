/*
 * Drives a screen listing one user's moments. UserMomentModel supplies the pages of moments for
 * userId, and MomentDetailModel and MomentModel handle the comment, pin, privacy and delete
 * requests. Each result or error message goes to the attached UserMomentView. refreshData and
 * loadMore share pageIndex: refreshData sets it to 1, and loadMore moves it on. Every request
 * chain is composed with bindUntilEvent(PresenterEvent.DESTROY) before subscribing.
 */
package com.bralavan.melrevik.moments.user_moment

import android.annotation.SuppressLint
import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.bralavan.melrevik.core.moments.bean.MomentPrivacyType
import com.bralavan.melrevik.core.moments.moment.MomentDetailModel
import com.bralavan.melrevik.core.moments.moment.MomentModel
import com.bralavan.melrevik.core.moments.moment.UserMomentModel
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.audio.bean.CommentInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper

class UserMomentPresenter : BaseMvpPresenter<UserMomentView>() {

    /**
     * The user whose moments are paged; each request reads it, so set it before calling
     * refreshData.
     */
    var userId: Long = 0L

    /**
     * Compared with userId by isSelf; while both keep their default 0, isSelf returns true.
     */
    var loginUserId: Long = 0L

    /**
     * The 1-based page last requested; it starts at 1.
     */
    private var pageIndex = 1

    fun isSelf(): Boolean {
       return loginUserId == userId
    }


    @SuppressLint("CheckResult")
    fun loadMore() {
        // Advance before the request, so page 2 follows a refresh at page 1; the error branch
        // steps back so the next call asks for the same page again.
        pageIndex ++
        UserMomentModel.getUserMoments(userId, pageIndex)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    // An empty page goes to loadFail with its default message, and pageIndex stays
                    // advanced.
                    if(it.isNotEmpty()) {
                        mvpView?.appendMoments(it)
                    } else {
                        mvpView?.loadFail()
                    }
                }, {
                    pageIndex--
                    mvpView?.loadFail(it.message)
                })
    }

    @SuppressLint("CheckResult")
    fun publishComment(dynamicId: Long, content: String) {
        MomentDetailModel.publishComment(dynamicId, content)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    // The CommentInfo returned by the server is handed on unchanged; on error the
                    // message is toasted and the stack trace printed.
                    mvpView?.showPublishedComment(it)
                }, {
                    mvpView?.showToast(it.message)
                    it.printStackTrace()
                })
    }

    @SuppressLint("CheckResult")
    fun refreshData() {
        // Refresh always restarts at page 1; an empty result is reported through refreshFail
        // instead of showRefreshedMoments.
        pageIndex = 1
        UserMomentModel.getUserMoments(userId, pageIndex)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    if(it.isNotEmpty()) {
                        mvpView?.showRefreshedMoments(it)
                    } else {
                        mvpView?.refreshFail()
                    }
                }, {
                    mvpView?.refreshFail(it.message)
                })
    }

    @SuppressLint("CheckResult")
    fun setMyDynamicTop(dynamicId: Long) {
        MomentDetailModel.setMyDynamicTop(dynamicId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .compose(RxHelper.handleSchedulers())
                .subscribe({
                    mvpView?.showSetTopSuccess()
                }, {
                    mvpView?.showToast(it.message)
                })
    }

    @SuppressLint("CheckResult")
    fun changePrivacy(moment: MomentBean) {
        // Toggles between CP-only and public: a moment private for CP becomes PUBLIC, and any
        // other moment, including a SELF one, becomes CP.
        val privacy = if(moment.isPrivateForCP())  MomentPrivacyType.PUBLIC.value else MomentPrivacyType.CP.value
        MomentModel.changeShowStatus(moment.dynamicId, privacy)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({

                    mvpView.onChangePrivacy(moment)
                }, {

                    mvpView.showToast(it.message)
                })
    }

    @SuppressLint("CheckResult")
    fun changePrivacyToSelf(moment: MomentBean) {
        // Same toggle for SELF: private-for-me becomes PUBLIC, otherwise SELF; passing current =
        // true lets the view tell this path from changePrivacy.
        val privacy = if(moment.isPrivateForMe())  MomentPrivacyType.PUBLIC.value else MomentPrivacyType.SELF.value

        MomentModel.changeShowStatus(moment.dynamicId, privacy)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.onChangePrivacy(moment, true)
                }, {
                    mvpView?.showToast(it.message)
                })
    }

    @SuppressLint("CheckResult")
    fun deleteDynamic(dynamicId: Long) {
        MomentModel.deleteMoment(dynamicId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    // The view gets the id only after the server call succeeds.
                    mvpView?.removeDynamic(dynamicId)
                }, {
                    mvpView?.deleteFail(it.message)
                })

    }

}
