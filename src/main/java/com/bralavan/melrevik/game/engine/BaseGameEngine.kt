/*
 * Runs the fast-match countdown shared by game engines and posts each step as a
 * GameFastMatchCountDownEvent on the EventBus. startFastMatchCounting rereads the match time from
 * AvRoomDataManager on every start. It keeps one RxJava interval in timerDisposable, and that
 * timer is the only state. Both event handlers and every restart call cancelTimer first, so each
 * engine runs at most one countdown; these handlers and the error path post -1.
 */
package com.bralavan.melrevik.game.engine

import com.dratavan.xchat_android_core.game.event.GameFastMatchClearEvent
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import event2.GameFastMatchCountDownEvent
import event2.GameStartEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit

abstract class BaseGameEngine : GameEngine {

    private var timerDisposable: Disposable? = null

    open fun onFastMatchEvent(event: GameStartEvent) {
        cancelTimer()
        org.greenrobot.eventbus.EventBus.getDefault().post(GameFastMatchCountDownEvent(-1))
    }


    open fun onFastMatchClear(event: GameFastMatchClearEvent) {
        cancelTimer()
        org.greenrobot.eventbus.EventBus.getDefault().post(GameFastMatchCountDownEvent(-1))
    }

    // Counts the remaining match time down once per second
    open fun startFastMatchCounting() {
        if (AvRoomDataManager.get().isFromGameFastMatch) {
            cancelTimer()
            val matchTime = AvRoomDataManager.get().gameFastMatchResult.matchTime
            // intervalRange emits 0 up to matchTime-1 one second apart, starting at once, so a
            // matchTime of 5 posts 5, 4, 3, 2, 1 and completion then posts 0; a matchTime of 0
            // completes at once and posts only 0.
            timerDisposable = Observable.intervalRange(0, matchTime.toLong(), 0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .doOnComplete { org.greenrobot.eventbus.EventBus.getDefault().post(GameFastMatchCountDownEvent(0)) }
                .subscribe({ counting ->
                    val gameFastMatchResult = AvRoomDataManager.get().gameFastMatchResult
                    if (gameFastMatchResult != null) {
                        // Writing the remaining seconds back lets a restarted countdown resume
                        // from this point instead of the full match time.
                        gameFastMatchResult.matchTime = matchTime - counting
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(GameFastMatchCountDownEvent((matchTime - counting).toInt()))
                }, { throwable: Throwable ->
                    throwable.printStackTrace()
                    org.greenrobot.eventbus.EventBus.getDefault().post(GameFastMatchCountDownEvent(-1))
                })
        }
    }

    open fun cancelTimer() {
        // The disposable is disposed but never set to null, so later calls only see it as already
        // disposed.
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
    }


}
