/*
 * Runs the match-room screen. It inflates the layout, wires the clicks, and redraws the stage
 * rows, the seat lamps, the male pick frames, the relation label and the call-anchor button. Each
 * redraw reads the shared MatchRoomModel room data and the AvRoomDataManager mic state. EventBus
 * handlers and MatchRoomView callbacks from MatchRoomPresenter trigger either the full
 * refreshStage pass or one of the narrower refresh methods, and clicks go back out to the
 * presenter (next, callAnchor, toggleMicLamp) or reload the mic queue. onCreateView must run
 * before any handler that touches binding or the lateinit dialogs, and onDestroyView cancels the
 * countdown and dismisses the dialogs.
 */
package com.dratavan.erban.room.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.room.callback.MatchRoomView

import com.netease.nim.uikit.common.antispam.AntiSpamEvent
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.FragmentRoomMatchModeBinding
import com.tencent.qgame.animplayer.util.ScaleType
import com.evveza.im.business.chatroom.ChatRoomMessageBuilder
import com.dratavan.erban.avroom.widget.GiftAnimationView
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.box.dialog.MatchRuleDialog
import com.dratavan.erban.room.dialog.CoupleMatchConditionDialog
import com.dratavan.erban.room.match_room.dialog.SendGiftDialog
import com.dratavan.erban.room.pk.dialog.PkBoxOpenDialog
import com.dratavan.erban.room.presenter.MatchRoomPresenter
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.event.MatchRoomUpMicJudgeEvent
import com.dratavan.xchat_android_core.room.bean.QuickMsgQuestion
import com.dratavan.xchat_android_core.room.blind_date_room.event.QueuingChangedEvent
import com.dratavan.xchat_android_core.room.event.ShowMatchTimeEvent
import com.dratavan.xchat_android_core.room.match_room.MatchRoomModel
import com.dratavan.xchat_android_core.room.match_room.event.CallStateEvent
import com.dratavan.xchat_android_core.room.match_room.event.ClickMicEvent
import com.dratavan.xchat_android_core.room.match_room.event.LampEvent
import com.dratavan.xchat_android_core.room.match_room.event.MaleUpEvent
import com.dratavan.xchat_android_core.room.match_room.event.MatchRoomFailEvent
import com.dratavan.xchat_android_core.room.match_room.event.PickResultEvent
import com.dratavan.xchat_android_core.room.match_room.event.ShowSendGiftDialogEvent
import com.dratavan.xchat_android_core.room.match_room.event.StageChangedEvent
import com.dratavan.xchat_android_core.room.match_room.event.VideoCompleteEvent
import com.dratavan.xchat_android_core.room.match_room.event.WaiveEvent
import com.dratavan.xchat_android_core.room.model.MicQueueModel
import com.dratavan.xchat_android_core.room.pk.event.PkBoxOpenEvent
import com.dratavan.xchat_android_core.room.util.BralaVanAntiSpamUtil
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadManager
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadProtocol
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.DensityUtils

import java.util.HashMap

import kotlin.random.Random

import json.JsonUtils
import logging.AppLogger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The annotation names MatchRoomPresenter, and the fragment reaches that presenter through
 * mvpPresenter; it also implements MatchRoomView so the presenter can call back into it.
 */
@CreatePresenter(value = MatchRoomPresenter::class)
class MatchRoomFragment : BaseRoomFragment<MatchRoomView, MatchRoomPresenter>(), MatchRoomView {

    /**
     * Assigned in onCreateView; as a lateinit property, any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRoomMatchModeBinding

    /**
     * Both rule and condition dialogs are built in initViews, and onDestroyView reads isShowing on
     * them, so initViews must have run by then.
     */
    private lateinit var coupleConditionDialog: CoupleMatchConditionDialog
    private lateinit var matchRuleDialog: MatchRuleDialog
    /**
     * Nullable because these dialogs are created on demand by events and replaced each time a new
     * one is needed.
     */
    private var sendGiftDialog: SendGiftDialog? = null
    private var pkBoxOpenDialog: PkBoxOpenDialog? = null

    /**
     * Badge and lamp views for seats 2 to 5, kept in the same seat order, so index = seat - 2 maps
     * a seat number to its views in onLampEvent and onClick.
     */
    private val microBadgeViews = mutableListOf<AppCompatTextView>()
    private val microLampViews = mutableListOf<AppCompatImageView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRoomMatchModeBinding.inflate(inflater)
        // Called before initViews, which reads getMicroView.
        findRoomViews(binding.root)
        initViews()
        return binding.root
    }

    override fun onInitArguments(bundle: Bundle?) {
        super.onInitArguments(bundle)
        // Reads the flag written by newInstance; a null bundle or a missing key yields false.
        setShowingCoupling(bundle?.getBoolean("is_room_min", false) == true)
    }

    private fun initViews() {
        getMicroView()?.visibility = View.GONE
        binding.ivMedal.setOnClickListener(this)
        matchRuleDialog = MatchRuleDialog(requireContext(), true)
        coupleConditionDialog = CoupleMatchConditionDialog(mContext)

        binding.viewPkBackground.setOnClickListener(this)
        binding.lightSvgaView.setOnClickListener(this)
        // Shows a queue count of 0 until loadMicQueue reports the real count.
        binding.tvTimerOne.text = getString(R.string.queue_micro_number, 0)

        binding.roomCloseButton.setOnClickListener(this)

        binding.stageLayout.run {
            stage1Start.setOnClickListener(this@MatchRoomFragment)
            stage2Start.setOnClickListener(this@MatchRoomFragment)
            stage3Start.setOnClickListener(this@MatchRoomFragment)
            stageEnd.setOnClickListener(this@MatchRoomFragment)
        }

        binding.microView2Lamp.setOnClickListener(this)
        binding.microView3Lamp.setOnClickListener(this)
        binding.microView4Lamp.setOnClickListener(this)
        binding.microView5Lamp.setOnClickListener(this)

        // The listOf order must stay seat 2, 3, 4, 5 to keep the index = seat - 2 mapping valid.
        microBadgeViews.addAll(listOf(binding.microView2Badge, binding.microView3Badge, binding.microView4Badge, binding.microView5Badge))
        microLampViews.addAll(listOf(binding.microView2Lamp, binding.microView3Lamp, binding.microView4Lamp, binding.microView5Lamp))
    }

    /**
     * Fetches the mic queue, writes its count into the label and caches the upMic flag in
     * myIsInQueue. When isShowDialog is true, it picks a dialog: the wait dialog for queued users,
     * the owner, super admins, users on mic 0 or 1, and female users. For example, a male user who
     * is not queued, not owner or admin and not on mic 0 or 1 gets the condition dialog filled
     * from queue.conditionList. Errors are only printed.
     */
    @SuppressLint("CheckResult")
    private fun loadMicQueue(isShowDialog: Boolean) {
        MicQueueModel.get().loadMicQueueList(AvRoomDataManager.get().roomId, 1, 1).compose(RxHelper.bindContext(context))
            .subscribe({ queue ->
                val count = queue.count
                binding.tvTimerOne.text = getString(R.string.queue_micro_number, count)
                AvRoomDataManager.get().myIsInQueue = queue.upMic
                val userInfo = UserModel.get().cacheLoginUserInfo
                if (isShowDialog) {
                    val currentPosition = AvRoomDataManager.get().getMicPosition(AuthModel.get().currentUid)
                    val shouldShowWaitDialog = queue.upMic || AvRoomDataManager.get().isRoomOwner
                        || SuperAdminUtil.isSuperAdmin() || currentPosition == 0 || currentPosition == 1
                        || (userInfo?.isFemale == true)
                    if (shouldShowWaitDialog) {
                        waitUpMicDialog.show()
                        // Passes upMic so the dialog's queue buttons match whether this user is
                        // already queued.
                        waitUpMicDialog.updateQueueButtons(queue.upMic)
                    } else {
                        // Copies the conditions into a mutable list for the dialog.
                        coupleConditionDialog.setConditionList(queue.conditionList.toMutableList())
                        coupleConditionDialog.show()
                    }
                }
            }, { it.printStackTrace() })
    }

    /**
     * Inflates the gift stub only while no widget is set, so repeated calls reuse the first one.
     * Location views are given in the order user, president, then seats 2 to 5.
     */
    override fun initGiftView() {
        if (getAvRoomWidget() == null) {
            setGiftView(getMicroViewStub()?.inflate() as GiftAnimationView)
            getAvRoomWidget()?.setRoomOwnerView(getGiftImage())
            getAvRoomWidget()?.setLocationView(listOf(
                binding.microViewUser, binding.microViewPresident, binding.microView2,
                binding.microView3, binding.microView4, binding.microView5
            ))
        }
    }

    /**
     * Any stage change redraws everything through refreshStage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStageChangedEvent(stageChangedEvent: StageChangedEvent) = refreshStage()

    /**
     * Hides the start button of the stage just entered and logs that stage. In stage three,
     * ROOM_TURNOFF_LIGHT is logged only when the lamp list is non-empty and no lamp is lit; for
     * example, three unlit lamps log it, while an empty list logs nothing.
     */
    override fun onRoundChanged(stage: Int) {
        val roomData = MatchRoomModel.getRoomData()
        if (roomData.isStageOne(stage)) {
            binding.stageLayout.stage1Start.visibility = View.GONE
            LogUploadManager.onEvent(LogUploadProtocol.Event.ROOM_FREE_CHAT)
        }
        if (roomData.isStageTwo(stage)) {
            binding.stageLayout.stage2Start.visibility = View.GONE
            // Sends "1" when the gift flag recorded by refreshStage is set, otherwise "2".
            LogUploadManager.onEvent(LogUploadProtocol.Event.ROOM_SELECT_CP, if (AvRoomDataManager.get().isSendGiftToLog()) "1" else "2")
        }
        if (roomData.isStageThree(stage)) {
            binding.stageLayout.stage3Start.visibility = View.GONE
            val lamps = MatchRoomModel.getRoomData().micLampList
            // This is the last block, so returning here only skips the turnoff check.
            if (lamps.isEmpty()) return
            if (lamps.none { it.isLightUp() }) {
                LogUploadManager.onEvent(LogUploadProtocol.Event.ROOM_TURNOFF_LIGHT)
            }
        }
    }

    /**
     * Redraws the stage views, restarts the presenter countdown from roundSeconds, then refreshes
     * lamps, the relation label, the male frames and the call button. The user on mic 0 in stage
     * two gets a ShowSendGiftDialogEvent whose show flag is true only when hasWaive and
     * hasSendGift are both false; if either is true, the event only closes an open gift dialog.
     */
    override fun refreshStage() {
        val roomData = MatchRoomModel.getRoomData()

        refreshStageViews()

        mvpPresenter?.startMatchCountDownTime(roomData.roundSeconds.toLong())
        refreshAllMicLamps()
        refreshRelationType()
        refreshMaleMicState()
        refreshCallAnchorButton()

        val currentPosition = AvRoomDataManager.get().getMicPosition(AuthModel.get().currentUid)
        if (currentPosition == 0 && roomData.isStageTwo()) {
            EventBus.getDefault().post(ShowSendGiftDialogEvent(!roomData.hasWaive && !roomData.hasSendGift))
        }

        // Records hasSendGift for the ROOM_SELECT_CP log in onRoundChanged.
        AvRoomDataManager.get().setSendGiftToLog(roomData.hasSendGift)
    }

    /**
     * Each stage branch sets all three stage rows and the end button. Earlier rows are unselected
     * and disabled, the current row is selected and disabled with its countdown visible, and later
     * rows are enabled and selected only for a user on the host mic. Only the next stage's start
     * button can show. When that button is shown, its label is pinned to the parent start with a
     * 7dp margin; otherwise the label is end-anchored to its countdown view.
     */
    private fun refreshStageViews() {
        val roomData = MatchRoomModel.getRoomData()
        val isManager = AvRoomDataManager.get().isManager()
        val onHostMic = AvRoomDataManager.get().getMicPosition(AuthModel.get().currentUid) == 1
        // Stage controls are only shown to a manager sitting on the host mic
        val show = isManager && onHostMic
        val controlVisibility = if (show) View.VISIBLE else View.GONE
        AppLogger.info("MatchRoom", "isManager: $isManager, onHostMic: $onHostMic")

        binding.stageLayout.run {
            // If no stage check matches, the rows keep their previous state.
            if (roomData.isStageReady()) {
                stage1.isSelected = onHostMic
                stage1.isEnabled = true
                stage1CountDown.visibility = View.GONE
                stage1Start.visibility = controlVisibility
                if (show) attachToParentStart(stage1Text) else attachEndToStart(stage1Text, stage1CountDown.id)

                stage2.isSelected = onHostMic
                stage2.isEnabled = true
                stage2CountDown.visibility = View.GONE
                stage2Start.visibility = View.GONE
                attachEndToStart(stage2Text, stage2CountDown.id)

                stage3.isSelected = onHostMic
                stage3.isEnabled = true
                stage3CountDown.visibility = View.GONE
                stage3Start.visibility = View.GONE
                attachEndToStart(stage3Text, stage3CountDown.id)

                stageEnd.visibility = View.GONE
            }
            if (roomData.isStageOne()) {
                stage1.isSelected = true
                stage1.isEnabled = false
                stage1CountDown.visibility = View.VISIBLE
                stage1Start.visibility = View.GONE
                attachEndToStart(stage1Text, stage1CountDown.id)

                stage2.isSelected = onHostMic
                stage2.isEnabled = true
                stage2CountDown.visibility = View.GONE
                stage2Start.visibility = controlVisibility
                if (show) attachToParentStart(stage2Text) else attachEndToStart(stage2Text, stage2CountDown.id)

                stage3.isSelected = onHostMic
                stage3.isEnabled = true
                stage3CountDown.visibility = View.GONE
                stage3Start.visibility = View.GONE
                attachEndToStart(stage3Text, stage3CountDown.id)

                stageEnd.visibility = View.GONE
            }
            // Stage two makes stage three's start button the next control.
            if (roomData.isStageTwo()) {
                stage1.isSelected = false
                stage1.isEnabled = false
                stage1CountDown.visibility = View.GONE
                stage1Start.visibility = View.GONE
                attachEndToStart(stage1Text, stage1CountDown.id)

                stage2.isSelected = true
                stage2.isEnabled = false
                stage2CountDown.visibility = View.VISIBLE
                stage2Start.visibility = View.GONE
                attachEndToStart(stage2Text, stage2CountDown.id)

                stage3.isSelected = onHostMic
                stage3.isEnabled = true
                attachToParentStart(stage3Text)
                stage3CountDown.visibility = View.GONE
                stage3Start.visibility = controlVisibility
                if (show) attachToParentStart(stage3Text) else attachEndToStart(stage3Text, stage3CountDown.id)

                stageEnd.visibility = View.GONE
            }
            // In stage three the end button takes the place of the start buttons.
            if (roomData.isStageThree()) {
                stage1.isSelected = false
                stage1.isEnabled = false
                stage1CountDown.visibility = View.GONE
                stage1Start.visibility = View.GONE
                attachEndToStart(stage1Text, stage1CountDown.id)

                stage2.isSelected = false
                stage2.isEnabled = false
                stage2CountDown.visibility = View.GONE
                stage2Start.visibility = View.GONE
                attachEndToStart(stage2Text, stage2CountDown.id)

                stage3.isSelected = true
                stage3.isEnabled = false
                stage3CountDown.visibility = View.GONE
                stage3Start.visibility = View.GONE

                stageEnd.visibility = controlVisibility
                if (show) attachToParentStart(stage3Text) else attachEndToStart(stage3Text, stage3CountDown.id)
            }
        }
    }

    /**
     * Shows relationTypeStr and the close icon only when the text is non-blank and mic 0 holds a
     * member whose userId is above 0; otherwise it clears both.
     */
    private fun refreshRelationType() {
        val roomData = MatchRoomModel.getRoomData()
        if (roomData.relationTypeStr.isBlank()) {
            binding.ivCloseQuickMsg.visibility = View.GONE
            binding.tvLuckyOne.text = ""
            return
        }
        val queueInfo = AvRoomDataManager.get().mMicQueueMemberMap[0].mChatRoomMember
        if (queueInfo != null && queueInfo.userId > 0L) {
            binding.ivCloseQuickMsg.visibility = View.VISIBLE
            binding.tvLuckyOne.text = roomData.relationTypeStr
        } else {
            binding.ivCloseQuickMsg.visibility = View.GONE
            binding.tvLuckyOne.text = ""
        }
    }

    /**
     * Frames five and six are hidden in the ready stage and stage one, and for users not on mic 0
     * or 1. Otherwise a waive shows the waive image, and a positive micSeq shows the selected
     * image plus the picked seat's image. For example, micSeq 3 maps to
     * match_room_male_pick_mic_2, and seats outside 2 to 5 map to resource 0.
     */
    private fun refreshMaleMicState() {
        val roomData = MatchRoomModel.getRoomData()
        if (roomData.isStageReady() || roomData.isStageOne()) {
            binding.ivMicroFrameFive.visibility = View.GONE
            binding.ivMicroFrameSix.visibility = View.GONE
            return
        }
        val position = AvRoomDataManager.get().getMicPosition(AuthModel.get().currentUid)
        if (!(position in listOf(0, 1))) {
            binding.ivMicroFrameFive.visibility = View.GONE
            binding.ivMicroFrameSix.visibility = View.GONE
            return
        }

        when {
            roomData.hasWaive -> {
                binding.ivMicroFrameFive.visibility = View.VISIBLE
                binding.ivMicroFrameFive.setImageResource(R.drawable.match_room_male_pick_waive)
            }
            roomData.micSeq > 0 -> {
                binding.ivMicroFrameFive.visibility = View.VISIBLE
                binding.ivMicroFrameFive.setImageResource(R.drawable.match_room_male_pick_selected)
                val drawableId = when (roomData.micSeq) {
                    2 -> R.drawable.match_room_male_pick_mic_1
                    3 -> R.drawable.match_room_male_pick_mic_2
                    4 -> R.drawable.match_room_male_pick_mic_3
                    5 -> R.drawable.match_room_male_pick_mic_4
                    else -> 0
                }
                binding.ivMicroFrameSix.visibility = View.VISIBLE
                binding.ivMicroFrameSix.setImageResource(drawableId)
            }
            else -> {
                binding.ivMicroFrameSix.visibility = View.GONE
            }
        }
    }

    /**
     * Only a manager on mic 1 sees the call-anchor button; canCallAnchor from the room data
     * decides whether it is enabled.
     */
    private fun refreshCallAnchorButton() {
        val roomData = MatchRoomModel.getRoomData()
        val isManager = AvRoomDataManager.get().isManager()
        val currentPosition = AvRoomDataManager.get().getMicPosition(AuthModel.get().currentUid)
        binding.roomCloseButton.visibility = if (isManager && currentPosition == 1) View.VISIBLE else View.GONE
        binding.roomCloseButton.isEnabled = roomData.canCallAnchor()
    }

    private fun refreshAllMicLamps() {
        updateMicLamp(2, binding.microView2Badge, binding.microView2Lamp)
        updateMicLamp(3, binding.microView3Badge, binding.microView3Lamp)
        updateMicLamp(4, binding.microView4Badge, binding.microView4Lamp)
        updateMicLamp(5, binding.microView5Badge, binding.microView5Lamp)
    }

    /**
     * Acts only when a lamp entry exists for the seat and its position is below the queue map
     * size. An occupied seat (userId above 0) shows the province badge, hidden when blank, and the
     * lamp, selected when lit. An empty seat hides both, and with no lamp entry the views are left
     * unchanged.
     */
    private fun updateMicLamp(position: Int, tvName: AppCompatTextView, ivLamp: AppCompatImageView) {
        val micLamps = MatchRoomModel.getRoomData().micLampList
        val micQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap
        val lampInfo = micLamps.firstOrNull { it.position == position }
        if (lampInfo != null && lampInfo.position < micQueueMemberMap.size()) {
            val member = micQueueMemberMap[lampInfo.position].mChatRoomMember
            if (member != null && member.userId > 0L) {
                tvName.visibility = if (lampInfo.province.isNotBlank()) View.VISIBLE else View.GONE
                tvName.text = lampInfo.province
                ivLamp.visibility = View.VISIBLE
                ivLamp.isSelected = lampInfo.isLightUp()
            } else {
                tvName.visibility = View.GONE
                ivLamp.visibility = View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onVideoCompleteEvent(event: VideoCompleteEvent) {
    }

    /**
     * A mic click reloads the queue and then opens the wait or condition dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickMicEvent(event: ClickMicEvent) = loadMicQueue(true)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchRoomFailEvent(event: MatchRoomFailEvent) {
        // Plays the bundled match_room_fail.mp4 asset, scaled to fit, in the gift animation view.
        binding.vapLuckyGiftView.visibility = View.VISIBLE
        binding.vapLuckyGiftView.setScaleType(ScaleType.FIT_CENTER)
        binding.vapLuckyGiftView.startPlay(requireContext().assets, "match_room_fail.mp4")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLampEvent(event: LampEvent) {
        // Uses the lamp's own position when present, else the event's position. For example, seat
        // 4 gives index 2 and the seat-4 views, while seats 0, 1 or above 5 fall outside the lists
        // and are ignored.
        val position = event.lamp?.position ?: event.position
        val index = position - 2
        if (index in microBadgeViews.indices) {
            updateMicLamp(position, microBadgeViews[index], microLampViews[index])
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMaleUpEvent(event: MaleUpEvent) {
        refreshRelationType()
        refreshMaleMicState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onCallStateEvent(event: CallStateEvent) {
        // Redraws the call button first, then toasts any non-blank message from the event.
        refreshCallAnchorButton()
        val warn = event.msg
        if (warn.isNotBlank()) {
            toast(warn)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMatchTimeEvent(event: ShowMatchTimeEvent) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchRoomPickEvent(event: PickResultEvent) = refreshMaleMicState()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchRoomWaiveEvent(event: WaiveEvent) = refreshMaleMicState()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowSendGiftDialogEvent(event: ShowSendGiftDialogEvent) {
        // Closes any open gift dialog first, so an event with show false just closes it.
        dismissSendGiftDialog()
        if (event.show) {
            sendGiftDialog = SendGiftDialog(requireContext())
            sendGiftDialog?.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkBoxOpenEvent(event: PkBoxOpenEvent) {
        // Dismisses a showing box dialog before replacing it with one built from the new event
        // data.
        pkBoxOpenDialog?.let { if (it.isShowing) { it.dismiss() } }
        pkBoxOpenDialog = PkBoxOpenDialog(requireContext(), event.getData())
        pkBoxOpenDialog?.show()
    }

    /**
     * Anchors the view's end to the given sibling id and clears its start margin; assigning
     * layoutParams back makes the view lay out again.
     */
    private fun attachEndToStart(view: View, endToStart: Int) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.endToStart = endToStart
        params.marginStart = 0
        view.layoutParams = params
    }

    /**
     * UNSET drops the end anchor so the view sits at the parent start with a 7dp margin.
     */
    private fun attachToParentStart(view: View) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.endToStart = ConstraintLayout.LayoutParams.UNSET
        params.marginStart = DensityUtils.dpToPx(7f)
        view.layoutParams = params
    }

    /**
     * Lists each question group by its swiftCopy label, hiding the list and background when there
     * are none. A click is refused when the user is banned, when under 2000 ms have passed since
     * the last send finished, or when the room screen is closed. Otherwise it sends questionSize
     * distinct random questions from the first group whose label equals the clicked one, each as a
     * text message carrying the user info JSON in localExt.
     */
    override fun showQuickMsgList(questionDataList: List<QuickMsgQuestion>) {
        val data = questionDataList.map { it.swiftCopy }
        if (data.isEmpty()) {
            getRecyclerView()?.visibility = View.GONE
            getIvMicBg()?.visibility = View.GONE
            return
        }

        getRecyclerView()?.apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val quickMsgAdapter = QuickMsgAdapter(data)
            // Both variables are captured by this adapter's listener, so each call to
            // showQuickMsgList starts a fresh throttle; showToast is set after the first too-fast
            // toast.
            var lastClickTime = 0L
            var showToast = false
            quickMsgAdapter.setOnItemClickListener { _, _, i ->
                if (bannedInRoom) {
                    toast(getString(R.string.you_are_banned))
                    return@setOnItemClickListener
                }
                val currentTime = System.currentTimeMillis()
                // For example, a click 1500 ms after the last send is refused.
                if (currentTime - lastClickTime < 2000) {
                    if (!showToast) {
                        toast(getString(R.string.you_click_too_fast))
                        showToast = true
                    }
                    return@setOnItemClickListener
                }
                if (AvRoomDataManager.get().mCurrentRoomInfo?.isCloseScreen == true) {
                    toast(getString(R.string.room_msg_had_closed))
                    return@setOnItemClickListener
                }
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_BOTTOM_SEND_NEWS)
                val usedNumber = mutableListOf<Int>()
                questionDataList.firstOrNull { item -> item.swiftCopy == data[i] }?.let { item ->
                    for (j in 0 until item.questionSize) {
                        // Redraws the random index until it has not been used yet, so the
                        // questions in one send are distinct; for example, questionSize 2 of 5
                        // questions gives two different indices.
                        var position = Random.nextInt(item.questionList.size)
                        while (usedNumber.contains(position)) {
                            position = Random.nextInt(item.questionList.size)
                        }
                        usedNumber.add(position)
                        val text = item.questionList[position]
                        val textMsg = ChatRoomMessageBuilder.createTextMessage(AvRoomDataManager.get().getRoomId(), text)
                        val hashMap = HashMap<String, String>()
                        val json = JsonUtils.toJson(UserModel.get().cacheLoginUserInfo)
                        hashMap["userInfo"] = json
                        textMsg.localExt = hashMap
                        // A message that fails the local spam check posts AntiSpamEvent and is not
                        // added to the message view.
                        if (BralaVanAntiSpamUtil.checkLocalAntiSpam(textMsg)) {
                            EventBus.getDefault().post(AntiSpamEvent())
                        } else {
                            getMessageView()?.addMessageWithSkin(textMsg)
                        }
                    }
                }
                // The timestamp is taken after sending, so the 2-second window starts when the
                // sends finish.
                lastClickTime = System.currentTimeMillis()
            }
            adapter = quickMsgAdapter
        }

        // The background doubles as a close button: it hides itself and the list and marks quick
        // messages as closed in AvRoomDataManager.
        getIvMicBg()?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                visibility = View.GONE
                getRecyclerView()?.visibility = View.GONE
                AvRoomDataManager.get().setClosedQuickMsg(true)
            }
        }
    }

    override fun onQueuingChanged(event: QueuingChangedEvent) {
        super.onQueuingChanged(event)
        // Refreshes the wait dialog only while it is on screen.
        if (waitUpMicDialog.isShowing) {
            waitUpMicDialog.refresh()
        }
    }

    /**
     * Redraws the stage controls and the call button for the new mic state. Type 1 with active
     * true posts a positive up-mic judge event, and Int.MIN_VALUE clears the cached queue flag.
     */
    override fun onRoomMicChanged(type: Int, active: Boolean) {
        refreshStageViews()
        refreshCallAnchorButton()

        when (type) {
            1 -> { if (active) EventBus.getDefault().post(MatchRoomUpMicJudgeEvent(true)) }
            Int.MIN_VALUE -> { AvRoomDataManager.get().myIsInQueue = false }
        }
    }

    override fun onRoundReset() {
        // Resets the shared room data before refreshStage so the redraw reads the fresh state.
        MatchRoomModel.resetRoomData()
        refreshStage()
        EventBus.getDefault().post(MatchRoomUpMicJudgeEvent(false))
    }

    /**
     * Only stages one and two show a countdown. The literals 0 and 8 are View.VISIBLE and
     * View.GONE, so the label shows while remainSeconds is above 0 and hides at 0.
     */
    override fun updateCountDown(remainSeconds: Long) {
        val roomData = MatchRoomModel.getRoomData()
        if (roomData.isStageOne()) {
            binding.stageLayout.stage1CountDown.setVisibility(if (remainSeconds > 0) { 0 } else { 8 })
            binding.stageLayout.stage1CountDown.text = getString(R.string.text_count_down_seconds, remainSeconds.toString())
        }
        if (roomData.isStageTwo()) {
            binding.stageLayout.stage2CountDown.setVisibility(if (remainSeconds > 0) { 0 } else { 8 })
            binding.stageLayout.stage2CountDown.text = getString(R.string.text_count_down_seconds, remainSeconds.toString())
        }
    }

    private fun dismissSendGiftDialog() {
        // The reference is cleared only when the dialog was showing.
        sendGiftDialog?.let { if (it.isShowing) { it.dismiss(); sendGiftDialog = null } }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view) {
            binding.ivMedal -> matchRuleDialog.show()
            binding.viewPkBackground, binding.lightSvgaView -> {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PAIR_ROOM_WHEAT_RIGHT)
                loadMicQueue(true)
            }
            binding.roomCloseButton -> mvpPresenter?.callAnchor()
            // Every stage button calls the same presenter next; which stage follows is decided
            // there.
            binding.stageLayout.stage1Start, binding.stageLayout.stage2Start, binding.stageLayout.stage3Start, binding.stageLayout.stageEnd -> mvpPresenter?.next()
            binding.microView2Lamp, binding.microView3Lamp, binding.microView4Lamp, binding.microView5Lamp -> {
                // Lamps cannot be toggled during stage two.
                if (MatchRoomModel.getRoomData().isStageTwo()) {
                    AppLogger.info("MatchRoom", "can not click lamp in stage two")
                    return
                }
                // indexOf + 2 gives the seat; for example, microView3Lamp sits at index 1, which
                // is seat 3. Only the user seated there can toggle that seat's lamp.
                val position = microLampViews.indexOf(view) + 2
                val currentPosition = AvRoomDataManager.get().getMicPosition(AuthModel.get().currentUid)
                if (currentPosition == position) {
                    mvpPresenter?.toggleMicLamp(position)
                }
            }
        }
    }

    override fun loadRoomData() {
        super.loadRoomData()
        val userInfo = UserModel.get().cacheLoginUserInfo
        // The queue dialog opens on load only for male users while the room is not ready.
        loadMicQueue(userInfo?.isMale == true && !isRoomReady())
        mvpPresenter?.loadRoomData()
        binding.vapLuckyGiftView.setAnimListener(VideoCompleteCallback())
    }

    override fun onDestroyView() {
        // Cancels the countdown and closes every dialog before the base class tears down the view.
        mvpPresenter?.cancelCountDown()
        if (coupleConditionDialog.isShowing) { coupleConditionDialog.dismiss() }
        if (waitUpMicDialog.isShowing) { waitUpMicDialog.dismiss() }
        if (matchRuleDialog.isShowing) { matchRuleDialog.dismiss() }
        dismissSendGiftDialog()
        pkBoxOpenDialog?.let { if (it.isShowing) { it.dismiss() }; pkBoxOpenDialog = null }
        dialogManager?.dismissDialog()
        super.onDestroyView()
    }

    companion object {
        /**
         * Writes ROOM_UID and is_room_min into the arguments; onInitArguments reads is_room_min
         * back.
         */
        fun newInstance(roomUid: Long, isRoomMin: Boolean): MatchRoomFragment {
            val args = Bundle()
            args.putLong("ROOM_UID", roomUid)
            args.putBoolean("is_room_min", isRoomMin)
            val fragment = MatchRoomFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
