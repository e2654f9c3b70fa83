/*
 * Sends a feedback title and body for the current user's uid through HomeModel and tells the
 * FeedbackView whether the submission worked. The request is bound to end at the presenter's
 * DESTROY event.
 */
package com.dratavan.erban.ui.setting.presenter

import io.reactivex.rxjava3.functions.Consumer
import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.home.model.HomeModel
import com.dratavan.erban.ui.setting.view.FeedbackView

class FeedbackPresenter : BaseMvpPresenter<FeedbackView>() {
    @SuppressLint("CheckResult")
    fun submitFeedback(title: String?, detail: String?) {
        // The uid is read when the method runs, and a null title or detail is passed on as it is.
        HomeModel.get().commitFeedback(AuthModel.get().currentUid, title, detail)
                .compose(bindUntilEvent<String>(PresenterEvent.DESTROY))
                .subscribe({
                    // The returned String is ignored. A detached view drops either result
                    // silently.
                    mvpView?.onSubmitSuccess()
                }, Consumer { mMvpView?.onSubmitError(it.message) })
    }

}
