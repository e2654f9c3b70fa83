package com.dratavan.erban.room.fragment

import app.room.callback.AnimationEndListener
import app.room.callback.RoomView
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.common.antispam.AntiSpamEvent
import com.opensource.svgaplayer.SVGAImageView
import com.solnobex.android.asmr.R
import com.trello.rxlifecycle4.android.FragmentEvent
import com.evveza.im.business.chatroom.ChatRoomMessageBuilder
import com.bralavan.melrevik.game.dialog.RoomGameListDialog
import com.dratavan.erban.avroom.fragment.WebDialogFragment
import com.dratavan.erban.avroom.widget.BlindDateView
import com.dratavan.erban.avroom.widget.BottomView
import com.dratavan.erban.avroom.widget.CouplingView
import com.dratavan.erban.avroom.widget.GameModeMicroView
import com.dratavan.erban.avroom.widget.MessageView
import com.dratavan.erban.avroom.widget.MicroView
import com.dratavan.erban.avroom.widget.SampleVapQueueAnimView
import com.dratavan.erban.avroom.widget.SingleMicroView
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.room.dialog.RoomRewardCountdownDialog
import com.dratavan.erban.room.dialog.RoomTimeRewardDialog
import com.dratavan.erban.room.pk.widget.PKTopView
import com.dratavan.erban.room.pk.widget.PkBoxView
import com.dratavan.erban.room.pk.widget.PkOngoingView
import com.dratavan.erban.room.presenter.BaseRoomPresenter
import com.dratavan.erban.room.team_battle.widget.TeamBattleView
import com.dratavan.erban.room.widget.MedalView
import com.dratavan.erban.room.widget.RoomBoxNotifyView
import com.dratavan.erban.room.widget.RoomOwnerView
import com.dratavan.erban.ui.widget.ShareDialog
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.im.custom.attachment.RoomFollowOwnerAttachment
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.IMNetEaseManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo
import com.dratavan.xchat_android_core.room.event.AllServiceGiftEvent
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice
import com.dratavan.xchat_android_core.room.pk.bean.PkDataInfo
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.BaseInfo
import com.dratavan.xchat_android_library.utils.ToastUtils
import listener.RoomEventListener
import ej.Subscribe
import j8.PermissionChecker
import logging.AppLogger
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.ThreadMode
import event2.TagHolder
import scheduler.SchedulerProvider
import java.io.File

open class BaseRoomFragment<V : RoomView, P : BaseRoomPresenter<V>> : BaseMvpFragment<V, P>(), RoomView,
    RoomEventListener, ShareDialog.ShareListener,
    View.OnClickListener, RoomRewardCountdownDialog.RewardActionListener,
    RoomTimeRewardDialog.OnRewardActionListener, AnimationEndListener {
    private var reloadRoom = false
    private val lazyValue = lazy { }

    private var accountId: Long = 0
    private var ownerView: RoomOwnerView? = null
    private var boxNotifyView: RoomBoxNotifyView? = null
    private var messageView: MessageView? = null
    private var bottomView: BottomView? = null
    private var microView: MicroView? = null
    private var overlayView: View? = null
    private var expandMsgIcon: ImageView? = null

    /**
     * The PK content is the same view as the overlay shown and hidden in onPkDataChanged.
     */
    val pkContentView: View?
        get() = overlayView
    private var gameModeMicroView: GameModeMicroView? = null
    private var pkOngoingView: PkOngoingView? = null
    private var gameListDialog: RoomGameListDialog? = null
    private var roomIconView: ImageView? = null
    private var pkTopView: PKTopView? = null
    private var pkBoxView: PkBoxView? = null
    private var shareImagePath: String? = null

    private var bannedInRoom = false
    private var couplePanelShown = false
    private var couplingView: CouplingView? = null

    private var anchorView: TextView? = null
    private var singleMicroView2: SingleMicroView? = null
    private var microViewStub: ViewStub? = null
    fun getMicroViewStub(): ViewStub? {
        return microViewStub
    }

    private var backgroundMusicTitle: TextView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var noticeView: TextView? = null
    private var vapQueueAnimView: SampleVapQueueAnimView? = null
    private var svgaImageView: SVGAImageView? = null
    private var teamBattleView: TeamBattleView? = null
    private var blindDateView: BlindDateView? = null
    private var medalView: MedalView? = null
    private var medalFragment: MedalFragment? = null
    private var recyclerView: RecyclerView? = null
    private var closeQuickMsgIcon: ImageView? = null
    private val blindDateRoomDataList: MutableList<BlindDateRoomDataInfo> = ArrayList()

    companion object

    fun onMicQueueChanged(micPosition: Int, state: Int) {
        // Only position -1 in anchor mode is handled. The heat view follows whether the room owner
        // is on a mic.
        if (micPosition == -1 && AvRoomDataManager.get().isAnchorMode) {
            ownerView?.setHeatViewState(AvRoomDataManager.get().isRoomOwnerOnMic)
        }
    }

    @SuppressLint("CheckResult")
    override fun initiate() {
        // Gift effects follow the room's own setting unless the user has changed it themselves
        // (haveSelfChange). syncGiftEffectState applies the same rule.
        if (!AvRoomDataManager.get().haveSelfChange && AvRoomDataManager.get().mCurrentRoomInfo != null) {
            AvRoomDataManager.get().mIsNeedGiftEffect =
                AvRoomDataManager.get().mCurrentRoomInfo!!.isHasAnimationEffect
        }
        // Without record-audio permission the flag is forced to true. With permission it is left
        // unchanged.
        if (!AvRoomDataManager.get().mIsNeedOpenMic && !hasRecordAudioPermission()) {
            AvRoomDataManager.get().mIsNeedOpenMic = true
        }
        refreshRoomState()
        updateMicBtnState()
        microView?.setOnMicroItemClickListener(this)
        teamBattleView?.microView?.setOnMicroItemClickListener(this)
        gameModeMicroView?.setOnMicroItemClickListener(this)
        blindDateView?.setOnMicroItemClickListener(this)
        // The subscription ends at DESTROY and delivers events on the main thread. An error is
        // only printed, and it ends the stream, so later room events are not handled.
        ChatRoomEventNotice.getInstance().chatRoomEventObservable
            .compose(bindUntilEvent<RoomEvent>(FragmentEvent.DESTROY))
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({ event -> handleRoomEvent(event) }, { throwable -> throwable.printStackTrace() })
        // On reload, gift value, dating status and room info are refreshed and the mic list is
        // redrawn before displayRoom runs. loadRoomData only runs after requestRoomData.
        if (reloadRoom) {
            GiftValueMrg.get().updateRoomGiftValue(false)
            updateDatingStatus(false)
            mvpPresenter?.reloadRoomInfo()
            microView?.adapter?.notifyDataSetChanged()
        }
        AppLogger.info("UI", "initiate, displayRoom")
        displayRoom()
        mvpPresenter?.requestRoomData()
        if (reloadRoom) {
            loadRoomData()
        }
        // With no arguments or no ROOM_UID, quick messages are requested for uid 0.
        val roomUid = arguments?.getLong("ROOM_UID", 0L) ?: 0L
        mvpPresenter?.loadQuickMsg(roomUid)
        // With no cached login user, bannedInRoom keeps its previous value, which starts as false.
        val cacheLoginUserInfo = UserModel.get().cacheLoginUserInfo ?: return
        bannedInRoom = cacheLoginUserInfo.isRoomChatMsgMute
    }

    override fun onRoomClose() {
        requireActivity().finish()
    }

    override fun onPkDataChanged(info: PkDataInfo) {
        if (info.isPkStart) {
            pkOngoingView?.show()
            pkTopView?.show()
            overlayView?.visibility = View.VISIBLE
        } else {
            pkOngoingView?.hide()
            pkTopView?.hide()
            overlayView?.visibility = View.GONE
        }
        // The box data is set whether or not a PK is running.
        pkBoxView?.setData(info.dragonBoxMsgVo)
    }

    override fun onLeaveRoom() {
        requireActivity().finish()
    }

    fun getBackgroundMusicTitle(): TextView? {
        return backgroundMusicTitle
    }

    override fun onLoadRoomQuickMsg(data: List<String>) {
        // An empty list hides both the list and its close icon, and no adapter is attached.
        if (data.isEmpty()) {
            recyclerView?.visibility = View.GONE
            closeQuickMsgIcon?.visibility = View.GONE
            return
        }
        val quickMsgList = recyclerView
        if (quickMsgList != null) {
            quickMsgList.visibility = View.VISIBLE
            // Each call builds a new layout manager and adapter, replacing the previous ones.
            quickMsgList.layoutManager = LinearLayoutManager(quickMsgList.context, RecyclerView.HORIZONTAL, false)
            val quickMsgAdapter =
                object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_room_quick_msg, data) {
                    override fun convert(helper: BaseViewHolder, item: String?) {
                        helper.setText(R.id.tv_quick_msg, item)
                    }
                }
            // Shared between clicks to throttle repeated sends
            val lastClickTime = Ref.LongRef()
            // Shared between clicks together with lastClickTime.
            val showToast = Ref.BooleanRef()
            quickMsgAdapter.setOnItemClickListener { clickedAdapter, view, position ->
                onQuickMsgItemClick(this, lastClickTime, showToast, data, clickedAdapter, view, position)
            }
            quickMsgList.adapter = quickMsgAdapter
        }
        val icon = closeQuickMsgIcon
        if (icon != null) {
            icon.visibility = View.VISIBLE
            icon.setOnClickListener { view -> onCloseQuickMsgClick(icon, this, view) }
        }
    }

    fun getSubtitleView(): TextView? {
        return subtitleView
    }

    fun getTitleView(): TextView? {
        return titleView
    }

    override fun showRecommendToFollowMsgView() {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        val roomOwner = AvRoomDataManager.get().roomOwner
        // The follow prompt is shown only when both the room info and the owner are known.
        if (roomInfo != null && roomOwner != null) {
            val attachment = RoomFollowOwnerAttachment()
            val message = ChatRoomMessageBuilder.createCustomMessage(roomInfo.roomId, attachment)
            val localExt = HashMap<String, String>()
            localExt["userInfo"] = JSON.toJSONString(roomOwner)
            message.setLocalExt(localExt)
            messageView?.addMessage(message)
            // The observer is tied to this fragment's lifecycle. Once a follow is reported, the
            // prompt message is removed. Each call adds another message and another observer.
            AvRoomDataManager.get().roomData.followLiveData.observe(this) { followed ->
                if (followed == true) {
                    messageView?.removeMessage(message)
                }
            }
        }
    }

    fun getMedalView(): MedalView? {
        return medalView
    }

    // Hook for subclasses; does nothing here
    open fun onMicStateChanged(position: Int, state: Boolean) {}

    override fun joinRoomAfterCheck(micPosition: Int, account: String?, boolean: Boolean, roomInfo: RoomInfo) {
        // When no check is needed, the mic request goes straight to the presenter. Otherwise
        // RoomEnterOkCallback continues it from the dialog.
        if (!PermissionChecker.get().isNeedCheck()) {
            mvpPresenter?.upMicWithRoomInfo(micPosition, account, boolean, roomInfo)
        } else {
            PermissionChecker.get().showCheckDialog(
                mContext, dialogManager, 4,
                RoomEnterOkCallback(this, micPosition, account, boolean, roomInfo)
            )
        }
    }

    fun syncGiftEffectState() {
        if (!AvRoomDataManager.get().haveSelfChange && AvRoomDataManager.get().mCurrentRoomInfo != null) {
            AvRoomDataManager.get().mIsNeedGiftEffect =
                AvRoomDataManager.get().mCurrentRoomInfo!!.isHasAnimationEffect
        }
    }

    protected fun updateMicBtnState() {
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            val onMic = AvRoomDataManager.get().isOnMic(AuthModel.get().currentUid)
            // An audience-role user always sees the mic closed. The button is disabled only when
            // that user is not on a mic.
            if (AudioEngineManager.get().isAudienceRole) {
                if (!onMic) {
                    bottomView?.setMicBtnEnable(false)
                }
                bottomView?.setMicBtnOpen(false)
            } else {
                // accountId starts at 0 and is looked up as a string account in the mic queue.
                val queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(accountId.toString())
                if (queueInfo != null) {
                    val member = queueInfo.mChatRoomMember
                    if (member != null && accountId == member.userId) {
                        val micInfo = queueInfo.mRoomMicInfo
                        // Mic position was muted: keep the button disabled and closed
                        if (micInfo != null && micInfo.isMicMute) {
                            bottomView?.setMicBtnEnable(false)
                            bottomView?.setMicBtnOpen(false)
                            // The audio engine is muted too, so the button state and the engine
                            // state agree.
                            AudioEngineManager.get().setMute(true)
                            return
                        }
                    }
                }
                // Reached when the own mic position is not muted or no own queue entry was found.
                bottomView?.setMicBtnEnable(true)
                if (AudioEngineManager.get().isMute) {
                    bottomView?.setMicBtnOpen(false)
                } else {
                    val hasPermission = hasRecordAudioPermission()
                    // Without record permission the engine is muted and the button shows closed,
                    // so the two states match.
                    if (!hasPermission) {
                        AudioEngineManager.get().setMute(true)
                    }
                    bottomView?.setMicBtnOpen(hasPermission)
                }
            }
        } else {
            // Without a current room, the mic button and the remote mute toggle are all turned
            // off.
            bottomView?.setMicBtnEnable(false)
            bottomView?.setMicBtnOpen(false)
            bottomView?.setRemoteMuteOpen(false)
        }
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 200 with result 100 carries the account, nick and mic position picked for an
        // invite.
        if (requestCode == 200 && resultCode == 100) {
            // A user was picked to be invited to a mic position
            val extras = data?.extras ?: return
            val account = extras.getString("account")
            val nick = extras.getString("nick")
            if (TextUtils.isEmpty(account)) {
                return
            }
            // In leave mode the room owner's own account cannot be invited.
            if (AvRoomDataManager.get().isLeaveMode
                && account == AvRoomDataManager.get().roomUid.toString()
            ) {
                showToast(getString(R.string.tips_close_leave_mode_first))
                return
            }
            // Int.MIN_VALUE marks a missing position extra, so such a result is ignored.
            val position = extras.getInt("position", Int.MIN_VALUE)
            if (position == Int.MIN_VALUE) {
                return
            }
            // In blind-date mode, position 8 may only be given to a room manager.
            if (AvRoomDataManager.get().isBlindDateMode && !AvRoomDataManager.get().isManager(account)
                && position == 8
            ) {
                toast(getString(R.string.the_host_must_be_a_manager))
                return
            }
            mvpPresenter?.inviteUpMic(BaseInfo(account, nick), position)
        } else if (requestCode == 100 && resultCode == -1) {
            val targetUid = data?.getStringExtra("EXTRA_TARGET_UID")
            val sessionType = data?.getIntExtra("EXTRA_SESSION_TYPE", 1) ?: 0
            IMNetEaseManager.get().sendSharingRoomMessage(sessionType, targetUid)
        } else if (requestCode == 106 && resultCode == -1 && shareImagePath != null) {
            val targetUid = data?.getStringExtra("EXTRA_TARGET_UID")
            val sessionType = data?.getIntExtra("EXTRA_SESSION_TYPE", 1) ?: 0
            // A non-zero value from checkSelfPermission means the permission is not granted. Below
            // API 23 the image is sent directly.
            if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(
                    requireContext(),
                    "android.permission.READ_EXTERNAL_STORAGE"
                ) != 0
            ) {
                // If the permission is denied, nothing is sent.
                checkPermission("android.permission.READ_EXTERNAL_STORAGE").subscribe { granted ->
                    if (granted) {
                        val file = File(shareImagePath!!)
                        // A missing image file is skipped without notice.
                        if (!file.exists()) {
                            return@subscribe
                        }
                        IMNetEaseManager.get().sendSharingImgMessage(sessionType, targetUid, file)
                    }
                }
            } else {
                val file = File(shareImagePath!!)
                if (!file.exists()) {
                    return
                }
                IMNetEaseManager.get().sendSharingImgMessage(sessionType, targetUid, file)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAllServiceGiftEvent(event: AllServiceGiftEvent) {
        val data = event.data
        // Only lucky gifts sent in the current room queue a VAP animation.
        if (!data.isLuckyGift) return
        val roomId = AvRoomDataManager.get().roomId
        if (roomId != data.roomUid) return
        vapQueueAnimView?.enqueue(data.vap)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAntiSpamEvent(event: AntiSpamEvent?) {
        ToastUtils.show(getString(R.string.please_chat_politely))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackpackActivityH5Event(event: TagHolder) {
        // The dialog opens before the presenter's timers are disposed.
        WebDialogFragment.newInstanceWithOptions(event.tag, false, true, false).showDialog(parentFragmentManager)
        mvpPresenter?.disposeTimers()
    }
}
