package com.dratavan.erban.room.fragment

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import audio.AudioSessionManager
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGADrawable
import com.solnobex.android.asmr.R
import com.evveza.im.business.chatroom.constant.ChatRoomKickOutReason
import com.bralavan.melrevik.game.dialog.RoomGameListDialog
import com.dratavan.erban.avroom.widget.BottomView
import com.dratavan.erban.avroom.widget.CouplingView
import com.dratavan.erban.avroom.widget.GameModeMicroView
import com.dratavan.erban.avroom.widget.MessageView
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.home.adapter.RoomActAdapter
import com.dratavan.erban.room.dialog.MicQueueDialog
import com.dratavan.erban.room.dialog.RoomRewardCountdownDialog
import com.dratavan.erban.room.dialog.RoomTimeRewardDialog
import com.dratavan.erban.room.dialog.WaitUpMicDialog
import com.dratavan.erban.room.presenter.BaseRoomPresenter
import com.dratavan.erban.room.widget.RoomEventWebView
import com.dratavan.erban.room.widget.RoomOnlineNumTextView
import com.dratavan.erban.ui.widget.ShareDialog
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager
import com.dratavan.xchat_android_core.bean.RoomMicInfo
import com.dratavan.xchat_android_core.gift.GiftModel
import com.dratavan.xchat_android_core.gift.bean.ReceivedGiftHistory
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_core.redPacket.bean.ActivityInfo
import com.dratavan.xchat_android_core.room.bean.AppMemberType
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomVipUpMicAttachment
import com.dratavan.xchat_android_core.room.blind_date_room.event.VipRequestUpMicEvent
import com.dratavan.xchat_android_core.room.event.UpdateMicBtnEvent
import com.dratavan.xchat_android_core.room.event.UpdateRemoteMuteBtnEvent
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import com.dratavan.xchat_android_core.room.model.MicQueueModel
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil
import com.dratavan.xchat_android_core.user.event.WishGiftTopEvent
import com.dratavan.xchat_android_core.user.event.WishOpenGiftDialogEvent
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.youth.banner.Banner
import logging.AppLogger
import ui.dialog.DialogButton
import network.NetworkUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import room.controller.RoomBottomPresenter
import roomevent.RoomEventListener
import app.room.callback.AnimationEndListener
import app.room.callback.RoomView

open class BaseRoomFragment<V : RoomView, P : BaseRoomPresenter<V>> : BaseMvpFragment<V?, P>(),
    RoomView, RoomEventListener, ShareDialog.ShareListener, View.OnClickListener,
    RoomRewardCountdownDialog.RewardActionListener, RoomTimeRewardDialog.OnRewardActionListener,
    AnimationEndListener {

    // ---- UI components ----
    private var input: EditText? = null

    private var messageView: MessageView? = null
    private var activityView: Banner<ActivityInfo?, RoomActAdapter?>? = null
    private var gameModeMicroView: GameModeMicroView? = null
    private var eventWebView: RoomEventWebView? = null
    private var bottomView: BottomView? = null
    private var svgaIv: SVGAImageView? = null
    private var svgaDrawable: SVGADrawable? = null
    private var coupingView: CouplingView? = null
    private var tvOnLineNumView: RoomOnlineNumTextView? = null
    private var roomIconView: ImageView? = null
    private var countdownView: RoomBottomPresenter? = null
    private var micQueueDialog: MicQueueDialog? = null

    private var gameListDialog: RoomGameListDialog? = null

    /**
     * Created on first access and then reused, so show and hide calls act on the same dialog.
     */
    val waitUpMicDialog: WaitUpMicDialog by lazy { WaitUpMicDialog() }

    companion object

    /**
     * EventBus delivers these on the main thread, so the handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMicBtnEvent(event: UpdateMicBtnEvent) {
        updateMicButtonState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateRemoteMuteBtnEvent(event: UpdateRemoteMuteBtnEvent) {
        if (bottomView != null) {
            // The button is shown as open when remote audio is not muted, hence the negation.
            bottomView!!.setRemoteMuteOpen(!AudioEngineManager.get().isRemoteMute)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipRequestUpMicEvent(event: VipRequestUpMicEvent) {
        val vipUpMicAttachment = BlindDateRoomVipUpMicAttachment()
        vipUpMicAttachment.vipUid = event.vipUid
        // The custom message is sent without observing its result.
        ChatRoomManager.getInstance().sendCustomMsg(vipUpMicAttachment).subscribe()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWishOpenGiftDialogEvent(event: WishOpenGiftDialogEvent) {
        // The countdown view handles the gift click before the WishGiftTopEvent is posted.
        countdownView?.onGiftClick()
        EventBus.getDefault().m(WishGiftTopEvent(event.giftId))
    }

    // Dispatches chat room events by their type code
    protected fun onReceiveRoomEvent(roomEvent: RoomEvent?) {
        // A null event is ignored.
        if (roomEvent == null) {
            return
        }

        val eventType = roomEvent.event
        AppLogger.debug(TAG, "onReceiveRoomEvent: $eventType")
        when (eventType) {
            // This branch, logged as ENTER_ROOM, runs in a fixed order: initData sets up gift
            // observers and presenter loads before the room is displayed.
            // updateGiftValueViews(true) runs both inside initData and again at the end.
            1 -> {
                AppLogger.info(TAG, "进入房间事件")
                initData()
                mvpPresenter?.onEnterRoom()
                AudioSessionManager.get().init()
                AppLogger.info("UI", "ENTER_ROOM, displayRoom")
                displayRoom()
                mvpPresenter?.loadEnterRoomInfo()
                mvpPresenter?.loadEnterRoomExtras()
                onRoomEntered()
                sendScreenStatusMessage()
                requestAudioPermissionAndUpMic()
                mvpPresenter?.loadMicQueueInfo()
                mvpPresenter?.loadRoomActivities()
                updateRoomInfoViews()
                updateGiftValueViews(true)
                updateDatingStatus(false)
            }
            2 -> {
                val reason = roomEvent.reason
                // Resources are released only for the CHAT_ROOM_INVALID reason; a null reason or
                // any other kick-out reason keeps them.
                if (reason != null && reason.getReason() == ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                    releaseResources()
                }
                if (isMicQueueDialogShowing()) {
                    micQueueDialog?.dismiss()
                }
                // The queue application is cancelled only in blind-date or couple-matching mode,
                // and only if this user is currently queued.
                if ((AvRoomDataManager.get().isBlindDateMode || AvRoomDataManager.get().isCoupleMatching)
                    && AvRoomDataManager.get().myIsInQueue
                ) {
                    MicQueueModel.get().cancelApplyForQueuing()
                        .subscribe()
                }
                // Member removal runs for every kick-out, whatever the reason and queue state.
                AvRoomDataManager.get().removeChatRoomMember(roomEvent.chatRoomMember)
            }
            22 -> {
                addEnterRoomEffect(roomEvent.userInfo)
            }
            39 -> {
                handleMagicResponse(roomEvent.magicResponseInfo)
            }
            51 -> {
                if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                    showEmbraceTip(roomEvent.micPosition)
                }
            }
            53 -> {
                handleGiftMultiReceive(roomEvent.giftMultiReceiverInfo)
            }
            55 -> {
                handleLuckyBagReceive(roomEvent.luckyBagReceiverInfo)
            }
            24 -> {
                mvpPresenter?.requestRoomEnterEffects()
                mvpPresenter?.updateRoomQueueInfo(roomEvent.roomQueueInfo)
                // The gift value reconnect runs only with a live network and while the owner is
                // off mic.
                if (NetworkUtils.isNetworkAvailable(mContext) && !AvRoomDataManager.get().isOwnerOnMic) {
                    GiftValueMrg.get().handleReconnect(false)
                }
            }
            25 -> {
                if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                    toast(R.string.crowded_down)
                }
            }
            200, 201 -> {
                val queueMsgAttachment = roomEvent.queueMsgAttachment
                if (queueMsgAttachment != null) {
                    // When roomQueueMsgData is null, the safe call yields null and toString()
                    // passes the literal string "null" as the member id.
                    AvRoomDataManager.get().removeChatRoomMember(queueMsgAttachment.roomQueueMsgData?.uid.toString())
                }
            }
            4 -> {
                // A kick by a super admin always shows its own toast. An ordinary kick shows
                // nothing in blind-date mode. mContext!! throws if the context is null.
                if (roomEvent.handlerRole == AppMemberType.SUPER_ADMIN.value) {
                    ToastUtils.show(mContext!!.resources.getString(R.string.kick_mic_by_s_admin))
                } else {
                    if (!AvRoomDataManager.get().isBlindDateMode) {
                        ToastUtils.show(mContext!!.resources.getString(R.string.kick_mic))
                    }
                }
            }
            5 -> {
                if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                    onUpMicSuccess(roomEvent.micPosition)
                }
            }
            6 -> {
                refreshRoomViews(roomEvent.micPosition)
                onRoomMicChanged(roomEvent.micPosition, false)
            }
            7 -> {
                onMicStateChanged(roomEvent.micPosition, roomEvent.posState)
            }
            8 -> {
                onAccountRemoved(roomEvent.account)
            }
            9 -> {
                mvpPresenter?.handleMemberUpMic(roomEvent.micPosition, roomEvent.account)
                onMicStateChanged(roomEvent.micPosition)
                mvpPresenter?.requestRelationHeadWearEffectDefault()
                onRoomMicChanged(roomEvent.micPosition, true)
            }
            10 -> {
                AppLogger.info(TAG, "房间更新事件")
                AppLogger.info("UI", "ROOM_INFO_UPDATE, displayRoom")
                // Room info updates redisplay the room before the presenter refreshes.
                // updateGiftValueViews(false) here differs from the true passed on entry.
                displayRoom()
                mvpPresenter?.refreshRoomInfo()
                updateRoomInfoViews()
                updateScreenClosedState()
                updateGiftValueViews(false)
                mvpPresenter?.refreshRoomSettings()
                updateDatingStatus(true)
                updateFlipperVisibility()
            }
            11 -> {
                if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                    mvpPresenter?.setWaitingUpMic(false)
                    hideWaitUpMicDialog()
                }
                updateRoomInfoViews()
            }
            12 -> {
                updateRoomInfoViews()
                if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                    closeWaitUpMicDialog()
                }
            }
            32, 60 -> {
                refreshRoomLayout()
            }
            33 -> {
                // This return and the game-mode one below end the whole handler, not just this
                // branch; car effects are dropped rather than queued while the fragment is paused
                // or in game mode.
                if (!isResumed) {
                    return
                }
                if (AvRoomDataManager.get().isGameMode) {
                    return
                }
                AppLogger.info(TAG, "RoomEvent.CAR_MEMBER_IN, ${roomEvent.carName}-${roomEvent.carEffect}")
                AppLogger.debug("playFamousCarEffect", "vapEffect:${roomEvent.vapEffect}")
                // A blank or null vapEffect falls back to the queued carEffect; otherwise only the
                // VAP effect plays.
                if (roomEvent.vapEffect.isNullOrBlank()) {
                    queueGiftEffect(roomEvent.carEffect)
                } else {
                    playVapEffect(roomEvent.vapEffect)
                }
            }
            34 -> {
                handleGiftReceive(roomEvent.giftReceiveInfo)
            }
            35 -> {
                handleMultiGiftReceive(roomEvent.multiGiftReceiveInfo)
            }
            61 -> {
                mvpPresenter?.requestRelationHeadWearEffectDefault()
                onRoomMicChanged(roomEvent.micPosition, true)
            }
            62 -> {
                refreshRoomLayout()
                updateMicButtonState()
            }
            else -> {
            }
        }
    }

    override fun onViewTimeChanged(viewedTime: Int) {
        // Each reward dialog is updated only while it is showing.
        if (getRoomRewardCountdownDialog().isShowing) {
            getRoomRewardCountdownDialog().updateCountdown(viewedTime)
        }
        if (getRoomTimeRewardDialog().isShowing) {
            val roomTimeInfo = AvRoomDataManager.get().roomTimeInfo
            // A null roomTimeInfo returns from the whole method, so the bottom view's setViewTime
            // below is skipped on that tick as well.
            roomTimeInfo ?: return
            getRoomTimeRewardDialog().updateTaskButtons(roomTimeInfo, viewedTime)
        }
        if (bottomView != null) {
            bottomView!!.setViewTime(viewedTime)
        }
    }

    override fun hideActivityBanner(text: String?) {
        if (activityView != null) {
            activityView!!.setVisibility(View.GONE)
        }
    }

    open fun initData() {
        updateGiftValueViews(true)
        GiftModel.get().refreshGiftList(AvRoomDataManager.get().roomUid.toString()).subscribe()
        GiftModel.get().requestGiftInfoList(2).subscribe()
        GiftModel.get().requestGiftInfoList(3).subscribe()
        GiftModel.get().requestGiftInfoList(5).subscribe()
        initMedalObservers()
        mvpPresenter?.loadRoomConfig()
        // The observer is bound to this fragment. Empty history is ignored, and only the first
        // entry is shown.
        GiftModel.get().receivedGiftHistory.observe(this) { receivedGiftHistories: List<ReceivedGiftHistory> ->
            if (CollectionUtils.isEmpty(receivedGiftHistories)) {
                return@observe
            }
            showGiftInfo(receivedGiftHistories[0])
        }
        val roomUid = AvRoomDataManager.get().roomUid
        mvpPresenter?.loadRoomOwnerInfo(roomUid)
        mvpPresenter?.loadRoomRanking(roomUid)
        mvpPresenter?.loadRoomBanners()
        mvpPresenter?.loadRoomNotices()
        mvpPresenter?.loadRoomGames()
    }

    /**
     * Nothing is refreshed until current room info exists, so events arriving before it is loaded
     * leave these views untouched.
     */
    open fun updateRoomInfoViews() {
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            syncGiftEffectState()
            updateBottomViews()
            refreshRoomLayout()
        }
    }

    override fun showSeatMenu(info: RoomMicInfo?, micPosition: Int, account: Long) {
        val list = ArrayList<DialogButton?>()

        // Up-mic is offered to users who are neither room owner nor super admin. Embrace is hidden
        // in anchor mode and for super admins.
        if (!AvRoomDataManager.get().isRoomOwner() && !SuperAdminUtil.isSuperAdmin()) {
            list.add(DialogButton(getString(R.string.up_mic)) {
                handleSeatOnMic(this, micPosition, account)
            })
        }
        if (!AvRoomDataManager.get().isAnchorMode && !SuperAdminUtil.isSuperAdmin()) {
            list.add(DialogButton(getString(R.string.embrace_up_mic)) {
                handleRoomTopClick(micPosition, this)
            })
        }

        // A super admin only gets forbid and lock, and only while the seat is not already muted or
        // locked; there is no unmute or unlock entry.
        if (SuperAdminUtil.isSuperAdmin()) {
            if (info != null && !info.isMicMute) {
                list.add(DialogButton(getString(R.string.forbid_mic)) {
                    onSeatUpClicked(this, micPosition)
                })
            }
            if (info != null && !info.isMicLock) {
                list.add(DialogButton(getString(R.string.lock_mic)) {
                    onSeatDownClicked(this, micPosition)
                })
            }
        } else {
            // For other users, a null info shows the forbid and lock labels, and the lock toggle
            // is hidden in blind-date mode.
            list.add(DialogButton(getString(if (info != null && info.isMicMute) R.string.no_forbid_mic else R.string.forbid_mic)) {
                onMicMuteToggle(info, this, micPosition)
            })
            if (!AvRoomDataManager.get().isBlindDateMode) {
                list.add(DialogButton(getString(if (info != null && info.isMicLock) R.string.unlock_mic else R.string.lock_mic)) {
                    onMicLockToggle(info, this, micPosition)
                })
            }
        }
        // The list is empty when a super admin opens a seat that is already muted and locked; no
        // popup is shown then.
        if (list.isEmpty()) {
            return
        }
        // Without a dialogManager the menu is silently not shown.
        if (dialogManager != null) {
            dialogManager!!.showCommonPopupDialog(list, getString(R.string.cancel))
        }
    }

}
