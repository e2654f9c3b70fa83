/*
 * Loads the recommended tags through UserModel and saves the chosen ones, sending results to the
 * attached TagListView. Both calls are tied to the presenter's DESTROY event, so a pending request
 * is dropped once the presenter is destroyed. The safe calls on mvpView skip the callback when no
 * view is attached.
 */
package com.dratavan.erban.ui.login.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.user.UserModel
import app.tag.TagListView

class HobbySettingPresenter: BaseMvpPresenter<TagListView>() {

    @SuppressLint("CheckResult")
    fun loadRecommendTags() {
        UserModel.get().getRecommendTag()
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ mvpView?.showTags(it) }, {
                it.printStackTrace()
                mvpView?.showToast(it.message)
            })
    }

    @SuppressLint("CheckResult")
    fun updateRecommendTags(tags: String) {
        UserModel.get().updateRecommendTag(tags)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ mvpView?.showEmpty() }, {
                it.printStackTrace()
                // The throwable's message goes straight to the toast, so it may be null.
                mvpView?.showToast(it.message)
            })
    }

}
