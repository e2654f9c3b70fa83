/*
 * Connects the shared SudGameViewModel to a host container and to room events. attach places the
 * model's game view into the given parent at once, or registers gameViewObserver to place it when
 * gameViewLiveData emits it later. enterGame and resumeGame ask the model to switch to the current
 * room's game from the resumed activity. Room hide, destroy, game exit and fast-match cancel each
 * destroy the model and unregister the observer. parentView is set only by attach, so an emission
 * before attach has no container to go to.
 */
package com.bralavan.melrevik.game.engine

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.event.GameRoomChangeGameEvent
import com.dratavan.xchat_android_core.room.event.GameRoomHideEvent
import com.dratavan.xchat_android_core.sud_game.viewModel.SudGameViewModel
import event2.GameAnswerHelper
import event2.GameExitRoomEvent
import event2.GameFastMatchCancelEvent
import logging.AppLogger
import app.activity.ActivityStack

class SudGameEngine() : BaseGameEngine() {
    /**
     * Moves an emitted view into parentView, first removing it from any other parent, because an
     * Android View can belong to only one ViewGroup and addView throws otherwise; a null emission
     * just empties the container.
     */
    private var gameViewObserver = Observer<View?> { view ->
        if (view != null) {
            parentView?.removeAllViews()
            if (view.parent != null && view.parent is ViewGroup) {
                (view.parent as ViewGroup).removeView(view)
            }
            parentView?.addView(view)
        } else {
            parentView?.removeAllViews()

        }
    }

    private var parentView: ViewGroup? = null
    private val tag = "SudGameViewHelper"

    override fun attach(context: Context, parent: ViewGroup) {

        parent.removeAllViews()
        // 先移除老的
         detachGameView()
        parentView=parent
        if (SudGameViewModel.gameView != null) {
            parent.addView(SudGameViewModel.gameView)
        } else {
            // observeForever is not tied to a lifecycle, so the observer stays registered until
            // destroy, room hide, game exit or fast match cancel removes it.
            SudGameViewModel.gameViewLiveData.observeForever(gameViewObserver)
        }

    }

    override fun enterGame() {
        val currentRoom = AvRoomDataManager.get().currentRoom
        // With no current room or no game info, the call returns quietly and reports no error.
        if (currentRoom == null) return
        val roomGameInfo = currentRoom.roomGameInfo
        if (roomGameInfo == null) return
        AppLogger.info(tag,"currentRoom: $currentRoom | roomGameInfo: $roomGameInfo")

        if (currentRoom.isGameMode) {
            AppLogger.info(tag,"currentRoom.isGameMode: ")
            // The resumed activity must be a FragmentActivity; the cast throws if it is another
            // type or if the reference holds nothing.
            SudGameViewModel.switchGame(
                ActivityStack.getInstance().resumedActivityRef.get() as FragmentActivity,
                currentRoom.uid.toString(), roomGameInfo.gameId.toLong()
            );
        }
    }

    override fun resumeGame() {
        val currentRoom = AvRoomDataManager.get().currentRoom
        if (currentRoom == null) return
        val roomGameInfo = currentRoom.roomGameInfo
        if (roomGameInfo == null) return
            // Unlike enterGame, this switches games without checking isGameMode.
            SudGameViewModel.switchGame(
                ActivityStack.getInstance().resumedActivityRef.get() as FragmentActivity,
                currentRoom.uid.toString(), roomGameInfo.gameId.toLong()
            );
    }

    override fun onRoomHide(event: GameRoomHideEvent) {
        SudGameViewModel.onDestroy()
        SudGameViewModel.gameViewLiveData.removeObserver(gameViewObserver)
    }

    override fun destroy() {
        // Like the other teardown paths, this removes gameViewObserver.
        SudGameViewModel.onDestroy()
        SudGameViewModel.gameViewLiveData.removeObserver(gameViewObserver)
    }

    override fun onGameEvent(event: GameExitRoomEvent) {
        SudGameViewModel.onDestroy()
        SudGameViewModel.gameViewLiveData.removeObserver(gameViewObserver)
    }

    /**
     * Answer events are ignored by this engine.
     */
    override fun onPlayEvent(event: GameAnswerHelper) {

    }

    /**
     * Does nothing when the model has no game view or when that view has no ViewGroup parent.
     */
    fun detachGameView() {

        val gameView = SudGameViewModel.gameView
        val parent = gameView?.parent
        if (parent is ViewGroup) {
            parent.removeView(SudGameViewModel.gameView)
        }
    }

    /**
     * Game change events are ignored by this engine.
     */
    override fun onGameChanged(event: GameRoomChangeGameEvent) {

    }

    override fun onGameStateEvent(event: GameFastMatchCancelEvent) {
        SudGameViewModel.onDestroy()
        SudGameViewModel.gameViewLiveData.removeObserver(gameViewObserver)
    }


}
