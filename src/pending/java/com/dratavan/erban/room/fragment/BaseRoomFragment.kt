package com.dratavan.erban.room.fragment

import app.room.callback.AnimationEndListener
import app.room.callback.RoomView
import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.TextUtils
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
import room.controller.GiftSendPresenter
import room.controller.RoomBottomPresenter
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.AnimView
import com.bralavan.melrevik.game.dialog.RoomGameListDialog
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
import com.dratavan.erban.ext.loadAndPlay
import com.dratavan.erban.home.adapter.RoomActAdapter
import com.dratavan.erban.home.widget.HeadWearView
import com.dratavan.erban.room.dialog.BlindDateVipDialog
import com.dratavan.erban.room.dialog.MicQueueDialog
import com.dratavan.erban.room.dialog.ReceivedGiftDialog
import com.dratavan.erban.room.dialog.RoomCardUpgradeDialog
import com.dratavan.erban.room.dialog.RoomRewardCountdownDialog
import com.dratavan.erban.room.dialog.RoomTimeRewardDialog
import com.dratavan.erban.room.dialog.WaitUpMicDialog
import com.dratavan.erban.room.pk.widget.PKTopView
import com.dratavan.erban.room.pk.widget.PkBoxView
import com.dratavan.erban.room.pk.widget.PkModeView
import com.dratavan.erban.room.pk.widget.PkOngoingView
import com.dratavan.erban.room.presenter.BaseRoomPresenter
import com.dratavan.erban.room.team_battle.dialog.TeamBattleSettingDialog
import com.dratavan.erban.room.team_battle.widget.TeamBattleView
import com.dratavan.erban.room.widget.GameModeOnlineView
import com.dratavan.erban.room.widget.MedalView
import com.dratavan.erban.room.widget.RoomAttentionDialog
import com.dratavan.erban.room.widget.RoomBoxNotifyView
import com.dratavan.erban.room.widget.RoomCoupleEnterAnimationView
import com.dratavan.erban.room.widget.RoomEnterAnimationView
import com.dratavan.erban.room.widget.RoomEventWebView
import com.dratavan.erban.room.widget.RoomLevelUpView
import com.dratavan.erban.room.widget.RoomNobleTextLayout
import com.dratavan.erban.room.widget.RoomNoticeDetailView
import com.dratavan.erban.room.widget.RoomOnlineNumTextView
import com.dratavan.erban.room.widget.RoomOwnerGiftValueView
import com.dratavan.erban.room.widget.RoomOwnerView
import com.dratavan.erban.room.widget.RoomRankView
import com.dratavan.erban.room.widget.RoomRelationLevelUpView
import com.dratavan.erban.room.widget.task.RoomDailyTaskListDialog
import com.dratavan.erban.ui.gift.widget.AllServiceNotifyView
import com.dratavan.erban.ui.gift.widget.NobleBarrageView
import com.dratavan.erban.ui.widget.ShareDialog
import com.dratavan.erban.utils.SvgaHelper
import com.dratavan.tutu.music.widget.MusicPlayerView
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.redPacket.bean.ActivityInfo
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo
import com.dratavan.xchat_android_core.room.event.SwitchRoomTypeEvent
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.solnobex.android.asmr.R
import ui.usercard.KeyboardHeightWatcher
import e8.RoomEventListener
import ne.PopupWindowBuilder
import app.svga.SvgaLoader
import app.activity.NotifyDialogQueue
import x8.DialogManager
import java.net.MalformedURLException
import java.net.URL

/**
 * Open base for room screens. V is the room view and P a presenter bound to V; the interfaces let
 * this fragment receive room events, share picks, clicks, reward actions and animation-end
 * callbacks.
 */
open class BaseRoomFragment<V : RoomView, P : BaseRoomPresenter<V>> : BaseMvpFragment<V, P>(), RoomView,
    RoomEventListener, ShareDialog.ShareItemListener, View.OnClickListener, RoomRewardCountdownDialog.RewardActionListener,
    RoomTimeRewardDialog.OnRewardActionListener, AnimationEndListener {

    private var messageView: MessageView? = null
    private var textView: TextView? = null    // 房间名
    private var idText: TextView? = null
    private var microView: MicroView? = null
    private var teamBattleView: TeamBattleView? = null
    private var gameModeMicroView: GameModeMicroView? = null
    private var blindDateView: BlindDateView? = null
    private var inputEdit: EditText? = null
    private var backButton: ImageView? = null
    private var medalView: MedalView? = null
    private var nameView: TextView? = null
    private var effectSvgaView: SVGAImageView? = null
    private var animView: AnimView? = null
    var bottomView: BottomView? = null
    var inputLayout: RelativeLayout? = null
    var nobleTextLayout: RoomNobleTextLayout? = null
    var coupleBadge: ImageView? = null
    var durationView: TextView? = null
    private var onlineText: TextView? = null    // 在线人数
    private var rankView: RoomRankView? = null
    private var viewFlipper: ViewFlipper? = null
    private var anchorView: TextView? = null
    private var familyText: TextView? = null
    private var familyLayout: LinearLayout? = null
    private var gameManageView: ImageView? = null
    private var countText: TextView? = null
    private var microIconView: ImageView? = null
    private var bottomGiftText: TextView? = null
    private var gameImage: ImageView? = null
    private var startView: TextView? = null
    private var onlineNumView: RoomOnlineNumTextView? = null
    private var containerLayout: ConstraintLayout? = null
    private var bottomImage: ImageView? = null
    private var bottomImage2: ImageView? = null
    private var closeQuickMsgIcon: ImageView? = null
    private var bottomText: TextView? = null
    private var expandMsgIcon: ImageView? = null
    private var bottomText2: TextView? = null
    private var ownerGiftValueView: RoomOwnerGiftValueView? = null
    private var ownerGiftValueView2: RoomOwnerGiftValueView? = null
    private var singleMicroView: SingleMicroView? = null
    var svgaImageView: SVGAImageView? = null
    private var dailyTaskText: TextView? = null
    private var couplingView: CouplingView? = null
    private var blindDateLayout: ConstraintLayout? = null
    private var bottomLayout: ConstraintLayout? = null
    private var couplingText: TextView? = null
    private var giftImage: ImageView? = null
    private var backgroundImage: ImageView? = null
    private var giftText: TextView? = null
    private var avatarImage: CircleImageView? = null  //主持人
    private var avatarText: TextView? = null
    private var roomOwnerView: RoomOwnerView? = null
    private var menuImage: ImageView? = null
    private var gameModeOnlineView: GameModeOnlineView? = null
    private var topGroup: Group? = null   // 房间顶部views
    private var activityBanner: Banner<ActivityInfo, RoomActAdapter>? = null
    private var bannerIndicator: CircleIndicator? = null
    private var singleMicroView2: SingleMicroView? = null
    private var specialViewStub: ViewStub? = null
    private var enterEffectView: EnterEffectView? = null
    private var famousEnterEffectView: FamousEnterEffectView? = null
    private var enterAnimationView: RoomEnterAnimationView? = null
    private var coupleEnterAnimationView: RoomCoupleEnterAnimationView? = null
    private var coupleMicroEffectView: SVGAImageView? = null
    private var effectViewStub: ViewStub? = null   // 特效ViewStub
    private var pkGroup: Group? = null
    private var overlayView: View? = null
    private var eventWebView: RoomEventWebView? = null
    private var pkModeView: PkModeView? = null
    private var pkOngoingView: PkOngoingView? = null
    private var pkTopView: PKTopView? = null
    private var anchorView2: View? = null
    private var pkBoxView: PkBoxView? = null
    private var recyclerView: RecyclerView? = null
    private var quickMsgIcon: ImageView? = null
    private var emotionIcon: ImageView? = null
    private var animView2: AnimView? = null
    private var headWearView: HeadWearView? = null
    private var noticeDetailView: RoomNoticeDetailView? = null
    private var giftEffectPlaying: Boolean = false
    /**
     * Entries may be null because queueGiftEffect passes a null name through.
     */
    private val pendingGiftEffects: MutableList<String?> = ArrayList()
    private var shareDialog: ShareDialog? = null
    private var bottomPresenter: RoomBottomPresenter? = null
    private var giftSendPresenter: GiftSendPresenter? = null
    private var loadingDialog: PopupWindowBuilder? = null
    private var dailyTaskDialog: RoomDailyTaskListDialog? = null
    private var attentionDialog: RoomAttentionDialog? = null
    private var micQueueDialog: MicQueueDialog? = null
    private var blindDateVipDialog: BlindDateVipDialog? = null
    private var musicPlayerView: MusicPlayerView? = null
    private var giftAnimationView: GiftAnimationView? = null
    private var vapQueueAnimView: SampleVapQueueAnimView? = null
    private var gameTitle: String? = null
    private var isFirstLoad: Boolean = false
    private var accountId: Long = 0
    private var teamBattleSettingDialog: TeamBattleSettingDialog? = null
    private var boxNotifyView: RoomBoxNotifyView? = null
    private var allServiceNotifyView: AllServiceNotifyView? = null
    private var nobleBarrageView: NobleBarrageView? = null
    private var levelUpView: RoomLevelUpView? = null
    private var relationLevelUpView: RoomRelationLevelUpView? = null
    private var cardUpgradeDialog: RoomCardUpgradeDialog? = null
    private var gameRunning: Boolean = false
    private var couplePanelShown: Boolean = false
    private var gameViewShown: Boolean = false
    private var medalFragment: MedalFragment? = null
    private var countDownTimer: CountDownTimer? = null
    private var svgaListDrawable: SVGADrawable? = null
    private var currentMicIndex: Int = -1
    private val blindDateRoomDataList: MutableList<BlindDateRoomDataInfo> = ArrayList()

    /**
     * Each dialog is built with mContext on first access and then reused for the fragment's
     * lifetime.
     */
    private val waitUpMicDialog by lazy {
        WaitUpMicDialog(mContext)
    }

    private val mReceivedGiftDialog by lazy {
        ReceivedGiftDialog(mContext)
    }

    private val mRoomTimeRewardDialog by lazy {
        RoomTimeRewardDialog(mContext)
    }

    private val mRoomRewardCountdownDialog by lazy {
        RoomRewardCountdownDialog(mContext)
    }

    private var gameListDialog: RoomGameListDialog? = null

    private val keyboardListener: KeyboardHeightWatcher.KeyboardListener =
        object : KeyboardHeightWatcher.KeyboardListener {
            override fun onKeyboardShown(height: Int) {
                // For a null medalFragment the expression is null rather than false, so the input
                // layout is left alone.
                if (medalFragment?.isHidden == false) {
                    nobleTextLayout?.selectNormal()
                    inputLayout?.visibility = View.GONE
                }
                bottomView?.visibility = View.VISIBLE
                coupleBadge?.alpha = 1f
                durationView?.alpha = 1f
            }

            override fun onKeyboardHidden(height: Int) {
                if (medalFragment?.isVisible == true) {
                    medalFragment?.hideFragment()
                }
                // INVISIBLE keeps the bottom bar's layout space while the keyboard is hidden;
                // alpha 0 hides the badge and duration the same way.
                bottomView?.visibility = View.INVISIBLE
                coupleBadge?.alpha = 0f
                durationView?.alpha = 0f
            }
        }

    var webDialogFragment: WebDialogFragment? = null

    /**
     * This is read once, when the fragment is built. If no game is current it is empty, and a game
     * chosen later does not update it.
     */
    private var gameName: String = AvRoomDataManager.get().currentGame?.gameName ?: ""

    private val partyGameTag = "party_game"


    /**
     * 用户进入特效播放
     *
     * @param userInfo 用户信息，包含座驾信息和贵族信息
     */
    private fun showUserEnterEffect(userInfo: UserInfo) {
        val nick = userInfo.nick
        val avatar = userInfo.avatar
        //如果有情侣关系，检查对方是否在房间内
        val loverInfo = AvRoomDataManager.get().roomMemberMap[userInfo.loverUid.toString()]
        val loverNick = loverInfo?.nick
        val loverAvatar = if (loverInfo == null) "" else loverInfo.avatar
        // The branches are exclusive, in priority order: a lover in the room plays only the couple
        // animation, then the enter effect, then the VIP animation. A user matching none gets no
        // effect.
        if (loverInfo != null) {
            //恋人在房间内，播放情侣入场特效
            playCoupleEnterAnimation(nick, avatar, loverNick, loverAvatar)
        } else if (userInfo.hasEnterEffect()) {
            // 进场
            if (userInfo.getNotableInfo() != null && userInfo.getDressInfo() != null && userInfo
                    .getDressInfo()
                    .isNotableLimit
            ) {
                // The famous entrance needs notable info, dress info and isNotableLimit all
                // present. Otherwise the ordinary enter effect plays.
                showFamousEnterEffect(userInfo) //展示钜款进场
            } else {
                showEnterEffect(userInfo)
            }
        } else if (userInfo.isMeVip) {
            // 贵族的进场动画
            showEnterAnimation(
                nick,
                if (userInfo.getCarInfo() == null) "" else userInfo.getCarInfo().getName(),
                userInfo.isMeVip
            )
        }
    }

    /**
     * 关闭游戏
     */
    private fun showCloseGameDialog() {
        // When dialogManager is null, no dialog is shown and the game stays open.
        if (dialogManager != null) {
            dialogManager!!.showOkCancelWithTitleDialog(
                getString(R.string.tips),
                getString(R.string.are_you_sure_to_close_the_game, gameName),
                getString(R.string.hand_slipped),
                getString(R.string.confirm),true,true,
                object : DialogManager.ConfirmListener {
                    // Ending the game happens in onCancel; onOk only dismisses the dialog.
                    override fun onCancel() {
                        if (AvRoomDataManager.get().currentGame != null) {
                            // The game-over request is sent only when a current game is set, and
                            // it reads that game before it is cleared further down.
                            mvpPresenter?.roomPartyGameOver(
                                AvRoomDataManager.get().currentGame.getGameId(),
                                AvRoomDataManager.get().currentGame
                            )
                        }
                        if (dialogManager != null) {
                            dialogManager!!.dismissDialog()
                        }
                        if (webDialogFragment != null) {
                            // commitAllowingStateLoss lets the removal go through even after the
                            // fragment state has been saved, where commit() would throw.
                            parentFragmentManager.beginTransaction().remove(webDialogFragment!!).commitAllowingStateLoss()
                            // Nulling the reference makes later checks see that no web dialog is
                            // open.
                            webDialogFragment = null
                        }
                        setGameMode(false)
                        // The current game is cleared last, after the presenter call and the mode
                        // switch that come before it.
                        AvRoomDataManager.get().setCurrentGame(null)
                    }

                    override fun onOk() {
                        if (dialogManager != null) {
                            dialogManager!!.dismissDialog()
                        }
                    }
                })
        }
    }

    /**
     * False when the dialog was never created.
     */
    private val isMicQueueDialogShowing: Boolean
        get() = micQueueDialog != null && micQueueDialog!!.isShowing

    private fun loadSvgaUrl(url: String) {
        try {
            // URL() throws MalformedURLException for a bad string. That is caught below and only
            // printed, so svgaImageView keeps its current visibility.
            SvgaLoader.getInstance().getParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    SvgaHelper.bindVideoItem(videoItem, svgaImageView)
                    svgaImageView?.visibility = View.VISIBLE
                    svgaImageView?.setImageDrawable(SVGADrawable(videoItem))
                    svgaImageView?.startAnimation()
                    svgaImageView?.callback = object : SVGACallback {
                        override fun onPause() {
                        }

                        // Clearing the drawable and hiding the view stops the last frame from
                        // staying on screen after the animation ends.
                        override fun onFinished() {
                            svgaImageView?.setImageDrawable(null)
                            svgaImageView?.visibility = View.GONE
                        }

                        override fun onRepeat() {
                        }

                        override fun onStep(frame: Int, percentage: Double) {
                        }
                    }
                }

                // On a parse failure the view is hidden so no stale drawable shows.
                override fun onError() {
                    svgaImageView?.visibility = View.GONE
                }
            })
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

    }

    @SuppressLint("CheckResult")
    private fun queueGiftEffect(svgaName: String?) {
        // A null name is not rejected here. Only a non-null name that is blank returns early, so
        // null can still be queued and passed on to playGiftEffect.
        if (svgaName != null && svgaName.isBlank()) return
        // The name is queued only while gift effects are enabled, but the play check below runs
        // either way.
        if (AvRoomDataManager.get().mIsNeedGiftEffect) {
            pendingGiftEffects.add(svgaName)
        }
        // Playback starts only when effectSvgaView exists, its k() is false and no effect is
        // flagged as playing. Otherwise the call ends here and the name waits in
        // pendingGiftEffects.
        if (effectSvgaView == null || effectSvgaView!!.isAnimating() || giftEffectPlaying) return
        playGiftEffect(svgaName)
    }

    private fun handleMicQueueMembers() {
        val toBeDown = AvRoomDataManager.get().mMicQueueMemberMap
        // Each occupied slot is cleared: the current user leaves via downMicroPhone2 with the slot
        // index, and others are kicked by userId and nick. Slots with no member or no chat room
        // member are skipped.
        for (index in 0 until toBeDown.size()) {
            val micMember = toBeDown.get(index)
            if (micMember != null) {

                val chatRoomMember = micMember.mChatRoomMember
                if (chatRoomMember != null) {
                    if (chatRoomMember.getUserId() == AuthModel.get().currentUid) {//我下麦
                        mvpPresenter?.downMicroPhone2(index, false)
                    } else {//其他人下麦
                        mvpPresenter?.kickDownMicCode(chatRoomMember.userId, chatRoomMember.nick)
                    }
                }
            }
        }
    }

    private fun kickMicAndSwitchRoomType(event: SwitchRoomTypeEvent) {
        // The view reset and dialog dismissal run only when switchRoomType2 invokes this callback.
        // If mvpPresenter is null, nothing happens at all.
        mvpPresenter?.switchRoomType2(event.type) {
            resetRoomView()
            dismissDialogs()
        }
    }

    private fun playVapEffect(svgaName: String) {
        // An empty name or disabled effects return before the playing flag or animView visibility
        // change.
        if (TextUtils.isEmpty(svgaName)) return
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) return
        // Set before loadAndPlay, so any queueGiftEffect call made while this VAP effect runs only
        // queues its name and does not start a second effect.
        giftEffectPlaying = true
        animView?.visibility=View.VISIBLE
        animView?.loadAndPlay(svgaName)
    }



    /**
     * 根据队列状态调整顶部边距
     */
    private fun adjustTopMargin(view: View) {
        val queueEmpty = NotifyDialogQueue.getInstance().isQueueEmpty
        // The cast requires the view's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException.
        val micQueueRL = view.layoutParams as ConstraintLayout.LayoutParams
        // The top margin is 92dp when the notify dialog queue is empty and 228dp otherwise. At a
        // density of 2.0 that is 184px or 456px.
        if (queueEmpty) {
            micQueueRL.topMargin = DensityUtils.dip2px(92f)
        } else {
            micQueueRL.topMargin = DensityUtils.dip2px(228f)
        }
        // This marks the game as running on every call, whichever margin branch was taken.
        gameRunning = true
        // Assigning layoutParams back requests a new layout; changing the margin on the object
        // alone would not.
        view.layoutParams = micQueueRL
    }


    private fun releaseBlindDateView() {
        blindDateView?.releaseFaces()
        clearBlindDateData()
    }

    companion object
}
