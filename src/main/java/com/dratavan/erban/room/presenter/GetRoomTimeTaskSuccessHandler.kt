/*
 * Turns a room time task response into a running countdown. If the stored room time info belongs
 * to this room and has a saved timestamp, its remaining time minus the seconds elapsed since then
 * becomes the candidate. The first task not yet received then sets the rewards, time and position
 * recorded on the response. The response is stored as the room time info, and the presenter starts
 * the countdown and shows it in the view.
 */
package com.dratavan.erban.room.presenter

import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomTimeInfo
import kotlin.ranges.coerceAtLeast

internal class GetRoomTimeTaskSuccessHandler(
    private val roomId: Long,
    private val presenter: BaseRoomPresenter<*>
) : (RoomTimeInfo) -> Unit {
    override fun invoke(response: RoomTimeInfo) {
        var countDownTime = 0L
        val isOldTime: Boolean

        // Resume the countdown saved for this room, minus the seconds elapsed since it was stored
        val oldRoomTimeInfo = AvRoomDataManager.get().roomTimeInfo
        // Stored info is matched by its uid against roomId; when there is no stored info or it is
        // for another room, the countdown starts fresh.
        val equalsRoomId = oldRoomTimeInfo != null && oldRoomTimeInfo.uid == roomId
        if (equalsRoomId && oldRoomTimeInfo!!.oldCurrentTimeMillis > 0) {
            isOldTime = true
            val duration = (System.currentTimeMillis() - oldRoomTimeInfo.oldCurrentTimeMillis) / 1000
            // Example: a locationTime of 300 saved 120000 ms ago gives 300 - 120 = 180; after 400
            // s it is clamped to 0.
            countDownTime = (oldRoomTimeInfo.locationTime - duration).coerceAtLeast(0)
        } else {
            isOldTime = false
        }

        val taskId: Int
        // When the status is hidden or there are no tasks, nothing is stored or started and the
        // old room time info stays in place.
        if (response.showStatus && !response.taskList.isNullOrEmpty()) {
            var receive = false
            var id = 0
            // Locate the first task whose reward has not been received yet
            for (i in 0 until response.taskList.size) {
                val info = response.taskList[i]
                if (!info.receiveStatus) {
                    id = info.taskId
                    // A fresh start always takes the task's own countdown; a resumed one keeps the
                    // smaller value, so 180 against 600 stays 180 and 180 against 100 becomes 100.
                    if (!isOldTime || countDownTime > info.countdownTime)
                        countDownTime = info.countdownTime.toLong()
                    response.locationList = info.rewardList
                    response.locationTime = countDownTime
                    response.locationTaskListPosition = i
                    receive = true
                    break
                }
            }
            taskId = id
            // When every task is already received, the last task's rewards and position are used,
            // taskId stays 0 and locationTime keeps the response's own value.
            if (!receive) {
                response.locationList = response.taskList[response.taskList.size - 1].rewardList
                response.locationTaskListPosition = response.taskList.size - 1
            }
            AvRoomDataManager.get().roomTimeInfo = response
            presenter.mvpView?.showCountDownTime(countDownTime.toInt())
            presenter.startCountDownTime(roomId, taskId, countDownTime)
        }
    }
}
