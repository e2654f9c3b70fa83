/*
 * Loads the day-love entrance, the anchor list and a match result through MatchModel, and hands
 * each result to the attached BlindBoxShopMatchView. Each request is bound to the presenter's
 * DESTROY event. Every callback reaches the view through mvpView?., so a detached view gets
 * nothing. Errors reach the view as a toast, or as a match failure with code 0 when matching.
 */
package com.dratavan.erban.box.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.erban.box.model.MatchModel
import com.dratavan.xchat_android_core.auth.AuthModel
import mvp.BlindBoxShopMatchView
import scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit

class BlindBoxShopMatchPresenter: BaseMvpPresenter<BlindBoxShopMatchView>() {

    @SuppressLint("CheckResult")
    fun getDayLoveEntrance(){
        // The uid of the signed-in user is read at the moment of the call, not when the presenter
        // is created.
        MatchModel.getDayLoveEntrance(AuthModel.get().currentUid)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                mvpView?.showDayLoveEntrance(it)
            },{
                mvpView?.showToast(it.message)
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun selectDayLoveAnchor(gender: Int? = null,timbre:String? = null, timbreId: Int? = null, localFlag: Boolean? = false){
        // Each filter is forwarded unchanged, nulls included.
        MatchModel.selectDayLoveAnchor(gender,timbre,timbreId,localFlag)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                // The received list is copied into a mutable list before the view gets it.
                mvpView?.showAnchorList(it.toMutableList())
            },{
                mvpView?.showToast(it.message)
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun userDayLoveMatch(uids:String){
        MatchModel.userDayLoveMatch(uids)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .delay(1800, TimeUnit.MILLISECONDS)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                if (it.isSuccess){
                    mvpView?.showMatchInfo(it.data)
                }else{
                    mvpView?.showMatchFailure(it.code, it.message)
                }
            },{
                // A thrown error carries no server code, so 0 is passed, and both failure kinds
                // end in showMatchFailure.
                mvpView?.showMatchFailure(0, it.message)
                it.printStackTrace()
            })
    }

}
