/*
 * Shows a room in game mode and adds a fast-match banner that countdown events drive.
 * onRoomEntered starts fast-match counting for users who are not anchors. Each
 * GameFastMatchCountDownEvent then shows, updates or hides the banner. Three fields hold shared
 * state. lastSendMsgEvent decides whether typed input is sent as a game answer or as chat.
 * hasRemoteUserJoined records that another user has entered. fastMatchDismissed latches the banner
 * shut, so later countdown events are ignored.
 */
package com.dratavan.erban.room.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.luck.picture.lib.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.FragmentGameRoomBinding
import com.bralavan.melrevik.game.help.RoomGameHelper
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.room.presenter.GameRoomPresenter
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.event.RoomModeChangedEvent
import com.dratavan.xchat_android_core.room.event.SendMsgBtnClickEvent
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event2.GameAnswerHelper
import event2.GameFastMatchCancelEvent
import event2.GameFastMatchCountDownEvent
import app.room.callback.RoomView

@CreatePresenter(GameRoomPresenter::class)
class GameRoomFragment : BaseRoomFragment<RoomView, GameRoomPresenter>() {

    companion object {

        fun newInstance(roomUid: Long, isRoomMin: Boolean): GameRoomFragment {
            val fragment = GameRoomFragment()
            val bundle = Bundle()
            bundle.putLong("ROOM_UID", roomUid)
            bundle.putBoolean("is_room_min", isRoomMin)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Holds the latest send-button event. Until the first click event arrives, isGameAnswer reads
     * whatever this default instance holds.
     */
    private var lastSendMsgEvent: SendMsgBtnClickEvent = SendMsgBtnClickEvent()
    /**
     * Becomes true the first time an entering user is not the logged-in user. Nothing in this
     * class sets it back to false.
     */
    private var hasRemoteUserJoined = false
    /**
     * Once true, countdown events no longer touch the banner. It is set by countdown -1, by
     * countdown 0 (at once or after 1500 ms), or by the close button.
     */
    private var fastMatchDismissed = false
    private lateinit var gameBinding: FragmentGameRoomBinding

    override fun displayRoom() {
        if (AvRoomDataManager.get().isGameMode) {
            showGameRoomLayout()
        } else {
            EventBus.getDefault()
                .post(RoomModeChangedEvent().setRoomUid(AvRoomDataManager.get().getRoomUid()))
        }
    }

    /**
     * The cancel event is posted before the base exit runs, so subscribers see the match cancelled
     * before the room is torn down.
     */
    override fun exitRoom() {
        EventBus.getDefault().post(GameFastMatchCancelEvent())
        super.exitRoom()
    }

    override fun sendInputMessage() {
        // If the last send-button event marked a game answer, the input text goes out as a
        // GameAnswerHelper event instead of a chat message. The field is then cleared and a click
        // is performed on the root view.
        if (lastSendMsgEvent.isGameAnswer) {
            EventBus.getDefault().post(GameAnswerHelper().setAnswer(getEtInput()?.text.toString()))
            getEtInput()?.setText("")
            getRlRoot()?.performClick()
        } else {
            super.sendInputMessage()
        }
    }

    override fun addEnterRoomEffect(info: UserInfo?) {
        super.addEnterRoomEffect(info)
        if (info == null) {
            return
        }
        // The base class handles every entry first; a null info then returns early. Only a user
        // who is not the logged-in user sets the flag.
        if (!hasRemoteUserJoined && !UserModel.get().isMyself(info.getUid())) {
            hasRemoteUserJoined = true
        }
    }

    override fun onRoomEntered() {
        super.onRoomEntered()
        val loginInfo = UserModel.get().cacheLoginUserInfo
        // If there is no cached login user, or that user is an anchor or union anchor, no
        // fast-match counting starts.
        if (loginInfo != null && !loginInfo.isAnchorOrUnionAnchor) {
            RoomGameHelper.startFastMatchCounting()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameFastMatchCountDownTimerEvent(event: GameFastMatchCountDownEvent) {
        if (fastMatchDismissed) return
        // Example: -1 hides the banner at once, clears the stored match result and sets the latch.
        if (event.countDown == -1) {
            gameBinding.clFastMatch.visibility = View.GONE
            AvRoomDataManager.get().gameFastMatchResult = null
            fastMatchDismissed = true
        } else if (event.countDown == 0) {
            if (hasRemoteUserJoined) {
                gameBinding.clFastMatch.visibility = View.GONE
                fastMatchDismissed = true
                AvRoomDataManager.get().gameFastMatchResult = null
                return
            }
            gameBinding.clFastMatch.visibility = View.VISIBLE
            gameBinding.tvFastMatch.text = AppContextHolder.context
                .getString(R.string.md5_6e666d30d98d6a12131ddf92fe70ed73)
            gameBinding.clFastMatch.postDelayed(
                {
                    fastMatchDismissed = true
                    gameBinding.clFastMatch.visibility = View.GONE
                    AvRoomDataManager.get().gameFastMatchResult = null
                },
                1500
            )
        } else {
            // Any other value, for example 5, keeps the banner visible and passes the number as
            // the string's format argument.
            gameBinding.clFastMatch.visibility = View.VISIBLE
            gameBinding.tvFastMatch.text = AppContextHolder.context.getString(
                R.string.md5_f0b92ec18adda9fd2a1eccea2a245914,
                event.countDown
            )
        }
    }

    /**
     * The event is stored before the base handler runs, so sendInputMessage sees the latest one.
     */
    override fun onSendMsgBtnClickEvent(event: SendMsgBtnClickEvent) {
        lastSendMsgEvent = event
        super.onSendMsgBtnClickEvent(event)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // gameBinding is lateinit and must be set here, before any countdown event or close click
        // reads it. ButterKnife binds the same root after findRoomViews.
        gameBinding = FragmentGameRoomBinding.inflate(layoutInflater)
        val view = gameBinding.root
        findRoomViews(view)
        ButterKnife.bind(this, gameBinding.root)
        gameBinding.ivCloseFastMatch.setOnClickListener { onCancelMatchClick(it) }
        return gameBinding.root
    }

    /**
     * Dismisses the banner the same way countdown -1 does: it hides the banner, clears the match
     * result and sets the latch.
     */
    private fun onCancelMatchClick(v: View) {
        fastMatchDismissed = true
        gameBinding.clFastMatch.visibility = View.GONE
        AvRoomDataManager.get().gameFastMatchResult = null
    }
}
