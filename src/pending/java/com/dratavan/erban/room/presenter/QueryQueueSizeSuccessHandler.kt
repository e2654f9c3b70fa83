package com.dratavan.erban.room.presenter

import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.blind_date_room.event.QueuingChangedEvent

import ej.c_2

internal object QueryQueueSizeSuccessHandler : (Int) -> Unit {
    override fun invoke(queueSize: Int) {
        // Any positive queue size marks the current user as queuing; zero clears it.
        AvRoomDataManager.get().myIsInQueue = queueSize > 0
        c_2.c().m(QueuingChangedEvent(queueSize))
    }
}
