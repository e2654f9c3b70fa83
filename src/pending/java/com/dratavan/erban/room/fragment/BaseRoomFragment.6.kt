package com.dratavan.erban.room.fragment

import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import app.room.callback.AnimationEndListener
import app.room.callback.RoomView
import com.opensource.svgaplayer.SVGAImageView
import com.solnobex.android.asmr.R
import com.tencent.qgame.animplayer.AnimView
import com.dratavan.erban.avroom.fragment.WebDialogFragment
import com.dratavan.erban.avroom.widget.BlindDateView
import com.dratavan.erban.avroom.widget.BottomView
import com.dratavan.erban.avroom.widget.CouplingView
import com.dratavan.erban.avroom.widget.GameModeMicroView
import com.dratavan.erban.avroom.widget.GiftAnimationView
import com.dratavan.erban.avroom.widget.MessageView
import com.dratavan.erban.avroom.widget.MicroView
import com.dratavan.erban.avroom.widget.SampleVapQueueAnimView
import com.dratavan.erban.avroom.widget.SingleMicroView
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.decoration.widgets.EnterEffectView
import com.dratavan.erban.decoration.widgets.FamousEnterEffectView
import com.dratavan.erban.home.adapter.RoomActAdapter
import com.dratavan.erban.home.widget.HeadWearView
import com.dratavan.erban.room.dialog.RoomRewardCountdownDialog
import com.dratavan.erban.room.dialog.RoomTimeRewardDialog
import com.dratavan.erban.room.pk.widget.PKTopView
import com.dratavan.erban.room.pk.widget.PkBoxView
import com.dratavan.erban.room.pk.widget.PkModeView
import com.dratavan.erban.room.pk.widget.PkOngoingView
import com.dratavan.erban.room.presenter.BaseRoomPresenter
import com.dratavan.erban.room.team_battle.widget.TeamBattleView
import com.dratavan.erban.room.widget.GameModeOnlineView
import com.dratavan.erban.room.widget.MedalView
import com.dratavan.erban.room.widget.RoomBoxNotifyView
import com.dratavan.erban.room.widget.RoomCoupleEnterAnimationView
import com.dratavan.erban.room.widget.RoomEnterAnimationView
import com.dratavan.erban.room.widget.RoomEventWebView
import com.dratavan.erban.room.widget.RoomLevelUpView
import com.dratavan.erban.room.widget.RoomNobleTextLayout
import com.dratavan.erban.room.widget.RoomOnlineNumTextView
import com.dratavan.erban.room.widget.RoomOwnerGiftValueView
import com.dratavan.erban.room.widget.RoomOwnerView
import com.dratavan.erban.room.widget.RoomRankView
import com.dratavan.erban.room.widget.RoomRelationLevelUpView
import com.dratavan.erban.ui.gift.widget.AllServiceNotifyView
import com.dratavan.erban.ui.gift.widget.NobleBarrageView
import com.dratavan.erban.ui.widget.ShareDialog
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.noble.NobleInfo
import com.dratavan.xchat_android_core.redPacket.bean.ActivityInfo
import com.dratavan.xchat_android_core.room.bean.LiveTask
import com.dratavan.xchat_android_core.user.UserModel
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import event2.IndexedText
import listener.RoomEventListener

/**
 * Open base fragment for a room screen. It binds its views in findRoomViews and serves as the
 * listener for room events, sharing, reward dialogs and notice animations, with the presenter type
 * tied to the same RoomView type V.
 */
open class BaseRoomFragment<V : RoomView, P : BaseRoomPresenter<V>> constructor() :
    BaseMvpFragment<V, P>(), RoomView, RoomEventListener,
    ShareDialog.ShareListener, View.OnClickListener,
    RoomRewardCountdownDialog.RewardActionListener, RoomTimeRewardDialog.OnRewardActionListener,
    AnimationEndListener {
    /**
     * Every view reference stays null until findRoomViews runs, and stays null if its id is absent
     * from the inflated root, so each use goes through a null-safe call.
     */
    private var messageView: MessageView? = null
    private var newMsgTip: TextView? = null
    private var newMsgAitTip: TextView? = null
    private var microView: MicroView? = null
    private var teamBattleView: TeamBattleView? = null
    private var gameModeMicroView: GameModeMicroView? = null
    private var blindDateView: BlindDateView? = null
    private var inputEdit: EditText? = null
    private var ivMedal: ImageView? = null
    private var medalView: MedalView? = null
    private var tvJoinFans: TextView? = null
    private var svgaViews: SVGAImageView? = null
    private var animViews: AnimView? = null
    private var bottomView: BottomView? = null
    private var inputLayout: RelativeLayout? = null
    private var nobleTextLayout: RoomNobleTextLayout? = null
    private var closeVp2: ImageView? = null
    private var sendTextView: TextView? = null
    private var tvDailyTask: TextView? = null
    private var roomRankView: RoomRankView? = null
    private var viewFlipper: ViewFlipper? = null
    private var tvRankOne: TextView? = null
    private var tvRankOther: TextView? = null
    private var llInput: LinearLayout? = null
    private var ivGiftWithCount: ImageView? = null
    private var tvTaskProgress: TextView? = null
    private var ivGiftImage: ImageView? = null
    private var tvGiftMsg: TextView? = null
    private var ivBack: ImageView? = null
    private var roomAnnouncementView: TextView? = null
    private var tvOnlineNum: RoomOnlineNumTextView? = null
    private var containerLayout: ConstraintLayout? = null
    private var ivPartyGameClose: ImageView? = null
    private var ivExpendMsgView: ImageView? = null
    private var ivCollapseMsgView: ImageView? = null
    private var tvExpandMsgGift: TextView? = null
    private var ivPartyGame: ImageView? = null
    private var tvJoinNumber: TextView? = null
    private var roomOwnerGiftValueView: RoomOwnerGiftValueView? = null
    private var middleGiftValueView: RoomOwnerGiftValueView? = null
    private var singleMicroView: SingleMicroView? = null
    private var roomProcessSvga: SVGAImageView? = null
    private var tvCourse: TextView? = null
    private var couplingView: CouplingView? = null
    private var clParent: ConstraintLayout? = null
    private var clMvp: ConstraintLayout? = null
    private var tvMvpTitle: TextView? = null
    private var imgMvpBg: ImageView? = null
    private var imgMvpVip: ImageView? = null
    private var tvMvpName: TextView? = null
    private var imgMvpAvatar: CircleImageView? = null
    private var tvGameType: TextView? = null
    private var roomOwnerView: RoomOwnerView? = null
    private var avatarBg: ImageView? = null
    private var gameModeOnlineView: GameModeOnlineView? = null
    private var groupBlindDate: Group? = null
    private var acivityBanner: Banner<ActivityInfo, RoomActAdapter>? = null
    private var rpvActivityIndicator: CircleIndicator? = null
    private var hostMicroView: SingleMicroView? = null
    private var vsGiftView: ViewStub? = null
    private var nobleEnterRoomView: EnterEffectView? = null
    private var famousEnterRoomView: FamousEnterEffectView? = null
    private var vipEnterRoomView: RoomEnterAnimationView? = null
    private var coupleEnterRoomView: RoomCoupleEnterAnimationView? = null
    private var coupleEnterMicroEffect: SVGAImageView? = null
    private var vsMusicPlayer: ViewStub? = null
    private var groupExpandMsg: Group? = null
    private var vExpandMsg: View? = null
    private var roomEventView: RoomEventWebView? = null
    private var pkModeView: PkModeView? = null
    private var pkOngoingView: PkOngoingView? = null
    private var pKTopView: PKTopView? = null
    private var view_pk_bg: View? = null
    private var pkBoxView: PkBoxView? = null
    private var rvQuickMsg: RecyclerView? = null
    private var ivCloseQuickMsg: ImageView? = null
    private var cirOwnerAvatar: ImageView? = null
    private var imgOwnerHalo: AnimView? = null
    private var imgOwnerHeadWear: HeadWearView? = null
    private var giftAnimationView: GiftAnimationView? = null
    private var vapLuckyGift: SampleVapQueueAnimView? = null
    private var boxNotifyView: RoomBoxNotifyView? = null
    private var allServiceNotifyView: AllServiceNotifyView? = null
    private var nobleBarrageView: NobleBarrageView? = null
    private var roomLevelUpView: RoomLevelUpView? = null
    private var roomRelationLevelUpView: RoomRelationLevelUpView? = null
    /**
     * When true, sendInputMessage shows a toast and returns before anything is sent, leaving the
     * typed text in place.
     */
    private var bannedInRoom = false
    private var webDialogFragment: WebDialogFragment? = null

    companion object

    /**
     * Must run before any getter here can return a view; calling it again rebinds every field to
     * the new root.
     */
    fun findRoomViews(root: View) {
        messageView = root.findViewById(R.id.message_view)
        newMsgTip = root.findViewById(R.id.tv_new_msg_tip)
        newMsgAitTip = root.findViewById(R.id.tv_new_msg_ait_tip)
        microView = root.findViewById(R.id.micro_view)
        teamBattleView = root.findViewById(R.id.team_battle_view)
        gameModeMicroView = root.findViewById(R.id.micro_view_game_mode)
        blindDateView = root.findViewById(R.id.blind_date_view)
        inputEdit = root.findViewById(R.id.input_edit)
        ivMedal = root.findViewById(R.id.iv_medal)
        medalView = root.findViewById(R.id.v_medal)
        tvJoinFans = root.findViewById(R.id.tv_join_fans)
        svgaViews = root.findViewById(R.id.room_car_svga)
        animViews = root.findViewById(R.id.famousCarEffect)
        bottomView = root.findViewById(R.id.bottom_view)
        inputLayout = root.findViewById(R.id.input_layout)
        nobleTextLayout = root.findViewById(R.id.room_noble_text_layout)
        closeVp2 = root.findViewById(R.id.room_close)
        sendTextView = root.findViewById(R.id.input_send)
        tvDailyTask = root.findViewById(R.id.tv_daily_task)
        roomRankView = root.findViewById(R.id.room_rank_view)
        viewFlipper = root.findViewById(R.id.vf_hour_rank)
        tvRankOne = root.findViewById(R.id.tv_rank_one)
        tvRankOther = root.findViewById(R.id.tv_rank_other)
        llInput = root.findViewById(R.id.ll_input)
        ivGiftWithCount = root.findViewById(R.id.img_join)
        tvTaskProgress = root.findViewById(R.id.tv_action)
        ivGiftImage = root.findViewById(R.id.img_middle)
        tvGiftMsg = root.findViewById(R.id.tv_received_gift_msg)
        ivBack = root.findViewById(R.id.back)
        roomAnnouncementView = root.findViewById(R.id.room_announcement_view)
        tvOnlineNum = root.findViewById(R.id.room_online_num_view)
        // The party game controls are searched only inside this include. When the include is
        // absent they are not reassigned and keep whatever they held before.
        val layout: ConstraintLayout? = root.findViewById(R.id.include_room_party_game)
        containerLayout = layout
        if (layout != null) {
            ivPartyGame = layout.findViewById(R.id.iv_party_game)
            ivPartyGameClose = layout.findViewById(R.id.iv_party_game_close)
        }
        ivExpendMsgView = root.findViewById(R.id.iv_expend_msg_view)
        ivCollapseMsgView = root.findViewById(R.id.iv_collapse_msg_view)
        tvExpandMsgGift = root.findViewById(R.id.tv_expand_msg_gift)
        tvJoinNumber = root.findViewById(R.id.tv_join_number)
        roomOwnerGiftValueView = root.findViewById(R.id.room_owner_gift_value_view)
        middleGiftValueView = root.findViewById(R.id.middle_gift_value_view)
        singleMicroView = root.findViewById(R.id.img_vip)
        roomProcessSvga = root.findViewById(R.id.room_process_svga)
        tvCourse = root.findViewById(R.id.tv_course)
        couplingView = root.findViewById(R.id.coupling_view)
        clParent = root.findViewById(R.id.cl_parent)
        clMvp = root.findViewById(R.id.cl_mvp)
        tvMvpTitle = root.findViewById(R.id.tv_mvp_title)
        imgMvpBg = root.findViewById(R.id.img_mvp_bg)
        imgMvpVip = root.findViewById(R.id.img_mvp_vip)
        tvMvpName = root.findViewById(R.id.tv_mvp_name)
        imgMvpAvatar = root.findViewById(R.id.img_mvp_avatar)
        tvGameType = root.findViewById(R.id.tv_game_type)
        val ownerView: RoomOwnerView? = root.findViewById(R.id.room_owner_view)
        roomOwnerView = ownerView
        // Searched under the owner view only, so an avatar_bg elsewhere in the root is never
        // picked up. It is null whenever the owner view is missing.
        avatarBg = ownerView?.findViewById<ImageView>(R.id.avatar_bg)
        gameModeOnlineView = root.findViewById(R.id.v_game_mode_online)
        groupBlindDate = root.findViewById(R.id.group_blind_date)
        val banner: Banner<ActivityInfo, RoomActAdapter>? = root.findViewById(R.id.rpv_activity)
        acivityBanner = banner
        // Ties the banner to this fragment's lifecycle so the banner follows the fragment's start
        // and stop.
        banner?.addBannerLifecycleObserver(this)
        rpvActivityIndicator = root.findViewById(R.id.rpv_activity_indicator)
        val boxNotify: RoomBoxNotifyView? = root.findViewById(R.id.box_notify_layout)
        boxNotifyView = boxNotify
        // The notice, barrage and level-up views all report animation end back to this fragment
        // through AnimationEndListener.
        boxNotify?.setOnAnimationEndListener(this)
        val serviceNotify: AllServiceNotifyView? = root.findViewById(R.id.notice_view)
        allServiceNotifyView = serviceNotify
        serviceNotify?.setOnAnimationEndListener(this)
        val barrage: NobleBarrageView? = root.findViewById(R.id.noble_animation)
        nobleBarrageView = barrage
        barrage?.setOnAnimationEndListener(this)
        val levelUp: RoomLevelUpView? = root.findViewById(R.id.room_level_up_view)
        roomLevelUpView = levelUp
        levelUp?.setOnAnimationEndListener(this)
        val relationLevelUp: RoomRelationLevelUpView? = root.findViewById(R.id.room_relation_level_up_view)
        roomRelationLevelUpView = relationLevelUp
        relationLevelUp?.setOnAnimationEndListener(this)
        hostMicroView = root.findViewById(R.id.img_host)
        vsGiftView = root.findViewById(R.id.vs_gift_view)
        nobleEnterRoomView = root.findViewById(R.id.noble_enter_room_view)
        famousEnterRoomView = root.findViewById(R.id.famous_enter_room_view)
        vipEnterRoomView = root.findViewById(R.id.vip_enter_room_view)
        coupleEnterRoomView = root.findViewById(R.id.couple_enter_room_view)
        coupleEnterMicroEffect = root.findViewById(R.id.iv_couple_enter_room_micro_view_effect)
        vsMusicPlayer = root.findViewById(R.id.vs_music_player)
        groupExpandMsg = root.findViewById(R.id.group_expand_msg)
        vExpandMsg = root.findViewById(R.id.v_expand_msg)
        roomEventView = root.findViewById(R.id.room_event_web_view)
        pkModeView = root.findViewById(R.id.pk_mode_view)
        pkOngoingView = root.findViewById(R.id.pk_ongoing_view)
        pkBoxView = root.findViewById(R.id.pk_box_view)
        pKTopView = root.findViewById(R.id.pk_top_view)
        view_pk_bg = root.findViewById(R.id.view_pk_background)
        rvQuickMsg = root.findViewById(R.id.rv_quick_msg)
        ivCloseQuickMsg = root.findViewById(R.id.iv_close_quick_msg)
        cirOwnerAvatar = root.findViewById(R.id.cir_owner_avatar)
        imgOwnerHalo = root.findViewById(R.id.img_owner_halo)
        imgOwnerHeadWear = root.findViewById(R.id.img_owner_head_wear)
        // These four start hidden whatever the layout XML says, so they stay out of sight until
        // later code shows them.
        cirOwnerAvatar?.visibility = View.GONE
        imgOwnerHalo?.visibility = View.GONE
        imgOwnerHeadWear?.visibility = View.GONE
        middleGiftValueView?.visibility = View.GONE
        vapLuckyGift = root.findViewById(R.id.vap_lucky_gift)
    }

    fun getBottomView(): BottomView? {
        return bottomView
    }

    open fun exitRoom() {
        // A non-owner who is queued in blind date mode gets a confirmation first. This call
        // returns without finishing, and the dialog callback takes over.
        if (AvRoomDataManager.get().isBlindDateMode() && AvRoomDataManager.get().myIsInQueue && !AvRoomDataManager.get().isRoomOwner()) {
            dialogManager?.showOkCancelDialog(getString(R.string.will_cancel_your_queue_after_exit_are_you_sure), false, RoomFragmentOkCallback(this))
            return
        }
        // Records the leave time on the room time info before the activity goes away. With no time
        // info, exit goes ahead without it.
        val roomTimeInfo = AvRoomDataManager.get().roomTimeInfo
        if (roomTimeInfo != null) {
            roomTimeInfo.setOldCurrentTimeMillis(System.currentTimeMillis())
        }
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        requireActivity().finish()
    }

    fun getOwnerAvatar(): ImageView? {
        return cirOwnerAvatar
    }

    override fun onMicroIndexChanged(micPosition: Int) {
        // Does nothing while no presenter is attached.
        mvpPresenter?.unLockMicroPhone2(micPosition)
    }

    fun getCouplingView(): CouplingView? {
        return couplingView
    }

    override fun onLiveTasksLoaded(data: List<LiveTask>) {
        // Shown only in anchor mode with at least one task. An empty list hides the label even in
        // anchor mode.
        tvDailyTask?.visibility = if (AvRoomDataManager.get().isAnchorMode && data.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun getWebDialogFragment(): WebDialogFragment? {
        return webDialogFragment
    }

    fun getAvRoomWidget(): GiftAnimationView? {
        return giftAnimationView
    }

    open fun sendInputMessage() {
        // With no current room nothing happens. The input is neither sent nor cleared.
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        // The closed screen check comes before the ban check, and both return early, so the typed
        // text survives either refusal.
        if (roomInfo.isCloseScreen) {
            toast(getString(R.string.room_msg_had_closed))
            return
        }
        if (this.bannedInRoom) {
            toast(getString(R.string.you_are_banned))
            return
        }
        val uInfo = UserModel.get().cacheLoginUserInfo
        val nobleInfo = uInfo?.nobleInfo
        // At most one mode branch runs. If no mode is selected or the layout is missing, nothing
        // is sent, but the input is still cleared below.
        if (this.nobleTextLayout?.isNormalSelected == true) {
            // Passes the Editable itself rather than a String. The !! throws if no input_edit view
            // was found.
            mvpPresenter?.sendTextMsg2(this.inputEdit!!.text)
        } else if (this.nobleTextLayout?.isBarrageSelected == true) {
            // Barrage needs duke level. Lower or absent noble info posts an IndexedText with the
            // duke label and level instead of sending.
            if (nobleInfo != null && nobleInfo.isDukeLevel) {
                mvpPresenter?.sendNobleBarrage(this.inputEdit?.text.toString())
            } else {
                EventBus.getDefault().post(
                    IndexedText(
                        getString(R.string.noble_duke),
                        NobleInfo.DUKE_LEVEL
                    )
                )
            }
        } else if (this.nobleTextLayout?.isAllServiceNotifySelected == true) {
            // All-service notice needs prince level. Otherwise an IndexedText with the prince
            // label and level is posted instead.
            if (nobleInfo != null && nobleInfo.isPrinceLevel) {
                mvpPresenter?.sendNobleNotice(this.inputEdit?.text.toString())
            } else {
                EventBus.getDefault().post(
                    IndexedText(
                        getString(R.string.noble_prince),
                        NobleInfo.PRINCE_LEVEL
                    )
                )
            }
        }
        // Runs after every attempt that passed the room and ban checks, including a refused noble
        // send. The list scrolls again, the input is emptied, and inputLayout's click listener
        // fires as if tapped.
        messageView?.isNeedAutoScroll = true
        this.inputEdit?.setText("")
        this.inputLayout?.performClick()
    }

}
