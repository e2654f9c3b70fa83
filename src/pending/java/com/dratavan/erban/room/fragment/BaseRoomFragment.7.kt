package com.dratavan.erban.room.fragment

import app.room.callback.AnimationEndListener
import app.room.callback.RoomView
import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.view.isVisible
import cn.sharesdk.framework.Platform
import com.opensource.svgaplayer.SVGAImageView
import com.solnobex.android.asmr.R
import com.tencent.qgame.animplayer.AnimView
import com.trello.rxlifecycle4.android.FragmentEvent
import com.evveza.im.business.chatroom.ChatRoomMessageBuilder
import com.dratavan.erban.avroom.fragment.WebDialogFragment
import com.dratavan.erban.avroom.widget.BlindDateView
import com.dratavan.erban.avroom.widget.CouplingView
import com.dratavan.erban.avroom.widget.GameModeMicroView
import com.dratavan.erban.avroom.widget.GiftAnimationView
import com.dratavan.erban.avroom.widget.MessageView
import com.dratavan.erban.avroom.widget.MicroView
import com.dratavan.erban.avroom.widget.SingleMicroView
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.friend.view.SelectFriendActivity
import com.dratavan.erban.home.widget.HeadWearView
import com.dratavan.erban.room.dialog.RoomRewardCountdownDialog
import com.dratavan.erban.room.dialog.RoomTimeRewardDialog
import com.dratavan.erban.room.presenter.BaseRoomPresenter
import com.dratavan.erban.room.team_battle.widget.TeamBattleView
import com.dratavan.erban.ui.widget.ShareDialog
import com.dratavan.erban.utils.ThreadUtils
import com.dratavan.tutu.music.widget.MusicPlayerView
import com.dratavan.xchat_android_core.im.custom.attachment.RoomSendMsgAttachment
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomRankInfo
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo
import listener.RoomEventListener
import io.reactivex.rxjava3.core.Single
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import scheduler.SchedulerProvider
import json.JsonUtils

/**
 * Open base for room screens. It serves as the room view and as the listener for room events,
 * share, click, reward and animation-end callbacks, and the presenter P is typed against the same
 * view V.
 */
open class BaseRoomFragment<V : RoomView, P : BaseRoomPresenter<V>> : BaseMvpFragment<V, P>(), RoomView,
        RoomEventListener, ShareDialog.ShareListener,
        View.OnClickListener, RoomRewardCountdownDialog.RewardActionListener, RoomTimeRewardDialog.OnRewardActionListener, AnimationEndListener {
    private var inputLayout: RelativeLayout? = null
    private var actionText: TextView? = null
    private var couplingText: TextView? = null
    private var microView: MicroView? = null
    private var gameModeMicroView: GameModeMicroView? = null
    private var blindDateView: BlindDateView? = null
    private var singleMicroView: SingleMicroView? = null
    private var singleMicroView2: SingleMicroView? = null
    private var messageView: MessageView? = null
    private var inputEdit: EditText? = null
    private var giftImage2: ImageView? = null
    private var coupleImageView: ImageView? = null
    private var gameRunning: Boolean = false
    private var gameTitle: String? = null
    private var gameName: String? = null
    private val partyGameTag: String
    private var animationHelper: GiftAnimationView? = null
    private var effectViewStub: ViewStub? = null
    private var coupleMicroEffectView: SVGAImageView? = null
    private var teamBattleView: TeamBattleView? = null
    private var roomIconView: ImageView? = null
    private var headWearView: HeadWearView? = null
    private var couplingView: CouplingView? = null
    private var closeQuickMsgIcon: ImageView? = null
    private var gameImage2: ImageView? = null
    private var currentMicIndex = -1
    private var musicPlayerView: MusicPlayerView? = null
    private var dailyTaskText: TextView? = null
    private var webDialogFragment: WebDialogFragment? = null
    /** 每小时前三排名 */
    private var rankOneText: TextView? = null
    private var nameView: TextView? = null
    private var viewFlipper: ViewFlipper? = null
    private var bannerText: TextView? = null
    private var isFirstLoad: Boolean = false
    private var animView2: AnimView? = null
    private var svgaImageView: SVGAImageView? = null
    private val blindDateRoomDataList = ArrayList<BlindDateRoomDataInfo>()
    private val lazyValue: Lazy<*>
    private var shareDialog: ShareDialog? = null

    companion object

    /**
     * Clears the input box through ThreadUtils.post, so the clear runs later and not inside this
     * call.
     */
    override fun scheduleRoomRefresh() {
        ThreadUtils.post { inputEdit?.text?.clear() }
    }

    /**
     * A non-null gameTitle makes the share an image share, and the return skips shareRoom.
     * onSaveSuccess sets gameTitle to the local path of the saved coupling image.
     */
    override fun onPlatformSelected(platform: Platform) {
        gameTitle?.let {
            mvpPresenter?.shareImage(platform, it)
            return
        }
        mvpPresenter?.shareRoom(platform)
    }

    override fun onDefaultAction() {
        if (shareDialog?.isShowing == true) {
            shareDialog?.dismiss()
        }
        // The same gameTitle check picks the friend picker: startSimple after an image was saved,
        // startWithOperator100 otherwise.
        if (gameTitle != null) {
            SelectFriendActivity.startSimple(activity)
        } else {
            SelectFriendActivity.startWithOperator100(activity)
        }
    }

    /**
     * 每小时前三排名
     */
    override fun updateHourRank(roomRankInfo: RoomRankInfo?) {
        // The rank flipper is hidden in blind-date and game modes, whatever the ranking.
        if (AvRoomDataManager.get().isBlindDateMode() || AvRoomDataManager.get().isGameMode()) {
            viewFlipper?.visibility = View.GONE
        } else {
            viewFlipper?.visibility = View.VISIBLE
            // A null roomRankInfo gives a null ranking, which falls to the else branch and is
            // formatted as the rank number with the generic icon.
            when (roomRankInfo?.ranking) {
                // Ranking 0 shows only the plain hour-rank label and no diff.
                0 -> {
                    rankOneText?.text = getString(R.string.hour_rank)
                    nameView?.text = getString(R.string.hour_rank)
                    rankOneText?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hour_rank_other, 0, 0, 0)
                    nameView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hour_rank_other, 0, 0, 0)
                }
                1 -> {
                    rankOneText?.text = getString(R.string.hour_Ranking_number, roomRankInfo?.ranking)
                    nameView?.text = getString(R.string.text_hour_rank_first, roomRankInfo?.diff)
                    rankOneText?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hour_rank_one, 0, 0, 0)
                    nameView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hour_rank_one, 0, 0, 0)
                }
                2 -> {
                    rankOneText?.text = getString(R.string.hour_Ranking_number, roomRankInfo?.ranking)
                    nameView?.text = getString(R.string.text_hour_rank_diff, roomRankInfo?.diff)
                    rankOneText?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hour_rank_two, 0, 0, 0)
                    nameView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hour_rank_two, 0, 0, 0)
                }
                3 -> {
                    rankOneText?.text = getString(R.string.hour_Ranking_number, roomRankInfo?.ranking)
                    nameView?.text = getString(R.string.text_hour_rank_diff, roomRankInfo?.diff)
                    rankOneText?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hour_rank_three, 0, 0, 0)
                    nameView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hour_rank_three, 0, 0, 0)
                }
                else -> {
                    rankOneText?.text = getString(R.string.hour_Ranking_number, roomRankInfo?.ranking)
                    nameView?.text = getString(R.string.text_hour_rank_diff, roomRankInfo?.diff)
                    rankOneText?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hour_rank_other, 0, 0, 0)
                    nameView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_hour_rank_other, 0, 0, 0)
                }
            }
        }
        // Flipping stops for ranking 0 or a hidden flipper. A null roomRankInfo does not match 0,
        // so a visible flipper keeps flipping.
        if (roomRankInfo?.ranking == 0 || viewFlipper?.isVisible == false) {
            viewFlipper?.stopFlipping()
        } else {
            viewFlipper?.startFlipping()
        }
    }

    fun refreshRoomViews(memberCount: Int) {
        updateBottomViews()
        updateMicButtonState()
        refreshRoomLayout()
    }

    /**
     * account must be numeric, since toLong throws on anything else. The user is taken off the mic
     * before being dropped from the managers, and the cached creator is cleared when the account
     * is the owner.
     */
    fun onAccountRemoved(account: String) {
        AvRoomDataManager.get().run {
            if (isOnMic(account.toLong())) {
                mvpPresenter?.downMicroPhone2(getMicPosition(account.toLong()), true)
            }
            removeManagerMember(account)
            if (isRoomOwner(account)) {
                mRoomCreateMember = null
            }
        }
    }

    override fun onKickedFromMic() {
        updateMicButtonState()
        toast(R.string.kick_mic)
    }

    override fun sendOwnerInfoMessage() {
        // With no current room, nothing is posted.
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        val roomSendMsgAttachment = RoomSendMsgAttachment()
        val enterRoomMessage = ChatRoomMessageBuilder.createCustomMessage(roomInfo.roomId, roomSendMsgAttachment)
        val map = HashMap<String, String>()
        val createShowInfo = AvRoomDataManager.get().roomOwner
        val userInfoJson = JsonUtils.toJson(createShowInfo)
        // The room owner is serialized to JSON under the local-ext key "userInfo" for the message
        // view to render.
        map["userInfo"] = userInfoJson
        enterRoomMessage.setLocalExt(map)
        messageView?.addMessageWithSkin(enterRoomMessage)
    }

    /**
     * 更新交友房状态显示
     * @param isRefresh 是否播放状态动画
     */
    protected fun updateDatingStatus(isRefresh: Boolean) {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        // Only room type 6 shows dating status. In every other type the action text is hidden.
        if (roomInfo != null && roomInfo.type == 6) {
            // Only managers see the action button.
            actionText?.visibility = if (AvRoomDataManager.get().isManager) View.VISIBLE else View.GONE
            // currentMicIndex holds the last applied datingStatus. It starts at -1, so the first
            // call always applies. A repeat of the same status changes nothing and replays no
            // animation.
            if (currentMicIndex != roomInfo.datingStatus) {
                currentMicIndex = roomInfo.datingStatus
                if (roomInfo.isStartStatus) {
                    actionText?.text = getString(R.string.text_start)
                    couplingText?.text = getString(R.string.guests_are_seated)
                    releaseBlindDateView()
                } else if (roomInfo.isCommunicationStatus) {
                    actionText?.text = getString(R.string.next_step)
                    couplingText?.text = getString(R.string.guest_exchange)
                    blindDateView?.adapter?.resetSelection()
                    // isRefresh only gates the SVGA animation. Texts and selection reset still
                    // happen when it is false.
                    if (isRefresh) loadSvgaUrl("https://img.app-cdn.example/jiabinjiaoliu.svga")
                } else if (roomInfo.isHeartSelectionStatus) {
                    actionText?.text = getString(R.string.next_step)
                    couplingText?.text = getString(R.string.cardiac_selection)
                    if (isRefresh) loadSvgaUrl("https://img.app-cdn.example/xuanzexindong.svga")
                } else if (roomInfo.isHeartOpenStatus) {
                    actionText?.text = getString(R.string.end)
                    couplingText?.text = getString(R.string.heartbeat_publish)
                    blindDateRoomDataList.clear()
                    if (isRefresh) loadSvgaUrl("https://img.app-cdn.example/xindonggongbu.svga")
                } else {
                    blindDateView?.adapter?.resetSelection()
                    clearBlindDateData()
                }
            }
        } else {
            actionText?.visibility = View.GONE
        }
    }

    fun getRlRoot(): RelativeLayout? {
        return inputLayout
    }

    open fun initGiftView() {
        // A ViewStub can be inflated only once, so the inflated GiftAnimationView is kept and
        // reused.
        if (animationHelper == null) {
            animationHelper = effectViewStub?.inflate() as GiftAnimationView
        }
        // Anchor and interactive modes aim owner gift effects at coupleImageView. Other modes use
        // giftImage2.
        var imgView: ImageView? = if (AvRoomDataManager.get().isAnchorMode() || AvRoomDataManager.get().isInteractiveMode()) coupleImageView else giftImage2
        animationHelper?.roomOwnerView = imgView
        // Blind-date mode wires the single mic views and the blind-date view. Other modes wire the
        // mic grids and the team battle view instead.
        if (AvRoomDataManager.get().isBlindDateMode()) {
            animationHelper?.imgVip = singleMicroView
            animationHelper?.imgHost = singleMicroView2
            animationHelper?.blindDateView = blindDateView
        } else {
            animationHelper?.microView = microView
            animationHelper?.gameMicroView = gameModeMicroView
            animationHelper?.setTeamBattleView(teamBattleView)
        }
    }

    fun getRoomIconView(): ImageView? {
        return roomIconView
    }

    fun getIvMicBg(): ImageView? {
        return closeQuickMsgIcon
    }

    /**
     * 获取SVG view
     */
    fun getSvgaEffect(): SVGAImageView? {
        return coupleMicroEffectView
    }

    fun getAnimView(): AnimView? {
        return animView2
    }

    fun setWebDialog(webDialogFragment: WebDialogFragment?) {
        this.webDialogFragment = webDialogFragment
    }

    fun getHeadWearView(): HeadWearView? {
        return headWearView
    }

    fun setGiftView(animationHelper: GiftAnimationView?) {
        this.animationHelper = animationHelper
    }

    fun setShowingCoupling(isFirstLoad: Boolean) {
        this.isFirstLoad = isFirstLoad
    }

    /**
     * CheckResult is suppressed because the permission and timer subscriptions are not kept. The
     * timer is bound to the fragment lifecycle instead.
     */
    @SuppressLint("CheckResult")
    override fun onBlindDateEnd(info: BlindDateRoomDataInfo) {
        // Only a successful match shows the coupling view. At most one of the three level
        // animations plays.
        if (!info.matchSucc) return
        couplingView?.visibility = View.VISIBLE
        couplingView?.setCPDate(info)
        when {
            info.isEndAnimationLevelOne -> {
                loadSvgaUrl("https://img.app-cdn.example/qianshouyisheng1.svga")
            }
            info.isEndAnimationLevelTwo -> {
                loadSvgaUrl("https://img.app-cdn.example/yuandingsansheng1.svga")
            }
            info.isEndAnimationLevelThree -> {
                loadSvgaUrl("https://img.app-cdn.example/zhenaiyongheng1.svga")
            }
        }
        // 渐现动画
        val alphaAnimation = AlphaAnimation(0f, 1f)
        // Fades the coupling view in over 1000 ms.
        alphaAnimation.duration = 1000
        couplingView?.startAnimation(alphaAnimation)
        couplingView?.setSaveImgListener(object : CouplingView.SaveImgListener {
            override fun saveImgClick() {
                // Saving the image needs WRITE_EXTERNAL_STORAGE. When it is denied, the user gets
                // a toast and nothing is saved.
                checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { granted ->
                    if (granted) {
                        couplingView?.saveImg()
                    } else {
                        toast("开启失败，您已经禁止该权限，需要重新开启。")
                    }
                }
            }

            // Storing the saved path in gameTitle switches later shares to that image and the
            // default action to startSimple.
            override fun onSaveSuccess(localUrl: String) {
                gameTitle = localUrl
                // Any open share dialog is dismissed before a new one replaces it, so at most one
                // is tracked.
                if (shareDialog?.isShowing == true) {
                    shareDialog?.dismiss()
                }
                shareDialog = ShareDialog(activity)
                shareDialog?.setListener(this@BaseRoomFragment)
                shareDialog?.show()
            }

        })
        // After 4 seconds the coupling view is reset and hidden. The BiConsumer runs on error as
        // well, and binding to DESTROY stops the callback after the fragment is destroyed.
        Single.timer(4, TimeUnit.SECONDS, SchedulerProvider.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe { _, _ ->
                    getCouplingView()?.resetView()
                    getCouplingView()?.visibility = View.GONE
                }
    }

    fun getEtInput(): EditText? {
        return inputEdit
    }
}
