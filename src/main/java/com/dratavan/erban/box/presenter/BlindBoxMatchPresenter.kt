/*
 * Forwards match actions to MatchModel and reports the results to BlindBoxMatchView. Each method
 * subscribes to one model Single composed with bindUntilEvent(PresenterEvent.DESTROY), then calls
 * a view callback or shows a toast. The methods share no state beyond mvpView.
 */
package com.dratavan.erban.box.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.erban.box.model.MatchModel
import com.dratavan.xchat_android_core.auth.AuthModel
import view.BlindBoxMatchView

class BlindBoxMatchPresenter : BaseMvpPresenter<BlindBoxMatchView>() {

    /**
     * The Disposable from subscribe is discarded here and in every method below, with the lint
     * check silenced instead.
     */
    @SuppressLint("CheckResult")
    fun cancelDayLoveMatch(poolId: Long) {
        MatchModel.cancelDayLoveMatch(poolId)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                // Callbacks go through mvpView?., so a result arriving while mvpView is null is
                // dropped.
                mvpView?.onCancelSuccess()
            }) {
                mvpView?.showToast(it.message)
                it.printStackTrace()
            }

    }

    @SuppressLint("CheckResult")
    fun changeAutoMatchAgree(agree : Boolean) {
        // 1 = agree, 2 = disagree
        val autoStatus = if (agree) 1 else 2
        // Neither the result nor a failure reaches the view.
        MatchModel.changeAutoMatchAgree(autoStatus)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe()
    }

    @SuppressLint("CheckResult")
    fun getDayLoveEntrance(){
        // Always uses the signed-in user's uid from AuthModel, not a caller-supplied one.
        MatchModel.getDayLoveEntrance(AuthModel.get().currentUid)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                mvpView?.onEntranceSuccess(it)
            }){
                mvpView?.showToast(it.message)
                it.printStackTrace()
            }
    }

    @SuppressLint("CheckResult")
    fun saveDayLoveData(uid:Long,
                        voiceLink: String?,
                        voiceLength: Int?,
                        timbre: String?,
                        timbreId: Int?,
                        province: String?,
                        city: String?,
                        auditStatus: Int?){
        MatchModel.saveDayLoveData(uid, voiceLink, voiceLength, timbre, timbreId, province, city, auditStatus)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                // it is the Long from MatchModel.saveDayLoveData; on failure the passed message
                // may be null.
                mvpView?.onSaveDayLoveDataSuccess(it)
            },{
                mvpView?.onSaveDayLoveDataFail(it.message)
                it.printStackTrace()
            })
    }

}
