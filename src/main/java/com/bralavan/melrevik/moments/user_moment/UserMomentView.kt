/*
 * Callbacks that UserMomentPresenter uses to hand list pages and comment, pin, privacy and delete
 * outcomes to the screen.
 */
package com.bralavan.melrevik.moments.user_moment

import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.dratavan.xchat_android_core.audio.bean.CommentInfo
import mvp.MvpView

interface UserMomentView : MvpView {
    fun showRefreshedMoments(data: List<MomentBean>)
    fun appendMoments(data: List<MomentBean>)
    fun showPublishedComment(commentInfo: CommentInfo)
    fun showSetTopSuccess()
    fun removeDynamic(dynamicId: Long)
    /**
     * current is true only when the change comes from changePrivacyToSelf.
     */
    fun onChangePrivacy(momentBean: MomentBean, current: Boolean = false)
    /**
     * errorMsg defaults to an empty string; the presenter leaves it out when a page comes back
     * empty.
     */
    fun refreshFail(errorMsg: String? = "")
    fun loadFail(errorMsg: String? = "")
    fun deleteFail(errorMsg: String?)
}
