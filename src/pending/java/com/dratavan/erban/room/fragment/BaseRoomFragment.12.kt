package com.dratavan.erban.room.fragment

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.callback.AnimationEndListener
import app.room.callback.RoomView
import com.opensource.svgaplayer.SVGAImageView
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.tencent.qgame.animplayer.AnimView
import com.bralavan.melrevik.game.dialog.RoomGameListDialog
import com.dratavan.erban.avroom.fragment.WebDialogFragment
import com.dratavan.erban.avroom.widget.BlindDateView
import com.dratavan.erban.avroom.widget.BottomView
import com.dratavan.erban.avroom.widget.CouplingView
import com.dratavan.erban.avroom.widget.GameModeMicroView
import com.dratavan.erban.avroom.widget.MessageView
import com.dratavan.erban.avroom.widget.MicroView
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.home.adapter.RoomActAdapter
import com.dratavan.erban.room.dialog.BlindDateVipDialog
import com.dratavan.erban.room.dialog.RoomRewardCountdownDialog
import com.dratavan.erban.room.dialog.RoomTimeRewardDialog
import com.dratavan.erban.room.pk.widget.PKTopView
import com.dratavan.erban.room.pk.widget.PkModeView
import com.dratavan.erban.room.pk.widget.PkOngoingView
import com.dratavan.erban.room.presenter.BaseRoomPresenter
import com.dratavan.erban.room.widget.MedalView
import com.dratavan.erban.room.widget.RoomRankView
import com.dratavan.erban.ui.im.DeepLinkRouter
import com.dratavan.erban.ui.widget.ShareDialog
import app.keyboard.KeyboardUtils
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.game.event.PlayRoomPartyGameEvent
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.redPacket.bean.ActivityInfo
import com.dratavan.xchat_android_core.room.event.RoomAutoCloseCountDownEvent
import com.dratavan.xchat_android_core.room.event.RoomAutoCloseEvent
import com.dratavan.xchat_android_core.room.event.SendMsgBtnClickEvent
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent
import com.dratavan.xchat_android_core.room.event.SwitchRoomTypeEvent
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import com.dratavan.xchat_android_core.room.pk.model.PkModel
import com.dratavan.xchat_android_core.room.team_battle.model.TeamBattleModel
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.youth.banner.Banner
import room.controller.RoomBottomPresenter
import event2.BlindDateRuleEvent
import event2.MedalViewEvent
import event2.MicQueueEvent
import event2.NameHolder
import event2.RewardEvent
import event2.RoomEvent2
import event2.ShowWindowEvent
import event2.UpMicEvent
import event2.VipRuleEvent
import ui.usercard.KeyboardHeightWatcher
import listener.RoomEventListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.media.TimeUtils

open class BaseRoomFragment<V : RoomView, P : BaseRoomPresenter<V>> :
    BaseMvpFragment<V, P>(), RoomView, RoomEventListener,
    ShareDialog.ShareItemListener, View.OnClickListener, RoomRewardCountdownDialog.RewardActionListener,
    RoomTimeRewardDialog.OnRewardActionListener, AnimationEndListener {

    companion object

    private var gameImage: ImageView? = null
    private var roomTitle: TextView? = null
    private var gameImage2: ImageView? = null
    private var roomId: TextView? = null
    private var roomTopContainerLayout: ConstraintLayout? = null
    private var gameManageView: ImageView? = null
    private var roomBottomPresenter: RoomBottomPresenter? = null
    private var exitBtn: ImageView? = null
    private var camera_Image: ImageView? = null
    private var giftBtn: TextView? = null
    private var header: ImageView? = null
    private var blindDateVipDialog: BlindDateVipDialog? = null
    private var svgaImageView: SVGAImageView? = null
    private var couplingView: CouplingView? = null
    private var roomIconView: ImageView? = null
    private var gameTitle: String? = null
    private var defaultAct: TextView? = null

    //麦位布局
    private var messageView: MessageView? = null
    private var refreshMsgText: TextView? = null
    private var roomContainerText: TextView? = null
    private var microView: MicroView? = null
    private var activityBanner: Banner<ActivityInfo, RoomActAdapter>? = null

    //麦位布局,游戏模式
    private var gameModeMicroView: GameModeMicroView? = null
    private var blindDateView: BlindDateView? = null
    private var inputEdit: EditText? = null
    private var isDismiss = false
    private var backgroundImage: ImageView? = null
    private var isCoupleSettingShowing = false
    private var medalView: MedalView? = null
    private var medalFragment: MedalFragment? = null
    private var onlineCount: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    private var animView: AnimView? = null
    private var bottomView: BottomView? = null
    private var inputLayout: RelativeLayout? = null
    private var rootView: View? = null
    private var backBtn: ImageView? = null
    private var actionBtn: TextView? = null
    private var pkModeView: PkModeView? = null
    private var moreBtn: TextView? = null
    private var pkOngoingView: PkOngoingView? = null
    private var gameListDialog: RoomGameListDialog? = null

    //周星榜
    private var weekStarRank: RoomRankView? = null
    private var pkTopView: PKTopView? = null
    private var gameFlipper: ViewFlipper? = null
    private var overlayView: View? = null
    private var bottomLinearLayout: LinearLayout? = null
    private var gameButton: ImageView? = null
    private var ivValentine: ImageView? = null
    private var noticeView: TextView? = null
    private val keyboardListener: KeyboardHeightWatcher.KeyboardListener

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomEventClickEvent(event: RoomEvent2) {
        // Type 2 is counted as an activity-entrance click. Handling then goes on to the normal
        // skipType routing below.
        if (event.type() == 2) {
            //运营统计：房间中的活动统计
            StatisticManager.Instance()
                .onEvent(
                    StatisticsProtocol.Event.event_entrance_to_activity,
                    "点击房间活动入口的总次数"
                )
        }
        // Events without activity info stop here, after the statistics call above.
        val info = event.activityInfo() ?: return
        // The click log is fire-and-forget. Its result is never read.
        ChatRoomManager.getModel().activityClickLog("2", info.actId).subscribe()
        when (info.skipType) {
            2 -> if (info.isDialogWeb) {
                WebDialogFragment.newInstanceWithActivities(
                    info,
                    (activityBanner?.adapter as RoomActAdapter).data
                )
                    .showDialog(parentFragmentManager)
            } else if (info.isFirstCharge) {
                showWebDialog(info.skipUrl)
            } else {
                DeepLinkRouter.jumpToPage(
                    mContext,
                    info.skipType,
                    info.skipUrl.toString()
                )
            }
            76 -> EventBus.getDefault()
                .post(
                    PlayRoomPartyGameEvent().setGameId(info.gameId.toString())
                        .setGameName(info.actName.toString())
                )
            // The checks run in a fixed order: private room, then running PK, then running team
            // battle. Only the first check that blocks shows its toast, and the settings open only
            // when none block.
            75 -> {
                // A password that is null or blank counts as a public room.
                if (AvRoomDataManager.get().currentRoom.roomPwd != null &&
                    AvRoomDataManager.get().currentRoom.roomPwd.isNotBlank()
                ) {
                    VoiceApplication.instance.showToast(getString(R.string.can_start_pk_with_private_room))
                    return
                }
                val pkDataInfo = PkModel.getPkDataInfo()
                if (pkDataInfo != null && pkDataInfo.isPkStart) {
                    VoiceApplication.instance
                        .showToast(getString(R.string.it_is_room_pk_now))
                    return
                }
                if (!TeamBattleModel.isBattle()) {
                    showTeamBattleSetting()
                } else {
                    VoiceApplication.instance
                        .showToast(getString(R.string.it_is_team_pk_now))
                }
            }
            // The PK mode view always shows. The top bar, overlay and ongoing view appear only
            // while a PK has started, and are hidden otherwise.
            74 -> {
                pkModeView?.show3()
                val pkDataInfo = PkModel.getPkDataInfo()
                if (pkDataInfo != null && pkDataInfo.isPkStart) {
                    pkTopView?.show3()
                    overlayView?.visibility = View.VISIBLE
                    pkOngoingView?.show3()
                } else {
                    pkTopView?.hide()
                    overlayView?.visibility = View.GONE
                    pkOngoingView?.hide()
                }
            }
            else -> DeepLinkRouter.jumpToPage(
                mContext,
                info.skipType,
                info.skipUrl.toString()
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomPartyGameItemClickEvent(event: PlayRoomPartyGameEvent) {
        // Outside entertainment mode the event is dropped with no feedback.
        if (!AvRoomDataManager.get().isEntertainmentMode) { //只有是轰趴模式才能播放H5游戏
            return
        }
        if (AvRoomDataManager.get().isCoupleMatching) {
            toast(getString(R.string.toast_not_support_game, event.gameName))
            return
        }
        // Only managers can start a party game. A blank game id asks them to retry rather than
        // calling the presenter.
        if (AvRoomDataManager.get().isManager) {
            if (!event.gameId.isBlank()) {
                mvpPresenter?.getRoomPartyGameState(event)
            } else {
                toast(R.string.toast_try_it_again_later_pls)
            }
        } else {
            toast(R.string.toast_contact_manager_to_open_h5_game)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomSetAutoCloseTimeEvent(event: RoomAutoCloseEvent) {
        // Any running countdown is cancelled first, so setting a new time or cancelling never
        // leaves two timers that could both call exitRoom.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        if (event.isCancelAutoClose) {
            countDownTimer = null
            roomBottomPresenter?.updateAutoCloseTime(null)
            toast(resources.getString(R.string.had_cancel_auto_close_room_timer))
        } else {
            // Ticks once per second. The label truncates to whole seconds, so 59,999 ms left shows
            // as 59 seconds.
            countDownTimer = object : CountDownTimer(event.millis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // The countdown event is posted only while something subscribes to it.
                    // Otherwise each tick just updates the bottom label.
                    if (EventBus.getDefault().hasSubscriberForEvent(RoomAutoCloseCountDownEvent::class.java)) {
                        EventBus.getDefault()
                            .post(RoomAutoCloseCountDownEvent(millisUntilFinished))
                    }
                    roomBottomPresenter?.updateAutoCloseTime(
                        TimeUtils.formatDurationHms(
                            (millisUntilFinished / 1000).toInt()
                        )
                    )
                }

                // When the countdown runs out, the user leaves the room.
                override fun onFinish() {
                    mvpPresenter?.exitRoom(context)
                }
            }
            countDownTimer!!.start()
            // Shows the full duration right away instead of waiting for the first tick to fill the
            // label.
            roomBottomPresenter?.updateAutoCloseTime(
                TimeUtils.formatDurationHms(event.seconds)
            )
            toast(resources.getString(R.string.had_set_auto_close_room_timer))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomWebEventClickEvent(event: ShowWindowEvent) {
        val info = event.windowInfo()
        // An H5 dialog page wins over first-charge. Anything that is neither goes through the
        // deep-link router with its skipType.
        if (info.isH5 && info.isDialogWeb) {
            WebDialogFragment.newInstance(info.skipUrl)
                .showDialog(parentFragmentManager)
        } else if (info.isH5 && info.isFirstCharge) {
            showWebDialog(info.skipUrl)
        } else {
            DeepLinkRouter.jumpToPage(
                mContext,
                info.skipType,
                info.skipUrl
            )
        }
    }

    /**
     * 点击聊天键
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSendMsgBtnClickEvent(event: SendMsgBtnClickEvent) {
        if (inputLayout != null) {
            inputLayout!!.visibility = View.VISIBLE
        }
        inputEdit?.isFocusableInTouchMode = true
        inputEdit?.requestFocus()
        val aitUser = event.aitUser
        // With an @ target, the presenter checks whether mentioning that user is allowed.
        if (aitUser != null) {
            val presenter = mvpPresenter
            presenter?.checkAitLimitState(aitUser)
        }
        if (isResumed) {
            KeyboardUtils.hideKeyboard(context, inputEdit)
        } else {
            // 页面未恢复时延迟弹出键盘
            if (inputEdit != null) {
                // When not yet resumed, the same keyboard call is deferred 200 ms on the edit
                // box's message queue.
                inputEdit!!.postDelayed({ KeyboardUtils.hideKeyboard(context, inputEdit) }, 200)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onSetListener() {
        bottomView?.setBottomViewListener(roomBottomPresenter)
        bottomView?.setMoreBtnEnable(true)
        inputLayout?.setOnClickListener { inputLayout?.visibility = View.GONE }
        // requireActivity() throws when detached, so listeners must be set while the fragment is
        // attached.
        KeyboardHeightWatcher.get().register(requireActivity(), keyboardListener)
        backBtn?.setOnClickListener(this)
        actionBtn?.setOnClickListener(this)
        moreBtn?.setOnClickListener(this)
        weekStarRank?.setOnClickListener(this)
        gameFlipper?.setOnClickListener(this)
        bottomLinearLayout?.setOnClickListener(this)
        backgroundImage?.setOnClickListener(this)
        medalView?.setOnClickListener(this)
        onlineCount?.setOnClickListener(this)
        gameButton?.setOnClickListener(this)
        noticeView?.setOnClickListener(this)
        gameImage?.setOnClickListener(this)
        roomTitle?.setOnClickListener(this)
        gameImage2?.setOnClickListener(this)
        roomId?.setOnClickListener(this)
        roomTopContainerLayout?.setOnClickListener(this)
        header?.setOnClickListener(this)
        gameManageView?.setOnClickListener(this)
        exitBtn?.setOnClickListener(this)
        camera_Image?.setOnClickListener(this)
        giftBtn?.setOnClickListener(this)
        defaultAct?.setOnClickListener(this)
        rootView?.setOnClickListener(this)
        refreshMsgText?.setOnClickListener(this)
        roomContainerText?.setOnClickListener(this)
        ivValentine?.setOnClickListener(this)
        // The new-message hint and the scroll-to-bottom hint never show together. hideAll clears
        // both.
        messageView?.setOnNewMsgListener(object : MessageView.OnNewMsgListener {
            override fun showScrollBottom() {
                getNewMessageView()?.visibility = View.GONE
                getScrollBottomView()?.visibility = View.VISIBLE
            }

            override fun showNewMessage() {
                getNewMessageView()?.visibility = View.VISIBLE
                getScrollBottomView()?.visibility = View.GONE
            }

            override fun hideAll() {
                getNewMessageView()?.visibility = View.GONE
                getScrollBottomView()?.visibility = View.GONE
            }
        })
        inputEdit?.setEditableFactory(InputEditableFactory())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowBlindDateDialogEvent(event: BlindDateRuleEvent?) {
        WebDialogFragment.newInstanceWithOptions(UriProvider.getBlindDateRule(), false, true, false)
            .showDialog(parentFragmentManager)
    }

    /**
     * 点击徽章
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowGetMedalDialogEvent(event: NameHolder) {
        WebDialogFragment.newInstanceWithOptions(event.getName(), false, true, false)
            .showDialog(parentFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMedalViewEvent(event: MedalViewEvent?) {
        // A medal event is routed through the background image's click handler, so it follows the
        // same onClick path as a real tap.
        if (backgroundImage != null) {
            backgroundImage!!.performClick()
        }
    }

    /**
     * 弹出麦位弹框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMicQueueDialogEvent(event: MicQueueEvent?) {
        showMicQueueDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowRewardDetailEvent(event: RewardEvent) {
        // Any open countdown dialog is closed first, so only one reward dialog is up. With no room
        // time info, it stays closed and nothing opens.
        if (getRoomRewardCountdownDialog().isShowing) {
            getRoomRewardCountdownDialog().dismiss()
        }
        val info = AvRoomDataManager.get().roomTimeInfo ?: return
        // The listener is set before showing, and the room info is bound after show().
        getRoomTimeRewardDialog().setRewardListener(this)
        getRoomTimeRewardDialog().show()
        getRoomTimeRewardDialog().bindRoomInfo(info)
    }

    /**
     * 上下麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowUpMicroDialogEvent(event: UpMicEvent) {
        // The two checks are independent. During couple matching any user's seat tap goes to the
        // presenter, while in blind-date mode only managers' taps do.
        if (AvRoomDataManager.get().isCoupleMatching) {
            mvpPresenter?.onMicClick(event.position())
        }
        if (AvRoomDataManager.get().isManager && AvRoomDataManager.get().isBlindDateMode) {
            mvpPresenter?.onMicClick(event.position())
        }
    }

    /**
     * 用户弹框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowUserDialogEvent(event: ShowUserDialogEvent) {
        // The received-gift dialog is closed so the user card does not open on top of it.
        if (receivedGiftDialog.isShowing) {
            receivedGiftDialog.dismiss()
        }
        showUserInfoDialog(event.account)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowVipRuleEvent(event: VipRuleEvent?) {
        // The VIP dialog is created once and reused on later events.
        if (blindDateVipDialog == null) {
            blindDateVipDialog = BlindDateVipDialog(context)
        }
        if (blindDateVipDialog != null) {
            blindDateVipDialog!!.show()
        }
    }

    override fun onStop() {
        super.onStop()
        // Dialogs are closed on stop so they do not stay up over a screen that is no longer
        // visible.
        receivedGiftDialog.dismiss()
        if (gameListDialog != null) {
            gameListDialog?.dismiss()
        }
    }

    /**
     * 切换房间模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchRoomType(switchRoomTypeEvent: SwitchRoomTypeEvent) {
        // Type 6 needs confirmation to open a blind-date room, and type 7 needs confirmation to
        // leave a game room.
        if (switchRoomTypeEvent.type == 6) {
            dialogManager?.showOkCancelDialog(
                getString(R.string.confirm_open_blind_date_room_tips),
                SwitchRoomTypeOkCallback(this, switchRoomTypeEvent)
            )
        } else if (switchRoomTypeEvent.type == 7) {
            dialogManager?.showOkCancelDialog(
                getString(R.string.confirm_quit_open_game_room_tips),
                SwitchRoomTypeEventOkCallback(this, switchRoomTypeEvent)
            )
        } else {
            val currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
            // Leaving a current blind-date room (type 6) for any other type also asks first. Every
            // other switch is applied without a prompt.
            if (currentRoomInfo != null && currentRoomInfo.type == 6) {
                dialogManager?.showOkCancelDialog(
                    getString(R.string.confirm_quit_blind_date_room_tips),
                    RoomTypeSwitchOkCallback(this, switchRoomTypeEvent)
                )
            } else {
                onSwitchRoomType3(switchRoomTypeEvent)
            }
        }
    }

}
