package app.game

import mvp.MvpView
import com.dratavan.xchat_android_core.game.bean.TruthOrDareOption

/**
 * 真心话大冒险监听
 */
interface TruthOrDareListener : MvpView {

    /**
     * 新一轮开始
     */
    fun onRoundStart()

    /**
     * 收到选项列表
     */
    fun onOptionsReceived(options: List<TruthOrDareOption>)

    /**
     * 游戏结束
     */
    fun onRoundEnd()
}
