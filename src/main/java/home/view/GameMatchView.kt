/*
 * Game matching view callbacks: the game list, quick-match list and appended games each arrive
 * with a position index, while a fast-match request reports either a result object or a nullable
 * error message.
 */
package home.view

import com.dratavan.xchat_android_core.game.bean.GameFastMatchResult
import com.dratavan.xchat_android_core.game.bean.GameInfo
import mvp.MvpView

interface GameMatchView : MvpView {
    /**
     * 显示游戏列表
     */
    fun showGameList(position: Int, list: List<GameInfo>)

    /**
     * 显示游戏列表，游戏列表加载错误
     */
    fun showGameError(msg: String?)

    /**
     * 快速匹配的游戏列表
     */
    fun showQuickMatchList(position: Int, list: List<GameInfo>)

    /**
     * 追加游戏列表
     */
    fun showMoreGames(position: Int, list: List<GameInfo>)

    /**
     * 快速匹配
     */
    fun showFastMatchResult(info: GameFastMatchResult)

    fun showFastMatchError(msg: String?)
}
