/*
 * Records whether the current user is in the queue, then posts the queue size on the default
 * EventBus.
 */
package com.dratavan.erban.room.presenter

import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.blind_date_room.event.QueuingChangedEvent

import org.greenrobot.eventbus.EventBus

internal object QueryQueueSizeSuccessHandler : (Int) -> Unit {
    override fun invoke(queueSize: Int) {
        // Any positive size counts as queued, so 3 sets the flag and 0 clears it.
        AvRoomDataManager.get().myIsInQueue = queueSize > 0
        EventBus.getDefault().post(QueuingChangedEvent(queueSize))
    }
}
