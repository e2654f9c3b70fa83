package app.room.callback

import com.dratavan.xchat_android_core.bean.RoomMicInfo
import com.dratavan.xchat_android_core.game.bean.GameInfo
import com.dratavan.xchat_android_core.game.event.PlayRoomPartyGameEvent
import com.dratavan.xchat_android_core.redPacket.bean.ActivityInfo
import com.dratavan.xchat_android_core.room.bean.H5WindowEventInfo
import com.dratavan.xchat_android_core.room.bean.LiveTask
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.bean.RoomRankInfo
import com.dratavan.xchat_android_core.room.bean.RoomTaskInfo
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo
import com.dratavan.xchat_android_core.room.pk.bean.PkDataInfo
import com.dratavan.xchat_android_core.user.bean.PrivacyInfo
import mvp.MvpView

/**
 * A voice room screen, as BaseRoomPresenter drives it.
 */
interface RoomView : MvpView {

    /** Whether the first-charge entry shows in the bottom bar. */
    fun updateFirstChargeState(visible: Boolean)

    fun showWebDialog(url: String?)

    /** The menu for a tapped seat. */
    fun showMicClickOperation(info: RoomMicInfo?, micPosition: Int, account: Long)

    fun showFollowRoomOwnerTips()

    fun showFollowRoomOwnerDialog()

    fun showSendMsgGuide()

    fun onHeartAnimationEnd(info: BlindDateRoomDataInfo)

    fun updateHourRank(roomRankInfo: RoomRankInfo?)

    fun onRoomPartyGameState(gameInfo: GameInfo, event: PlayRoomPartyGameEvent)

    /** No room screen shows the time-task list itself; its reward dialog loads the tasks on its own. */
    fun onRoomTimeTaskList(uid: Long, tasks: MutableList<RoomTaskInfo>) {}

    fun showGiftValueUpMicConfirm(micPosition: Int, account: String?, b: Boolean, roomInfo: RoomInfo)

    fun onRoomTimeTaskReceived()

    fun onRoomPartyGameOver(gameInfo: GameInfo)

    fun onChatRoomReconnected()

    fun onAitLimitState(aitUser: Pair<Long, String>, privacyInfo: PrivacyInfo)

    fun showActivities(list: List<ActivityInfo>?)

    fun showH5Windows(roomEventWindowInfos: MutableList<H5WindowEventInfo>?)

    fun onLoadActivitiesFailed(text: String?)

    fun onCheckDailyTaskList(data: List<LiveTask>)

    fun onLoadDailyTaskList(data: List<LiveTask>)

    fun onPkDataLoaded(info: PkDataInfo)

    fun showRoomQuickMsg(data: List<String>)

    fun onShareRoomFinished()

    /** Seconds counted down for the room's time task. */
    fun showCountDownTime(viewedTime: Int)

    fun showUpMicConfirm(micPosition: Int, currentUid: String?, b: Boolean)

    /** A room message went out; the input box is cleared. */
    fun onSendMsgSuccess()
}
