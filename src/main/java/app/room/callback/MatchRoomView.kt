package app.room.callback

import com.dratavan.xchat_android_core.room.bean.QuickMsgQuestion

/**
 * The match room screen, as MatchRoomPresenter drives it: its rounds, their countdown and the
 * question list.
 */
interface MatchRoomView : RoomView {

    fun refreshStage()

    fun showQuickMsgList(questionDataList: List<QuickMsgQuestion>)

    fun onRoundChanged(stage: Int)

    fun onRoundReset()

    fun updateCountDown(remainSeconds: Long)
}
