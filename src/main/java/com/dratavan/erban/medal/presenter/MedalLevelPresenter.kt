/*
 * Drives a medal-level screen through three independent requests: the user's profile, the
 * worn-medal list, and an honorUse call for one honor. Each stream is bound to the presenter's
 * DESTROY event, so it ends there. The two loads report failures by toast, while honorUse sends
 * its error to the view.
 */
package com.dratavan.erban.medal.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.medal.model.MedalModel
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_library.utils.ToastUtils
import medal.MedalView2

class MedalLevelPresenter : BaseMvpPresenter<MedalView2>() {

    @SuppressLint("CheckResult")
    fun loadUserInfo(uid: Long){
        UserModel.get()
                .getUserInfo(uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(
                    {
                        mMvpView?.showUserInfo(it)
                    },
                    {
                        // Load failures skip the view and appear only as a toast.
                        ToastUtils.show(it.message)
                        it.printStackTrace()
                    }
                )
    }

    @SuppressLint("CheckResult")
    fun loadMedalWearList(){
        MedalModel
                .medalWearList()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(
                    {
                        mMvpView?.showMedals(it)
                    },
                    {
                        ToastUtils.show(it.message)
                        it.printStackTrace()
                    }
                )
    }

    @SuppressLint("CheckResult")
    fun useHonor(honorId: Long, operate: Boolean){
        MedalModel
                .honorUse(honorId, operate)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(
                        {
                            // The view gets the operate flag that was requested, not a value from
                            // the response. For example, operate = true reports true once the call
                            // succeeds.
                            mMvpView?.onWearResult(operate)
                        },
                        {
                            mMvpView?.showError(it.message)
                            it.printStackTrace()
                        }
                )
    }



}
