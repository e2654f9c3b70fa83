/*
 * Fetches the room's hourly rank list and runs a one-second countdown, sending both to the
 * attached HourRankView. Both streams are composed with bindUntilEvent for DESTROY, and the
 * countdown subscription is kept so a new countdown disposes the running one.
 */
package com.dratavan.erban.room.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.HourRankInfo
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import app.room.callback.HourRankView
import scheduler.SchedulerProvider
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Flowable

class RoomHourRankPresenter : BaseMvpPresenter<HourRankView>() {

    /**
     * Holds the latest countdown so the next start can cancel it; it is not cleared when the
     * countdown ends.
     */
    var countDownDisposable: Disposable? = null

    /**
     * 请求时榜
     */
    @SuppressLint("CheckResult")
    fun requestHourRank(type: Int) {
        ChatRoomManager.getModel().getHourRankList(AvRoomDataManager.get().roomUid, type)
                .compose(bindUntilEvent<HourRankInfo>(PresenterEvent.DESTROY))
                .subscribe({ hourRankInfo: HourRankInfo ->
                    mvpView?.showHourRank(hourRankInfo)
                }) { throwable: Throwable? ->
                    mvpView?.showError(throwable?.message)
                    throwable!!.printStackTrace()
                }
    }

    /**
     * 开始倒计时
     */
    @SuppressLint("CheckResult")
    fun startCountDownTime(time: Long) {
        // A zero or negative duration starts nothing and leaves any running countdown alone.
        if (time <= 0) {
            return
        }
        if (countDownDisposable != null) {
            countDownDisposable!!.dispose()
        }
        // For example, time 3 emits ticks 1, 2 and 3 at 0s, 1s and 2s, so the view shows 2, 1, 0,
        // then gets 0 again on completion.
        countDownDisposable = Flowable.intervalRange(1, time, 0, 1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .compose(bindUntilEvent<Long>(PresenterEvent.DESTROY))
                // 倒计时结束
                .doOnComplete { mvpView?.updateCountDown(0) }
                .subscribe({ tick: Long -> mvpView?.updateCountDown((time - tick).toInt()) }
                ) { throwable: Throwable? -> throwable!!.printStackTrace() }
    }
}
