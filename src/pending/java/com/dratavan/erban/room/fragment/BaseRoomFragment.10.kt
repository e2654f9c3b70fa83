package com.dratavan.erban.room.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.ButterKnife
import app.room.callback.AnimationEndListener
import app.room.callback.RoomView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGADrawable
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.FragmentRoomContentBinding
import com.dratavan.erban.avroom.activity.RoomRankListActivity
import com.dratavan.erban.avroom.fragment.WebDialogFragment
import com.dratavan.erban.avroom.widget.BlindDateView
import com.dratavan.erban.avroom.widget.GiftAnimationView
import com.dratavan.erban.avroom.widget.MessageView
import com.dratavan.erban.avroom.widget.SingleMicroView
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.room.activity.RoomHourRankActivity
import com.dratavan.erban.room.dialog.RoomCardUpgradeDialog
import com.dratavan.erban.room.dialog.RoomRewardCountdownDialog
import com.dratavan.erban.room.dialog.RoomTimeRewardDialog
import com.dratavan.erban.room.dialog.SwitchGameDialog
import com.dratavan.erban.room.presenter.BaseRoomPresenter
import com.dratavan.erban.room.widget.RoomAttentionDialog
import com.dratavan.erban.room.widget.RoomBoxNotifyView
import com.dratavan.erban.room.widget.task.RoomDailyTaskListDialog
import com.dratavan.erban.ui.gift.widget.AllServiceNotifyView
import com.dratavan.erban.ui.gift.widget.NobleBarrageView
import com.dratavan.erban.ui.widget.ShareDialog
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.IMNetEaseManager
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomAnnouncePickEvent
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomHatEvent
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomPickEvent
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomVipEvent
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomVipUpMicEvent
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_library.utils.NimAccountUtils
import dialog.DialogManager
import listener.RoomEventListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup.PopupWindowBuilder

/**
 * Base room screen. It receives blind-date events from EventBus on the main thread from onCreate
 * until onDestroy, and it handles the shared room click targets.
 */
open class BaseRoomFragment<V : RoomView, P : BaseRoomPresenter<V>> : BaseMvpFragment<V, P>(), RoomView, RoomEventListener, ShareDialog.ShareItemListener ,View.OnClickListener, RoomRewardCountdownDialog.RewardActionListener, RoomTimeRewardDialog.OnRewardActionListener, AnimationEndListener {
    private var shareDialog: ShareDialog? = null
    private var loadingDialog: PopupWindowBuilder? = null
    private var dailyTaskDialog: RoomDailyTaskListDialog? = null
    private var attentionDialog: RoomAttentionDialog? = null
    private var animationHelper: GiftAnimationView? = null
    private var singleMicroView: SingleMicroView? = null
    private lateinit var svgaImageView: SVGAImageView
    private var bottomLayout: ConstraintLayout? = null
    private var blindDateLayout: ConstraintLayout? = null
    private var bottomText: TextView? = null
    private var roomIconView: ImageView? = null
    private var bottomImage2: ImageView? = null
    private var bottomText2: TextView? = null
    private var avatarImage: CircleImageView? = null
    private var messageView: MessageView? = null
    private var boxNotifyView: RoomBoxNotifyView? = null
    private var bannerText: TextView? = null
    private lateinit var allServiceNotifyView: AllServiceNotifyView
    private var countText: TextView? = null
    private lateinit var nobleBarrageView: NobleBarrageView
    private var cardUpgradeDialog: RoomCardUpgradeDialog? = null
    private var blindDateView: BlindDateView? = null
    private val blindDateRoomDataList: MutableList<BlindDateRoomDataInfo> = ArrayList()




    companion object





    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlindDateRoomAnnouncePickEvent(event: BlindDateRoomAnnouncePickEvent) {
        event.dataInfo?.let { dataInfo ->
            if (dataInfo.uid > 0 && dataInfo.heartUid > 0) {
                // A negative mic position counts as off-mic and gives a null endpoint view for the
                // heart animation.
                val fromPosition = AvRoomDataManager.get().getMicPosition(dataInfo.uid)
                val toPosition = AvRoomDataManager.get().getMicPosition(dataInfo.heartUid)
                // Mic position 9 is the VIP seat shown by singleMicroView; the others are rows of blindDateView
                val fromMicroView = when {
                    fromPosition == 9 -> singleMicroView
                    fromPosition >= 0 -> {
                        // The mic position is used directly as an index into the recycler's
                        // attached child views. getChildAt returns null for an index outside the
                        // attached range, so that case also gives a null endpoint.
                        val childCount = blindDateView?.recyclerView?.childCount ?: 0
                        val child = if (fromPosition <= childCount) blindDateView?.recyclerView?.getChildAt(fromPosition) else null
                        child?.findViewById<View>(R.id.micro_layout)
                    }
                    else -> null
                }
                val toMicroView = when {
                    toPosition == 9 -> singleMicroView
                    toPosition >= 0 -> {
                        val childCount = blindDateView?.recyclerView?.childCount ?: 0
                        val child = if (toPosition <= childCount) blindDateView?.recyclerView?.getChildAt(toPosition) else null
                        child?.findViewById<View>(R.id.micro_layout)
                    }
                    else -> null
                }
                // The picker's row is marked before the animation starts, so the selection shows
                // while the heart is flying.
                blindDateView?.adapter?.markOpenSelect(dataInfo.uid)
                mvpPresenter?.showHeartFlyAnimation(
                    context,
                    fromMicroView,
                    toMicroView,
                    bottomLayout,
                    dataInfo
                )
                // Only the client whose current user is the picker sends the success message, and
                // only when the match succeeded. Other clients in the room just animate.
                if (AuthModel.get().currentUid == dataInfo.uid && dataInfo.matchSucc) {
                    IMNetEaseManager.get().sendBlindDateRoomPickSuccessMessage(dataInfo, 1, dataInfo.heartUid.toString())
                }
            }
        }
    }

    private var countDownTimer: CountDownTimer? = null
    private var gameRunning = false
    private var couplePanelShown = false

    /**
     * svga
     */
    private var svgaDrawable: SVGADrawable? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlindDateRoomHatEvent(event: BlindDateRoomHatEvent) {
        AvRoomDataManager.get().mCurrentRoomInfo?.let { roomInfo ->
            // Only handled in rooms of type 6
            if (roomInfo.type != 6) return
            val dataInfo = event.dataInfo ?: return
            if (dataInfo.uid <= 0) return
            // The list keeps every hat and VIP event received and is never trimmed here.
            // showMvpCard always gets the whole accumulated list.
            blindDateRoomDataList.add(dataInfo)
            val position = AvRoomDataManager.get().getMicPosition(dataInfo.uid)
            // Drop the existing hat of the same gender before storing the new one
            val iterator = AvRoomDataManager.get().blindDateHatMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val item = entry.value
                if (item != null && item.gender == dataInfo.gender) {
                    iterator.remove()
                    break
                }
            }
            AvRoomDataManager.get().putBlindDateHatData(position, dataInfo)
            // The whole adapter is refreshed because the removed hat may belong to any row, not
            // only the new holder's.
            blindDateView?.adapter?.notifyDataSetChanged()
            singleMicroView?.refreshHat()
            mvpPresenter?.showMvpCard(context, blindDateLayout, bottomLayout, blindDateRoomDataList, bottomText, roomIconView, bottomImage2, bottomText2, avatarImage)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlindDateRoomPickEvent(event: BlindDateRoomPickEvent) {
        val dataInfo = event.dataInfo ?: return
        blindDateView?.adapter?.refreshBlindDateInfo(dataInfo)
        // The data is also stored as VIP data only when the same user occupies mic position 9.
        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(9).mChatRoomMember?.let { vipMember ->
            if (dataInfo.uid == vipMember.userId) {
                AvRoomDataManager.get().setVIPDateRoomDataInfo(dataInfo)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlindDateRoomVipEvent(event: BlindDateRoomVipEvent) {
        AvRoomDataManager.get().mCurrentRoomInfo?.let { roomInfo ->
            if (roomInfo.type != 6) return
            val dataInfo = event.dataInfo ?: return
            if (dataInfo.uid <= 0) return
            // The VIP flag is set before the info joins the list, so showMvpCard already sees it
            // as VIP.
            dataInfo.setVIP(true)
            blindDateRoomDataList.add(dataInfo)
            mvpPresenter?.showMvpCard(context, blindDateLayout, bottomLayout, blindDateRoomDataList, bottomText, roomIconView, bottomImage2, bottomText2, avatarImage)
            mvpPresenter?.refreshBlindDateMic(dataInfo.uid, singleMicroView, blindDateView)
        }
    }

    /**
     * vip上麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlindDateRoomVipUpMicEvent(event: BlindDateRoomVipUpMicEvent) {
        // The two checks below are independent, and both branches can run for the same event.
        if (AvRoomDataManager.get().isBlindDateMode) {
            mvpPresenter?.refreshBlindDateMic(NimAccountUtils.parseLong(event.vipUid), singleMicroView, blindDateView)
        }
        // This only runs while couple matching is active and the current user is a manager on mic
        // position 1. It then calls upMicroPhoneDefault with 0 and the VIP's uid.
        if (AvRoomDataManager.get().isCoupleMatching && AvRoomDataManager.get().isManager && AvRoomDataManager.get().getMicPosition(AuthModel.get().currentUid) == 1) {
            mvpPresenter?.upMicroPhoneDefault(0, event.vipUid, true)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back -> {
                exitRoom()
            }
            R.id.cir_owner_avatar -> {
                val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
                onShowUserDialogEvent(ShowUserDialogEvent().setAccount(roomInfo?.uid.toString()))
            }
            R.id.img_charge -> {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_FIRST_RECHARGE)
                // The presenter's timers are disposed before the first-recharge page is shown.
                mvpPresenter?.disposeTimers()
                mvpPresenter?.showFirstChargeUrl()
            }
            R.id.img_join -> {
                showMicQueueDialog()
            }
            R.id.img_middle -> {
                WebDialogFragment.newInstanceWithOptions(UriProvider.getBlindDateRule(), false, true, false)
                    .showDialog(parentFragmentManager)
            }
            R.id.input_send -> {
                sendInputMessage()
            }
            R.id.iv_collapse_msg_view -> {
                setMessageCollapsed(false)
            }
            R.id.iv_expend_msg_view -> {
                setMessageCollapsed(true)
            }
            R.id.iv_medal,
            R.id.tv_join_fans,
            R.id.v_medal -> {
                toggleMedalFragment()
            }
            R.id.iv_party_game,
            R.id.rl_party_game -> {
                showGameDialog()
            }
            R.id.iv_party_game_close -> {
                showCloseGameDialog()
            }
            R.id.room_announcement_view,
            R.id.tv_simple_room_announcement -> {
                showRoomNotice()
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_SINGLES_NOTICE, "点击单人房公告总次数")
            }
            R.id.room_close -> {
                closeRoom()
            }
            R.id.room_rank_view -> {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_LIST_CONTRIBUTION)
                // The rank list opens only when a room owner is known.
                if (AvRoomDataManager.get().getRoomOwner() != null) {
                    context?.let { RoomRankListActivity.start(it, 0) }
                }
            }
            R.id.tv_action -> {
                // Each dating status maps to a tip and a target status sent on confirm. 1 maps to
                // 2, 2 to 3, 3 to 4, and 4 or 5 to 5. Any other status shows the end tip but sends
                // 2.
                val msg: String
                val source: Int
                when (AvRoomDataManager.get().datingStatus) {
                    1 -> {
                        msg = getString(R.string.blind_date_start_status_tips)
                        source = 2
                    }
                    2 -> {
                        msg = getString(R.string.blind_date_communication_status_tips)
                        source = 3
                    }
                    3 -> {
                        msg = getString(R.string.blind_date_heart_selection_status_tips)
                        source = 4
                    }
                    4,
                    5 -> {
                        msg = getString(R.string.blind_date_end_status_tips)
                        source = 5
                    }
                    else -> {
                        msg = getString(R.string.blind_date_end_status_tips)
                        source = 2
                    }
                }
                dialogManager?.showOkCancelDialog(msg, object : DialogManager.OkCancelCallback() {
                    override fun onOk() {
                        // The room id is read when the user confirms, not when they click. If the
                        // room was left in between, nothing is sent.
                        val currentRoomId = AvRoomDataManager.get().mCurrentRoomInfo?.roomId ?: return
                        // The target status is passed as a float, so status 3 goes out as 3.0.
                        mvpPresenter?.executeBlindDateStatus(currentRoomId, AvRoomDataManager.get().getMicPosition(AuthModel.get().currentUid), source.toFloat())
                    }

                })
            }
            R.id.tv_daily_task -> {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MISSION, "今日任务")
                mvpPresenter?.loadDailyTaskList()
            }
            R.id.tv_expand_msg_gift,
            R.id.tv_received_gift_msg -> {
                getReceivedGiftDialog().show()
            }
            R.id.tv_game_type -> {
                // Only managers can open the game switcher. For other users the click does
                // nothing.
                if (AvRoomDataManager.get().isManager) {
                    SwitchGameDialog(mContext).show()
                }
            }
            R.id.tv_new_msg_ait_tip -> {
                countText?.visibility = View.GONE
                messageView?.scrollToPendingAt()
            }
            R.id.tv_new_msg_tip -> {
                messageView?.resumeAutoScroll()
                bannerText?.visibility = View.GONE
            }
            R.id.vf_hour_rank -> {
                context?.let { RoomHourRankActivity.start(it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so events can arrive while no view
        // exists. The handlers reach views only through nullable references.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent, and ButterKnife binds its fields against that
        // root.
        val binding = FragmentRoomContentBinding.inflate(inflater)
        ButterKnife.bind(this, binding.root)
        return binding.root
    }

    override fun onDestroy() {
        // Unregistering comes first, so no event handler runs during the teardown below.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        animationHelper?.release()
        // A dialog's reference is cleared only when it was showing. A dialog that was created but
        // is hidden keeps its reference.
        if (loadingDialog?.isShowing() == true) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        countDownTimer?.cancel()
        if (shareDialog?.isShowing == true) {
            shareDialog?.dismiss()
            shareDialog = null
        }
        if (dailyTaskDialog?.isShowing == true) {
            dailyTaskDialog?.dismiss()
            dailyTaskDialog = null
        }
        if (attentionDialog?.isShowing == true) {
            attentionDialog?.dismiss()
            attentionDialog = null
        }
        dismissDialogs()
        svgaDrawable?.clear()
        if (cardUpgradeDialog?.isShowing == true) {
            cardUpgradeDialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        // Resources are released before super.onDestroyView while the view hierarchy still exists.
        releaseResources()
        super.onDestroyView()
    }
}
