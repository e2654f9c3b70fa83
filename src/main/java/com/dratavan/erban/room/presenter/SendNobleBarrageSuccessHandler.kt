/*
 * After a noble barrage message is sent, logs the success and republishes the message as a
 * RoomBarrageEvent on the default EventBus.
 */
package com.dratavan.erban.room.presenter

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.evveza.im.business.chatroom.entity.ChatRoomMessage
import com.dratavan.xchat_android_core.room.event.RoomBarrageEvent

import org.greenrobot.eventbus.EventBus

internal object SendNobleBarrageSuccessHandler : (ChatRoomMessage?) -> Unit {
    override fun invoke(message: ChatRoomMessage?) {
        AbsNimLog.e("LiveRoomPresenter", "send noble barrage custom chatRoom message success")
        // The event is built and posted only when a subscriber is registered for RoomBarrageEvent,
        // so no conversion happens when no one listens.
        if (EventBus.getDefault().hasSubscriberForEvent(RoomBarrageEvent::class.java)) {
            val barrageEvent = RoomBarrageEvent()
            barrageEvent.convert(message)
            EventBus.getDefault().post(barrageEvent)
        }
    }
}
