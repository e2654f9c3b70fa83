/*
 * Single callback delivering one game player's info to the view.
 */
package home.view

import com.dratavan.xchat_android_core.game.bean.GamePlayerInfo
import mvp.MvpView

interface GamePlayerView : MvpView {
    fun showGamePlayer(info: GamePlayerInfo)
}
