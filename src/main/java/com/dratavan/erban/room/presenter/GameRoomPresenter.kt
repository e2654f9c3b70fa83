/*
 * Room presenter whose exit first posts a GameExitRoomEvent on the default EventBus when the room
 * is in game mode, and then runs the base exit.
 */
package com.dratavan.erban.room.presenter

import android.content.Context
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import org.greenrobot.eventbus.EventBus
import event2.GameExitRoomEvent
import app.room.callback.RoomView

class GameRoomPresenter : BaseRoomPresenter<RoomView>() {
    override fun exitRoom(context: Context?) {
        if (AvRoomDataManager.get().isGameMode) {
            EventBus.getDefault().post(GameExitRoomEvent())
        }
        super.exitRoom(context)
    }
}
