/*
 * Shows the live room's content area: the owner avatar with its looping halo, the team battle view
 * or the mic view, PK views and box dialogs, and the wish bottle's progress or countdown. Data
 * arrives through presenter callbacks such as onPkDataLoaded, EventBus events handled on the main
 * thread, and Rx streams from ChatRoomEventNotice and WishModel. Mode flags and the
 * isInRoomAnchorWish flag live in the AvRoomDataManager singleton, and battle state lives in
 * TeamBattleModel. getWishInfo sends a fetched wish through the same onWishEvent path as pushed
 * updates. onDestroyView dismisses the open-box dialog and stops the wish countdown.
 */
package com.dratavan.erban.room.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import vap.VapAnimListener
import app.room.callback.LiveRoomView
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.FragmentRoomContentBinding
import com.tencent.qgame.animplayer.util.ScaleType
import com.trello.rxlifecycle4.android.FragmentEvent
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.famehall.dialog.RoomWishProgressDialog
import com.dratavan.erban.room.pk.dialog.PkBoxOpenDialog
import com.dratavan.erban.room.presenter.LiveRoomPresenter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.widget.UserInfoDialog
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishConditionSelect
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishResult
import com.dratavan.xchat_android_core.medal.horn.model.WishModel
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice
import com.dratavan.xchat_android_core.room.pk.bean.PkBoxInfo
import com.dratavan.xchat_android_core.room.pk.bean.PkDataInfo
import com.dratavan.xchat_android_core.room.pk.event.PkBoxEvent
import com.dratavan.xchat_android_core.room.pk.event.PkBoxOpenEvent
import com.dratavan.xchat_android_core.room.pk.event.PkFailedEvent
import com.dratavan.xchat_android_core.room.team_battle.bean.TeamBattleDataInfo
import com.dratavan.xchat_android_core.room.team_battle.event.EndTeamBattleEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleEndEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleFailedEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleStartEvent
import com.dratavan.xchat_android_core.room.team_battle.event.TeamBattleToastEvent
import com.dratavan.xchat_android_core.room.team_battle.model.TeamBattleModel
import com.dratavan.xchat_android_core.room.util.getUserInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.event.RoomWishUpdateEvent
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import com.dratavan.xchat_android_core.utils.net.RxHelper
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import scheduler.SchedulerProvider

/**
 *
 * 房间直播内容页
 */
@CreatePresenter(LiveRoomPresenter::class)
open class LiveRoomFragment : BaseRoomFragment<LiveRoomView, LiveRoomPresenter>(), LiveRoomView {

    /**
     * Assigned in onCreateView. Any access before that throws, including from WishCountdownTimer
     * ticks, which write to statusText through it.
     */
    private lateinit var binding: FragmentRoomContentBinding
    /**
     * Holds at most one running countdown. startWishTimer cancels the old one, and a type 2 wish
     * event or onDestroyView clears it.
     */
    private var wishCountdownTimer: CountDownTimer? = null

    /**
     * Created on first use, which needs the fragment attached for requireContext. A type 2 wish
     * event's dismiss() can be that first use.
     */
    private val wishProgressDialog by lazy {
        RoomWishProgressDialog(requireContext())
    }

    /**
     * Both parameters go unused. The dialog is always for the room owner, looked up through
     * AvRoomDataManager's roomUid.
     */
    private fun showOwnerInfo(fragment: LiveRoomFragment, it: View) {
        UserInfoDialog(fragment.mContext, AvRoomDataManager.get().roomUid).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRoomContentBinding.inflate(inflater)
        // The root is passed to findRoomViews before any of the get…View accessors below are
        // called.
        findRoomViews(binding.root)
        binding.run {
            // Each group ties a text to its image, so one isVisible switch shows or hides the
            // pair. firstGroup is the percent display and secondGroup the countdown. Both start
            // hidden until onWishEvent picks one.
            firstGroup.referencedIds =
                intArrayOf(R.id.tvWishProgress, R.id.wishingBottleCrowdImg)
            secondGroup.referencedIds =
                intArrayOf(R.id.tvWishTime, R.id.wishingBottleTimeImg)
            secondGroup.isVisible = false
            firstGroup.isVisible = false
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The dialog is dismissed before the view goes, so it does not outlive it. The timer is
        // cancelled because its ticks write into binding.
        pkBoxOpenDialog?.let { if (it.isShowing) { it.dismiss() }; pkBoxOpenDialog = null }
        super.onDestroyView()
        wishCountdownTimer?.cancel()
        wishCountdownTimer = null
    }

    override fun loadRoomData() {
        super.loadRoomData()
        // Team battle data is requested only in entertainment mode, and wish info only in anchor
        // mode.
        if (AvRoomDataManager.get().isEntertainmentMode) {
            mvpPresenter?.loadTeamBattleData()
        }
        if(AvRoomDataManager.get().isAnchorMode){
            getWishInfo()
        }
    }

    @SuppressLint("CheckResult")
    private fun getWishInfo() {
        // The flag is cleared before the request, so it stays false if the call fails or returns
        // nothing. It turns true only on a result, which is then replayed through onWishEvent as
        // if it had been pushed.
        AvRoomDataManager.get().isInRoomAnchorWish = false
        WishModel.getRoomWishInfo(AvRoomDataManager.get().roomId.toInt())
            .compose(RxHelper.bindContext(context))
            .subscribe { wishInfo, t ->
                if (t == null && wishInfo != null) {
                    AvRoomDataManager.get().isInRoomAnchorWish = true
                    onWishEvent(RoomWishUpdateEvent(wishInfo))
                }
            }
    }

    override fun showEntertainmentLayout() {
        super.showEntertainmentLayout()
        AppLogger.debug("UI", "displayEntertainmentRoom, showTeamBattleView")
        showTeamBattleView()
    }

    override fun showDefaultLayout() {
        super.showDefaultLayout()
        // The default layout hides the mic view and relies on the owner avatar area instead.
        getMicroView()?.visibility = View.GONE
        initOwnerView()
    }

    @SuppressLint("CheckResult")
    fun initOwnerView() {
        getOwnerAvatar()?.visibility = View.VISIBLE
        getAnimView()?.visibility = View.VISIBLE
        getHeadWearView()?.visibility = View.GONE
        // The owner's gift value shows only when both isShowGiftValue and isInteractiveMode are
        // true. Otherwise it is hidden.
        if (AvRoomDataManager.get().isShowGiftValue && AvRoomDataManager.get().isInteractiveMode) {
            getOwnerGiftValueView()?.visibility = View.VISIBLE
        } else {
            getOwnerGiftValueView()?.visibility = View.GONE
        }
        // The stream is bound until the fragment's DESTROY event. Only ON_QUEUE_MEMBER_INFO_UPDATE
        // is handled: the owner is looked up in roomMemberMap with roomUid as a string key, and an
        // update with no owner entry is ignored.
        ChatRoomEventNotice.getInstance()
            .chatRoomEventObservable.compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({
                if (it.event == RoomEvent.ON_QUEUE_MEMBER_INFO_UPDATE) {
                    val member = AvRoomDataManager.get().roomMemberMap[AvRoomDataManager.get().roomUid.toString()]
                    if (member == null) {
                        return@subscribe
                    }
                    // The headwear is bound whatever its effect, so a static picture shows too.
                    getHeadWearView()?.bind(member.getUserInfo()?.userHeadwear)
                }
            },{
                // Errors are only printed. Under Rx rules an error also ends this subscription, so
                // later member updates are no longer seen.
                it.printStackTrace()
            })

        // Observed with the fragment as lifecycle owner. The headwear is bound both here and from
        // the member update above, whichever comes last.
        AvRoomDataManager.get().roomData.roomOwnerLiveData.observe(this) {
            ImageLoadUtils.loadAvatarByType(it.avatar, getOwnerAvatar())
            getHeadWearView()?.bind(it.userHeadwear)
        }
        getHeadWearView()?.setOnClickListener { view -> showOwnerInfo(this,view) }

        val anim = getAnimView()
        if (anim != null) {
            // The halo repeats Int.MAX_VALUE times and is cropped to fill the view.
            anim.setLoop(Int.MAX_VALUE)
            anim.setScaleType(ScaleType.CENTER_CROP)
            anim.startPlay(requireContext().assets, "icon_room_owner_halo.mp4")
        }
    }

    /**
     * 显示对战相关View
     */
    override fun showTeamBattleView() {
        // The battle view shows only while TeamBattleModel reports a battle and the room is in
        // entertainment mode.
        if (TeamBattleModel.isBattle && AvRoomDataManager.get().isEntertainmentMode) {
            getTeamBattleView()?.show()
            AppLogger.debug("UI", "showTeamBattleView called, teamBattleView show and microView hide")
        } else {
            getTeamBattleView()?.hide()
            AppLogger.debug("UI", "showTeamBattleView called, teamBattleView hide and microView visible")
        }
        // This reads the visibility that show() or hide() actually left. In anchor mode the mic
        // view is always hidden. Otherwise, an entertainment room in battle hides it, and a room
        // with no battle shows it.
        if (AvRoomDataManager.get().isAnchorMode || getTeamBattleView()?.visibility == View.VISIBLE) {
            getMicroView()?.visibility = View.GONE
        } else {
            getMicroView()?.visibility = View.VISIBLE
        }
    }

    override fun onPkDataLoaded(info: PkDataInfo) {
        // Both PK views, and pkContentView, follow isPkStart together.
        if (info.isPkStart) {
            getPkOngoingView()?.show()
            getPkTopView()?.show()
        } else {
            getPkOngoingView()?.hide()
            getPkTopView()?.hide()
        }
        pkContentView?.visibility = if (info.isPkStart) View.VISIBLE else View.GONE
        val pkRoomData = info.roomVO
        // The magic effect is posted only for this room, with a non-blank URL and an expiry still
        // ahead of CurrentTimeUtils' clock. With the expiry 5000 ahead the difference is 5000 and
        // the event is posted. An expiry equal to now gives 0, and nothing is posted.
        if (pkRoomData.roomId == AvRoomDataManager.get().roomId
                && !pkRoomData.magicSvgUrl.isBlank()
                && pkRoomData.magicSvgExpire - CurrentTimeUtils.getCurrentTime() > 0
        ) {
            EventBus.getDefault().post(PkFailedEvent().setMagicSvgaUrl(pkRoomData.magicSvgUrl).setMagicSvgaExpire(pkRoomData.magicSvgExpire))
        }
        // Box data is set whether or not a PK is running.
        getPkBoxView()?.setData(info.dragonBoxMsgVo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkBoxEvent(event: PkBoxEvent) {
        val data: PkBoxInfo = event.getData()
        // Box events for other rooms are dropped.
        if (data.roomId != AvRoomDataManager.get().roomId) {
            return
        }

        getPkBoxView()?.setData(data)
    }

    /**
     * Holds the single open-box dialog. Each PkBoxOpenEvent replaces it.
     */
    private var pkBoxOpenDialog: PkBoxOpenDialog? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkBoxOpenEvent(event: PkBoxOpenEvent) {
        // The previous dialog is dismissed first, so dialogs never stack.
        if(pkBoxOpenDialog?.isShowing == true) {
            pkBoxOpenDialog?.dismiss()
        }
        pkBoxOpenDialog = PkBoxOpenDialog(requireContext(), event.getData())
        pkBoxOpenDialog?.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeamBattleStartEvent(event: TeamBattleStartEvent) {
        // The battle view is set INVISIBLE, keeping its space, while the start animation plays.
        // teamBattleAnimListener reveals it when the video completes.
        binding.effectAnimView.setAnimListener(teamBattleAnimListener)
        getTeamBattleView()?.visibility = View.INVISIBLE
        binding.effectAnimView.visibility = View.VISIBLE
        binding.eventWebView.setData(null)
        binding.effectAnimView.startPlay(requireContext().assets, "team_battle_start_animation.mp4")
    }

    /**
     * View changes go through runOnUiThread so they run on the main thread, whichever thread calls
     * back. requireActivity throws if the fragment has been detached by then.
     */
    private val teamBattleAnimListener: VapAnimListener = object : VapAnimListener() {
        override fun onVideoStart() {
            super.onVideoStart()
            AppLogger.info("UI", "team battle start animation onVideoStart")
            requireActivity().runOnUiThread { getMicroView()?.visibility = View.GONE }
        }

        override fun onVideoComplete() {
            super.onVideoComplete()
            AppLogger.info("UI", "team battle start animation onVideoComplete")
            requireActivity().runOnUiThread {
                // The mode is checked again at completion, so a room that left entertainment mode
                // during the animation gets its battle view hidden.
                if (AvRoomDataManager.get().isEntertainmentMode) {
                    getTeamBattleView()?.show()
                } else {
                    getTeamBattleView()?.hide()
                }
                binding.effectAnimView.visibility = View.GONE
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeamBattleEndEvent(event: TeamBattleEndEvent) {
        // The mic view is shown unconditionally here, even in anchor mode, unlike
        // showTeamBattleView. The result event needs stored battle data that says it should be
        // displayed.
        getTeamBattleView()?.hide()
        getMicroView()?.visibility = View.VISIBLE
        AppLogger.debug("UI", "onTeamBattleEndEvent called, teamBattleView hide and microView visible")
        val data = TeamBattleModel.data ?: return
        if (data.shouldDisplayResult()) {
            val winner = data.winner
            EventBus.getDefault().post(
                TeamBattleFailedEvent()
                    .setLink(data.punishmentLink)
                    .setTime(data.punishmentExpireTime)
                    .setWinner(winner)
            )
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEndTeamBattleEvent(event: EndTeamBattleEvent) {
        // With no battle data, no dialog appears. Confirming ends the battle by its recordId
        // through the companion's endTeamBattle.
        val data = TeamBattleModel.data ?: return
        dialogManager?.showOkCancelDialog(
            getString(R.string.title_end_team_battle),
            getString(R.string.message_end_team_battle),
            getString(R.string.ok),
            true
        ) { endTeamBattle(data, this) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeamBattleToastEvent(event: TeamBattleToastEvent) {
        // Only room managers see this toast.
        if (AvRoomDataManager.get().isManager) {
            VoiceApplication.instance.showToast(event.toastMsg)
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWishEvent(event: RoomWishUpdateEvent) {
        // Type 2 tears the wish display down completely: both groups are hidden, the countdown
        // stops, the flag is cleared and the progress dialog is dismissed.
        if(event.wishResult.type == 2){
            binding.secondGroup.isVisible = false
            binding.firstGroup.isVisible = false
            wishCountdownTimer?.cancel()
            wishCountdownTimer = null
            AvRoomDataManager.get().isInRoomAnchorWish = false
            wishProgressDialog.dismiss()
            return
        }
        // A lotteryType of 1 shows the countdown to expireTime. Any other value shows the percent
        // that getPercent derives from sendedCount and lotteryValue.
        if (event.wishResult.lotteryType == 1) {
            binding.secondGroup.isVisible = true
            binding.firstGroup.isVisible = false
            startWishTimer(event.wishResult.expireTime)
        } else {
            binding.secondGroup.isVisible = false
            binding.firstGroup.isVisible = true
            val percent = RoomWishConditionSelect.getPercent(
                event.wishResult.sendedCount,
                event.wishResult.lotteryValue
            )
            binding.hintText.text = "${percent}%"
        }
        // The listeners are set again on each event, so clicks open the dialog for the latest wish
        // result.
        binding.secondIcon.setOnClickListener { onWishProgressClicked(this,event.wishResult, it) }
        binding.firstIcon.setOnClickListener { onWishBottleClicked(this,event.wishResult, it) }

    }

    /**
     * Both click handlers do the same thing; the fragment and view parameters add nothing beyond
     * the call.
     */
    private fun onWishProgressClicked(fragment: LiveRoomFragment, wishInfo: RoomWishResult, it: View) {
        fragment.showWishProgress(wishInfo)
    }

    private fun onWishBottleClicked(fragment: LiveRoomFragment, wishInfo: RoomWishResult, it: View) {
       fragment.showWishProgress(wishInfo)
    }

    /**
     * A nested, not inner, class, so it reaches the fragment only through the passed reference. It
     * ticks every 1000 ms and shows whole remaining seconds: 65,400 ms left gives 65, formatted by
     * TimeUtil.secToTime.
     */
    class WishCountdownTimer(millisInFuture: Long, private val fragment: LiveRoomFragment) :
        CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            val str = TimeUtil.secToTime((millisUntilFinished / 1000).toInt())
            fragment.binding.statusText.text = str
        }

        override fun onFinish() {
            // Finishing only clears the flag. The groups and the last text stay as they were.
            AvRoomDataManager.get().isInRoomAnchorWish = false
        }
    }

    private fun startWishTimer(expireTime: Long) {
        val currentTimeMillis = System.currentTimeMillis()
        // expireTime is read as epoch milliseconds. For example, 60,000 ahead of now gives a
        // 60-second countdown. If it has already passed, left is zero or less, and Android's
        // CountDownTimer calls onFinish right away.
        val left = expireTime - currentTimeMillis
        wishCountdownTimer?.cancel()
        wishCountdownTimer = null
        wishCountdownTimer = WishCountdownTimer(left, this).also {
            it.start()
        }
    }

    private fun showWishProgress(result: RoomWishResult){
        // The dialog is shown before its detail loads. Every click also records a statistics
        // event.
        wishProgressDialog.show()
        wishProgressDialog.loadWishDetail(result)
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MAKE_WISH_CLICK)
    }

    companion object FACTORY {
        /**
         * The values travel as fragment arguments under the keys ROOM_UID and is_room_min, so they
         * survive the fragment being recreated.
         */
        fun createInstance(roomUid: Long, isRoomMin: Boolean): LiveRoomFragment {
            val fragment = LiveRoomFragment()
            val bundle = Bundle()
            bundle.putLong("ROOM_UID", roomUid)
            bundle.putBoolean("is_room_min", isRoomMin)
            fragment.arguments = bundle
            return fragment
        }

        private fun endTeamBattle(data: TeamBattleDataInfo, fragment: LiveRoomFragment) {
            // Success is ignored. Failure prints the error and toasts its message, and the call is
            // bound to the fragment's context.
            TeamBattleModel.end(recordId = data.recordId)
                .compose(RxHelper.bindContext(fragment.context))
                .subscribe({ }) { throwable ->
                    throwable.printStackTrace()
                    VoiceApplication.instance.showToast(throwable.message)
                }
        }


    }
}
