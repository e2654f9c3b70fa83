/*
 * Turns each countdown tick into the time remaining.
 */
package com.dratavan.erban.room.presenter

import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import app.room.callback.RoomView

/**
 * 倒计时的下一个tick
 */
internal class CountDownTickConsumer(
    private val time: Long,
    private val presenter: BaseRoomPresenter<*>
) : (Long) -> Unit {

    override fun invoke(aLong: Long) {
        // For example, time 60 and tick 5 give 55. The result is stored on roomTimeInfo if it
        // exists. mvpView must be a RoomView or null for the cast to work.
        val time = time - aLong
        AvRoomDataManager.get().roomTimeInfo?.locationTime = time
        (presenter.mvpView as RoomView?)?.updateCountDownTime(time.toInt())
    }
}
