package com.bralavan.melrevik.game.engine

import com.dratavan.xchat_android_core.game.event.GameFastMatchClearEvent
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import event2.GameFastMatchCountDownEvent
import event2.GameStartEvent
import io.reactivex.rxjava3.core.n_2
import io.reactivex.rxjava3.disposables.c_2
import scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit

abstract class BaseGameEngine : GameEngine {

    private var timerDisposable: c_2? = null

    open fun onFastMatchEvent(event: GameStartEvent) {
        // The timer is stopped before the reset value is posted, so no later tick can override it.
        cancelTimer()
        ej.c_2.c().m(GameFastMatchCountDownEvent(-1))
    }


    open fun onFastMatchClear(event: GameFastMatchClearEvent) {
        cancelTimer()
        ej.c_2.c().m(GameFastMatchCountDownEvent(-1))
    }

    // Counts the remaining match time down once per second
    open fun startFastMatchCounting() {
        // Only rooms entered through fast match count down. Otherwise no timer starts and
        // timerDisposable keeps its previous value.
        if (AvRoomDataManager.get().isFromGameFastMatch) {
            val matchTime = AvRoomDataManager.get().gameFastMatchResult.matchTime
            timerDisposable = n_2.P(0, matchTime.toLong(), 0, 1000, TimeUnit.MILLISECONDS)
                .U(SchedulerProvider.mainThread())
                .s { ej.c_2.c().m(GameFastMatchCountDownEvent(0)) }
                .h0({ counting ->
                    val gameFastMatchResult = AvRoomDataManager.get().gameFastMatchResult
                    if (gameFastMatchResult != null) {
                        // The remaining time is written back into the shared result, so a later
                        // start continues from it. For example, matchTime 10 at counting 3 stores
                        // 7.
                        gameFastMatchResult.matchTime = matchTime - counting
                    }
                    ej.c_2.c().m(GameFastMatchCountDownEvent((matchTime - counting).toInt()))
                }, { throwable: Throwable ->
                    throwable.printStackTrace()
                    ej.c_2.c().m(GameFastMatchCountDownEvent(-1))
                })
        }
    }

    open fun cancelTimer() {
        // Does nothing when no timer was ever started or it is already disposed.
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
    }


}
