/*
 * When the room config carries game info, this stores it as the current game, copies its join URL
 * into its game URL and posts a game-start event. A config without game info changes nothing.
 */
package com.dratavan.erban.room.presenter

import com.dratavan.xchat_android_core.game.event.RoomPartyGameEvent
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomConfig
import org.greenrobot.eventbus.EventBus

object GetRoomConfigSuccessHandler : (RoomConfig) -> Unit {
    override fun invoke(response: RoomConfig) {
        if (response.gameInfo != null) {
            AvRoomDataManager.get().currentGame = response.gameInfo
            AvRoomDataManager.get().currentGame.gameUrl = AvRoomDataManager.get().currentGame.joinUrl
            EventBus.getDefault().post(RoomPartyGameEvent().setGameStart())
        }
    }
}
