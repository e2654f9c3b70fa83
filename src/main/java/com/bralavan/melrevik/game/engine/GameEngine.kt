/*
 * Declares the lifecycle that each game engine implements: attach to a host container, enter or
 * resume the room's game, tear down on destroy, and react to room hide, room exit, answer, game
 * change and fast-match cancel events.
 */
package com.bralavan.melrevik.game.engine

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.dratavan.xchat_android_core.room.event.GameRoomChangeGameEvent
import com.dratavan.xchat_android_core.room.event.GameRoomHideEvent
import event2.GameAnswerHelper
import event2.GameExitRoomEvent
import event2.GameFastMatchCancelEvent

interface GameEngine {

    fun attach(context: Context, parent: ViewGroup)

    fun enterGame()

    fun resumeGame()

    fun onRoomHide(event: GameRoomHideEvent)

    fun destroy()

    @SuppressLint("CheckResult")
    fun onGameEvent(event: GameExitRoomEvent)

    fun onPlayEvent(event: GameAnswerHelper)
    fun onGameChanged(event: GameRoomChangeGameEvent)

    fun onGameStateEvent(event: GameFastMatchCancelEvent)


}
