package com.dratavan.erban.room.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import animation.AnimationCallback
import app.event3.ExitRoomEvent2
import app.room.callback.AnimationEndListener
import app.room.callback.RoomView
import com.opensource.svgaplayer.SVGAImageView
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.game.dialog.RoomGameListDialog
import com.dratavan.erban.avroom.activity.RoomTitleEditActivity
import com.dratavan.erban.avroom.fragment.WebDialogFragment
import com.dratavan.erban.avroom.relationship.dialog.ReceiveCoupleCardDialog
import com.dratavan.erban.avroom.relationship.dialog.ReceiveRelationshipCardDialog
import com.dratavan.erban.avroom.widget.MessageView
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.room.dialog.RoomRewardCountdownDialog
import com.dratavan.erban.room.dialog.RoomTimeRewardDialog
import com.dratavan.erban.room.pk.widget.PKTopView
import com.dratavan.erban.room.pk.widget.PkOngoingView
import com.dratavan.erban.room.presenter.BaseRoomPresenter
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.ui.widget.ShareDialog
import com.dratavan.tutu.music.widget.MusicPlayerView
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.game.event.WatChRoomPartyGameEvent
import com.dratavan.xchat_android_core.gift.event.TriggerRelationHeadWearEffectEvent
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.attachment.RefreshHourRankEvent
import com.dratavan.xchat_android_core.room.blind_date_room.event.QueuingChangedEvent
import com.dratavan.xchat_android_core.room.event.AllServiceNotificationEvent
import com.dratavan.xchat_android_core.room.event.EnterRoomEffectAnimationEndEvent
import com.dratavan.xchat_android_core.room.event.EnterRoomEffectAnimationEvent
import com.dratavan.xchat_android_core.room.event.H5EventTipsClickEvent
import com.dratavan.xchat_android_core.room.event.NotifyFansEvent
import com.dratavan.xchat_android_core.room.event.OpenRoomMusicEvent
import com.dratavan.xchat_android_core.room.event.RoomAttentionEvent
import com.dratavan.xchat_android_core.room.event.RoomBanTextEvent
import com.dratavan.xchat_android_core.room.event.RoomBarrageEvent
import com.dratavan.xchat_android_core.room.event.RoomBoxNotifyEvent
import com.dratavan.xchat_android_core.room.event.RoomCardUpgradeEvent
import com.dratavan.xchat_android_core.room.event.RoomLevelUpEvent
import com.dratavan.xchat_android_core.room.event.RoomNobleBarrageInfo
import com.dratavan.xchat_android_core.room.event.RoomRelationLevelUpEvent
import com.dratavan.xchat_android_core.room.pk.event.PkDataUpdateEvent
import com.dratavan.xchat_android_core.room.pk.event.PkTimeFinishEvent
import com.dratavan.xchat_android_core.room.relationship.event.ReceiveRelationshipCardEvent
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.event.EnterRoomPrepareEvent
import com.dratavan.xchat_android_core.user.event.MsgMuteEvent
import com.dratavan.xchat_android_library.utils.TimeUtils
import event2.HeartOpenEvent
import gameevent.RoomGameOpenEvent
import listener.RoomEventListener
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import redbag.RedBagSettlementEvent
import room.controller.GiftSendPresenter
import room.controller.RoomBottomPresenter
import intro.RoomIntroductionEvent

open class BaseRoomFragment<V : RoomView, P : BaseRoomPresenter<V>> : BaseMvpFragment<V, P>(),
    RoomView, RoomEventListener, ShareDialog.ShareListener, View.OnClickListener,
    RoomRewardCountdownDialog.RewardActionListener,
    RoomTimeRewardDialog.OnRewardActionListener, AnimationEndListener {
    protected var accountId: Long = 0

    protected var isFirstLoad: Boolean = false
    protected var roomIconView: ImageView? = null
    protected var pkOngoingView: PkOngoingView? = null

    protected var countdownView: RoomBottomPresenter? = null

    protected var durationView: TextView? = null

    /**
     * Assigned in onFindViews; reading it before that throws UninitializedPropertyAccessException.
     */
    protected lateinit var giftValueHelper: GiftSendPresenter
    private var messageView: MessageView? = null
    public var musicPlayerView: MusicPlayerView? = null
    protected var musicPlayerStub: ViewStub? = null

    protected var svgaImageView: SVGAImageView? = null

    var effectSvgaView: SVGAImageView? = null
    protected var overlayView: View? = null

    /**
     * 房间游戏
     */
    protected var gameListDialog: RoomGameListDialog? = null

    /**
     * 房间游戏
     */
    protected var webDialogFragment: WebDialogFragment? = null

    protected var pkTopView: PKTopView? = null
    protected var gameName: String? = null
    private val partyGameTag: String

    /**
     * Captures isShowGiftValue at onFindViews so onResume can tell whether the setting changed in
     * the meantime.
     */
    private var couplePanelShown: Boolean = false

    /**
     * 禁言状态
     */
    private var bannedInRoom: Boolean = false
    protected var inputEdit: EditText? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterRoomEffectAnimationDataEvent(event: EnterRoomEffectAnimationEvent) {
        showUserEnterEffect(event.data.userInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterRoomEffectAnimationEndEvent(event: EnterRoomEffectAnimationEndEvent) {
        // The head entry is removed only when its animation ends, and the new head is posted
        // rather than played here, so entry effects run one at a time in queue order.
        AvRoomDataManager.get().popEnterRoomEffectAnimationData()
        if (AvRoomDataManager.get().hasEnterRoomEffectAnimationData()) {
            EventBus.getDefault()
                .post(AvRoomDataManager.get().peekEnterRoomEffectAnimationData())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterRoomPrepareEvent(event: EnterRoomPrepareEvent) {
        if (countdownView != null) {
            countdownView!!.dismissAnchorWish()
        }
    }

    override fun onFindViews() {
        // The presenter built below receives giftValueHelper, so the helper has to be assigned
        // first. Both are created on every call, which replaces any earlier instances.
        accountId = AuthModel.get().currentUid
        couplePanelShown = AvRoomDataManager.get().isShowGiftValue
        giftValueHelper = GiftSendPresenter(context)
        countdownView = RoomBottomPresenter(
            activity,
            giftValueHelper,
            dialogManager
        )
        // Kept hidden until an effect actually plays.
        if (effectSvgaView != null) {
            effectSvgaView!!.visibility = View.GONE
        }
        if (effectSvgaView != null) {
            effectSvgaView!!.setCallback(object : AnimationCallback() {
                override fun onAnimationEnd() {
                    setAtBottom(this@BaseRoomFragment, false)
                    // The first entry of the quick message list is the effect that just finished.
                    // It is removed only now, and the next head is played, so the list drains one
                    // effect at a time. An empty list just hides the view.
                    if (getQuickMsgList(this@BaseRoomFragment).isEmpty()) {
                        getSvgaView()?.visibility = View.GONE
                    } else {
                        getQuickMsgList(this@BaseRoomFragment).removeAt(0)
                        if (!getQuickMsgList(this@BaseRoomFragment).isEmpty()) {
                            playGiftEffect(getQuickMsgList(this@BaseRoomFragment)[0])
                        }
                    }
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowRoomOwnerEvent(event: RoomAttentionEvent?) {
        if (mvpPresenter != null) {
            mvpPresenter.followOwner(context, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftUpdateEvent(event: TriggerRelationHeadWearEffectEvent) {
        if (mvpPresenter != null) {
            mvpPresenter.requestRelationHeadWearEffect(event.targetUids)
        }
    }

    /**
     * H5活动,跳转url
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onH5EventTipsClickEvent(event: H5EventTipsClickEvent) {
        // Flags are checked in order, so full screen wins over half screen. If none is set,
        // nothing opens.
        if (event.contentInfo.isFullScreen) {
            // 全屏 H5
            CommonWebViewActivity.start(context, event.contentInfo.notifyUrl)
        } else if (event.contentInfo.isHalfScreen) {
            // 半屏 H5
            WebDialogFragment.newInstance(event.contentInfo.notifyUrl)
                .showDialog(childFragmentManager)
        } else if (event.contentInfo.isNoJump) {
            // 不跳转
            WebDialogFragment.newInstanceWithOptions(
                event.contentInfo.notifyUrl,
                false,
                true,
                false
            )
                .showDialog(parentFragmentManager)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onH5OpenGiftDialogEvent(event: ExitRoomEvent2?) {
        if (countdownView != null && countdownView != null) {
            countdownView!!.onGiftClick()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeartOpenEvent(event: HeartOpenEvent) {
        if (mvpPresenter != null) {
            mvpPresenter.announceHeart(event.uid)
        }
    }

    override fun onInitArguments(args: Bundle?) {
        super.onInitArguments(args)
        if (args != null) {
            // Without arguments isFirstLoad keeps its default of false.
            isFirstLoad = args.getBoolean("is_room_min", false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgMuteEvent(event: MsgMuteEvent) {
        // With no cached login user the banned state is left unchanged.
        val loginUserInfo = UserModel.get().cacheLoginUserInfo ?: return
        bannedInRoom = loginUserInfo.isRoomChatMsgMute
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyFansEvent(event: NotifyFansEvent?) {
        if (dialogManager != null) {
            dialogManager!!.showOkCancelDialog(
                getString(R.string.will_notify_your_fans_to_your_room_are_you_sure),
                getString(R.string.comfirm_notify),
                true, ToastUtils(this)
            )
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenRoomGameDialogEvent(event: RoomGameOpenEvent) {
        // A dialog that is still showing is dismissed before a new one replaces it, so at most one
        // game list is visible from here.
        if (gameListDialog != null && gameListDialog!!.isShowing) {
            gameListDialog!!.dismiss()
            gameListDialog = null
        }
        gameListDialog = RoomGameListDialog(requireContext())
        gameListDialog!!.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenRoomIntroductionEvent(event: RoomIntroductionEvent) {
        if (event.isEditable) {
            // With no current room the edit screen is not opened.
            if (AvRoomDataManager.get().currentRoom != null) {
                RoomTitleEditActivity.start(
                    activity,
                    AvRoomDataManager.get().currentRoom.introduction
                )
            }
        } else {
            showRoomNotice()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenRoomMusicEvent(event: OpenRoomMusicEvent?) {
        val myMic = AvRoomDataManager.get().isOnMic(AuthModel.get().currentUid)
        // A ViewStub can be inflated only once, so the inflated player is kept and reused by later
        // events.
        if (musicPlayerView == null) {
            musicPlayerView =
                (if (musicPlayerStub != null) musicPlayerStub!!.inflate() else null) as MusicPlayerView
        }
        if (musicPlayerView != null) {
            // The player is shown only while the current user is on a mic.
            musicPlayerView!!.visibility = if (myMic) View.VISIBLE else View.GONE
        }
        StatisticManager.Instance().onEvent(
            StatisticsProtocol.Event.event_room_player,
            "房间播放器"
        )
        if (musicPlayerView != null) {
            musicPlayerView!!.showBox()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkDataUpdateEvent(event: PkDataUpdateEvent) {
        val pkDataInfo = event.data
        // Only end and start states change the PK views; any other state leaves them as they are.
        if (pkDataInfo.roomVO.isEndType) {
            if (this.pkOngoingView != null) this.pkOngoingView!!.hide()
            if (this.pkTopView != null) this.pkTopView!!.hide()
            if (this.overlayView != null) this.overlayView!!.visibility = View.GONE
        } else if (pkDataInfo.roomVO.isStartType) {
            if (this.pkTopView != null) this.pkTopView!!.show3()
            if (this.overlayView != null) this.overlayView!!.visibility = View.VISIBLE
            if (this.pkOngoingView != null) this.pkOngoingView!!.show3()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkTimeFinishEvent(event: PkTimeFinishEvent) {
        if (this.pkOngoingView != null) this.pkOngoingView!!.hide()
        if (this.pkTopView != null) this.pkTopView!!.hide()
        if (this.overlayView != null) this.overlayView!!.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueuingChangedEvent(event: QueuingChangedEvent) {

        val isRoomOwner: Boolean = AvRoomDataManager.get().isManager
        val myControlMicPosition =
            AvRoomDataManager.get().getMicPosition(AuthModel.get().currentUid)

        // The queue badge shows only when the queue is non-empty, the room is in blind date mode,
        // the user is not a super admin, and the user is either off mic (position -1 or lower) or
        // a manager. For example, queueCount 3 while off mic shows "3".
        if (event.queueCount > 0 && AvRoomDataManager.get().isBlindDateMode && !SuperAdminUtil.isSuperAdmin() && (myControlMicPosition <= -1 || isRoomOwner)) {
            durationView?.visibility = View.VISIBLE
            durationView?.text = event.queueCount.toString()
        } else {
            // Text is cleared as well, so a stale count cannot reappear if only the visibility is
            // toggled later.
            durationView?.text = ""
            durationView?.visibility = View.GONE
        }
        // Called on every event, whether or not the badge is shown.
        onQueuingChanged(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCoupleCardEvent(event: ReceiveRelationshipCardEvent) {
        // relationType 1 gets the couple card dialog; every other value gets the relationship card
        // dialog.
        if (event.result.relationType == 1) {//情侣卡显示情侣卡动画
            ReceiveCoupleCardDialog(context, event.result).show()
        } else {
            //亲友卡显示亲友卡动画
            ReceiveRelationshipCardDialog(mContext, event.result).show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNobleAllServiceNotificationEvent(event: AllServiceNotificationEvent) {
        // Full-service notices, barrages, level-ups, box and card events all share one animation
        // queue, and showNextAnimation takes from it.
        AvRoomDataManager.get().addAnimationQueue(event.allServiceInfo)
        showNextAnimation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNobleBarrageEvent(event: RoomBarrageEvent) {
        val info = RoomNobleBarrageInfo()
        info.url = event.url
        info.nobleIco = event.nobleIco
        info.nick = event.nick
        info.content = event.content
        info.startColor = event.startColor
        info.endColor = event.endColor

        AvRoomDataManager.get().addAnimationQueue(info)
        showNextAnimation()
    }

    /**
     * 公屏游戏通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePartyGameEventFromPublicScreen(event: WatChRoomPartyGameEvent) {
        // Checks run in order: outside entertainment mode nothing happens, couple matching shows a
        // toast, and a missing or different game id counts as a finished game.
        if (!AvRoomDataManager.get().isEntertainmentMode) return
        if (AvRoomDataManager.get().isCoupleMatching) {
            toast(getString(R.string.toast_not_support_game, event.gameName))
            return
        }
        val gameInfo = AvRoomDataManager.get().currentGame
        if (gameInfo == null || event.gameId.isBlank() || gameInfo.gameId != event.gameId) {//房间游戏已结束
            toast(R.string.toast_game_is_over)
            return
        }
        // If the game is not in progress or the URL is blank, nothing is shown and no toast is
        // given.
        if (gameInfo.isInGame && !event.gameUrl.isBlank()) {//房间游戏开始
            // Any previous game dialog is removed before a new one is shown under the same tag.
            // commitAllowingStateLoss keeps the removal from throwing after state has been saved.
            webDialogFragment?.let {
                parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                webDialogFragment = null
            }
            webDialogFragment = WebDialogFragment.newGameInstance(event.gameUrl)
            webDialogFragment?.setMode(2)
            webDialogFragment?.show(parentFragmentManager, partyGameTag)
            gameName = event.gameName
            updateGameView(true)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRoomLevelUpEvent(event: RoomLevelUpEvent) {
        AvRoomDataManager.get().addAnimationQueue(event.roomLevelUpInfo)
        showNextAnimation()
    }

    /**
     * 抢红包结果通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRoomRedBagSettlementEvent(event: RedBagSettlementEvent) {
        // Each result is destructured: the first component is toasted and the second is compared
        // with the current uid. Only the first match is shown.
        for (result in event.settlement.userResult) {
            val name = result.component1()
            val uid = result.component2()
            if (uid == AuthModel.get().currentUid) {
                toast(name)
                break
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRoomRelationLevelUpEvent(event: RoomRelationLevelUpEvent) {
        AvRoomDataManager.get().addAnimationQueue(event.data)
        showNextAnimation()
    }

    /**
     * 刷新小时榜
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHourRankEvent(event: RefreshHourRankEvent) {
        updateHourRank(event.info)
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // The room state is refreshed before any pending tempRoom is pushed into roomData.
        refreshRoomState()
        if (AvRoomDataManager.get().tempRoom != null) {
            AppLogger.info(TAG, "tempRoom: " + AvRoomDataManager.get().tempRoom)
            AvRoomDataManager.get().roomData.updateValue(AvRoomDataManager.get().tempRoom)
        }
        // Gift value views are redrawn only while in a room and only if isShowGiftValue differs
        // from the value captured in onFindViews.
        if (AvRoomDataManager.get().isInRoom && couplePanelShown != AvRoomDataManager.get().isShowGiftValue) {
            updateGiftValueViews(false)
        }
    }

    /**
     * 禁止发言事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomBanTextEvent(event: RoomBanTextEvent) {
        // The ban tip is shown only to the banned user. muteEndTime is formatted as epoch
        // milliseconds.
        if (event.banTextInfo.targetUid == AuthModel.get().currentUid) {
            if (dialogManager != null) {
                dialogManager!!.showTip(
                    getString(
                        R.string.you_are_banned_and_will_unban_at,
                        TimeUtils.formatMillis(event.banTextInfo.muteEndTime, "yyyy-MM-dd HH:mm:ss")
                    ),
                    getString(R.string.label_common_close)
                )
            }
        }
    }

    /**
     * 开宝箱
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomBoxNotifyEvent(event: RoomBoxNotifyEvent) {
        AvRoomDataManager.get().addAnimationQueue(event.data)
        showNextAnimation()
    }

    /**
     * 房间卡升级
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomCardUpgradeEvent(event: RoomCardUpgradeEvent) {
        AvRoomDataManager.get().addAnimationQueue(event.info)
        showNextAnimation()
    }

    companion object

}
