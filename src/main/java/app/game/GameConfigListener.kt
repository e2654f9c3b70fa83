package app.game

import mvp.MvpView
import com.dratavan.xchat_android_core.game.bean.GameConfig

/**
 * 游戏配置监听
 */
interface GameConfigListener : MvpView {
    /**
     * 收到游戏配置
     */
    fun onGameConfigLoaded(config: GameConfig)
}
