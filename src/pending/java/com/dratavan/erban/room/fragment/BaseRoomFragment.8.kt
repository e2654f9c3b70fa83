package com.dratavan.erban.room.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.room.callback.AnimationEndListener
import app.room.callback.RoomView
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.qgame.animplayer.AnimView
import com.dratavan.erban.avroom.fragment.WebDialogFragment
import com.dratavan.erban.avroom.widget.BlindDateView
import com.dratavan.erban.avroom.widget.BottomView
import com.dratavan.erban.avroom.widget.CouplingView
import com.dratavan.erban.avroom.widget.MessageView
import com.dratavan.erban.avroom.widget.MicroView
import com.dratavan.erban.avroom.widget.SingleMicroView
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.home.adapter.RoomActAdapter
import com.dratavan.erban.room.dialog.RoomRewardCountdownDialog
import com.dratavan.erban.room.dialog.RoomTimeRewardDialog
import com.dratavan.erban.room.pk.widget.PKTopView
import com.dratavan.erban.room.pk.widget.PkBoxView
import com.dratavan.erban.room.pk.widget.PkOngoingView
import com.dratavan.erban.room.presenter.BaseRoomPresenter
import com.dratavan.erban.room.team_battle.widget.TeamBattleView
import com.dratavan.erban.room.widget.RoomAttentionDialog
import com.dratavan.erban.room.widget.RoomNobleTextLayout
import com.dratavan.erban.room.widget.RoomOwnerGiftValueView
import com.dratavan.erban.room.widget.RoomRelationLevelUpView
import com.dratavan.erban.room.widget.task.RoomDailyTaskListDialog
import com.dratavan.erban.ui.gift.widget.NobleBarrageView
import com.dratavan.erban.ui.widget.ShareDialog
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.game.bean.GameInfo
import com.dratavan.xchat_android_core.game.event.PlayRoomPartyGameEvent
import com.dratavan.xchat_android_core.gift.bean.ReceivedGiftHistory
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel
import com.dratavan.xchat_android_core.noble.NobleInfo
import com.dratavan.xchat_android_core.redPacket.bean.ActivityInfo
import com.dratavan.xchat_android_core.room.bean.EnterRoomEffectAnimationData
import com.dratavan.xchat_android_core.room.bean.LiveTask
import com.dratavan.xchat_android_core.room.blind_date_room.event.QueuingChangedEvent
import com.dratavan.xchat_android_core.room.event.RoomNoticeEditCloseEvent
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.PrivacyInfo
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_library.utils.ActivityUtils
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.StringTruncator
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.solnobex.android.asmr.R
import listener.RoomEventListener
import ej.c_2
import logging.AppLogger

/**
 * Base room screen that is both the room view and the listener for room events, share items,
 * reward dialogs and animation ends. All view fields are nullable, so every use goes through a
 * null-safe call and becomes a no-op while a view is unbound.
 */
open class BaseRoomFragment<V : RoomView, P : BaseRoomPresenter<V>> : BaseMvpFragment<V, P>(),
    RoomView, RoomEventListener, ShareDialog.ShareItemListener, View.OnClickListener,
    RoomRewardCountdownDialog.RewardActionListener, RoomTimeRewardDialog.OnRewardActionListener,
    AnimationEndListener {

    private var expandMsgGiftText: TextView? = null
    private var dailyTaskDialog: RoomDailyTaskListDialog? = null
    private var giftText: TextView? = null
    private var attentionDialog: RoomAttentionDialog? = null
    private var ownerGiftValueView: RoomOwnerGiftValueView? = null
    private var effectSvgaView: SVGAImageView? = null
    private var couplingView: CouplingView? = null
    private var contentLayout: ConstraintLayout? = null
    private var countText: TextView? = null
    private var roomIconView: ImageView? = null
    private var gameTitle: String? = null
    private var messageView: MessageView? = null
    private var bannerText: TextView? = null
    private var giftImage: ImageView? = null
    private var bottomText: TextView? = null
    private var nobleBarrageView: NobleBarrageView? = null
    private var microView: MicroView? = null
    private var teamBattleView: TeamBattleView? = null
    private var activityBanner: Banner<ActivityInfo, RoomActAdapter>? = null
    private var relationLevelUpView: RoomRelationLevelUpView? = null
    private var bannerIndicator: CircleIndicator? = null
    private var blindDateView: BlindDateView? = null
    private var singleMicroView: SingleMicroView? = null
    private var animationPlaying = false
    private var inputEdit: EditText? = null
    private var effectViewStub: ViewStub? = null
    private var backgroundImage: ImageView? = null
    private var gameRunning = false
    private var gameModeOnlineView: TextView? = null
    private var svgaImageView: SVGAImageView? = null
    private var animView: AnimView? = null
    private var bottomView: BottomView? = null
    private var nobleTextLayout: RoomNobleTextLayout? = null
    private var pkOngoingView: PkOngoingView? = null
    private var pkTopView: PKTopView? = null
    private var webDialogFragment: WebDialogFragment? = null
    private var pkBoxView: PkBoxView? = null
    private var recyclerView: RecyclerView? = null
    private var gameName: String? = null

    /**
     * Queues an entry effect for the given user, but never in game mode. The noble check reads the
     * current user's chat-room member info, not the passed user. The effect is skipped only when
     * that member is a ranked noble with hidden entry enabled. A missing member or noble info
     * still queues it.
     */
    open fun addEnterRoomEffect(userInfo: UserInfo?) {
        if (userInfo != null && !AvRoomDataManager.get().isGameMode()) {
            val member = AvRoomDataManager.get().getChatRoomMember(AuthModel.get().currentUid.toString())
            val memberInfo: UserInfo? = ChatRoomExtUtil.getUserInfo(member)
            val info: NobleInfo? = memberInfo?.getNobleInfo()
            if (info == null || !info.isRankLevel() || !info.isHideEnter()) {
                AvRoomDataManager.get().addEnterRoomEffectAnimationData(EnterRoomEffectAnimationData(userInfo))
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun toUpMicroPhone(micPosition: Int, currentUid: String?, b: Boolean) {
        // The first callback receives whether RECORD_AUDIO was granted and the second receives any
        // error; both paths end in a toast except a successful request.
        checkPermission(Manifest.permission.RECORD_AUDIO).h0({ granted ->
            if (granted) {
                // A user still waiting in the mic queue must cancel first; the request is not
                // sent.
                if (AvRoomDataManager.get().myIsInQueue) {
                    ToastUtils.show(getString(R.string.you_need_cancel_queue_to_up_mic))
                } else {
                    val mvpPresenter = getMvpPresenter()
                    if (mvpPresenter != null) {
                        mvpPresenter.upMicroPhoneDefault(micPosition, currentUid, b)
                    }
                }
            } else {
                toast(getString(R.string.please_try_after_grant_the_mic_permission))
            }
        }, { error ->
            AppLogger.error(TAG, "toUpMicroPhone failed: ${error?.message}")
            toast(getString(R.string.occur_error_please_try_later))
        })
    }

    fun getBackgroundImage(): ImageView? {
        return backgroundImage
    }

    override fun dismissDialog() {
        dialogManager?.dismissDialog()
    }

    override fun updateBottomView(visible: Boolean) {
        bottomView?.setFirstChargeVisible(visible)
    }

    fun getPkTopView(): PKTopView? {
        return pkTopView
    }

    /**
     * Removes any open web game dialog before switching so two game pages never stay attached. The
     * state-loss variant lets the removal run even after state has been saved.
     */
    override fun onGameChanged(gameInfo: GameInfo) {
        webDialogFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            // Cleared so later calls do not reuse a fragment that has already been removed.
            webDialogFragment = null
        }
        AvRoomDataManager.get().setCurrentGame(gameInfo)
        // The switch prompt in onPlayRoomPartyGame shows gameName as the current game, so it must
        // be updated with every setCurrentGame.
        gameName = gameInfo.getGameName()
        showGameDialog()
        updateGameView(false)
    }

    override fun showWebDialog(url: String?) {
        val dialog = WebDialogFragment.newInstanceWithOptions(url, false, true, false)
        dialog.showDialog(parentFragmentManager)
    }

    /**
     * Going on mic clears the queue flag and marks the mic as needing to be opened, while the
     * engine starts muted.
     */
    fun onUpMicSuccess(position: Int) {
        AvRoomDataManager.get().myIsInQueue = false
        AvRoomDataManager.get().mIsNeedOpenMic = true
        AudioEngineManager.get().setMute(true)
        updateBottomViews()
        updateMicButtonState()
        if (ActivityUtils.isValid(baseActivity)) {
            // Returns without the dialog when there is no attached activity.
            val mvpActivity = activity as BaseMvpActivity<*, *>? ?: return
            mvpActivity.dialogManager.showOkDialog(getString(R.string.embrace_on_mic), true)
        }
    }

    /**
     * Dismisses the old dialog before replacing the reference, so a showing dialog is never
     * orphaned.
     */
    override fun showAttentionDialog() {
        if (attentionDialog?.isShowing() == true) {
            attentionDialog?.dismiss()
        }
        attentionDialog = RoomAttentionDialog(requireContext())
        attentionDialog?.show()
    }

    fun getMessageView(): MessageView? {
        return messageView
    }

    override fun onMicClick(position: Int) {
        val mvpPresenter = getMvpPresenter()
        if (mvpPresenter != null) {
            mvpPresenter.onMicClick(position)
        }
    }

    fun getMicroView(): MicroView? {
        return microView
    }

    fun getOwnerGiftValueView(): RoomOwnerGiftValueView? {
        return ownerGiftValueView
    }

    /**
     * Each early return below also skips the delayed room refresh: a missing cached login user or
     * a hidden-entry noble gets no refresh.
     */
    open fun onEnterRoom() {
        if (c_2.c().g(RoomNoticeEditCloseEvent::class.java)) {
            c_2.c().m(RoomNoticeEditCloseEvent())
        }
        val cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo() ?: return
        val member = AvRoomDataManager.get().getChatRoomMember(AuthModel.get().currentUid.toString())
        val memberInfo: UserInfo? = ChatRoomExtUtil.getUserInfo(member)
        val info: NobleInfo? = memberInfo?.getNobleInfo()
        // Hidden-entry nobles get no entry effect
        if (info != null && info.isRankLevel() && info.isHideEnter()) {
            return
        }
        addEnterRoomEffect(cacheLoginUserInfo)
        // The refresh runs 1000 ms later on contentLayout; if that view is null, it never runs.
        contentLayout?.postDelayed({ onRefreshRoomRequest() }, 1000L)
    }

    /**
     * Either reward dialog may be the one open, so both are checked and closed.
     */
    override fun onReceiveRewardSuccess() {
        ToastUtils.show(getString(R.string.get_successfully))
        if (getRoomRewardCountdownDialog().isShowing()) {
            getRoomRewardCountdownDialog().dismiss()
        }
        if (getRoomTimeRewardDialog().isShowing()) {
            getRoomTimeRewardDialog().dismiss()
        }
    }

    fun getGiftImage(): ImageView? {
        return giftImage
    }

    /**
     * The flag is cleared before asking for the next animation so the queue can start it.
     */
    override fun onAnimationEnd() {
        animationPlaying = false
        showNextAnimation()
    }

    fun getPkBoxView(): PkBoxView? {
        return pkBoxView
    }

    open fun onMicQueueChanged() {
        if (getWaitUpMicDialog().isShowing()) {
            getWaitUpMicDialog().refresh()
        }
    }

    override fun onReceiveRewardClick() {
        // Logged before any check, so refused clicks are counted too.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_BOTTOM_RECEIVE_REWARD)
        val cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo() ?: return
        // Only plain users may claim; anchors, union anchors, super admins and managers get the
        // toast below. A missing cached user or room time info returns with no toast.
        if (!cacheLoginUserInfo.isAnchorOrUnionAnchor() && !cacheLoginUserInfo.isSuperAdmin()
            && !AvRoomDataManager.get().isManager()
        ) {
            val roomTimeInfo = AvRoomDataManager.get().getRoomTimeInfo() ?: return
            val roomUid = AvRoomDataManager.get().getRoomUid()
            val locationTime = roomTimeInfo.getLocationTime()
            val locationList = roomTimeInfo.getLocationList()
            // Claims only when the room is known, the countdown has reached zero or below, a
            // location entry exists, and the task at the location position is not yet received.
            // That position must be a valid index into the task list.
            if (roomUid > 0L && locationTime <= 0L && !locationList.isNullOrEmpty()
                && !roomTimeInfo.getTaskList()[roomTimeInfo.getLocationTaskListPosition()].getReceiveStatus()
            ) {
                val mvpPresenter = getMvpPresenter()
                if (mvpPresenter != null) {
                    mvpPresenter.receiveRoomReward(
                        AvRoomDataManager.get().getRoomUid(),
                        roomTimeInfo.getLocationList()!![0].getTaskId()
                    )
                }
            }
            return
        }
        ToastUtils.show(getString(R.string.it_is_for_normal_user_not_the_host_in_this_play))
    }

    fun getPkOngoingView(): PkOngoingView? {
        return pkOngoingView
    }

    open fun onMicStateChanged() {
        if (getWaitUpMicDialog().isShowing()) {
            getWaitUpMicDialog().refresh()
        }
    }

    /**
     * Lucky-bag text carries two more fields, so nicknames are cut to 6 characters instead of 8. A
     * null history falls to the plain branch with null arguments.
     */
    protected fun showGiftInfo(history: ReceivedGiftHistory?) {
        val text = if (history != null && history.getLuckyBag()) {
            getString(
                R.string.live_room_gift_info_luck_bag,
                StringTruncator.truncate(history.getNick(), 6),
                StringTruncator.truncate(history.getTargetNick(), 6),
                history.getLuckyBagName(),
                history.getGiftName(),
                history.getGiftCount()
            )
        } else {
            getString(
                R.string.live_room_gift_info,
                StringTruncator.truncate(history?.getNick(), 8),
                StringTruncator.truncate(history?.getTargetNick(), 8),
                history?.getGiftName(),
                history?.getGiftCount()
            )
        }
        // The string resource is HTML, so it is parsed once and the same text goes to both views.
        val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        giftText?.text = spanned
        expandMsgGiftText?.text = spanned
        // The expanded view is only ever shown here, never hidden; in game mode it keeps whatever
        // visibility it had.
        if (!AvRoomDataManager.get().isGameMode()) {
            expandMsgGiftText?.visibility = View.VISIBLE
        }
    }

    fun getSvgaImageView(): SVGAImageView? {
        return svgaImageView
    }

    fun getNobleTextLayout(): RoomNobleTextLayout? {
        return nobleTextLayout
    }

    fun getEffectSvgaView(): SVGAImageView? {
        return effectSvgaView
    }

    open fun onQueuingChanged(event: QueuingChangedEvent) {
    }

    override fun showActivityBanners(list: List<ActivityInfo>?) {
        // Banners are hidden while the market check is active even when the list is non-empty.
        if (!list.isNullOrEmpty() && !MarketVerifyModel.get().isMarketChecking()) {
            val adapter = RoomActAdapter(list)
            activityBanner?.setAdapter(adapter)
            activityBanner?.setOnBannerListener { info, position -> onActivityBannerClick(info, position) }
            // Game mode uses GONE; the empty case below uses INVISIBLE, which keeps the banner's
            // space in the layout.
            activityBanner?.visibility = if (AvRoomDataManager.get().isGameMode()) View.GONE else View.VISIBLE
            bannerIndicator?.visibility = if (!AvRoomDataManager.get().isGameMode()) View.VISIBLE else View.GONE
            activityBanner?.setIndicator(bannerIndicator, false)
            activityBanner?.setIndicatorSelectedColor(
                ContextCompat.getColor(requireContext(), R.color.color_66FFFFFF)
            )
            // Normal and selected dots are both 4 dp wide, so only the colour marks the current
            // page.
            activityBanner?.setIndicatorNormalWidth(DensityUtils.dpToPx(4.0f))
            activityBanner?.setIndicatorSelectedWidth(DensityUtils.dpToPx(4.0f))
        } else {
            activityBanner?.visibility = View.INVISIBLE
            bannerIndicator?.visibility = View.INVISIBLE
        }
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_room_content
    }

    override fun onExitRoomClick() {
        // The owner goes through handleExitRoom; everyone else exits directly through the
        // presenter.
        if (AvRoomDataManager.get().isRoomOwner()) {
            handleExitRoom()
        } else {
            val mvpPresenter = getMvpPresenter()
            if (mvpPresenter != null) {
                mvpPresenter.exitRoom(context)
            }
        }
    }

    override fun showDailyTasks(data: List<LiveTask>) {
        // An empty list only toasts and leaves any open task dialog untouched.
        if (data.isEmpty()) {
            toast(getString(R.string.there_are_no_mission_for_today))
        } else {
            if (dailyTaskDialog?.isShowing() == true) {
                dailyTaskDialog?.dismiss()
            }
            dailyTaskDialog = RoomDailyTaskListDialog(requireContext(), data)
            dailyTaskDialog?.show()
        }
    }

    fun getTeamBattleView(): TeamBattleView? {
        return teamBattleView
    }

    override fun onAitUserPrivacyChecked(aitUser: Pair<Long, String>, privacyInfo: PrivacyInfo) {
        // The mention is inserted only when both privacy flags are true; any other combination
        // shows the limit toast.
        if (privacyInfo.getOneKeyProtection() && privacyInfo.getAtProtection()) {
            insertMentionSpan(aitUser)
        } else {
            ToastUtils.show(getString(R.string.limit_send_tips))
        }
    }

    override fun onPlayRoomPartyGame(gameInfo: GameInfo, event: PlayRoomPartyGameEvent) {
        // A game that cannot be played or has a blank URL is treated as removed and the game view
        // is reset.
        if (gameInfo.gameCanPlay() && !gameInfo.getGameUrl().isBlank()) {
            if (gameInfo.isInGame()) {
                // Choosing the game that is already current just reopens its dialog instead of
                // asking to switch.
                if (AvRoomDataManager.get().getCurrentGame() != null
                    && AvRoomDataManager.get().getCurrentGame().getGameId() == event.getGameId()
                ) {
                    showGameDialog()
                    return
                }
                // Asks before switching; the message names the requested game first and the
                // current gameName second.
                dialogManager?.showOkCancelDialog(
                    getString(R.string.switch_game_tips, event.getGameName(), gameName),
                    SwitchGameConfirmListener(this, gameInfo)
                )
            } else {
                // With no game running, the game is made current without confirmation.
                AvRoomDataManager.get().setCurrentGame(gameInfo)
                gameName = gameInfo.getGameName()
                showGameDialog()
            }
        } else {
            ToastUtils.show(getString(R.string.game_has_been_removed))
            updateGameView(false)
        }
    }

    fun getGameModeOnlineView(): TextView? {
        return gameModeOnlineView
    }

    companion object
}
