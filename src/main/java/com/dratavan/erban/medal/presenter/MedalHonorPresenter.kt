/*
 * Fetches a user's honor medals through MedalModel and hands the list to HonorMedalView. The
 * stream stops at the presenter's DESTROY event, and errors reach showError and are then printed.
 */
package com.dratavan.erban.medal.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.medal.model.MedalModel
import medal.HonorMedalView

class MedalHonorPresenter : BaseMvpPresenter<HonorMedalView>() {

    @SuppressLint("CheckResult")
    fun loadHonorList(uid: Long) {
        MedalModel
                .honorList(uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(
                        {
                            mMvpView?.onHonorsLoaded(it)
                        },
                        {
                            // Throwable.message can be null, and showError receives it unchanged.
                            mMvpView?.showError(it.message)
                            it.printStackTrace()
                        }
                )
    }

}
