/*
 * Keeps one game engine for the current room, chosen from the room's game id, and routes lifecycle
 * calls and EventBus game events to it. reloadCurrentGame must run first: until it sets the
 * engine, every other method and handler does nothing. Handlers run on the main thread.
 */
package com.bralavan.melrevik.game.help

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.bralavan.melrevik.game.engine.BaseGameEngine
import com.bralavan.melrevik.game.engine.SudGameEngine
import com.dratavan.erban.room.helper.GameWebViewHelper
import com.dratavan.xchat_android_core.game.event.GameFastMatchClearEvent
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.event.GameRoomChangeGameEvent
import com.dratavan.xchat_android_core.room.event.GameRoomHideEvent
import event2.GameAnswerHelper
import event2.GameExitRoomEvent
import event2.GameFastMatchCancelEvent
import event2.GameStartEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object RoomGameHelper {

   /**
    * Assigned only in reloadCurrentGame and never reset, so after destroy() it still refers to the
    * destroyed engine until the next reload.
    */
   lateinit var gameEngine: BaseGameEngine

    init {
        // The object registers itself the first time it is used; EventBus throws if the same
        // subscriber registers twice, and this check avoids that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Runs action only once gameEngine is assigned, because reading an unassigned lateinit
     * property throws.
     */
    private fun runIfEngineReady(action: () -> Unit) {
        if (::gameEngine.isInitialized) action()
    }

    // Picks the engine implementation for the given game id
    private fun createEngine(gameId: String): BaseGameEngine = when (gameId) {
        "1461227817776713818",
        "1461228379255603251",
        "1461297734886621238",
        "1490944230389182466" -> SudGameEngine()
        "1851537001",
        "1851537002",
        "1851537003",
        "1851537004" -> GameWebViewHelper()
        else -> GameWebViewHelper()
    }


    fun startFastMatchCounting() = runIfEngineReady { gameEngine.startFastMatchCounting() }

    fun reloadCurrentGame() {
        // The old engine is destroyed before the room is checked, so a missing room or game info
        // leaves it destroyed but still stored in gameEngine.
        if (::gameEngine.isInitialized)  gameEngine.destroy()
        val currentRoom = AvRoomDataManager.get().currentRoom ?: return
        val gameInfo = currentRoom.getRoomGameInfo() ?: return
        // createEngine gives SudGameEngine to four listed ids, for example "1461227817776713818";
        // every other id, listed or not, gets GameWebViewHelper.
        val newEngine = createEngine(gameInfo.gameId)
        gameEngine = newEngine
        newEngine.enterGame()
    }

    /**
     * Does nothing before the first successful reloadCurrentGame, so the game view can only be
     * attached after it.
     */
    fun addToParent(context: Context, parent: ViewGroup) = runIfEngineReady { gameEngine.attach(context, parent) }

    fun backToRoom() = runIfEngineReady { gameEngine.resumeGame() }

    fun destroy() = runIfEngineReady { gameEngine.destroy() }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameExitRoomEvent(event: GameExitRoomEvent) {
        runIfEngineReady { gameEngine.onGameEvent(event) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameStartEvent(event: GameStartEvent) {
        runIfEngineReady { gameEngine.onFastMatchEvent(event) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameFastMatchClearEvent(event: GameFastMatchClearEvent) {
        runIfEngineReady { gameEngine.onFastMatchClear(event) }
    }

    /**
     * Receives GameFastMatchCancelEvent and forwards it to the engine's onGameStateEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameMiniRoomEvent(event: GameFastMatchCancelEvent) {
        runIfEngineReady { gameEngine.onGameStateEvent(event) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameRoomChangeGameEvent(event: GameRoomChangeGameEvent) {
        runIfEngineReady { gameEngine.onGameChanged(event) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameRoomHideEvent(event: GameRoomHideEvent) {
        runIfEngineReady { gameEngine.onRoomHide(event) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameRoomAnswerEvent(event: GameAnswerHelper) {
        runIfEngineReady { gameEngine.onPlayEvent(event) }
    }
}
