/*
 * Runs the content screen of a voice chat room: it binds the room layout's widgets, reacts to chat
 * room events from ChatRoomEventNotice and to EventBus posts, and turns taps into presenter calls
 * that do the seat, game, share and network work. Most state lives in the shared AvRoomDataManager
 * instance, so displayRoom, refreshRoomLayout, updateMicBtnState and the other refresh methods
 * recompute visibility from it rather than from local fields. Two local gates serialize effects:
 * giftEffectPlaying with pendingGiftEffects for car SVGA and VAP effects, and gameRunning for the
 * notice queue kept in AvRoomDataManager, which onAnimationEnd releases. View fields are null
 * until findRoomViews assigns them, onFindViews creates the presenters that onSetListener and the
 * user card rely on, and EventBus registration spans onCreate to onDestroy.
 */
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
import ui.dialog.ShareDialogHelper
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
import listener.RoomEventListener
import popup.EasyPopup
import app.svga.SvgaLoader
import vap.VapAnimListener
import app.activity.NotifyDialogQueue
import dialog.DialogManager
import java.net.MalformedURLException
import java.net.URL
import android.Manifest
import android.app.Activity
import android.view.View.GONE
import android.view.View.VISIBLE
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.evveza.im.business.chatroom.entity.ChatRoomMember
import com.dratavan.erban.room.service.RoomIntentService
import com.dratavan.xchat_android_core.Env
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager
import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.count_down_timer.MicCountDownTimerManager
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg
import com.dratavan.xchat_android_core.room.team_battle.model.TeamBattleModel
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil
import callback.SvgaParseCallback
import logging.AppLogger
import android.content.Context
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.avroom.activity.RoomRankListActivity
import com.dratavan.erban.avroom.fragment.RoomTitleDialogFragment
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.ui.widget.UserInfoDialog
import app.keyboard.KeyboardUtils
import com.dratavan.xchat_android_core.bean.RoomMicInfo
import com.dratavan.xchat_android_core.game.bean.GameInfo
import com.dratavan.xchat_android_core.room.bean.RoomTaskInfo
import com.dratavan.xchat_android_core.room.bean.RoomTimeInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.ActivityUtil
import com.dratavan.xchat_android_library.utils.ActivityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import event.RoomEventClickEvent
import kotlin.jvm.internal.Ref
import ui.usercard.UserCardActions
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.ui.span.UserClickSpan
import com.evveza.im.business.chatroom.ChatRoomMessageBuilder
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.gift.bean.GiftInfo
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo
import com.dratavan.xchat_android_core.gift.bean.LuckyBagReceiverInfo
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo
import com.dratavan.xchat_android_core.im.custom.attachment.RoomInfoAttachment
import com.dratavan.xchat_android_core.im.custom.attachment.RoomJoinFansClubAttachment
import com.dratavan.xchat_android_core.magic.bean.MagicResponseInfo
import com.dratavan.xchat_android_core.room.bean.AllServiceInfo
import com.dratavan.xchat_android_core.room.bean.RoomBoxNotifyInfo
import com.dratavan.xchat_android_core.room.bean.RoomCardUpgradeInfo
import com.dratavan.xchat_android_core.room.bean.RoomLevelUpInfo
import com.dratavan.xchat_android_core.room.bean.RoomRelationLevelUpInfo
import com.dratavan.xchat_android_core.room.event.RoomNobleBarrageInfo
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import com.dratavan.xchat_android_library.utils.config.BasicConfig
import kotlin.Pair
import android.content.pm.PackageManager
import android.view.ViewGroup
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.room.dialog.RoomDrawerDialog
import com.dratavan.xchat_android_core.gift.GiftModel
import com.dratavan.xchat_android_core.room.event.RoomModeChangedEvent
import org.greenrobot.eventbus.EventBus
import com.dratavan.xchat_android_core.noble.NobleInfo
import com.dratavan.xchat_android_core.room.bean.LiveTask
import event2.IndexedText
import android.view.animation.AlphaAnimation
import androidx.core.view.isVisible
import cn.sharesdk.framework.Platform
import com.trello.rxlifecycle4.android.FragmentEvent
import com.dratavan.erban.friend.view.SelectFriendActivity
import com.dratavan.erban.utils.ThreadUtils
import com.dratavan.xchat_android_core.im.custom.attachment.RoomSendMsgAttachment
import com.dratavan.xchat_android_core.room.bean.RoomRankInfo
import io.reactivex.rxjava3.core.Single
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import scheduler.SchedulerProvider
import json.JsonUtils
import androidx.core.text.HtmlCompat
import com.dratavan.xchat_android_core.game.event.PlayRoomPartyGameEvent
import com.dratavan.xchat_android_core.gift.bean.ReceivedGiftHistory
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel
import com.dratavan.xchat_android_core.room.bean.EnterRoomEffectAnimationData
import com.dratavan.xchat_android_core.room.blind_date_room.event.QueuingChangedEvent
import com.dratavan.xchat_android_core.room.event.RoomNoticeEditCloseEvent
import com.dratavan.xchat_android_core.user.bean.PrivacyInfo
import com.dratavan.xchat_android_library.utils.StringTruncator
import android.content.Intent
import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.common.antispam.AntiSpamEvent
import com.dratavan.xchat_android_core.im.custom.attachment.RoomFollowOwnerAttachment
import com.dratavan.xchat_android_core.manager.IMNetEaseManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_core.room.event.AllServiceGiftEvent
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice
import com.dratavan.xchat_android_core.room.pk.bean.PkDataInfo
import com.dratavan.xchat_android_core.user.bean.BaseInfo
import org.greenrobot.eventbus.Subscribe
import permission.PermissionChecker
import org.greenrobot.eventbus.ThreadMode
import event2.TagHolder
import java.io.File
import android.os.Bundle
import android.view.LayoutInflater
import butterknife.ButterKnife
import com.solnobex.android.asmr.databinding.FragmentRoomContentBinding
import com.dratavan.erban.room.activity.RoomHourRankActivity
import com.dratavan.erban.room.dialog.SwitchGameDialog
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomAnnouncePickEvent
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomHatEvent
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomPickEvent
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomVipEvent
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomVipUpMicEvent
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent
import com.dratavan.xchat_android_library.utils.NimAccountUtils
import animation.AnimationCallback
import app.event3.ExitRoomEvent2
import com.dratavan.erban.avroom.activity.RoomTitleEditActivity
import com.dratavan.erban.avroom.relationship.dialog.ReceiveCoupleCardDialog
import com.dratavan.erban.avroom.relationship.dialog.ReceiveRelationshipCardDialog
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.xchat_android_core.game.event.WatChRoomPartyGameEvent
import com.dratavan.xchat_android_core.gift.event.TriggerRelationHeadWearEffectEvent
import com.dratavan.xchat_android_core.room.attachment.RefreshHourRankEvent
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
import com.dratavan.xchat_android_core.room.event.RoomRelationLevelUpEvent
import com.dratavan.xchat_android_core.room.pk.event.PkDataUpdateEvent
import com.dratavan.xchat_android_core.room.pk.event.PkTimeFinishEvent
import com.dratavan.xchat_android_core.room.relationship.event.ReceiveRelationshipCardEvent
import com.dratavan.xchat_android_core.user.event.EnterRoomPrepareEvent
import com.dratavan.xchat_android_core.user.event.MsgMuteEvent
import app.media.TimeUtils
import event2.HeartOpenEvent
import gameevent.RoomGameOpenEvent
import redbag.RedBagSettlementEvent
import intro.RoomIntroductionEvent
import com.solnobex.android.asmr.app.VoiceApplication
import com.dratavan.erban.ui.im.DeepLinkRouter
import com.dratavan.xchat_android_core.room.event.RoomAutoCloseCountDownEvent
import com.dratavan.xchat_android_core.room.event.RoomAutoCloseEvent
import com.dratavan.xchat_android_core.room.event.SendMsgBtnClickEvent
import com.dratavan.xchat_android_core.room.pk.model.PkModel
import event2.BlindDateRuleEvent
import event2.MedalViewEvent
import event2.MicQueueEvent
import event2.NameHolder
import event2.RewardEvent
import event2.ShowWindowEvent
import event.UpMicEvent
import event2.VipRuleEvent
import audiosession.AudioSessionManager
import com.evveza.im.business.chatroom.constant.ChatRoomKickOutReason
import com.dratavan.xchat_android_core.room.bean.AppMemberType
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomVipUpMicAttachment
import com.dratavan.xchat_android_core.room.blind_date_room.event.VipRequestUpMicEvent
import com.dratavan.xchat_android_core.room.event.UpdateMicBtnEvent
import com.dratavan.xchat_android_core.room.event.UpdateRemoteMuteBtnEvent
import com.dratavan.xchat_android_core.room.model.MicQueueModel
import com.dratavan.xchat_android_core.user.event.WishGiftTopEvent
import com.dratavan.xchat_android_core.user.event.WishOpenGiftDialogEvent
import com.dratavan.xchat_android_library.utils.CollectionUtils
import ui.dialog.DialogButton
import com.dratavan.xchat_android_library.utils.NetworkUtils
import com.dratavan.xchat_android_core.game.event.RoomPartyGameEvent
import com.dratavan.xchat_android_core.room.bean.H5WindowEventInfo
import com.dratavan.xchat_android_core.room.event.OpenShareDialogEvent

/**
 * Open base for room screens. V is the room view and P a presenter bound to V; the interfaces let
 * this fragment receive room events, share picks, clicks, reward actions and animation-end
 * callbacks.
 *
 * 语音房fragment基类
 *
 * Base screen for a voice room. It shows queued room notices one at a time, plays gift effects,
 * switches the message list between its two layouts and keeps the input bar, game panel and header
 * in step with shared room state held in AvRoomDataManager.
 *
 * Base fragment for a voice room screen. Every view reference is nullable and updated through safe
 * calls, so a layout without a given view just skips it.
 *
 * Open base fragment for a room screen. It binds its views in findRoomViews and serves as the
 * listener for room events, sharing, reward dialogs and notice animations, with the presenter type
 * tied to the same RoomView type V.
 *
 * Open base for room screens. It serves as the room view and as the listener for room events,
 * share, click, reward and animation-end callbacks, and the presenter P is typed against the same
 * view V.
 *
 * Base room screen that is both the room view and the listener for room events, share items,
 * reward dialogs and animation ends. All view fields are nullable, so every use goes through a
 * null-safe call and becomes a no-op while a view is unbound.
 *
 * Base room screen. It receives blind-date events from EventBus on the main thread from onCreate
 * until onDestroy, and it handles the shared room click targets.
 */
open class BaseRoomFragment<V : RoomView, P : BaseRoomPresenter<V>> : BaseMvpFragment<V, P>(), RoomView,
    RoomEventListener, ShareDialog.ShareListener, View.OnClickListener, RoomRewardCountdownDialog.RewardActionListener,
    RoomTimeRewardDialog.OnRewardActionListener, AnimationEndListener {

    /**
     * Every view reference stays null until findRoomViews runs, and stays null if its id is absent
     * from the inflated root, so each use goes through a null-safe call.
     */
    //麦位布局
    private var messageView: MessageView? = null
    private var textView: TextView? = null    // 房间名
    private var idText: TextView? = null
    private var microView: MicroView? = null
    private var teamBattleView: TeamBattleView? = null
    //麦位布局,游戏模式
    private var gameModeMicroView: GameModeMicroView? = null
    private var blindDateView: BlindDateView? = null
    protected var inputEdit: EditText? = null
    private var backButton: ImageView? = null
    private var medalView: MedalView? = null
    private var nameView: TextView? = null
    private var effectSvgaView: SVGAImageView? = null
    private var animView: AnimView? = null
    private var bottomView: BottomView? = null
    var inputLayout: RelativeLayout? = null
    private var nobleTextLayout: RoomNobleTextLayout? = null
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
    private var svgaImageView: SVGAImageView? = null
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
    protected var overlayView: View? = null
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
    /**
     * True from the moment an SVGA effect starts decoding or a VAP effect starts loading until its
     * end, error or failure callback clears it. While it is set, queueGiftEffect only records
     * names and never starts a second effect, so effects never overlap in the two effect views.
     */
    private var giftEffectPlaying: Boolean = false
    /**
     * FIFO of SVGA effect names waiting to play. Index 0 is the effect currently playing: the end
     * callback installed in onFindViews removes index 0 and then plays the new head. A null name
     * can be stored, because queueGiftEffect only rejects names that are non-null and blank.
     */
    private val pendingGiftEffects: MutableList<String?> = ArrayList()
    private var shareDialog: ShareDialog? = null
    private var bottomPresenter: RoomBottomPresenter? = null
    private var giftSendPresenter: GiftSendPresenter? = null
    private var loadingDialog: EasyPopup? = null
    private var dailyTaskDialog: RoomDailyTaskListDialog? = null
    private var attentionDialog: RoomAttentionDialog? = null
    private var micQueueDialog: MicQueueDialog? = null
    private var blindDateVipDialog: BlindDateVipDialog? = null
    public var musicPlayerView: MusicPlayerView? = null
    private var giftAnimationView: GiftAnimationView? = null
    private var vapQueueAnimView: SampleVapQueueAnimView? = null
    private var gameTitle: String? = null
    protected var isFirstLoad: Boolean = false
    protected var accountId: Long = 0
    private var teamBattleSettingDialog: TeamBattleSettingDialog? = null
    private var boxNotifyView: RoomBoxNotifyView? = null
    private var allServiceNotifyView: AllServiceNotifyView? = null
    private var nobleBarrageView: NobleBarrageView? = null
    private var levelUpView: RoomLevelUpView? = null
    private var relationLevelUpView: RoomRelationLevelUpView? = null
    private var cardUpgradeDialog: RoomCardUpgradeDialog? = null
    /**
     * Set while a notice animation or card-upgrade dialog is showing, and cleared in
     * onAnimationEnd. While it is true, showNextAnimation returns at once, so the queue waits.
     */
    private var gameRunning: Boolean = false
    /**
     * Snapshot of the gift-value switch as last applied. onResume and updateGiftValueViews compare
     * it with AvRoomDataManager.isShowGiftValue to tell whether the switch changed, and
     * updateGiftValueViews stores the new value when it toggles the gift-value manager.
     */
    private var couplePanelShown: Boolean = false
    private var gameViewShown: Boolean = false
    private var medalFragment: MedalFragment? = null
    private var countDownTimer: CountDownTimer? = null
    private var svgaListDrawable: SVGADrawable? = null
    /**
     * Last blind-date stage applied by updateDatingStatus. Starting at -1 means the first call
     * always applies a stage, because no real stage value is expected to equal it; a repeated
     * stage value then skips the whole stage block.
     */
    private var currentMicIndex: Int = -1
    /**
     * Hat and VIP events collected during the current blind-date round. The list is passed to the
     * presenter's MVP animation on every hat or VIP event, and it is cleared at the start and
     * heart-open stages and by clearBlindDateData.
     */
    private val blindDateRoomDataList: MutableList<BlindDateRoomDataInfo> = ArrayList()
    /**
     * Built from mContext on the first access and reused afterwards. Tapping seat 0 in a match
     * room shows it, and the two queue and mic-state hooks refresh it only while it is on screen.
     */
    val waitUpMicDialog: WaitUpMicDialog by lazy { WaitUpMicDialog(mContext) }
    private val mReceivedGiftDialog by lazy {
        ReceivedGiftDialog(mContext)
    }
    private val mRoomTimeRewardDialog by lazy {
        RoomTimeRewardDialog(mContext)
    }
    private val mRoomRewardCountdownDialog by lazy {
        RoomRewardCountdownDialog(mContext)
    }
    /**
     * 房间游戏
     */
    protected var gameListDialog: RoomGameListDialog? = null
                // For a null medalFragment the expression is null rather than false, so the input
                // layout is left alone.
                // INVISIBLE keeps the bottom bar's layout space while the keyboard is hidden;
                // alpha 0 hides the badge and duration the same way.
    private val keyboardListener: KeyboardHeightWatcher.KeyboardListener =
        object : KeyboardHeightWatcher.KeyboardListener {
            override fun onKeyboardShown(height: Int) {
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
                bottomView?.visibility = View.INVISIBLE
                coupleBadge?.alpha = 0f
                durationView?.alpha = 0f
            }
        }
    /**
     * 房间游戏
     */
    private var webDialogFragment: WebDialogFragment? = null
    /**
     * Read once when the fragment object is constructed, so it holds the name of whatever game was
     * current at that time. showGameDialog, onRoomPartyGameOver and the public-screen game handler
     * overwrite it, and the close-game confirmation text reads it.
     */
    protected var gameName: String? = AvRoomDataManager.get().currentGame?.gameName ?: ""
    /**
     * Fragment tag under which every party-game web dialog is shown, so the dialog can be found in
     * the parent fragment manager by this tag.
     */
    private val partyGameTag: String = "party_game_tag"

    /**
     * 用户进入特效播放
     *
     * @param userInfo 用户信息，包含座驾信息和贵族信息
     */
    private fun showUserEnterEffect(userInfo: UserInfo) {
        // Picks at most one entry effect per user, tested in priority order: the couple animation
        // when the user's lover is currently a room member, otherwise the dress-based effect when
        // the user has one, otherwise the noble animation for VIP users. A user matching none of
        // the three gets no effect. Example: a VIP whose lover is in the room gets only the couple
        // animation, never the VIP banner.
        val nick = userInfo.nick
        val avatar = userInfo.avatar
        //如果有情侣关系，检查对方是否在房间内
        val loverInfo = AvRoomDataManager.get().roomMemberMap[userInfo.loverUid.toString()]
        val loverNick = loverInfo?.nick
        // The empty-string fallback is never used downstream, since the couple animation runs only
        // on the branch where loverInfo is non-null.
        val loverAvatar = if (loverInfo == null) "" else loverInfo.avatar
        // The four strings go to playCoupleEnterAnimation in this order: the user's nick, the
        // user's avatar, the lover's nick and the lover's avatar; the callee forwards them in the
        // same order to the couple entry view.
        if (loverInfo != null) {
            //恋人在房间内，播放情侣入场特效
            playCoupleEnterAnimation(nick, avatar, loverNick, loverAvatar)
        } else if (userInfo.hasEnterEffect()) {
            // 进场
            if (userInfo.getNotableInfo() != null && userInfo.getDressInfo() != null && userInfo
                    .getDressInfo()
                    .isNotableLimit
            ) {
                // The famous effect needs notable info and dress info both present and the dress
                // flagged isNotableLimit. If any of the three is missing, the user still gets the
                // ordinary enter effect because hasEnterEffect was already true on this branch.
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
        // Asks for confirmation before closing the party game. The teardown sits in onCancel while
        // onOk only closes the dialog, so which visible button closes the game depends on how
        // DialogManager maps the two label arguments to these callbacks. Without a DialogManager
        // nothing happens at all.
        if (dialogManager != null) {
            dialogManager!!.showOkCancelDialog(
                getString(R.string.tips),
                getString(R.string.are_you_sure_to_close_the_game, gameName),
                getString(R.string.hand_slipped),
                getString(R.string.confirm),true,true,
                object : DialogManager.ConfirmListener {
                    override fun onCancel() {
                        // The game-over report reads the current game's id before
                        // setCurrentGame(null) at the end of this callback, which would otherwise
                        // make that id unavailable.
                        if (AvRoomDataManager.get().currentGame != null) {
                            mvpPresenter?.roomPartyGameOver(
                                AvRoomDataManager.get().currentGame.gameId,
                                AvRoomDataManager.get().currentGame
                            )
                        }
                        if (dialogManager != null) {
                            dialogManager!!.dismissDialog()
                        }
                        if (webDialogFragment != null) {
                            // commitAllowingStateLoss lets the removal go through even after the
                            // activity has saved its state. Clearing the field makes
                            // showGameDialog build a fresh fragment the next time a game is
                            // opened.
                            parentFragmentManager.beginTransaction().remove(webDialogFragment!!).commitAllowingStateLoss()
                            webDialogFragment = null
                        }
                        // The panel is hidden before the shared game is cleared; after this,
                        // getCurrentGame returns null, so showGameDialog shows its not-started
                        // toast until a new game is set.
                        updateGameView(false)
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
     * True only while a dialog object exists and is on screen; a dismissed instance that is still
     * referenced counts as not showing.
     */
    private val isMicQueueDialogShowing: Boolean
        get() = micQueueDialog != null && micQueueDialog!!.isShowing

    /**
     * Plays a single remote SVGA in svgaImageView, used for blind-date stage changes and for
     * match-end effects. The view becomes visible only after parsing succeeds, and it is hidden
     * again on a parse error or when the animation finishes, with its drawable dropped on finish.
     * A call made while a previous animation still runs replaces that drawable and callback.
     */
    private fun loadSvgaUrl(url: String) {
        try {
            SvgaLoader.getInstance().getParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Sizes the view to the decoded animation's dimensions before it becomes
                    // visible, so the first frame is drawn at the right size.
                    SvgaHelper.adjustImageView(videoItem, svgaImageView)
                    svgaImageView?.visibility = View.VISIBLE
                    svgaImageView?.setImageDrawable(SVGADrawable(videoItem))
                    svgaImageView?.startAnimation()
                    svgaImageView?.callback = object : SVGACallback {
                        override fun onPause() {
                        }

                        override fun onFinished() {
                            // Dropping the drawable releases the decoded frames; the next call of
                            // this method sets a new drawable before showing the view again.
                            svgaImageView?.setImageDrawable(null)
                            svgaImageView?.visibility = View.GONE
                        }

                        override fun onRepeat() {
                        }

                        override fun onStep(frame: Int, percentage: Double) {
                        }
                    }
                }

                override fun onError() {
                    svgaImageView?.visibility = View.GONE
                }
            })
        } catch (e: MalformedURLException) {
            // A malformed URL is only logged: nothing is shown and the view's visibility and
            // drawable stay as they were.
            e.printStackTrace()
        }

    }

    /**
     * Entry point for car SVGA effects from CAR_MEMBER_IN. A blank name is ignored, but null
     * passes the first check. The name is queued only while gift effects are enabled, and playback
     * starts immediately only when the effect view exists, is not animating and no effect is
     * marked playing; otherwise the queued name waits for the end callback installed in
     * onFindViews.
     */
    @SuppressLint("CheckResult")
    private fun queueGiftEffect(svgaName: String?) {
        if (svgaName != null && svgaName.isBlank()) return
        if (AvRoomDataManager.get().mIsNeedGiftEffect) {
            // Example of the queue: queue A while idle gives [A] and A plays; queue B during A
            // gives [A, B]; when A ends the callback removes A, leaving [B], and B plays.
            pendingGiftEffects.add(svgaName)
        }
        if (effectSvgaView == null || effectSvgaView!!.isAnimating || giftEffectPlaying) return
        // Plays the name just passed. When the queue was empty before this call, that name is
        // index 0, so the end callback later removes exactly this entry.
        playGiftEffect(svgaName)
    }

    /**
     * Takes every occupant off the mic. The loop looks up keys 0 until size() in the shared seat
     * map and uses each key as the seat position: the current user steps down through
     * downMicroPhone, everyone else is kicked by user id and nick. Keys with no queue info or no
     * chat room member are skipped.
     */
    private fun handleMicQueueMembers() {
        val toBeDown = AvRoomDataManager.get().mMicQueueMemberMap
        for (index in 0 until toBeDown.size()) {
            val micMember = toBeDown.get(index)
            if (micMember != null) {

                val chatRoomMember = micMember.mChatRoomMember
                if (chatRoomMember != null) {
                    if (chatRoomMember.getUserId() == AuthModel.get().currentUid) {//我下麦
                        mvpPresenter?.downMicroPhone(index, false)
                    } else {//其他人下麦
                        mvpPresenter?.kickDownMicCode(chatRoomMember.userId, chatRoomMember.nick)
                    }
                }
            }
        }
    }

    /**
     * Asks the presenter to switch the room type; the callback, run when the presenter invokes it,
     * redraws the layout for the new type through displayRoom and closes the mic-queue and VIP
     * dialogs through dismissDialogs.
     */
    fun kickMicAndSwitchRoomType(event: SwitchRoomTypeEvent) {
        mvpPresenter?.switchRoomType(event.type) {
            displayRoom()
            dismissDialogs()
        }
    }

    /**
     * Plays a VAP video effect for a car entry in animView. It shares the giftEffectPlaying gate
     * with the SVGA path, but its own source is never added to pendingGiftEffects. Empty sources
     * and rooms with gift effects switched off return before the gate is touched.
     */
    private fun playVapEffect(svgaName: String) {
        if (TextUtils.isEmpty(svgaName)) return
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) return
        // Set before loadAndPlay, so any queueGiftEffect call made while this VAP effect runs only
        // queues its name and does not start a second effect; the listener clears it when the VAP
        // effect ends or fails and plays the first effect queued meanwhile.
        giftEffectPlaying = true
        animView?.visibility=View.VISIBLE
        animView?.setAnimListener(object : VapAnimListener() {
            override fun onVideoComplete() {
                // The completion work is posted to the view's message queue, so the flag and the
                // pending list are changed there rather than inside the player callback.
                animView?.post {
                    giftEffectPlaying = false
                    // Starts the head of the SVGA queue without removing it; that entry is removed
                    // when its own SVGA playback ends in the callback set in onFindViews.
                    if (pendingGiftEffects.isNotEmpty()) playGiftEffect(pendingGiftEffects[0])
                }
            }

            // A failed load is handled exactly like a finished one, so a bad VAP source still
            // releases the gate and lets queued SVGA effects continue.
            override fun onFailed(errorType: Int, errorMsg: String?) = onVideoComplete()
        })
        animView?.loadAndPlay(svgaName)
    }

    /**
     * 根据队列状态调整顶部边距
     */
    private fun adjustTopMargin(view: View?) {
        // Positions a notice view and marks the notice queue busy. The top margin is 92dp when
        // NotifyDialogQueue is empty and 228dp otherwise. Setting gameRunning here means each
        // notice started by showNextAnimation blocks the next one until onAnimationEnd runs. A
        // null view returns before the flag is set, so a notice whose view is missing does not
        // block the queue.
        view ?: return
        val queueEmpty = NotifyDialogQueue.getInstance().isQueueEmpty
        // The cast requires the view's parent to be a ConstraintLayout, since only then are its
        // layout params ConstraintLayout.LayoutParams.
        val micQueueRL = view.layoutParams as ConstraintLayout.LayoutParams
        if (queueEmpty) {
            micQueueRL.topMargin = DensityUtils.dpToPx(92f)
        } else {
            micQueueRL.topMargin = DensityUtils.dpToPx(228f)
        }
        gameRunning = true
        // Reassigning layoutParams is what makes the changed margin take effect on the next layout
        // pass.
        view.layoutParams = micQueueRL
    }

    /**
     * Releases the faces held by the blind-date view and then resets every piece of blind-date
     * data, both the local list and the state kept in AvRoomDataManager.
     */
    private fun releaseBlindDateView() {
        blindDateView?.releaseFaces()
        clearBlindDateData()
    }

    private var svgaEffect: SVGAImageView? = null
    private var roomIconView: ImageView? = null
    private var enterRoomTime: Long = 0
    private var bannerText: TextView? = null
    private var roomLevelUpView: RoomLevelUpView? = null
    private var roomRelationLevelUpView: RoomRelationLevelUpView? = null
    private var roomCardUpgradeDialog: RoomCardUpgradeDialog? = null
    private var initialized: Boolean = false
    private var gameImage2: ImageView? = null
    private var actionText: TextView? = null
    private val blindDateDataList: MutableList<BlindDateRoomDataInfo> = ArrayList()

    private fun refreshRoomLayout() {
        // Redraws the seat area for the current room type; with no current room it does nothing.
        // It only rebinds adapters, sets visibility and logs, so the many callers (resume,
        // initiate, mic changes, reconnects, room-info updates) can run it repeatedly without side
        // effects on room state.
        val roomInfo = AvRoomDataManager.get().currentRoom ?: return
        // type 6 uses the blind date view, type 7 the game mode view
        if (roomInfo.type == RoomInfo.ROOM_BLIND_DATE) {
            blindDateView?.let {
                if (it.adapter != null) {
                    it.adapter?.notifyDataSetChanged()
                }
            }
            updateNoticeVisibility()
            // The button that advances the dating stage is shown only to managers; everyone else
            // sees no stage control.
            actionText?.visibility =
                if (AvRoomDataManager.get().isManager) VISIBLE else GONE
            // With a VIP uid set, the single mic view shows only when that VIP has no seat
            // (position below 0) or sits on seat 9, and is hidden when the VIP sits on any other
            // seat. With no VIP (uid 0 or less) it is always shown. Example: VIP on seat 3 gives
            // GONE; VIP off the mic (-1) gives VISIBLE.
            if (AvRoomDataManager.get().vipUid > 0) {
                val vipPosition = AvRoomDataManager.get().getMicPosition(AvRoomDataManager.get().vipUid)
                // mic position 9 is shown in the single mic view
                if (vipPosition < 0 || vipPosition == 9) {
                    singleMicroView?.visibility = VISIBLE
                } else {
                    singleMicroView?.visibility = GONE
                }
            } else {
                singleMicroView?.visibility = VISIBLE
            }
            // Only debug builds look up seat 9 and log its lock state; release builds skip the
            // lookup entirely.
            if (Env.isDebug()) {
                val roomQueueInfo: RoomQueueInfo? =
                    AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(9)
                if (roomQueueInfo?.mRoomMicInfo != null) {
                    AppLogger.debug(TAG,
                        "" + roomQueueInfo!!.mRoomMicInfo!!.isMicLock())
                }
            }
        } else if (roomInfo.type == RoomInfo.ROOM_TYPE_GAME) {
            gameModeMicroView?.adapter?.notifyDataSetChanged()
        } else {
            microView?.adapter?.notifyDataSetChanged()
            // The team-battle view keeps its own seat grid, which is refreshed only while a battle
            // is running.
            if (TeamBattleModel.isBattle) {
                teamBattleView?.refreshMicroView()
            }
            // Every room type other than blind-date and game hides the dating-only button, badge
            // and queue count here; game rooms leave them as they are.
            actionText?.visibility = GONE
            gameImage2?.visibility = GONE
            durationView?.visibility = GONE
        }
    }

    fun onCancelMicQueue() {
        mvpPresenter?.cancelMyQueue(true)
    }

    /**
     * Tears down view-bound state; it runs from onDestroyView and when a kick-out reports the chat
     * room invalid. Clearing the GiftValueMrg and MicCountDownTimerManager observers and detaching
     * the keyboard watcher attached in onSetListener keeps them from calling into this fragment's
     * views afterwards.
     */
    private fun releaseResources() {
        messageView?.clearMessages()
        microView?.release()
        if (musicPlayerView != null) {
            musicPlayerView?.onDetach()
        }
        // The reward dialogs are lazy, so these getters create the dialogs if they were never
        // used, only to find them not showing.
        if (getRoomTimeRewardDialog().isShowing) {
            getRoomTimeRewardDialog().dismiss()
        }
        if (getRoomRewardCountdownDialog().isShowing) {
            getRoomRewardCountdownDialog().dismiss()
        }
        GiftValueMrg.get().clearObserver()
        MicCountDownTimerManager.getInstance().clearObserver()
        KeyboardHeightWatcher.getInstance().detach()
    }

    /**
     * The owner is put on the mic automatically after entering, but only when RECORD_AUDIO is
     * granted; a denial leaves the owner off the mic without any message. Non-owners are not
     * affected.
     */
    @SuppressLint("CheckResult")
    private fun roomOwnerAutoUpMic() {
        if (AvRoomDataManager.get().isRoomOwner) {
            checkPermission(Manifest.permission.RECORD_AUDIO).subscribe {
                if (it) {
                    mvpPresenter?.roomOwnerUpMic()
                }
            }
        }
    }

    /**
     * Only forwards the member's user id to the presenter's announceHeart; nothing is loaded or
     * stored here.
     */
    fun loadMemberInfo(member: ChatRoomMember) {
        mvpPresenter?.announceHeart(member.userId)
    }

    private fun onMicPositionSelected(position: Int) {
        onRoomRankClick(position)
    }

    /**
     * Runs the exit checks in order and the first that applies decides: an owner in anchor mode
     * confirms closing the room; in anchor mode a non-owner leaves at once when the owner is off
     * the mic; an unclaimed time reward opens its dialog instead; a queued user in couple-match or
     * blind-date mode confirms losing the queue; a non-owner who stayed over five minutes without
     * following is asked to follow. Otherwise the user simply exits.
     */
    private fun handleExitRoom() {
        if (AvRoomDataManager.get().isRoomOwner) {
            if (AvRoomDataManager.get().isAnchorMode) {
                dialogManager?.showOkCancelDialog(
                    getString(R.string.tips_closing_room),
                    getString(R.string.btn_close_room),
                    true
                ) { onCloseRoomConfirmed() }
                // An owner in anchor mode never reaches the checks below; confirming calls
                // onCloseRoomConfirmed, which finishes the activity.
                return
            }
        } else if (AvRoomDataManager.get().isAnchorMode && !AvRoomDataManager.get().isRoomOwnerOnMic) {
            mvpPresenter?.exitRoom(context)
            return
        }
        // A pending reward cancels this exit attempt completely; the user has to press exit again
        // once the reward dialog is done.
        if (showPendingRewardDialog()) {
            return
        }
        if ((AvRoomDataManager.get().isCoupleMatching || AvRoomDataManager.get().isBlindDateMode)
            && AvRoomDataManager.get().myIsInQueue
        ) {
            // The couple-match prompt comes from a string resource, while the blind-date prompt is
            // a literal string in the code.
            val hint = if (AvRoomDataManager.get().isCoupleMatching)
                getString(R.string.math_room_exit_tips)
            else "退出房间后将退出目前排麦，再次进入需要重新排麦，确认退出房间吗？"
            dialogManager?.showOkCancelDialog(getString(R.string.tip),
                hint,
                getString(R.string.confirm),
                getString(R.string.cancel),
                true,
                object : DialogManager.ConfirmListener {
                    override fun onCancel() {}
                    override fun onOk() {
                        // The queue slot is cancelled before exitRoom is requested, so both
                        // presenter calls go out in that order on confirm.
                        mvpPresenter?.cancelMyQueue(false)
                        mvpPresenter?.exitRoom(context)
                    }

                })
            return
        }
        // isEnterRoomTimeout needs more than 300000 ms (five minutes) since entry, and
        // isFollowLiveOn treats a missing follow value as not following, so a brand-new listener
        // leaves without this prompt.
        if (!AvRoomDataManager.get().isRoomOwner
            && !isFollowLiveOn()
            && isEnterRoomTimeout()
        ) {
            dialogManager?.showOkCancelDialog(getString(R.string.tip),
                getString(R.string.follow_he_for_listening_so_long),
                getString(R.string.text_room_attention_and_exit),
                getString(R.string.cruel_to_leave),
                true,
                object : DialogManager.ConfirmListener {
                    // In this dialog the cancel callback leaves the room directly, while the
                    // confirm callback tries to follow the owner before leaving.
                    override fun onCancel() {
                        mvpPresenter?.exitRoom(context)
                    }

                    override fun onOk() {
                        // When IM is logged in and the owner's uid is on the friend blacklist, the
                        // follow is skipped and the user only exits. With IM logged out, isDisturb
                        // is false and follow-and-exit is attempted.
                        val isDisturb = AuthModel.get().isImLogin && NIMClient.getService(
                            FriendService::class.java
                        ).isInBlackList(AvRoomDataManager.get().roomUid.toString())
                        if (!isDisturb) {
                            mvpPresenter?.followAndExitRoom(mContext, true)
                        } else {
                            mvpPresenter?.exitRoom(context)
                        }
                    }

                })
            return
        }
        mvpPresenter?.exitRoom(context)
    }

    /**
     * Asks the background service to exit the room by its uid and finishes the hosting activity
     * immediately, without waiting for the service to complete.
     */
    fun onCloseRoomConfirmed() {
        RoomIntentService.requestExit(context, AvRoomDataManager.get().roomUid)
        requireActivity().finish()
    }

    /**
     * Shows the couple entry banner with the four strings passed through in the same order, then
     * decodes a one-shot SVGA from the app's assets and plays it in svgaEffect. The decoded
     * drawable is kept in svgaDrawable, which onDestroy clears.
     */
    private fun playCoupleEnterAnimation(
        userAvatar: String?,
        userLevelIcon: String?,
        nickname: String?,
        fromNickname: String?,
    ) {
        coupleEnterAnimationView?.show(
            userAvatar,
            userLevelIcon,
            nickname,
            fromNickname
        )
        SvgaLoader.getInstance().getParser()
            .decodeFromAssets("svga/svga_couple_enter_room_micro_view_effect.svga", object : SvgaParseCallback {
                override fun onParseComplete(svgaVideoEntity: SVGAVideoEntity) {
                    svgaDrawable = SVGADrawable(svgaVideoEntity)
                    svgaEffect?.visibility = VISIBLE
                    // loops = 1 plays the effect once; with both clears flags false, the last
                    // frame stays on screen after stop and after detach, so the view keeps showing
                    // it until something else changes it.
                    svgaEffect?.loops = 1
                    svgaEffect?.clearsAfterStop = false
                    svgaEffect?.clearsAfterDetached = false
                    svgaEffect?.setImageDrawable(svgaDrawable)
                    svgaEffect?.startAnimation()
                    // The callback is given this fragment, which implements AnimationEndListener,
                    // as the receiver of the animation end.
                    svgaEffect?.setCallback(AnimationEndCallback(this@BaseRoomFragment))
                }
            })
    }

    private fun updateNoticeVisibility() {
        // Reads the current queue-count text before any visibility change; onQueuingChangedEvent
        // sets or clears this text, so an empty text keeps the count hidden below.
        val textContent = durationView?.text.toString()
        // Super admins never see the queue button or the queue count, whatever their seat or role.
        if (SuperAdminUtil.isSuperAdmin()) {
            gameImage2?.visibility = GONE
            durationView?.visibility = GONE
            return
        }
        // Managers, and users without a seat (position -1 or lower), see the queue button, and the
        // count shows only when its text is not empty. A seated user who is not a manager sees
        // neither.
        if (AvRoomDataManager.get().isManager()) {
            gameImage2?.visibility = VISIBLE
            if (textContent.length > 0) {
                durationView?.visibility = VISIBLE
            } else {
                durationView?.visibility = GONE
            }
        } else if (AvRoomDataManager.get()
                .getMicPosition(AuthModel.get().currentUid) <= -1
        ) {
            gameImage2?.visibility = VISIBLE
            if (textContent.length > 0) {
                durationView?.visibility = VISIBLE
            } else {
                durationView?.visibility = GONE
            }
        } else {
            gameImage2?.visibility = GONE
            durationView?.visibility = GONE
        }
    }

    /**
     * Syncs the bottom bar with the current user's seat: on-mic or off-mic mode, the mic state,
     * and the speaker button, which shows open when the audio engine is not remote-muted.
     */
    private fun updateBottomViews() {
        val isOnMic = AvRoomDataManager.get().isOnMic(
            AuthModel.get().currentUid
        )
        if (isOnMic) {
            bottomView?.onUpMic()
        } else {
            bottomView?.onDownMic()
        }
        bottomView?.updateMicState(isOnMic)
        bottomView?.setRemoteMuteOpen(!AudioEngineManager.get().isRemoteMute())
    }

    /**
     * Copies the in-room count from the user's chat room member extension onto the passed user,
     * then shows the famous entry view with it. With a null user the view is still made visible
     * but show is not called.
     */
    private fun showFamousEnterEffect(uInfo: UserInfo?) {
        famousEnterEffectView?.visibility = VISIBLE
        val chatRoomMember = AvRoomDataManager.get().getChatRoomMember(
            uInfo?.getUid().toString()
        )
        val userInfo = ChatRoomExtUtil.getUserInfo(
            chatRoomMember
        )
        uInfo?.setInRoomCount(userInfo.getInRoomCount())
        if (uInfo != null) {
            famousEnterEffectView?.show(uInfo)
        }
    }

    /**
     * Always builds a new queue dialog; a showing one is dismissed first, so at most one queue
     * dialog is on screen.
     */
    private fun showMicQueueDialog() {
        if (isMicQueueDialogShowing) {
            micQueueDialog?.dismiss()
        }
        micQueueDialog = MicQueueDialog(requireContext())
        micQueueDialog!!.show()
    }

    /**
     * Forwards to the presenter's four-argument upMicroPhone; value must be non-null, because the
     * !! operator throws on null.
     */
    fun onRoomSettingUpdate(code: Int, value: String?, enabled: Boolean, roomInfo: RoomInfo) {
        mvpPresenter?.upMicroPhone(code, value!!, enabled, roomInfo)
    }

    /**
     * Assigned in onFindViews; reading it before that throws UninitializedPropertyAccessException,
     * which matters for showUserInfoDialog.
     */
    protected lateinit var giftValueHelper: GiftSendPresenter
    /**
     * Bottom-bar presenter created in onFindViews; it stays null until then, which is why every
     * caller uses a safe call.
     */
    protected var countdownView: RoomBottomPresenter? = null
    /**
     * 禁言状态
     */
    protected var bannedInRoom: Boolean = false
    /**
     * svga
     */
    private var svgaDrawable: SVGADrawable? = null
    /**
     * Built on the first access with requireContext(), which throws when the fragment is not
     * attached, so the getters below must first run while attached; afterwards the same instance
     * is reused for the fragment's lifetime.
     */
    private val receivedGiftDialog: Lazy<ReceivedGiftDialog> = lazy { ReceivedGiftDialog(requireContext()) }
    private val roomTimeRewardDialog: Lazy<RoomTimeRewardDialog> = lazy { RoomTimeRewardDialog(requireContext()) }
    private val rewardCountdownDialog: Lazy<RoomRewardCountdownDialog> =
        lazy { RoomRewardCountdownDialog(requireContext()) }

    /**
     * Returns true when it opened the countdown reward dialog, which makes handleExitRoom stop.
     * Only plain listeners are checked: anchors, union anchors, super admins and managers get
     * false, as do couple-match rooms and a missing login cache. The first task with receiveStatus
     * false opens the dialog with that task's rewards and the room's locationTime converted to
     * Int.
     */
    private fun showPendingRewardDialog(): Boolean {
        val cacheLoginUserInfo: UserInfo = UserModel.get().getCacheLoginUserInfo() ?: return false
        if (!cacheLoginUserInfo.isAnchorOrUnionAnchor() && !cacheLoginUserInfo.isSuperAdmin()
            && !AvRoomDataManager.get().isManager()
        ) {
            val roomTimeInfo: RoomTimeInfo? = AvRoomDataManager.get().getRoomTimeInfo()
            if (AvRoomDataManager.get().isCoupleMatching()) return false
            val pendingTasks: List<RoomTaskInfo>? = roomTimeInfo?.taskList
            if (pendingTasks != null && !pendingTasks.isEmpty()) {
                for (roomTaskInfo in pendingTasks) {
                    if (!roomTaskInfo.receiveStatus) {
                        getRoomRewardCountdownDialog().setListener(this)
                        getRoomRewardCountdownDialog().show()
                        getRoomRewardCountdownDialog().showRewards(
                            roomTaskInfo.rewardList,
                            roomTimeInfo!!.locationTime.toInt()
                        )
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 获取接收礼物弹窗
     */
    private fun getReceivedGiftDialog(): ReceivedGiftDialog {
        return receivedGiftDialog.value
    }

    /**
     * 显示抱抱提示信息
     */
    private fun showEmbraceTip(uid: Int) {
        // Shows the embrace-on-mic progress dialog through the host activity's DialogManager, and
        // only while the activity is alive.
        if (ActivityUtils.isActivityAlive(getBaseActivity())) {
            val activity: BaseActivity? = getActivity() as BaseMvpActivity<*, *>?
            activity!!.getDialogManager().showProgressDialog(getString(R.string.embrace_on_mic), true)
        }
    }

    /**
     * Logs the seat statistic, then requests the given seat for the uid converted to a string,
     * with false as the third argument.
     */
    private fun onUpMicConfirm(micPosition: Int, uid: Long) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_seat, "上麦")
        mvpPresenter?.upMicroPhone(micPosition, "" + uid, false)
    }

    private fun getRoomRewardCountdownDialog(): RoomRewardCountdownDialog {
        return rewardCountdownDialog.value
    }

    /**
     * Chooses by room mode: in a match room seat 0 opens the wait dialog unless it already shows;
     * blind-date mode opens the queue dialog; otherwise, when an owner is known, it opens the rank
     * list with tab argument 2 and logs the statistic. It is reached from the embrace button of
     * the seat menu through onMicPositionSelected.
     */
    private fun onRoomRankClick(position: Int) {
        if (AvRoomDataManager.get().getCurrentRoom().isMatchMode() && position == 0) {
            if (!waitUpMicDialog.isShowing) {
                waitUpMicDialog.show()
            }
        } else if (AvRoomDataManager.get().isBlindDateMode()) {
            showMicQueueDialog()
        } else if (AvRoomDataManager.get().getRoomOwner() != null) {
            val context: Context? = this.context
            if (context != null) {
                RoomRankListActivity.start(context, 2)
            }
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_rank, "房间榜")
        }
    }

    private fun getRoomTimeRewardDialog(): RoomTimeRewardDialog {
        return roomTimeRewardDialog.value
    }

    /**
     * Banner taps go through the same handler as posted RoomEventClickEvents, with type 2 so that
     * handler also logs the activity-entry statistic.
     */
    private fun onRoomEventItemClick(info: ActivityInfo, position: Int) {
        onRoomEventClickEvent(RoomEventClickEvent().setActivityInfo(info).setType(2))
    }

    private fun closeMicAt(position: Int) {
        mvpPresenter?.closeMicroPhone(position)
    }

    /**
     * 点击快捷语发送，两次发送至少间隔2秒
     */
    private fun onQuickMsgItemClick(
        lastClickTime: Ref.LongRef,
        showToast: Ref.BooleanRef,
        data: List<String>,
        position: Int
    ) {
        // Checks run in order: ban, then the two-second throttle, then a closed public screen. The
        // refs are shared by every phrase of one adapter, so the throttle spans all phrases.
        // Example: a tap at t=0 sends; at t=1500 ms the interval 1500 is below 2000, so the
        // too-fast toast shows; at t=1800 nothing happens; at t=2100 it sends again. showToast is
        // never reset here, so that toast appears once per adapter.
        if (bannedInRoom) {
            toast(getString(R.string.you_are_banned))
            return
        }
        val interval = System.currentTimeMillis() - lastClickTime.element
        if (interval < 2000L) {
            if (!showToast.element) {
                toast(getString(R.string.you_click_too_fast))
                showToast.element = true
            }
            return
        }
        val mCurrentRoomInfo: RoomInfo? = AvRoomDataManager.get().mCurrentRoomInfo
        if (mCurrentRoomInfo != null && mCurrentRoomInfo.isCloseScreen()) {
            toast(getString(R.string.room_msg_had_closed))
            return
        }
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_BOTTOM_SEND_NEWS)
        mvpPresenter?.sendTextMsg(data[position])
        // The timestamp moves only after a send is requested; taps blocked by the ban, throttle or
        // closed screen leave the window where it was.
        lastClickTime.element = System.currentTimeMillis()
    }

    private fun lockMicAt(position: Int) {
        mvpPresenter?.lockMicroPhone(position)
    }

    /**
     * Hides the phrase strip and its close icon and records the choice in AvRoomDataManager via
     * setClosedQuickMsg(true).
     */
    private fun onCloseQuickMsgClick(closeView: ImageView) {
        closeView.visibility = View.GONE
        recyclerView?.visibility = View.GONE
        AvRoomDataManager.get().setClosedQuickMsg(true)
    }

    /**
     * A null mic info is treated as not muted, so the action closes that seat's mic.
     */
    private fun toggleMicMute(info: RoomMicInfo?, position: Int) {
        if (info != null && info.isMicMute()) {
            mvpPresenter?.openMicroPhone(position)
        } else {
            mvpPresenter?.closeMicroPhone(position)
        }
    }

    /**
     * A null mic info is treated as unlocked, so the action locks that seat.
     */
    private fun toggleMicLock(info: RoomMicInfo?, position: Int) {
        if (info != null && info.isMicLock()) {
            mvpPresenter?.unLockMicroPhone(position)
        } else {
            mvpPresenter?.lockMicroPhone(position)
        }
    }

    /**
     * Runs one second after entering the room (see onEnterRoom) to fetch the speaking permission
     * from the presenter.
     */
    private fun onRefreshRoomData() {
        mvpPresenter?.getSpeakPermit()
    }

    /**
     * 游戏房点击开启游戏
     */
    private fun showGameDialog() {
        // Opens the current party game in a web dialog, replacing any earlier one. It refuses with
        // a toast when there is no current game or its URL is blank, and returns silently when the
        // host is not a valid AVRoomActivity.
        if (AvRoomDataManager.get().getCurrentGame() == null
            || AvRoomDataManager.get().getCurrentGame().gameUrl.isBlank()
        ) {
            ToastUtils.show(getString(R.string.the_manager_has_not_start_the_game_call_him))
            return
        }
        if (!ActivityUtil.isValidContext(activity as? AVRoomActivity)) {
            return
        }
        // The old fragment is dismissed and removed before the new one is built, so only one game
        // dialog is ever registered under partyGameTag.
        if (webDialogFragment != null) {
            if (webDialogFragment?.isVisible == true) {
                webDialogFragment?.dismiss()
            }
            webDialogFragment?.let {
                parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
            webDialogFragment = null
        }
        webDialogFragment = WebDialogFragment.newGameInstance(AvRoomDataManager.get().getCurrentGame().gameUrl)
        webDialogFragment?.setMode(2)
        // gameName is refreshed here because the close-game confirmation text reads it.
        gameName = AvRoomDataManager.get().getCurrentGame().gameName
        webDialogFragment?.show(parentFragmentManager, partyGameTag)
    }

    /**
     * Closes the confirm dialog and ends the running game through the presenter, passing the
     * current game's id together with the newly chosen game's info; this needs a current game,
     * whose id is read directly.
     */
    fun onStartGameConfirm(gameInfo: GameInfo) {
        dialogManager?.dismissDialog()
        mvpPresenter?.roomPartyGameOver(AvRoomDataManager.get().getCurrentGame().gameId, gameInfo)
    }

    /**
     * 切换勋章fragment显示状态
     */
    private fun toggleMedalFragment() {
        // The first call creates the medal fragment, adds it to its container and opens the input
        // layout with the keyboard hidden. Later calls toggle: when both the input layout and the
        // panel are showing, the panel hides and the keyboard opens; otherwise the input layout
        // and panel show and the keyboard hides. Both later paths log the fans-brand statistic.
        if (medalFragment == null) {
            val fragment = MedalFragment()
            medalFragment = fragment
            fragment.setOnAcquireListener(object : MedalFragment.OnAcquireListener {
                // Acquiring a medal closes the panel and the input layout and tells the bottom
                // presenter it is hidden.
                override fun onAcquire() {
                medalFragment?.hideFragment()
                inputLayout?.visibility = View.GONE
                countdownView?.onHidden()
                }
            })
            medalFragment?.let {
                // A plain commit is used, which fails if the fragment state has already been
                // saved, so this path must run while the fragment is active.
                childFragmentManager.beginTransaction().add(R.id.fl_medal_container, it).commit()
            }
            inputLayout?.visibility = View.VISIBLE
            KeyboardUtils.hideKeyboard(context, inputEdit)
        } else {
            if (inputLayout?.isShown == true && medalFragment?.isVisible == true) {
                medalFragment?.hideFragment()
                KeyboardUtils.showKeyboard(context, inputEdit)
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_FANS_BRAND_HOME)
                return
            }
            inputLayout?.visibility = View.VISIBLE
            medalFragment?.showFragment()
            KeyboardUtils.hideKeyboard(context, inputEdit)
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_FANS_BRAND_HOME)
        }
    }

    /**
     * Does nothing when no owner is known. An anchor owner in anchor mode who is off the mic gets
     * a drop-down popup under the announcement view; every other case opens the title dialog with
     * the room's description and introduction.
     */
    private fun showRoomNotice() {
        val info: UserInfo = AvRoomDataManager.get().getRoomOwner() ?: return
        if (info.isAnchor() && AvRoomDataManager.get().isAnchorMode() && !AvRoomDataManager.get().isRoomOwnerOnMic()) {
            // The notice view is created once and reused, while the popup wrapping it is rebuilt
            // on every call after the old one is dismissed.
            if (noticeDetailView == null) {
                noticeDetailView = RoomNoticeDetailView(mContext)
            }
            if (loadingDialog?.isShowing() == true) {
                loadingDialog?.dismiss()
            }
            loadingDialog = EasyPopup(context).setContentView(noticeDetailView).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true).apply()
            loadingDialog?.showAsDropDown(anchorView)
        } else {
            val currentRoom: RoomInfo = AvRoomDataManager.get().getCurrentRoom() ?: return
            val desc: String? = currentRoom.getRoomDesc()
            val notice: String? = currentRoom.getIntroduction()
            RoomTitleDialogFragment.newInstance(desc, notice)
                .show(requireActivity().supportFragmentManager, "roomTitle")
        }
    }

    /**
     * 显示队伍pk设置
     */
    private fun showTeamBattleSetting() {
        // A showing settings dialog is dismissed and replaced by a new one, so only one is on
        // screen.
        if (teamBattleSettingDialog?.isShowing == true) {
            teamBattleSettingDialog?.dismiss()
            teamBattleSettingDialog = null
        }
        teamBattleSettingDialog = TeamBattleSettingDialog(requireContext())
        teamBattleSettingDialog?.show()
    }

    /**
     * 显示用户进场特效
     */
    private fun showEnterEffect(userInfo: UserInfo?) {
        if (userInfo != null) {
            val effectView: EnterEffectView? = enterEffectView
            if (effectView != null) {
                effectView.showIn(userInfo.getNick(), userInfo.getUserLevelVo(), userInfo.getNobleInfo(), userInfo.getDressInfo())
            }
        }
    }

    /**
     * Logs the statistic and builds the card actions for the account; super admins get false for
     * the first two flags and everyone else true. The account string is converted with
     * NimAccountUtils.toLong for both the actions and the dialog, and giftValueHelper must already
     * be set by onFindViews.
     */
    private fun showUserInfoDialog(account: String) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_information, "用户资料卡")
        val items = UserCardActions.buildActions(
            mContext, NimAccountUtils.toLong(account),
            !SuperAdminUtil.isSuperAdmin(), !SuperAdminUtil.isSuperAdmin(), true, true, giftValueHelper
        )
        UserInfoDialog(mContext, NimAccountUtils.toLong(account), items, true).show()
    }

    private fun onConfirmAction() {
        mvpPresenter?.notifyFans()
    }

    /**
     * Opens the user card for whoever sits on the seat; an empty seat or an empty account does
     * nothing.
     */
    private fun showUserInfoAtMic(micPosition: Int) {
        val info: RoomQueueInfo? = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition)
        if (info?.mChatRoomMember == null) return
        val account: String = info.mChatRoomMember.getUserId().toString()
        if (TextUtils.isEmpty(account)) return
        showUserInfoDialog(account)
    }

    /**
     * Gift animation view, either inflated by initGiftView on the first gift or supplied through
     * setGiftView; onDestroy releases it.
     */
    protected var animationHelper: GiftAnimationView? = null
    private var bottomGroup: Group? = null
    private val lazyValue = lazy { }

    private fun showNextAnimation() {
        // Starts at most one notice per call. While gameRunning is set the call returns and the
        // item stays queued; onAnimationEnd clears the flag and calls again, so notices play one
        // after another.
        if (gameRunning) {
            return
        }
        val context = context
        if (!com.dratavan.xchat_android_core.utils.ActivityUtil.isActivityAlive(context)) {
            return
        }

        // Reads the head item of the shared notice queue; it is dropped by pollAnimationQueue at
        // the end of this method once it has been handed to its view. With no item the chain stops
        // here.
        val animationQueue = AvRoomDataManager.get().animationQueue ?: return
        // The type checks pick the view that shows the item. Example: a RoomLevelUpInfo sets
        // levelUpView's margin, marks the queue busy through adjustTopMargin and starts its
        // animation; the end listener set in findRoomViews later calls onAnimationEnd.
        if (animationQueue is RoomBoxNotifyInfo) {
            adjustTopMargin(boxNotifyView)
            boxNotifyView?.setData(animationQueue as RoomBoxNotifyInfo)
        }

        if (animationQueue is AllServiceInfo) {
            adjustTopMargin(allServiceNotifyView)
            allServiceNotifyView?.setNoticeData(animationQueue as AllServiceInfo)
        }

        if (animationQueue is RoomNobleBarrageInfo) {
            adjustTopMargin(nobleBarrageView)
            nobleBarrageView?.setNobleBarrageData(animationQueue as RoomNobleBarrageInfo)
        }

        if (animationQueue is RoomLevelUpInfo) {
            adjustTopMargin(levelUpView)
            levelUpView?.setData(animationQueue as RoomLevelUpInfo)
        }

        if (animationQueue is RoomRelationLevelUpInfo) {
            adjustTopMargin(relationLevelUpView)
            relationLevelUpView?.setData(animationQueue as RoomRelationLevelUpInfo)
        }

        // Card upgrades use a dialog instead of a view; gameRunning keeps the queue waiting and
        // the dialog's dismiss listener, this fragment, releases it.
        if (animationQueue is RoomCardUpgradeInfo) {
            gameRunning = true
            cardUpgradeDialog = RoomCardUpgradeDialog(mContext, animationQueue as RoomCardUpgradeInfo?)
            cardUpgradeDialog?.setDismissListener(this)
            cardUpgradeDialog?.show()
        }

        // An item matching none of the types is still dropped here, without starting anything or
        // setting the flag.
        AvRoomDataManager.get().pollAnimationQueue()
    }

    /**
     * The hour-rank flipper is hidden in game and blind-date rooms and shown in every other room.
     */
    private fun updateFlipperVisibility() {
        if (viewFlipper != null) {
            viewFlipper!!.visibility = if (AvRoomDataManager.get().isGameMode || AvRoomDataManager.get().isBlindDateMode) View.GONE else View.VISIBLE
        }
    }

    /**
     * Ignored unless the fragment is resumed, so gifts received while paused get no animation.
     * initGiftView inflates the gift view on first use and points it at the seat views of the
     * current mode before the gift is handed over; playGiftAnimation then only hides the bottom
     * presenter for effect gifts.
     */
    private fun handleGiftReceive(giftReceiveInfo: GiftReceiveInfo?) {
        if (giftReceiveInfo == null) return
        if (!isResumed) return
        initGiftView()
        animationHelper?.onGiftReceived(giftReceiveInfo)
        playGiftAnimation(giftReceiveInfo.gift)
    }

    /**
     * Same flow as a single gift: only while resumed, targets refreshed by initGiftView first,
     * then the bottom presenter is hidden for effect gifts.
     */
    private fun handleGiftMultiReceive(giftMultiReceiverInfo: GiftMultiReceiverInfo?) {
        if (giftMultiReceiverInfo == null) return
        if (!isResumed) return
        initGiftView()
        animationHelper?.onGiftMultiReceived(giftMultiReceiverInfo)
        playGiftAnimation(giftMultiReceiverInfo.gift)
    }

    /**
     * Switches the message list between its two layouts. With true, the expand group shows, the
     * expand icon hides, the list gets setCollapsed(false), is pinned to anchorView2's top with
     * height 0 (match constraints) and gets a 40dp top margin. With false, the expand icon shows,
     * the list gets setCollapsed(true) and wraps its content with no top margin.
     */
    private fun setMessageCollapsed(collapsed: Boolean) {
        if (bottomGroup != null) {
            bottomGroup!!.visibility = if (collapsed) View.VISIBLE else View.GONE
        }
        expandMsgIcon?.visibility = if (!collapsed) View.VISIBLE else View.GONE
        messageView?.setCollapsed(!collapsed)
        (messageView?.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.topToBottom = ConstraintLayout.LayoutParams.UNSET
            // When anchorView2 is null the top constraint falls back to UNSET.
            this.topToTop = if (collapsed) anchorView2?.id ?: ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.UNSET
            this.height = if (collapsed) 0 else ConstraintLayout.LayoutParams.WRAP_CONTENT
            this.topMargin = if (collapsed) mContext.resources.getDimensionPixelOffset(com.chad.library.R.dimen.dp_40) else 0
        }
    }

    /**
     * Lucky bags and magic only animate while resumed and, unlike gifts, do not touch the bottom
     * presenter.
     */
    private fun handleLuckyBagReceive(luckyBagReceiverInfo: LuckyBagReceiverInfo?) {
        if (luckyBagReceiverInfo == null) return
        if (!isResumed) return
        initGiftView()
        animationHelper?.onLuckyBagReceived(luckyBagReceiverInfo)
    }

    private fun handleMagicResponse(magicResponseInfo: MagicResponseInfo?) {
        if (magicResponseInfo == null) return
        if (!isResumed) return
        initGiftView()
        animationHelper?.onMagicReceived(magicResponseInfo)
    }

    private fun handleMultiGiftReceive(multiGiftReceiveInfo: MultiGiftReceiveInfo?) {
        if (multiGiftReceiveInfo == null) return
        if (!isResumed) return
        initGiftView()
        animationHelper?.onMultiGiftReceived(multiGiftReceiveInfo)
        playGiftAnimation(multiGiftReceiveInfo.gift)
    }

    private fun updateScreenClosedState() {
        // Acts only when the room's close-screen flag differs from the value last stored in
        // myScreenClosed, so repeated room-info updates add no duplicate switch messages. On
        // closing, the stored and shown messages are cleared first; in both directions one switch
        // message is then added to the public screen.
        var isScreenClosed = AvRoomDataManager.get().isCloseScreen
        if (AvRoomDataManager.get().isMyScreenClosed() == isScreenClosed) {
            return
        }
        AvRoomDataManager.get().setMyScreenClosed(isScreenClosed)
        if (isScreenClosed) {
            AvRoomDataManager.get().clearRoomMessage()
            messageView?.clearMessages()
        }
        mvpPresenter?.addPubScreenSwitchMessage(isScreenClosed)
    }

    private fun showInputKeyboard() {
        KeyboardUtils.showKeyboard(context, inputEdit)
    }

    /**
     * Builds a custom fans-club message for the room id and appends it to the message list through
     * addMessageWithSkin.
     */
    private fun sendJoinFansClubMessage(roomInfo: RoomInfo) {
        var roomInfoAttachment = RoomJoinFansClubAttachment()
        var message = ChatRoomMessageBuilder.createCustomMessage(
                roomInfo.getRoomId(), roomInfoAttachment)
        messageView?.addMessageWithSkin(message)
    }

    /**
     * Clears the input once the presenter reports the message as sent.
     */
    override fun onSendMsgSuccess() {
        inputEdit?.setText("")
    }

    // Adds the closed-screen or no-gift-effect tip to the room's pending messages
    private fun initCloseScreenTips() {
        val currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        // Seeds myScreenClosed from the room so the first room-info update only reacts to a real
        // change in updateScreenClosedState.
        AvRoomDataManager.get().setMyScreenClosed(AvRoomDataManager.get().isCloseScreen)
        if (currentRoomInfo != null && currentRoomInfo.isCloseScreen) {
            val attachment = RoomInfoAttachment(20, 203)
            val message = ChatRoomMessageBuilder.createCustomMessage(AvRoomDataManager.get().getRoomId(),
                    attachment)
            message.setText(SuperAdminUtil.getClosePubScreenTips())
            ChatRoomManager.getInstance().addCloseScreenMessages(message)
        } else if (currentRoomInfo != null && !currentRoomInfo.isHasAnimationEffect) {
            // The gift-effects tip is added only when the screen is open, so the two tips never
            // both appear.
            val message = ChatRoomMessageBuilder.createTipMessage(currentRoomInfo.getRoomId())
            message.setText(BasicConfig.INSTANCE.getString(R.string.gift_effects))
            ChatRoomManager.getInstance().addCloseScreenMessages(message)
        }
    }

    private fun initMedalObservers() {
        // Owners get a different input hint from other users.
        inputEdit?.setHint(if(AvRoomDataManager.get().isRoomOwner)R.string.input_what_you_want_to_say_here else R.string.hint_room_input_msg)
        // Both observers are bound to the fragment's lifecycle rather than the view's. A medal in
        // use replaces the default medal image with the medal view; any other value restores the
        // image.
        AvRoomDataManager.get().roomData.roomMedalData.observe(this, Observer<UserInfo.UserMedalBean> { userMedalBean ->
            if (userMedalBean != null && userMedalBean.userMedal != null && userMedalBean.userMedal.isUsing) {
                getBackgroundImage()?.visibility = View.GONE
                getMedalView()?.visibility = View.VISIBLE
                getMedalView()?.setData(userMedalBean.userMedal)
            } else {
                getBackgroundImage()?.visibility = View.VISIBLE
                getMedalView()?.visibility = View.GONE
            }
        })
        // The join-fans button is hidden for the owner and, for others, shown only in light-chat
        // rooms.
        AvRoomDataManager.get().roomData.roomInfoLiveData.observe(this, Observer<RoomInfo> { roomInfo ->
            if (roomInfo.uid == AuthModel.get().currentUid) {
                tvJoinFans?.visibility = View.GONE
            } else {
                tvJoinFans?.visibility = if (roomInfo.type == RoomInfo.ROOM_TYPE_LIGHT_CHAT) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * Clears focus and resets the noble message mode to normal before hiding the input layout and
     * the keyboard.
     */
    private fun hideInputLayout(view: View) {
        inputEdit?.clearFocus()
        nobleTextLayout?.selectNormal()
        inputLayout?.visibility = View.GONE
        KeyboardUtils.hideKeyboard(activity, inputEdit)
    }

    private fun insertMentionSpan(userId: Pair<Long, String>) {
        val name = "@" + userId.second + "\u2009"
        val span = SpannableString(name)
        span.setSpan(UserClickSpan(userId.first, ContextCompat.getColor(mContext, R.color.color_FFC70F), false), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        inputEdit?.text!!.append(span)
    }

    /**
     * The switch is requested with an empty callback, so unlike kickMicAndSwitchRoomType no redraw
     * happens and no dialog is closed from this call.
     */
    private fun requestSwitchRoomType(event: SwitchRoomTypeEvent) {
        mvpPresenter?.switchRoomType(event.type) {}
    }

    /**
     * Shows the game panel with the game's cover only when asked to open and a current game
     * exists; the close control appears only for managers. Every other call hides the panel.
     */
    private fun updateGameView(open: Boolean) {
        if (open && AvRoomDataManager.get().getCurrentGame() != null) {
            containerLayout?.visibility = View.VISIBLE
            ImageLoader.loadDefaultCover(gameImage, AvRoomDataManager.get().getCurrentGame().gamePicture)
            gameManageView?.visibility = if (AvRoomDataManager.get().isManager()) View.VISIBLE else View.GONE
        } else {
            containerLayout?.visibility = View.GONE
        }
    }

    /**
     * This and applySwitchRoomTypeDirectly both forward unchanged to requestSwitchRoomType.
     */
    fun applySwitchRoomType(event: SwitchRoomTypeEvent) {
        requestSwitchRoomType(event)
    }

    /**
     * Resets local and shared blind-date state: the local data list, the hat map, the VIP data,
     * the VIP date info and the data infos, and restores the VIP uid.
     */
    private fun clearBlindDateData() {
        blindDateRoomDataList.clear()
        AvRoomDataManager.get().cleanBlindDateHatMap()
        AvRoomDataManager.get().cleanBlindDateVipData()
        AvRoomDataManager.get().setVIPDateRoomDataInfo(null)
        AvRoomDataManager.get().cleanBlindDateRoomDataInfos()
        AvRoomDataManager.get().recoveryVipUid()
    }

    fun applySwitchRoomTypeDirectly(event: SwitchRoomTypeEvent) {
        requestSwitchRoomType(event)
    }

    /**
     * No effect is played here; it only tells the bottom presenter onHidden when the gift has a
     * VAP or vgg URL.
     */
    private fun playGiftAnimation(giftInfo: GiftInfo) {
        if(!TextUtils.isEmpty(giftInfo.vap) || !TextUtils.isEmpty(giftInfo.vggUrl))
            countdownView?.onHidden()
    }

    /**
     * Shows the banner when the flag is set or the second string is not blank. showUserEnterEffect
     * passes isMeVip, which is true on that path, so the banner always shows from there, with the
     * car name or an empty string.
     */
    private fun showEnterAnimation(msg: String?, accid: String?, autEnter: Boolean) {
        if (autEnter || !accid.isNullOrBlank()) {
            enterAnimationView?.showEnterMessage(msg, accid, autEnter)
        }
    }

    /**
     * True once more than 300000 ms (five minutes) have passed since entry; exactly five minutes
     * still counts as false.
     */
    private fun isEnterRoomTimeout(): Boolean { // ms
        return System.currentTimeMillis() - AvRoomDataManager.get().getEnterRoomTime() > 300000L
    }

    private var giftCountText: TextView? = null
    private var order_join: AnimView? = null
    private var ownerView: RoomOwnerView? = null
    private var bannerCloseIv: ImageView? = null
    private var giftSvgaView: SVGAImageView? = null
    private var coupleImageView: ImageView? = null

    /**
     * Maps the drawer actions: tertiary runs the full exit checks, secondary runs exitRoom
     * (blind-date queue check, then finish) and primary opens the share dialog.
     */
    private fun showRoomDrawer() {
        RoomDrawerDialog(mContext).apply {
            setListener(object : RoomDrawerDialog.OnDrawerActionListener {
                override fun onTertiaryAction() {
                    handleExitRoom()
                }

                override fun onSecondaryAction() {
                    exitRoom()
                }

                override fun onPrimaryAction() {
                    shareRoom(OpenShareDialogEvent())
                }
            })
        }.show()
    }

    /**
     * A null follow value counts as not following.
     */
    private fun isFollowLiveOn(): Boolean {
        return if (AvRoomDataManager.get().roomData.getFollowLiveData().getValue() == null) false else AvRoomDataManager.get().roomData.getFollowLiveData().getValue()!!
    }

    /**
     * Uses requireContext, so it throws when the fragment is not attached.
     */
    protected fun hasRecordAudioPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Party layout: shows the expanded message list, rank, online count, back button, banner and
     * announcement, and hides the dating, game-mode, daily-task and owner-only extras. The gift
     * count shows only when received-gift history exists. A showing daily-task dialog is closed
     * and dropped, and the VIP uid is restored as a side effect.
     */
    open fun showEntertainmentLayout() {

        messageView?.setVisibility(View.VISIBLE)
        messageView?.setCollapsed(false)
        rankView?.setVisibility(View.VISIBLE)
        onlineNumView?.setVisibility(View.VISIBLE)
        backButton?.setVisibility(View.VISIBLE)
        // 礼物计数
        giftCountText?.let { giftCountText ->
            (if (GiftModel.get().receivedGiftHistory.value.isNullOrEmpty()) View.GONE else View.VISIBLE).also {
                giftCountText.setVisibility(it)
            }
        }
        activityBanner?.setVisibility(View.VISIBLE)

        anchorView?.setVisibility(View.VISIBLE)
        dailyTaskText?.setVisibility(View.GONE)
        ownerView?.setHeatViewState(true)
        if (dailyTaskDialog != null && dailyTaskDialog?.isShowing() == true) {
            dailyTaskDialog?.dismiss()
            dailyTaskDialog = null
        }
        topGroup?.setVisibility(View.GONE)
        gameImage2?.setVisibility(View.GONE)
        durationView?.setVisibility(View.GONE)
        actionText?.setVisibility(View.GONE)
        singleMicroView?.setVisibility(View.GONE)
        // 还原数据
        AvRoomDataManager.get().recoveryVipUid()
        avatarText?.setVisibility(View.GONE)
        gameModeMicroView?.setVisibility(View.GONE)
        gameModeOnlineView?.setVisibility(View.GONE)
        expandMsgIcon?.setVisibility(View.GONE)
        bottomGroup?.setVisibility(View.GONE)
        coupleImageView?.setVisibility(View.GONE)
        headWearView?.setVisibility(View.GONE)
        order_join?.setVisibility(View.GONE)
        ownerGiftValueView2?.setVisibility(View.GONE)

    }

    /**
     * Game-room layout: hides the header pieces, seat grid, banner, rank and online count, shows
     * the game-mode seats and online list, and turns the avatar text into the game name with a
     * down arrow for managers only.
     */
    fun showGameRoomLayout() {
        topGroup?.setVisibility(View.GONE)
        microView?.setVisibility(View.GONE)
        anchorView?.setVisibility(View.GONE)
        dailyTaskText?.setVisibility(View.GONE)
        ownerView?.setHeatViewState(false)
        gameImage2?.setVisibility(View.GONE)
        activityBanner?.setVisibility(View.GONE)
        singleMicroView?.setVisibility(View.GONE)
        backButton?.setVisibility(View.GONE)
        // The message list loses its top-to-bottom link and wraps its content, and is marked
        // collapsed.
        val lp = messageView?.layoutParams as ConstraintLayout.LayoutParams
        lp.topToBottom = View.NO_ID
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        messageView?.setCollapsed(true)
        // 游戏房没有在线用户与排行榜
        rankView?.setVisibility(View.GONE)
        onlineNumView?.setVisibility(View.GONE)
        avatarText?.setVisibility(View.VISIBLE)
        // 游戏名称
        avatarText?.let { avatarText ->
            val roomGameInfo = AvRoomDataManager.get().mCurrentRoomInfo?.getRoomGameInfo()
            // With no room game info the label falls back to a string resource.
            avatarText.text = roomGameInfo?.gameName ?: AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_b4b693eee6e2f717e7ae90660753e5b4)

        }
        // 游戏名称后的下箭头
        avatarText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (AvRoomDataManager.get().isManager()) com.solnobex.android.asmr.R.drawable.ic_room_game_type_triangle else 0, 0)
        // 游戏房专用：麦位
        gameModeMicroView?.setVisibility(View.VISIBLE)
        // 游戏房专用：在线用户
        gameModeOnlineView?.setVisibility(View.VISIBLE)
        // The online list is loaded again each time this layout is applied.
        gameModeOnlineView?.loadData()
        // 游戏房不显示礼物计数
        giftCountText?.setVisibility(View.GONE)
        expandMsgIcon?.setVisibility(View.VISIBLE)
    }

    /**
     * Returns isFirstLoad, which onInitArguments reads from the is_room_min argument and
     * setShowingCoupling can overwrite.
     */
    fun isRoomReady(): Boolean {
        return isFirstLoad
    }

    /**
     * Interactive rooms use the entertainment layout in this base class; subclasses can override.
     */
    open fun showInteractiveRoom() {
        AppLogger.info("UI", "displayInteractiveRoom, displayEntertainmentRoom")
        showEntertainmentLayout()
    }

    /**
     * Decodes one SVGA URL and plays it once in effectSvgaView. The gate is set before decoding,
     * so queueGiftEffect starts nothing while decoding runs. A parse error or malformed URL clears
     * the gate; on a parse error the view is also hidden, and in both cases pendingGiftEffects is
     * left as it was.
     */
    protected fun playGiftEffect(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
            return
        }
        giftEffectPlaying = true
        try {
            SvgaLoader.getInstance().getParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onError() {
                    giftEffectPlaying = false
                    effectSvgaView?.setVisibility(View.GONE)
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    SvgaHelper.adjustImageView(videoItem, effectSvgaView)
                    effectSvgaView?.setVisibility(View.VISIBLE)
                    effectSvgaView?.loops = 1
                    // clearsAfterStop drops the frame at the end; the end callback from
                    // onFindViews then advances the queue.
                    effectSvgaView?.clearsAfterStop = true
                    effectSvgaView?.setImageDrawable(SVGADrawable(videoItem))
                    effectSvgaView?.startAnimation()
                }
            })
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            giftEffectPlaying = false
        }
    }

    fun onCallback() {}

    /**
     * 展示房间
     */
    open fun displayRoom() {
        // Picks the layout by mode, tested in order: anchor mode gives the default layout,
        // entertainment the party layout, couple matching hides the extras and team battle and
        // updates the gift count, and any other mode posts RoomModeChangedEvent with the room uid
        // and hides the same extras. A room both anchor and entertainment gets the default layout.
        if (AvRoomDataManager.get().isAnchorMode()) {
            showDefaultLayout()
        } else if (AvRoomDataManager.get().isEntertainmentMode()) {
            AppLogger.info("UI", "displayRoom, displayEntertainmentRoom")
            showEntertainmentLayout()
        } else if (AvRoomDataManager.get().isCoupleMatching()) {
            coupleImageView?.setVisibility(View.GONE)
            headWearView?.setVisibility(View.GONE)
            order_join?.setVisibility(View.GONE)
            ownerGiftValueView2?.setVisibility(View.GONE)
            teamBattleView?.hide()
            giftCountText?.let { giftCountText ->
                (if (GiftModel.get().receivedGiftHistory.value.isNullOrEmpty()) View.GONE else View.VISIBLE).also {
                    giftCountText.setVisibility(it)
                }
            }
        } else {
            EventBus.getDefault().post(RoomModeChangedEvent().setRoomUid(AvRoomDataManager.get().roomUid))
            coupleImageView?.setVisibility(View.GONE)
            headWearView?.setVisibility(View.GONE)
            order_join?.setVisibility(View.GONE)
            ownerGiftValueView2?.setVisibility(View.GONE)
            teamBattleView?.hide()
        }
    }

    private var newMsgTip: TextView? = null
    private var newMsgAitTip: TextView? = null
    private var ivMedal: ImageView? = null
    private var tvJoinFans: TextView? = null
    private var svgaViews: SVGAImageView? = null
    private var animViews: AnimView? = null
    private var closeVp2: ImageView? = null
    private var sendTextView: TextView? = null
    private var tvDailyTask: TextView? = null
    private var roomRankView: RoomRankView? = null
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
    private var ivPartyGameClose: ImageView? = null
    private var ivExpendMsgView: ImageView? = null
    private var ivCollapseMsgView: ImageView? = null
    private var imgCharge: ImageView? = null
    private var tvExpandMsgGift: TextView? = null
    private var ivPartyGame: ImageView? = null
    private var tvJoinNumber: TextView? = null
    private var roomOwnerGiftValueView: RoomOwnerGiftValueView? = null
    private var middleGiftValueView: RoomOwnerGiftValueView? = null
    private var roomProcessSvga: SVGAImageView? = null
    private var tvCourse: TextView? = null
    private var clParent: ConstraintLayout? = null
    private var clMvp: ConstraintLayout? = null
    private var tvMvpTitle: TextView? = null
    private var imgMvpBg: ImageView? = null
    private var imgMvpVip: ImageView? = null
    private var tvMvpName: TextView? = null
    private var imgMvpAvatar: CircleImageView? = null
    private var tvGameType: TextView? = null
    private var avatarBg: ImageView? = null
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
    private var pKTopView: PKTopView? = null
    private var view_pk_bg: View? = null
    private var rvQuickMsg: RecyclerView? = null
    private var ivCloseQuickMsg: ImageView? = null
    private var cirOwnerAvatar: ImageView? = null
    private var imgOwnerHalo: AnimView? = null
    private var imgOwnerHeadWear: HeadWearView? = null
    private var vapLuckyGift: SampleVapQueueAnimView? = null

    /**
     * Binds every view field from the inflated root by id; ids absent from the layout leave the
     * field null. Several fields share one view: both daily-task fields, rankOneText/nameView with
     * the rank texts, giftText with the received-gift text, anchorView with the announcement,
     * svgaImageView with the process SVGA, contentLayout with bottomLayout and bottomGroup with
     * the expand group.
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
        backgroundImage = root.findViewById(R.id.iv_medal)
        medalView = root.findViewById(R.id.v_medal)
        tvJoinFans = root.findViewById(R.id.tv_join_fans)
        effectSvgaView = root.findViewById(R.id.room_car_svga)
        animView = root.findViewById(R.id.famousCarEffect)
        bottomView = root.findViewById(R.id.bottom_view)
        inputLayout = root.findViewById(R.id.input_layout)
        nobleTextLayout = root.findViewById(R.id.room_noble_text_layout)
        closeVp2 = root.findViewById(R.id.room_close)
        sendTextView = root.findViewById(R.id.input_send)
        dailyTaskText = root.findViewById(R.id.tv_daily_task)
        tvDailyTask = root.findViewById(R.id.tv_daily_task)
        rankView = root.findViewById(R.id.room_rank_view)
        viewFlipper = root.findViewById(R.id.vf_hour_rank)
        tvRankOne = root.findViewById(R.id.tv_rank_one)
        tvRankOther = root.findViewById(R.id.tv_rank_other)
        rankOneText = tvRankOne
        nameView = tvRankOther
        llInput = root.findViewById(R.id.ll_input)
        ivGiftWithCount = root.findViewById(R.id.img_join)
        actionText = root.findViewById(R.id.tv_action)
        ivGiftImage = root.findViewById(R.id.img_middle)
        giftCountText = root.findViewById(R.id.tv_received_gift_msg)
        giftText = giftCountText
        backButton = root.findViewById(R.id.back)
        roomAnnouncementView = root.findViewById(R.id.room_announcement_view)
        anchorView = roomAnnouncementView
        onlineNumView = root.findViewById(R.id.room_online_num_view)
        val layout: ConstraintLayout? = root.findViewById(R.id.include_room_party_game)
        containerLayout = layout
        // The party-game icons are looked up inside the include only, so they stay null when the
        // include is missing.
        if (layout != null) {
            gameImage = layout.findViewById(R.id.iv_party_game)
            gameManageView = layout.findViewById(R.id.iv_party_game_close)
        }
        expandMsgIcon = root.findViewById(R.id.iv_expend_msg_view)
        ivCollapseMsgView = root.findViewById(R.id.iv_collapse_msg_view)
        imgCharge = root.findViewById(R.id.img_charge)
        noticeView = root.findViewById(R.id.tv_simple_room_announcement)
        expandMsgGiftText = root.findViewById(R.id.tv_expand_msg_gift)
        tvJoinNumber = root.findViewById(R.id.tv_join_number)
        ownerGiftValueView = root.findViewById(R.id.room_owner_gift_value_view)
        middleGiftValueView = root.findViewById(R.id.middle_gift_value_view)
        singleMicroView = root.findViewById(R.id.img_vip)
        roomProcessSvga = root.findViewById(R.id.room_process_svga)
        svgaImageView = roomProcessSvga
        tvCourse = root.findViewById(R.id.tv_course)
        couplingText = tvCourse
        couplingView = root.findViewById(R.id.coupling_view)
        bottomLayout = root.findViewById(R.id.cl_parent)
        contentLayout = bottomLayout
        blindDateLayout = root.findViewById(R.id.cl_mvp)
        bottomText = root.findViewById(R.id.tv_mvp_title)
        roomIconView = root.findViewById(R.id.img_mvp_bg)
        bottomImage2 = root.findViewById(R.id.img_mvp_vip)
        bottomText2 = root.findViewById(R.id.tv_mvp_name)
        avatarImage = root.findViewById(R.id.img_mvp_avatar)
        tvGameType = root.findViewById(R.id.tv_game_type)
        val ownerView: RoomOwnerView? = root.findViewById(R.id.room_owner_view)
        this.ownerView = ownerView
        avatarBg = ownerView?.findViewById<ImageView>(R.id.avatar_bg)
        gameModeOnlineView = root.findViewById(R.id.v_game_mode_online)
        groupBlindDate = root.findViewById(R.id.group_blind_date)
        val banner: Banner<ActivityInfo, RoomActAdapter>? = root.findViewById(R.id.rpv_activity)
        activityBanner = banner
        // The banner observes this fragment's lifecycle so its auto-play follows the fragment's
        // start and stop.
        banner?.addBannerLifecycleObserver(this)
        bannerIndicator = root.findViewById(R.id.rpv_activity_indicator)
        val boxNotify: RoomBoxNotifyView? = root.findViewById(R.id.box_notify_layout)
        boxNotifyView = boxNotify
        // Each notice view reports its animation end to this fragment, whose onAnimationEnd
        // releases the queue gate and starts the next notice.
        boxNotify?.onAnimationEndListener = this
        val serviceNotify: AllServiceNotifyView? = root.findViewById(R.id.notice_view)
        allServiceNotifyView = serviceNotify
        serviceNotify?.setOnAnimationEndListener(this)
        val barrage: NobleBarrageView? = root.findViewById(R.id.noble_animation)
        nobleBarrageView = barrage
        barrage?.setOnAnimationEndListener(this)
        val levelUp: RoomLevelUpView? = root.findViewById(R.id.room_level_up_view)
        levelUpView = levelUp
        levelUp?.setOnAnimationEndListener(this)
        val relationLevelUp: RoomRelationLevelUpView? = root.findViewById(R.id.room_relation_level_up_view)
        relationLevelUpView = relationLevelUp
        relationLevelUp?.onAnimationEndListener = this
        singleMicroView2 = root.findViewById(R.id.img_host)
        effectViewStub = root.findViewById(R.id.vs_gift_view)
        enterEffectView = root.findViewById(R.id.noble_enter_room_view)
        famousEnterEffectView = root.findViewById(R.id.famous_enter_room_view)
        enterAnimationView = root.findViewById(R.id.vip_enter_room_view)
        coupleEnterAnimationView = root.findViewById(R.id.couple_enter_room_view)
        svgaEffect = root.findViewById(R.id.iv_couple_enter_room_micro_view_effect)
        musicPlayerStub = root.findViewById(R.id.vs_music_player)
        groupExpandMsg = root.findViewById(R.id.group_expand_msg)
        bottomGroup = groupExpandMsg
        vExpandMsg = root.findViewById(R.id.v_expand_msg)
        eventWebView = root.findViewById(R.id.room_event_web_view)
        pkModeView = root.findViewById(R.id.pk_mode_view)
        pkOngoingView = root.findViewById(R.id.pk_ongoing_view)
        pkBoxView = root.findViewById(R.id.pk_box_view)
        pkTopView = root.findViewById(R.id.pk_top_view)
        overlayView = root.findViewById(R.id.view_pk_background)
        recyclerView = root.findViewById(R.id.rv_quick_msg)
        closeQuickMsgIcon = root.findViewById(R.id.iv_close_quick_msg)
        cirOwnerAvatar = root.findViewById(R.id.cir_owner_avatar)
        imgOwnerHalo = root.findViewById(R.id.img_owner_halo)
        imgOwnerHeadWear = root.findViewById(R.id.img_owner_head_wear)
        // Owner avatar, halo, head wear and the middle gift value start hidden in this base
        // layout.
        cirOwnerAvatar?.visibility = View.GONE
        imgOwnerHalo?.visibility = View.GONE
        imgOwnerHeadWear?.visibility = View.GONE
        middleGiftValueView?.visibility = View.GONE
        vapQueueAnimView = root.findViewById(R.id.vap_lucky_gift)
    }

    fun getBottomView(): BottomView? {
        return bottomView
    }

    open fun exitRoom() {
        // A queued non-owner in blind-date mode must confirm first, since leaving gives up the
        // queue; the callback takes over from there. Otherwise the exit time is stamped on the
        // room time info before the activity finishes.
        if (AvRoomDataManager.get().isBlindDateMode() && AvRoomDataManager.get().myIsInQueue && !AvRoomDataManager.get().isRoomOwner()) {
            dialogManager?.showOkCancelDialog(getString(R.string.will_cancel_your_queue_after_exit_are_you_sure), false, RoomFragmentOkCallback(this))
            return
        }
        val roomTimeInfo = AvRoomDataManager.get().roomTimeInfo
        if (roomTimeInfo != null) {
            roomTimeInfo.oldCurrentTimeMillis = System.currentTimeMillis()
        }
        requireActivity().finish()
    }

    fun getOwnerAvatar(): ImageView? {
        return cirOwnerAvatar
    }

    /**
     * Forwards the seat to the presenter's unLockMicroPhone.
     */
    fun onMicroIndexChanged(micPosition: Int) {
        mvpPresenter?.unLockMicroPhone(micPosition)
    }

    fun getCouplingView(): CouplingView? {
        return couplingView
    }

    /**
     * The daily-task entry shows only in anchor mode with at least one task.
     */
    override fun onCheckDailyTaskList(data: List<LiveTask>) {
        tvDailyTask?.visibility = if (AvRoomDataManager.get().isAnchorMode && data.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun getWebDialogFragment(): WebDialogFragment? {
        return webDialogFragment
    }

    fun getAvRoomWidget(): GiftAnimationView? {
        return giftAnimationView
    }

    open fun sendInputMessage() {
        // With no current room nothing happens. A closed screen or a ban shows a toast and keeps
        // the text. Otherwise the noble mode decides: normal sends the text; barrage needs duke
        // level and all-service notice needs prince level, and users below that get an IndexedText
        // event naming the required level instead.
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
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
        if (this.nobleTextLayout?.isNormalSelected == true) {
            mvpPresenter?.sendTextMsg(this.inputEdit!!.text)
        } else if (this.nobleTextLayout?.isBarrageSelected == true) {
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
        // These steps run after every mode branch, including a too-low noble level, so the text is
        // cleared even when nothing was sent; performClick runs the input layout's click listener,
        // which hides it.
        messageView?.setNeedAutoScroll(true)
        this.inputEdit?.setText("")
        this.inputLayout?.performClick()
    }

    private var giftImage2: ImageView? = null
    /** 每小时前三排名 */
    private var rankOneText: TextView? = null

    /**
     * Clears the input text through ThreadUtils.post.
     */
    fun scheduleRoomRefresh() {
        ThreadUtils.post { inputEdit?.text?.clear() }
    }

    /**
     * With an image path saved in gameTitle the image is shared; otherwise the room is. shareRoom
     * resets gameTitle to null and onSaveSuccess sets it.
     */
    override fun onPlatformSelected(platform: Platform) {
        gameTitle?.let {
            mvpPresenter?.shareImg(platform, it)
            return
        }
        mvpPresenter?.shareRoom(platform)
    }

    /**
     * Chooses the friend picker variant by whether gameTitle holds an image path.
     */
    override fun onDefaultAction() {
        if (shareDialog?.isShowing == true) {
            shareDialog?.dismiss()
        }
        if (gameTitle != null) {
            SelectFriendActivity.startSimple(activity)
        } else {
            SelectFriendActivity.startWithOperator100(activity)
        }
    }

    override fun onTypeSelected(type: Int) {
        ShareDialogHelper.applyShareListener(this, type)
    }

    /**
     * 每小时前三排名
     */
    override fun updateHourRank(roomRankInfo: RoomRankInfo?) {
        // Hidden in blind-date and game rooms. Otherwise both texts get the same icon per ranking:
        // 0 shows the plain hour_rank label, 1 the first-place text, 2 and 3 the diff text with
        // their own icons, anything else, including a null info, the diff text with the other
        // icon. Example: ranking 2, diff 150 gives icon_hour_rank_two and text_hour_rank_diff with
        // 150.
        if (AvRoomDataManager.get().isBlindDateMode() || AvRoomDataManager.get().isGameMode()) {
            viewFlipper?.visibility = View.GONE
        } else {
            viewFlipper?.visibility = View.VISIBLE
            when (roomRankInfo?.ranking) {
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
        // Flipping stops for ranking 0 or a hidden flipper; a null info has ranking null, not 0,
        // so a visible flipper keeps flipping.
        if (roomRankInfo?.ranking == 0 || viewFlipper?.isVisible == false) {
            viewFlipper?.stopFlipping()
        } else {
            viewFlipper?.startFlipping()
        }
    }

    /**
     * Refreshes the bottom bar, the mic button and the seats, in that order.
     */
    fun refreshRoomViews(memberCount: Int = 0) {
        updateBottomViews()
        updateMicBtnState()
        refreshRoomLayout()
    }

    /**
     * Handles a blacklisted account: takes it off its seat if seated, removes it from the managers
     * and clears the stored creator member when it is the owner. toLong throws on a non-numeric
     * account.
     */
    fun onAccountRemoved(account: String) {
        AvRoomDataManager.get().run {
            if (isOnMic(account.toLong())) {
                mvpPresenter?.downMicroPhone(getMicPosition(account.toLong()), true)
            }
            removeManagerMember(account)
            if (isRoomOwner(account)) {
                mRoomCreateMember = null
            }
        }
    }

    fun onKickedFromMic() {
        updateMicBtnState()
        toast(R.string.kick_mic)
    }

    /**
     * Appends a local guide message whose local extension holds the owner's info as JSON under the
     * key userInfo.
     */
    override fun showSendMsgGuide() {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        val roomSendMsgAttachment = RoomSendMsgAttachment()
        val enterRoomMessage = ChatRoomMessageBuilder.createCustomMessage(roomInfo.roomId, roomSendMsgAttachment)
        val map = HashMap<String, String>()
        val createShowInfo = AvRoomDataManager.get().roomOwner
        val userInfoJson = JsonUtils.toJson(createShowInfo)
        map["userInfo"] = userInfoJson
        enterRoomMessage.setLocalExt(map)
        messageView?.addMessageWithSkin(enterRoomMessage)
    }

    /**
     * 更新交友房状态显示
     * @param isRefresh 是否播放状态动画
     */
    protected fun updateDatingStatus(isRefresh: Boolean) {
        // Applies the blind-date stage to the action button, stage text and effects.
        // currentMicIndex holds the last stage applied, so the same stage twice does nothing.
        // isRefresh plays the stage SVGA and is true only from ROOM_INFO_UPDATE, so entering
        // mid-stage shows the texts without the effect.
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        if (roomInfo != null && roomInfo.type == RoomInfo.ROOM_BLIND_DATE) {
            actionText?.visibility = if (AvRoomDataManager.get().isManager) View.VISIBLE else View.GONE
            if (currentMicIndex != roomInfo.datingStatus) {
                currentMicIndex = roomInfo.datingStatus
                // The start stage releases faces and clears dating data, exchange resets
                // selections, heart open clears the local list, and any stage none of the checks
                // matches resets selections and all dating data.
                if (roomInfo.isStartStatus) {
                    actionText?.text = getString(R.string.text_start)
                    couplingText?.text = getString(R.string.guests_are_seated)
                    releaseBlindDateView()
                } else if (roomInfo.isCommunicationStatus) {
                    actionText?.text = getString(R.string.next_step)
                    couplingText?.text = getString(R.string.guest_exchange)
                    blindDateView?.adapter?.resetSelection()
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
            // Other room types hide the button but keep currentMicIndex, so coming back with the
            // same stage does not reapply it.
            actionText?.visibility = View.GONE
        }
    }

    fun getRlRoot(): RelativeLayout? {
        return inputLayout
    }

    open fun initGiftView() {
        // The stub is inflated once and the view kept afterwards; the cast requires the stub's
        // layout to be a GiftAnimationView.
        if (animationHelper == null) {
            animationHelper = effectViewStub?.inflate() as GiftAnimationView
        }
        // Anchor and interactive modes use coupleImageView as the owner image, others giftImage2.
        // Blind-date mode targets the VIP and host single views and the dating grid; other modes
        // the normal, game and team-battle grids. This runs before every gift, so targets follow
        // mode switches.
        var imgView: ImageView? = if (AvRoomDataManager.get().isAnchorMode() || AvRoomDataManager.get().isInteractiveMode()) coupleImageView else giftImage2
        animationHelper?.setRoomOwnerView(imgView)
        if (AvRoomDataManager.get().isBlindDateMode()) {
            animationHelper?.setImgVip(singleMicroView)
            animationHelper?.setImgHost(singleMicroView2)
            animationHelper?.setBlindDateView(blindDateView)
        } else {
            animationHelper?.setMicroView(microView)
            animationHelper?.setGameMicroView(gameModeMicroView)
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
        return svgaEffect
    }

    fun getAnimView(): AnimView? {
        return animView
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

    @SuppressLint("CheckResult")
    override fun onHeartAnimationEnd(info: BlindDateRoomDataInfo) {
        // Only successful matches show the couple card. The SVGA follows the end-level flags,
        // tested one, two, three; none set plays nothing. The card fades in over 1000 ms and is
        // reset and hidden four seconds later on the main thread unless the fragment is destroyed
        // first.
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
        alphaAnimation.duration = 1000
        couplingView?.startAnimation(alphaAnimation)
        couplingView?.setSaveImgListener(object : CouplingView.SaveImgListener {
            override fun onPermissionDenied() {
                // Storage permission is asked only after the card reports a denial; granted saves
                // the image again, refused shows a toast.
                checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { granted ->
                    if (granted) {
                        couplingView?.saveImage()
                    } else {
                        toast("开启失败，您已经禁止该权限，需要重新开启。")
                    }
                }
            }

            override fun onSaveSuccess(localUrl: String) {
                // gameTitle switches sharing to image mode in onPlatformSelected and
                // onDefaultAction, and shareImagePath is the file sent for request 106 in
                // onActivityResult.
                gameTitle = localUrl
                shareImagePath = localUrl
                if (shareDialog?.isShowing == true) {
                    shareDialog?.dismiss()
                }
                shareDialog = ShareDialog(activity)
                shareDialog?.setListener(this@BaseRoomFragment)
                shareDialog?.show()
            }

        })
        Single.timer(4, TimeUnit.SECONDS, SchedulerProvider.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe { _, _ ->
                    getCouplingView()?.resetView()
                    getCouplingView()?.visibility = View.GONE
                }
    }

    fun getEtInput(): EditText? {
        return inputEdit
    }

    private var expandMsgGiftText: TextView? = null
    private var contentLayout: ConstraintLayout? = null
    private var animationPlaying = false

    open fun addEnterRoomEffect(userInfo: UserInfo?) {
        // Queues an entry effect unless the room is in game mode. The hidden-entry check reads the
        // noble info of the member looked up by currentUid; the effect is skipped only when that
        // info is rank level with hidden entry.
        if (userInfo != null && !AvRoomDataManager.get().isGameMode()) {
            val member = AvRoomDataManager.get().getChatRoomMember(AuthModel.get().currentUid.toString())
            val memberInfo: UserInfo? = ChatRoomExtUtil.getUserInfo(member)
            val info: NobleInfo? = memberInfo?.getNobleInfo()
            if (info == null || !info.isRankLevel() || !info.isHideEnter()) {
                AvRoomDataManager.get().addEnterRoomEffectAnimationData(EnterRoomEffectAnimationData(userInfo))
            }
        }
    }

    /**
     * Asks for RECORD_AUDIO first. When granted, a user still in the queue is told to cancel it,
     * otherwise the seat request goes out; currentUid must be non-null there. A denial and a
     * permission error each show their own toast.
     */
    @SuppressLint("CheckResult")
    override fun showUpMicConfirm(micPosition: Int, currentUid: String?, b: Boolean) {
        checkPermission(Manifest.permission.RECORD_AUDIO).subscribe({ granted ->
            if (granted) {
                if (AvRoomDataManager.get().myIsInQueue) {
                    ToastUtils.show(getString(R.string.you_need_cancel_queue_to_up_mic))
                } else {
                    val mvpPresenter = getMvpPresenter()
                    if (mvpPresenter != null) {
                        mvpPresenter.upMicroPhone(micPosition, currentUid!!, b)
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

    override fun onShareRoomFinished() {
        dialogManager?.dismissDialog()
    }

    override fun updateFirstChargeState(visible: Boolean) {
        bottomView?.setFirstChargeVisible(visible)
    }

    fun getPkTopView(): PKTopView? {
        return pkTopView
    }

    /**
     * Removes the old game fragment, makes the given game current and opens it, then hides the
     * panel; showGameDialog still checks the URL and may refuse with a toast.
     */
    override fun onRoomPartyGameOver(gameInfo: GameInfo) {
        webDialogFragment?.let {
            parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            webDialogFragment = null
        }
        AvRoomDataManager.get().setCurrentGame(gameInfo)
        gameName = gameInfo.gameName
        showGameDialog()
        updateGameView(false)
    }

    override fun showWebDialog(url: String?) {
        val dialog = WebDialogFragment.newInstanceWithOptions(url, false, true, false)
        dialog.showDialog(parentFragmentManager)
    }

    /**
     * After being invited up: leaves the queue, sets mIsNeedOpenMic, mutes the engine, refreshes
     * the bottom bar and mic button, and shows the embrace notice while the activity is alive.
     */
    fun onUpMicSuccess(position: Int) {
        AvRoomDataManager.get().myIsInQueue = false
        AvRoomDataManager.get().mIsNeedOpenMic = true
        AudioEngineManager.get().setMute(true)
        updateBottomViews()
        updateMicBtnState()
        if (ActivityUtils.isActivityAlive(baseActivity)) {
            val mvpActivity = activity as BaseMvpActivity<*, *>? ?: return
            mvpActivity.dialogManager.showOkDialog(getString(R.string.embrace_on_mic), true)
        }
    }

    /**
     * A showing follow dialog is dismissed and replaced by a new one.
     */
    override fun showFollowRoomOwnerDialog() {
        if (attentionDialog?.isShowing() == true) {
            attentionDialog?.dismiss()
        }
        attentionDialog = RoomAttentionDialog(requireContext())
        attentionDialog?.show()
    }

    fun getMessageView(): MessageView? {
        return messageView
    }

    override fun onMicPositionClick(position: Int) {
        val mvpPresenter = getMvpPresenter()
        if (mvpPresenter != null) {
            mvpPresenter.onMicPositionClick(position)
        }
    }

    fun getMicroView(): MicroView? {
        return microView
    }

    fun getOwnerGiftValueView(): RoomOwnerGiftValueView? {
        return ownerGiftValueView
    }

    open fun onEnterRoom() {
        // The close event is posted only when a subscriber exists.
        if (EventBus.getDefault().hasSubscriberForEvent(RoomNoticeEditCloseEvent::class.java)) {
            EventBus.getDefault().post(RoomNoticeEditCloseEvent())
        }
        val cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo() ?: return
        val member = AvRoomDataManager.get().getChatRoomMember(AuthModel.get().currentUid.toString())
        val memberInfo: UserInfo? = ChatRoomExtUtil.getUserInfo(member)
        val info: NobleInfo? = memberInfo?.getNobleInfo()
        // Hidden-entry nobles get no entry effect
        if (info != null && info.isRankLevel() && info.isHideEnter()) {
            return
        }
        // A hidden-entry noble returns above, so for them neither the entry effect nor the delayed
        // speak-permit fetch runs. The fetch is posted one second later on contentLayout; with
        // that view null it is never scheduled.
        addEnterRoomEffect(cacheLoginUserInfo)
        contentLayout?.postDelayed({ onRefreshRoomData() }, 1000L)
    }

    /**
     * Closes both reward dialogs after a successful claim; touching the getters creates them if
     * unused.
     */
    override fun onRoomTimeTaskReceived() {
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
     * Shared end callback for notice views and the card-upgrade dialog: it unlocks the queue and
     * immediately tries the next item.
     */
    override fun onAnimationEnd() {
        animationPlaying = false
        gameRunning = false
        showNextAnimation()
    }

    fun getPkBoxView(): PkBoxView? {
        return pkBoxView
    }

    /**
     * Refreshes the wait dialog only while it shows; touching the lazy property creates it on
     * first use.
     */
    open fun onMicQueueChanged() {
        if (waitUpMicDialog.isShowing()) {
            waitUpMicDialog.refresh()
        }
    }

    /**
     * A level button in the time-reward dialog claims the reward the same way as the bottom
     * reward button.
     */
    override fun onRewardButtonClick() {
        onReceiveRewardClick()
    }

    override fun onReceiveRewardClick() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_BOTTOM_RECEIVE_REWARD)
        // Only plain listeners can claim; anchors, super admins and managers get a toast. A claim
        // goes out only with a positive room uid, locationTime at or below 0, a non-empty
        // locationList and an unclaimed task at locationTaskListPosition; it claims locationList's
        // first task id. Other plain-user cases return silently. Example: locationTime 0,
        // unclaimed task, list head task 12 claims 12.
        val cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo() ?: return
        if (!cacheLoginUserInfo.isAnchorOrUnionAnchor() && !cacheLoginUserInfo.isSuperAdmin()
            && !AvRoomDataManager.get().isManager()
        ) {
            val roomTimeInfo = AvRoomDataManager.get().getRoomTimeInfo() ?: return
            val roomUid = AvRoomDataManager.get().getRoomUid()
            val locationTime = roomTimeInfo.locationTime
            val locationList = roomTimeInfo.locationList
            if (roomUid > 0L && locationTime <= 0L && !locationList.isNullOrEmpty()
                && !roomTimeInfo.taskList[roomTimeInfo.locationTaskListPosition].receiveStatus
            ) {
                val mvpPresenter = getMvpPresenter()
                if (mvpPresenter != null) {
                    mvpPresenter.getRoomTimeTaskReceive(
                        AvRoomDataManager.get().getRoomUid(),
                        roomTimeInfo.locationList!![0].taskId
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
        if (waitUpMicDialog.isShowing()) {
            waitUpMicDialog.refresh()
        }
    }

    /**
     * Builds the latest gift line as HTML: lucky-bag entries cut both nicks to 6 characters and
     * add the bag name, others cut to 8. The same text goes to both gift views; the expanded one
     * is made visible outside game rooms but is never hidden here.
     */
    protected fun showGiftInfo(history: ReceivedGiftHistory?) {
        val text = if (history != null && history.luckyBag) {
            getString(
                R.string.live_room_gift_info_luck_bag,
                StringTruncator.truncate(history.nick, 6),
                StringTruncator.truncate(history.targetNick, 6),
                history.luckyBagName,
                history.giftName,
                history.giftCount
            )
        } else {
            getString(
                R.string.live_room_gift_info,
                StringTruncator.truncate(history?.nick, 8),
                StringTruncator.truncate(history?.targetNick, 8),
                history?.giftName,
                history?.giftCount
            )
        }
        val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        giftText?.text = spanned
        expandMsgGiftText?.text = spanned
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

    /**
     * Hook called at the end of onQueuingChangedEvent after the count is updated; the base does
     * nothing.
     */
    open fun onQueuingChanged(event: QueuingChangedEvent) {
    }

    /**
     * A non-empty list outside market review fills the banner and its indicator, both hidden in
     * game rooms, with 4dp dots in both states. An empty or null list, or review, makes them
     * INVISIBLE, so they keep their space.
     */
    override fun showActivities(list: List<ActivityInfo>?) {
        if (!list.isNullOrEmpty() && !MarketVerifyModel.get().isMarketChecking()) {
            val adapter = RoomActAdapter(list)
            activityBanner?.setAdapter(adapter)
            activityBanner?.setOnBannerListener { info, position -> onRoomEventItemClick(info, position) }
            activityBanner?.visibility = if (AvRoomDataManager.get().isGameMode()) View.GONE else View.VISIBLE
            bannerIndicator?.visibility = if (!AvRoomDataManager.get().isGameMode()) View.VISIBLE else View.GONE
            activityBanner?.setIndicator(bannerIndicator, false)
            activityBanner?.setIndicatorSelectedColor(
                ContextCompat.getColor(requireContext(), R.color.color_66FFFFFF)
            )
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

    /**
     * Owners go through the full exit checks; other users leave at once, skipping the reward,
     * queue and follow prompts.
     */
    override fun onExitRoomClick() {
        if (AvRoomDataManager.get().isRoomOwner()) {
            handleExitRoom()
        } else {
            val mvpPresenter = getMvpPresenter()
            if (mvpPresenter != null) {
                mvpPresenter.exitRoom(context)
            }
        }
    }

    /**
     * An empty list shows a toast; otherwise a fresh dialog replaces any showing one.
     */
    override fun onLoadDailyTaskList(data: List<LiveTask>) {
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

    /**
     * The mention is inserted only when both privacy flags are true; any other combination shows
     * the limit toast.
     */
    override fun onAitLimitState(aitUser: Pair<Long, String>, privacyInfo: PrivacyInfo) {
        if (privacyInfo.oneKeyProtection && privacyInfo.atProtection) {
            insertMentionSpan(aitUser)
        } else {
            ToastUtils.show(getString(R.string.limit_send_tips))
        }
    }

    override fun onRoomPartyGameState(gameInfo: GameInfo, event: PlayRoomPartyGameEvent) {
        // For a playable game with a URL: if a game runs and it has the event's id, it reopens; if
        // another game runs, the user confirms switching with both names; if none runs, the game
        // becomes current and opens. An unplayable game or blank URL shows a toast and hides the
        // panel.
        if (gameInfo.gameCanPlay() && !gameInfo.gameUrl.isBlank()) {
            if (gameInfo.isInGame()) {
                if (AvRoomDataManager.get().getCurrentGame() != null
                    && AvRoomDataManager.get().getCurrentGame().gameId == event.getGameId()
                ) {
                    showGameDialog()
                    return
                }
                dialogManager?.showOkCancelDialog(
                    getString(R.string.switch_game_tips, event.getGameName(), gameName),
                    GameInfoOkCallback(this, gameInfo)
                )
            } else {
                AvRoomDataManager.get().setCurrentGame(gameInfo)
                gameName = gameInfo.gameName
                showGameDialog()
            }
        } else {
            ToastUtils.show(getString(R.string.game_has_been_removed))
            updateGameView(false)
        }
    }

    fun getGameModeOnlineView(): GameModeOnlineView? {
        return gameModeOnlineView
    }

    private var reloadRoom = false
    val pkContentView: View?
        get() = overlayView
    private var shareImagePath: String? = null
    private var microViewStub: ViewStub? = null

    fun getMicroViewStub(): ViewStub? {
        return microViewStub
    }

    private var backgroundMusicTitle: TextView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var noticeView: TextView? = null

    /**
     * Only position -1 in anchor mode updates the owner's heat view, set by whether the owner is
     * on the mic.
     */
    fun onMicQueueChanged(micPosition: Int, state: Int) {
        if (micPosition == -1 && AvRoomDataManager.get().isAnchorMode) {
            ownerView?.setHeatViewState(AvRoomDataManager.get().isRoomOwnerOnMic)
        }
    }

    @SuppressLint("CheckResult")
    override fun initiate() {
        // Takes the gift-effect switch from the room unless haveSelfChange is set.
        if (!AvRoomDataManager.get().haveSelfChange && AvRoomDataManager.get().mCurrentRoomInfo != null) {
            AvRoomDataManager.get().mIsNeedGiftEffect =
                AvRoomDataManager.get().mCurrentRoomInfo!!.isHasAnimationEffect
        }
        // Without RECORD_AUDIO, mIsNeedOpenMic is forced to true.
        if (!AvRoomDataManager.get().mIsNeedOpenMic && !hasRecordAudioPermission()) {
            AvRoomDataManager.get().mIsNeedOpenMic = true
        }
        refreshRoomLayout()
        updateMicBtnState()
        // This fragment receives seat taps from every seat grid it has.
        microView?.setOnMicroItemClickListener(this)
        teamBattleView?.getMicroView()?.setOnMicroItemClickListener(this)
        gameModeMicroView?.setOnMicroItemClickListener(this)
        blindDateView?.setOnMicroItemClickListener(this)
        // Room events are observed on the main thread until DESTROY and each goes to
        // onReceiveRoomEvent; stream errors are only printed.
        ChatRoomEventNotice.getInstance().chatRoomEventObservable
            .compose(bindUntilEvent<RoomEvent>(FragmentEvent.DESTROY))
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({ event -> onReceiveRoomEvent(event) }, { throwable -> throwable.printStackTrace() })
        // When reloadRoom is set, gift values, dating stage and seats are refreshed and the
        // presenter reconnects; loadRoomData then runs after displayRoom.
        if (reloadRoom) {
            GiftValueMrg.get().updateRoomGiftValue(false)
            updateDatingStatus(false)
            mvpPresenter?.chatRoomReConnect(null)
            microView?.adapter?.notifyDataSetChanged()
        }
        AppLogger.info("UI", "initiate, displayRoom")
        displayRoom()
        // The property is read only for its getter's effect; the value is discarded.
        mvpPresenter?.roomHeaderInfo
        if (reloadRoom) {
            loadRoomData()
        }
        val roomUid = arguments?.getLong("ROOM_UID", 0L) ?: 0L
        mvpPresenter?.loadRoomQuickMsg()
        // The ban flag comes from the cached login user; with no cache the previous value stays.
        val cacheLoginUserInfo = UserModel.get().cacheLoginUserInfo ?: return
        bannedInRoom = cacheLoginUserInfo.isRoomChatMsgMute
    }

    fun onRoomClose() {
        requireActivity().finish()
    }

    /**
     * A running PK shows the ongoing and top views and the overlay; otherwise all three hide. The
     * box data is set in both cases.
     */
    override fun onPkDataLoaded(info: PkDataInfo) {
        if (info.isPkStart) {
            pkOngoingView?.show()
            pkTopView?.show()
            overlayView?.visibility = View.VISIBLE
        } else {
            pkOngoingView?.hide()
            pkTopView?.hide()
            overlayView?.visibility = View.GONE
        }
        pkBoxView?.setData(info.dragonBoxMsgVo)
    }

    fun onLeaveRoom() {
        requireActivity().finish()
    }

    fun getBackgroundMusicTitle(): TextView? {
        return backgroundMusicTitle
    }

    override fun showRoomQuickMsg(data: List<String>) {
        // An empty list hides the strip and its close icon. Otherwise a horizontal list is built
        // with a new adapter on each call, and one pair of refs per adapter throttles all of its
        // phrases.
        if (data.isEmpty()) {
            recyclerView?.visibility = View.GONE
            closeQuickMsgIcon?.visibility = View.GONE
            return
        }
        val quickMsgList = recyclerView
        if (quickMsgList != null) {
            quickMsgList.visibility = View.VISIBLE
            quickMsgList.layoutManager = LinearLayoutManager(quickMsgList.context, RecyclerView.HORIZONTAL, false)
            val quickMsgAdapter =
                object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_room_quick_msg, data.toMutableList()) {
                    override fun convert(helper: BaseViewHolder, item: String) {
                        helper.setText(R.id.tv_quick_msg, item)
                    }
                }
            // Shared between clicks to throttle repeated sends
            val lastClickTime = Ref.LongRef()
            val showToast = Ref.BooleanRef()
            quickMsgAdapter.setOnItemClickListener { clickedAdapter, view, position ->
                onQuickMsgItemClick(lastClickTime, showToast, data, position)
            }
            quickMsgList.adapter = quickMsgAdapter
        }
        val icon = closeQuickMsgIcon
        if (icon != null) {
            icon.visibility = View.VISIBLE
            // Closing hides the strip and records it through onCloseQuickMsgClick.
            icon.setOnClickListener { onCloseQuickMsgClick(icon) }
        }
    }

    fun getSubtitleView(): TextView? {
        return subtitleView
    }

    fun getTitleView(): TextView? {
        return titleView
    }

    override fun showFollowRoomOwnerTips() {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        val roomOwner = AvRoomDataManager.get().roomOwner
        // Adds a follow-owner prompt with the owner's info as JSON under userInfo. The observer
        // lives as long as the fragment; each time following becomes true, RecommendFollowCallback
        // runs with true. Each call adds another observer.
        if (roomInfo != null && roomOwner != null) {
            val attachment = RoomFollowOwnerAttachment()
            val message = ChatRoomMessageBuilder.createCustomMessage(roomInfo.roomId, attachment)
            val localExt = HashMap<String, String>()
            localExt["userInfo"] = JSON.toJSONString(roomOwner)
            message.setLocalExt(localExt)
            messageView?.addMessageWithSkin(message)
            AvRoomDataManager.get().roomData.followLiveData.observe(this) { followed ->
                if (followed == true) {
                    RecommendFollowCallback(attachment, this, message, roomInfo).invoke(true)
                }
            }
        }
    }

    fun getMedalView(): MedalView? {
        return medalView
    }

    // Hook for subclasses; does nothing here
    open fun onMicStateChanged(position: Int, state: Int) {}

    /**
     * Without a needed permission check it goes straight up the mic; otherwise the checker's
     * dialog runs RoomEnterOkCallback with the same arguments. account must be non-null on the
     * direct path.
     */
    override fun showGiftValueUpMicConfirm(micPosition: Int, account: String?, boolean: Boolean, roomInfo: RoomInfo) {
        if (!PermissionChecker.get().isNeedCheck()) {
            mvpPresenter?.upMicroPhone(micPosition, account!!, boolean, roomInfo)
        } else {
            PermissionChecker.get().showCheckDialog(
                mContext, dialogManager, 4,
                RoomEnterOkCallback(this, micPosition, account, boolean, roomInfo)
            )
        }
    }

    /**
     * Same rule as the start of initiate; it runs again on every room-info refresh through
     * updateRoomInfoViews.
     */
    fun syncGiftEffectState() {
        if (!AvRoomDataManager.get().haveSelfChange && AvRoomDataManager.get().mCurrentRoomInfo != null) {
            AvRoomDataManager.get().mIsNeedGiftEffect =
                AvRoomDataManager.get().mCurrentRoomInfo!!.isHasAnimationEffect
        }
    }

    protected fun updateMicBtnState() {
        // Derives the mic button from engine role, seat mute and engine mute. No room: every
        // button off. Audience role: closed, and disabled unless seated. Otherwise a muted seat
        // disables and closes it and mutes the engine; else it is enabled and shows open only when
        // the engine is unmuted and RECORD_AUDIO is granted, a missing permission also muting the
        // engine.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            val onMic = AvRoomDataManager.get().isOnMic(AuthModel.get().currentUid)
            if (AudioEngineManager.get().isAudienceRole) {
                if (!onMic) {
                    bottomView?.setMicBtnEnable(false)
                }
                bottomView?.setMicBtnOpen(false)
            } else {
                // accountId is set in onFindViews; before that it is 0.
                val queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(accountId.toString())
                if (queueInfo != null) {
                    val member = queueInfo.mChatRoomMember
                    if (member != null && accountId == member.userId) {
                        val micInfo = queueInfo.mRoomMicInfo
                        // Mic position was muted: keep the button disabled and closed
                        if (micInfo != null && micInfo.isMicMute) {
                            bottomView?.setMicBtnEnable(false)
                            bottomView?.setMicBtnOpen(false)
                            AudioEngineManager.get().setMute(true)
                            return
                        }
                    }
                }
                bottomView?.setMicBtnEnable(true)
                if (AudioEngineManager.get().isMute) {
                    bottomView?.setMicBtnOpen(false)
                } else {
                    val hasPermission = hasRecordAudioPermission()
                    if (!hasPermission) {
                        AudioEngineManager.get().setMute(true)
                    }
                    bottomView?.setMicBtnOpen(hasPermission)
                }
            }
        } else {
            bottomView?.setMicBtnEnable(false)
            bottomView?.setMicBtnOpen(false)
            bottomView?.setRemoteMuteOpen(false)
        }
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 200 with result 100 is the friend pick for a seat invite. The account must be
        // non-empty, cannot be the owner while leave mode is on, and the position extra must exist
        // (Int.MIN_VALUE marks it missing). In blind-date mode seat 8 takes managers only.
        if (requestCode == 200 && resultCode == 100) {
            // A user was picked to be invited to a mic position
            val extras = data?.extras ?: return
            val account = extras.getString("account")
            val nick = extras.getString("nick")
            if (TextUtils.isEmpty(account)) {
                return
            }
            if (AvRoomDataManager.get().isLeaveMode
                && account == AvRoomDataManager.get().roomUid.toString()
            ) {
                showToast(getString(R.string.tips_close_leave_mode_first))
                return
            }
            val position = extras.getInt("position", Int.MIN_VALUE)
            if (position == Int.MIN_VALUE) {
                return
            }
            if (AvRoomDataManager.get().isBlindDateMode && !AvRoomDataManager.get().isManager(account)
                && position == 8
            ) {
                toast(getString(R.string.the_host_must_be_a_manager))
                return
            }
            mvpPresenter?.inviteMicroPhone(BaseInfo(account, nick), position)
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Request 100 shares the room with the chosen contact; a missing session type defaults
            // to 1, and to 0 when data is null.
            val targetUid = data?.getStringExtra("EXTRA_TARGET_UID")
            val sessionType = data?.getIntExtra("EXTRA_SESSION_TYPE", 1) ?: 0
            IMNetEaseManager.get().sendSharingRoomMessage(sessionType, targetUid)
        } else if (requestCode == 106 && resultCode == Activity.RESULT_OK && shareImagePath != null) {
            // Request 106 shares the saved couple image, only while shareImagePath is set.
            val targetUid = data?.getStringExtra("EXTRA_TARGET_UID")
            val sessionType = data?.getIntExtra("EXTRA_SESSION_TYPE", 1) ?: 0
            // Below API 23 the image is sent directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // When the permission must be asked, the file is sent only after it is granted and
                // if it still exists; a refusal sends nothing.
                checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe { granted ->
                    if (granted) {
                        val file = File(shareImagePath!!)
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

    /**
     * Only lucky gifts are queued, and only when the current room id equals the event's roomUid;
     * the VAP queue view plays them in order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAllServiceGiftEvent(event: AllServiceGiftEvent) {
        val data = event.data
        if (!data.isLuckyGift) return
        val roomId = AvRoomDataManager.get().roomId
        if (roomId != data.roomUid) return
        vapQueueAnimView?.enqueue(data.vap)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAntiSpamEvent(event: AntiSpamEvent?) {
        ToastUtils.show(getString(R.string.please_chat_politely))
    }

    /**
     * Opens the tag as a web dialog URL and cancels the first-charge task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackpackActivityH5Event(event: TagHolder) {
        WebDialogFragment.newInstanceWithOptions(event.tag, false, true, false).showDialog(parentFragmentManager)
        mvpPresenter?.cancelFirstChargeTask()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlindDateRoomAnnouncePickEvent(event: BlindDateRoomAnnouncePickEvent) {
        // Needs picker and picked uids both positive. Each side's seat view is found: seat 9 is
        // the single VIP view, other seats are children of the dating grid at that position, and
        // off-mic users give null. The presenter then flies the heart between them over
        // bottomLayout.
        event.dataInfo?.let { dataInfo ->
            if (dataInfo.uid > 0 && dataInfo.selectUid > 0) {
                val fromPosition = AvRoomDataManager.get().getMicPosition(dataInfo.uid)
                val toPosition = AvRoomDataManager.get().getMicPosition(dataInfo.selectUid)
                // Mic position 9 is the VIP seat shown by singleMicroView; the others are rows of blindDateView
                val fromMicroView = when {
                    fromPosition == 9 -> singleMicroView
                    fromPosition >= 0 -> {
                        val childCount = blindDateView?.recyclerView?.childCount ?: 0
                        // getChildAt returns null when the position equals childCount; grid
                        // children are only the rows currently laid out, so a scrolled-away seat
                        // also resolves to null.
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
                blindDateView?.adapter?.markOpenSelect(dataInfo.uid)
                mvpPresenter?.showHeartFlyAnimation(
                    context,
                    fromMicroView,
                    toMicroView,
                    bottomLayout,
                    dataInfo
                )
                // Only the picker's own client sends the success message, and only when the pick
                // matched.
                if (AuthModel.get().currentUid == dataInfo.uid && dataInfo.matchSucc) {
                    IMNetEaseManager.get().sendBlindDateRoomPickSuccessMessage(dataInfo, 1, dataInfo.selectUid.toString())
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlindDateRoomHatEvent(event: BlindDateRoomHatEvent) {
        AvRoomDataManager.get().mCurrentRoomInfo?.let { roomInfo ->
            // Only handled in rooms of type 6
            if (roomInfo.type != RoomInfo.ROOM_BLIND_DATE) return
            val dataInfo = event.dataInfo ?: return
            if (dataInfo.uid <= 0) return
            // Every hat event is kept in the local list for the MVP animation. In the shared map,
            // the first hat of the same gender is removed before the new one is stored at its
            // seat. Example: {2: male A} plus male B on seat 4 gives {4: B}.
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
            blindDateView?.adapter?.notifyDataSetChanged()
            singleMicroView?.setHatData()
            mvpPresenter?.showMvpAnimation(context, blindDateLayout, bottomLayout, blindDateRoomDataList, bottomText, roomIconView, bottomImage2, bottomText2, avatarImage)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlindDateRoomPickEvent(event: BlindDateRoomPickEvent) {
        // Updates the grid; when the picker sits on seat 9, the data is also stored as the VIP
        // date info.
        val dataInfo = event.dataInfo ?: return
        blindDateView?.adapter?.updateBlindDateInfo(dataInfo)
        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(9).mChatRoomMember?.let { vipMember ->
            if (dataInfo.uid == vipMember.userId) {
                AvRoomDataManager.get().setVIPDateRoomDataInfo(dataInfo)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlindDateRoomVipEvent(event: BlindDateRoomVipEvent) {
        // Only in blind-date rooms and with a positive uid: marks the data as VIP, adds it to the
        // MVP list, plays the MVP animation and moves the VIP to the mic through the presenter.
        AvRoomDataManager.get().mCurrentRoomInfo?.let { roomInfo ->
            if (roomInfo.type != RoomInfo.ROOM_BLIND_DATE) return
            val dataInfo = event.dataInfo ?: return
            if (dataInfo.uid <= 0) return
            dataInfo.setVIP(true)
            blindDateRoomDataList.add(dataInfo)
            mvpPresenter?.showMvpAnimation(context, blindDateLayout, bottomLayout, blindDateRoomDataList, bottomText, roomIconView, bottomImage2, bottomText2, avatarImage)
            mvpPresenter?.upVIPMicroPhone(dataInfo.uid, singleMicroView, blindDateView)
        }
    }

    /**
     * vip上麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlindDateRoomVipUpMicEvent(event: BlindDateRoomVipUpMicEvent) {
        // In blind-date mode the VIP is moved up; in couple matching a manager on seat 1 puts the
        // VIP on seat 0. Both can run for one event.
        if (AvRoomDataManager.get().isBlindDateMode) {
            mvpPresenter?.upVIPMicroPhone(NimAccountUtils.toLong(event.vipUid), singleMicroView, blindDateView)
        }
        if (AvRoomDataManager.get().isCoupleMatching && AvRoomDataManager.get().isManager && AvRoomDataManager.get().getMicPosition(AuthModel.get().currentUid) == 1) {
            mvpPresenter?.upMicroPhone(0, event.vipUid, true)
        }
    }

    override fun onClick(view: View) {
        // Click handler for the ids registered in onSetListener; unlisted ids are ignored.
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
                mvpPresenter?.cancelFirstChargeTask()
                mvpPresenter?.showFirstCharge()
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
                // The collapse icon passes false and the expand icon true; setMessageCollapsed
                // explains what each value does.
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
                handleExitRoom()
            }
            R.id.room_rank_view -> {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_LIST_CONTRIBUTION)
                if (AvRoomDataManager.get().getRoomOwner() != null) {
                    context?.let { RoomRankListActivity.start(it, 0) }
                }
            }
            R.id.tv_action -> {
                val msg: String
                val source: Int
                // Dating status selects the prompt and the source sent: 1 gives 2, 2 gives 3, 3
                // gives 4, 4 and 5 give 5, anything else gives 2 with the end text. Example:
                // status 3 asks with the heart-selection text and requests source 4.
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
                dialogManager?.showOkCancelDialog(msg, object : DialogManager.ConfirmListener {
                    override fun onOk() {
                        val currentRoomId = AvRoomDataManager.get().mCurrentRoomInfo?.roomId ?: return
                        mvpPresenter?.requestNextDatingProcess(source)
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
                if (AvRoomDataManager.get().isManager) {
                    SwitchGameDialog(mContext).show()
                }
            }
            R.id.tv_new_msg_ait_tip -> {
                // The mention tip jumps to the pending mention; the new-message tip resumes
                // auto-scroll.
                countText?.visibility = View.GONE
                messageView?.scrollToPendingAt()
            }
            R.id.tv_new_msg_tip -> {
                messageView?.resumeAutoScroll()
                bannerText?.visibility = View.GONE
            }
            R.id.vf_hour_rank -> {
                context?.let { RoomHourRankActivity.launch(it) }
            }
        }
    }

    /**
     * EventBus registration here and unregistration in onDestroy span the whole fragment lifetime,
     * including stretches without a view, so handlers reach views only through null-safe calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * ButterKnife binds the same root; the view fields of this class are assigned separately by
     * findRoomViews.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRoomContentBinding.inflate(inflater)
        ButterKnife.bind(this, binding.root)
        return binding.root
    }

    /**
     * Unregisters from EventBus first so no event lands during teardown, then releases the gift
     * view, dismisses the dialogs it owns, cancels the auto-close timer and clears the couple SVGA
     * drawable.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        animationHelper?.release()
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

    /**
     * Releases view-bound observers and dialogs before the view is destroyed.
     */
    override fun onDestroyView() {
        releaseResources()
        super.onDestroyView()
    }

    protected var musicPlayerStub: ViewStub? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterRoomEffectAnimationDataEvent(event: EnterRoomEffectAnimationEvent) {
        showUserEnterEffect(event.data.userInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterRoomEffectAnimationEndEvent(event: EnterRoomEffectAnimationEndEvent) {
        // Removes the entry effect that just ended and, if more are queued, posts the next queued
        // data to EventBus.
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
        // Sets up state read elsewhere: accountId, the gift-value snapshot, giftValueHelper and
        // the bottom presenter, then hides the car SVGA view and installs its end callback.
        accountId = AuthModel.get().currentUid
        couplePanelShown = AvRoomDataManager.get().isShowGiftValue
        giftValueHelper = GiftSendPresenter(context)
        countdownView = RoomBottomPresenter(
            activity,
            giftValueHelper,
            dialogManager
        )
        if (effectSvgaView != null) {
            effectSvgaView!!.visibility = View.GONE
        }
        if (effectSvgaView != null) {
            effectSvgaView!!.setCallback(object : AnimationCallback() {
                // End of an SVGA effect: clears the gate, then hides the view when nothing is
                // queued, or drops the head just played and plays the next. Example: [A, B]
                // becomes [B] and B plays; [A] becomes empty and nothing more plays.
                override fun onAnimationEnd() {
                    giftEffectPlaying = false
                    if (pendingGiftEffects.isEmpty()) {
                        effectSvgaView?.visibility = View.GONE
                    } else {
                        pendingGiftEffects.removeAt(0)
                        if (!pendingGiftEffects.isEmpty()) {
                            playGiftEffect(pendingGiftEffects[0])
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
        // Full-screen opens an activity, half-screen a web dialog on the child manager, no-jump a
        // web dialog with options on the parent manager; other kinds do nothing.
        if (event.contentInfo.isFullScreen()) {
            // 全屏 H5
            CommonWebViewActivity.start(context, event.contentInfo.notifyUrl)
        } else if (event.contentInfo.isHalfScreen()) {
            // 半屏 H5
            WebDialogFragment.newInstance(event.contentInfo.notifyUrl)
                .showDialog(childFragmentManager)
        } else if (event.contentInfo.isNoJump()) {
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

    /**
     * Opens the gift panel through the bottom presenter when it exists.
     */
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

    /**
     * is_room_min defaults to false when the argument is missing.
     */
    override fun onInitArguments(args: Bundle?) {
        super.onInitArguments(args)
        if (args != null) {
            isFirstLoad = args.getBoolean("is_room_min", false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgMuteEvent(event: MsgMuteEvent) {
        val loginUserInfo = UserModel.get().cacheLoginUserInfo ?: return
        bannedInRoom = loginUserInfo.isRoomChatMsgMute
    }

    /**
     * Asks before notifying fans; confirming calls notifyFans through onConfirmAction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyFansEvent(event: NotifyFansEvent?) {
        if (dialogManager != null) {
            dialogManager!!.showOkCancelDialog(
                getString(R.string.will_notify_your_fans_to_your_room_are_you_sure),
                getString(R.string.comfirm_notify),
                true, object : DialogManager.ConfirmListener {
                    override fun onOk() {
                        onConfirmAction()
                    }
                }
            )
        }

    }

    /**
     * A showing game list is closed and replaced by a new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenRoomGameDialogEvent(event: RoomGameOpenEvent) {
        if (gameListDialog != null && gameListDialog!!.isShowing) {
            gameListDialog!!.dismiss()
            gameListDialog = null
        }
        gameListDialog = RoomGameListDialog(requireContext())
        gameListDialog!!.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenRoomIntroductionEvent(event: RoomIntroductionEvent) {
        // Editable mode opens the editor with the room's introduction; otherwise the notice is
        // shown.
        if (event.isEditable) {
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
        // Inflates the music stub once and reuses the view. It is visible only to seated users,
        // but showBox is called either way.
        val myMic = AvRoomDataManager.get().isOnMic(AuthModel.get().currentUid)
        if (musicPlayerView == null) {
            musicPlayerView =
                (if (musicPlayerStub != null) musicPlayerStub!!.inflate() else null) as MusicPlayerView
        }
        if (musicPlayerView != null) {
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
        // End type hides the PK views and overlay, start type shows them, and other types change
        // nothing.
        val pkDataInfo = event.getData()
        if (pkDataInfo.roomVO.isEndType()) {
            if (this.pkOngoingView != null) this.pkOngoingView!!.hide()
            if (this.pkTopView != null) this.pkTopView!!.hide()
            if (this.overlayView != null) this.overlayView!!.visibility = View.GONE
        } else if (pkDataInfo.roomVO.isStartType()) {
            if (this.pkTopView != null) this.pkTopView!!.show()
            if (this.overlayView != null) this.overlayView!!.visibility = View.VISIBLE
            if (this.pkOngoingView != null) this.pkOngoingView!!.show()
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

        // The count shows only in blind-date mode with a positive count, never to super admins,
        // and only to managers or unseated users. Example: count 3 for an unseated user shows "3";
        // count 0 clears and hides it, and the empty text also keeps updateNoticeVisibility from
        // showing it.
        if (event.queueCount > 0 && AvRoomDataManager.get().isBlindDateMode && !SuperAdminUtil.isSuperAdmin() && (myControlMicPosition <= -1 || isRoomOwner)) {
            durationView?.visibility = View.VISIBLE
            durationView?.text = event.queueCount.toString()
        } else {
            durationView?.text = ""
            durationView?.visibility = View.GONE
        }
        onQueuingChanged(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCoupleCardEvent(event: ReceiveRelationshipCardEvent) {
        // Relation type 1 uses the couple card dialog; every other type the relationship card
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
        // Each notice event queues its item and tries to start it; while another plays, it waits
        // for onAnimationEnd.
        AvRoomDataManager.get().addAnimationQueue(event.allServiceInfo)
        showNextAnimation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNobleBarrageEvent(event: RoomBarrageEvent) {
        // Copies the barrage fields into a new queue item.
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
        // Only in entertainment mode and outside couple matching. The event must name the current
        // game, otherwise the game is reported over. When the game runs and the event has a URL,
        // any old fragment is removed, a new one opens and the panel shows.
        if (!AvRoomDataManager.get().isEntertainmentMode) return
        if (AvRoomDataManager.get().isCoupleMatching) {
            toast(getString(R.string.toast_not_support_game, event.getGameName()))
            return
        }
        val gameInfo = AvRoomDataManager.get().currentGame
        if (gameInfo == null || event.getGameId().isBlank() || gameInfo.gameId != event.getGameId()) {//房间游戏已结束
            toast(R.string.toast_game_is_over)
            return
        }
        if (gameInfo.isInGame() && !event.getGameUrl().isBlank()) {//房间游戏开始
            webDialogFragment?.let {
                parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                webDialogFragment = null
            }
            webDialogFragment = WebDialogFragment.newGameInstance(event.getGameUrl())
            webDialogFragment?.setMode(2)
            webDialogFragment?.show(parentFragmentManager, partyGameTag)
            gameName = event.getGameName()
            updateGameView(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRoomLevelUpEvent(event: RoomLevelUpEvent) {
        AvRoomDataManager.get().addAnimationQueue(event.data)
        showNextAnimation()
    }

    /**
     * 抢红包结果通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRoomRedBagSettlementEvent(event: RedBagSettlementEvent) {
        // Toasts the first component of the current user's result and stops; users with no result
        // see nothing.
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
        // A stored tempRoom is pushed into the room LiveData so observers receive it. When the
        // gift-value switch changed while in the room, the views update without a forced refresh.
        refreshRoomLayout()
        if (AvRoomDataManager.get().tempRoom != null) {
            AppLogger.info(TAG, "tempRoom: " + AvRoomDataManager.get().tempRoom)
            AvRoomDataManager.get().roomData.updateValue(AvRoomDataManager.get().tempRoom)
        }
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
        // Only the banned user sees the dialog, with the end time formatted as yyyy-MM-dd
        // HH:mm:ss.
        if (event.banTextInfo.targetUid == AuthModel.get().currentUid) {
            if (dialogManager != null) {
                dialogManager!!.showOkDialog(
                    getString(
                        R.string.you_are_banned_and_will_unban_at,
                        com.dratavan.xchat_android_library.utils.TimeUtils.formatMillis(event.banTextInfo.muteEndTime, "yyyy-MM-dd HH:mm:ss")
                    ),
                    getString(R.string.label_common_close), null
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

    private var roomTitle: TextView? = null
    private var roomId: TextView? = null
    private var roomTopContainerLayout: ConstraintLayout? = null
    private var roomBottomPresenter: RoomBottomPresenter? = null
    private var exitBtn: ImageView? = null
    private var camera_Image: ImageView? = null
    private var giftBtn: TextView? = null
    private var header: ImageView? = null
    private var defaultAct: TextView? = null
    private var refreshMsgText: TextView? = null
    private var roomContainerText: TextView? = null
    private var isDismiss = false
    private var isCoupleSettingShowing = false
    private var onlineCount: TextView? = null
    private var rootView: View? = null
    private var backBtn: ImageView? = null
    private var actionBtn: TextView? = null
    private var moreBtn: TextView? = null
    //周星榜
    private var weekStarRank: RoomRankView? = null
    private var gameFlipper: ViewFlipper? = null
    private var bottomLinearLayout: LinearLayout? = null
    private var gameButton: ImageView? = null
    private var ivValentine: ImageView? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomEventClickEvent(event: RoomEventClickEvent) {
        // Type 2 also logs the activity-entry statistic.
        if (event.type == 2) {
            //运营统计：房间中的活动统计
            StatisticManager.Instance()
                .onEvent(
                    StatisticsProtocol.Event.event_entrance_to_activity,
                    "点击房间活动入口的总次数"
                )
        }
        val info = event.activityInfo ?: return
        // Logs the click with source "2" and the activity id; the result is not handled.
        ChatRoomManager.getModel().activityClickLog("2", info.actId.toString()).subscribe()
        // skipType decides: 2 opens a web dialog, the first-charge dialog or a deep link; 76
        // starts a party game by id and name; 75 opens team-battle settings unless the room has a
        // password, a PK runs or a battle runs; 74 shows PK mode and shows or hides the PK views
        // by PK state; others are deep links.
        when (info.skipType) {
            2 -> if (info.isDialogWeb) {
                // The cast requires the banner to hold the RoomActAdapter set in showActivities.
                WebDialogFragment.newInstanceWithActivities(
                    info,
                    (activityBanner?.adapter as RoomActAdapter).data
                )
                    .showDialog(parentFragmentManager)
            } else if (info.isFirstCharge) {
                showWebDialog(info.skipUrl)
            } else {
                DeepLinkRouter.jumpToPage(
                    mContext,
                    info.skipType,
                    info.skipUrl.toString()
                )
            }
            76 -> EventBus.getDefault()
                .post(
                    PlayRoomPartyGameEvent().setGameId(info.gameId.toString())
                        .setGameName(info.actName.toString())
                )
            75 -> {
                if (AvRoomDataManager.get().currentRoom.roomPwd != null &&
                    AvRoomDataManager.get().currentRoom.roomPwd.isNotBlank()
                ) {
                    VoiceApplication.instance.showToast(getString(R.string.can_start_pk_with_private_room))
                    return
                }
                val pkDataInfo = PkModel.pkDataInfo
                if (pkDataInfo != null && pkDataInfo.isPkStart) {
                    VoiceApplication.instance
                        .showToast(getString(R.string.it_is_room_pk_now))
                    return
                }
                if (!TeamBattleModel.isBattle) {
                    showTeamBattleSetting()
                } else {
                    VoiceApplication.instance
                        .showToast(getString(R.string.it_is_team_pk_now))
                }
            }
            74 -> {
                pkModeView?.show()
                val pkDataInfo = PkModel.pkDataInfo
                if (pkDataInfo != null && pkDataInfo.isPkStart) {
                    pkTopView?.show()
                    overlayView?.visibility = View.VISIBLE
                    pkOngoingView?.show()
                } else {
                    pkTopView?.hide()
                    overlayView?.visibility = View.GONE
                    pkOngoingView?.hide()
                }
            }
            else -> DeepLinkRouter.jumpToPage(
                mContext,
                info.skipType,
                info.skipUrl.toString()
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomPartyGameItemClickEvent(event: PlayRoomPartyGameEvent) {
        // Only managers in entertainment mode, outside couple matching, with a non-blank game id
        // ask the presenter for the game state.
        if (!AvRoomDataManager.get().isEntertainmentMode) { //只有是轰趴模式才能播放H5游戏
            return
        }
        if (AvRoomDataManager.get().isCoupleMatching) {
            toast(getString(R.string.toast_not_support_game, event.getGameName()))
            return
        }
        if (AvRoomDataManager.get().isManager) {
            if (!event.getGameId().isBlank()) {
                mvpPresenter?.getRoomPartyGameState(event)
            } else {
                toast(R.string.toast_try_it_again_later_pls)
            }
        } else {
            toast(R.string.toast_contact_manager_to_open_h5_game)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomSetAutoCloseTimeEvent(event: RoomAutoCloseEvent) {
        // Any running timer is cancelled first, so one at most runs. Cancelling clears the title;
        // otherwise a new timer ticks every second, posts the remaining time when someone listens,
        // shows it as hours, minutes and seconds, and exits the room when it finishes.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        if (event.isCancelAutoClose) {
            countDownTimer = null
            countdownView?.setOperationTitle(null)
            toast(resources.getString(R.string.had_cancel_auto_close_room_timer))
        } else {
            countDownTimer = object : CountDownTimer(event.millis.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    if (EventBus.getDefault().hasSubscriberForEvent(RoomAutoCloseCountDownEvent::class.java)) {
                        EventBus.getDefault()
                            .post(RoomAutoCloseCountDownEvent(millisUntilFinished))
                    }
                    countdownView?.setOperationTitle(
                        TimeUtils.formatDurationHms(
                            (millisUntilFinished / 1000).toInt()
                        )
                    )
                }

                override fun onFinish() {
                    mvpPresenter?.exitRoom(context)
                }
            }
            countDownTimer!!.start()
            // The title is set at once from event.seconds before the first tick, while
            // event.millis drives the timer itself.
            countdownView?.setOperationTitle(
                TimeUtils.formatDurationHms(event.seconds)
            )
            toast(resources.getString(R.string.had_set_auto_close_room_timer))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomWebEventClickEvent(event: ShowWindowEvent) {
        // H5 dialog windows open a web dialog, H5 first-charge windows the first-charge dialog,
        // everything else a deep link.
        val info = event.windowInfo()
        if (info.isH5() && info.isDialogWeb()) {
            WebDialogFragment.newInstance(info.skipUrl)
                .showDialog(parentFragmentManager)
        } else if (info.isH5() && info.isFirstCharge()) {
            showWebDialog(info.skipUrl)
        } else {
            DeepLinkRouter.jumpToPage(
                mContext,
                info.skipType,
                info.skipUrl
            )
        }
    }

    /**
     * 点击聊天键
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSendMsgBtnClickEvent(event: SendMsgBtnClickEvent) {
        // Opens the input with focus; a mention target is checked for privacy first and its result
        // arrives in onAitLimitState. When not resumed, the keyboard is shown 200 ms later.
        if (inputLayout != null) {
            inputLayout!!.visibility = View.VISIBLE
        }
        inputEdit?.isFocusableInTouchMode = true
        inputEdit?.requestFocus()
        val aitUser = event.aitUser
        if (aitUser != null) {
            val presenter = mvpPresenter
            presenter?.checkAitLimitState(aitUser)
        }
        if (isResumed) {
            KeyboardUtils.showKeyboard(context, inputEdit)
        } else {
            // 页面未恢复时延迟弹出键盘
            if (inputEdit != null) {
                inputEdit!!.postDelayed({ KeyboardUtils.showKeyboard(context, inputEdit) }, 200)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onSetListener() {
        // countdownView is the bottom presenter from onFindViews, so this must run after
        // onFindViews.
        bottomView?.setBottomViewListener(countdownView)
        bottomView?.setMoreBtnEnable(true)
        // Tapping the input overlay hides it; sendInputMessage uses this through performClick.
        inputLayout?.setOnClickListener { inputLayout?.visibility = View.GONE }
        // The keyboard watcher is attached to the activity here and detached in releaseResources.
        KeyboardHeightWatcher.getInstance().attach(requireActivity(), keyboardListener)
        backButton?.setOnClickListener(this)
        actionText?.setOnClickListener(this)
        moreBtn?.setOnClickListener(this)
        rankView?.setOnClickListener(this)
        viewFlipper?.setOnClickListener(this)
        bottomLinearLayout?.setOnClickListener(this)
        backgroundImage?.setOnClickListener(this)
        medalView?.setOnClickListener(this)
        onlineCount?.setOnClickListener(this)
        gameButton?.setOnClickListener(this)
        tvGameType?.setOnClickListener(this)
        roomAnnouncementView?.setOnClickListener(this)
        gameImage?.setOnClickListener(this)
        roomTitle?.setOnClickListener(this)
        gameImage2?.setOnClickListener(this)
        giftCountText?.setOnClickListener(this)
        roomTopContainerLayout?.setOnClickListener(this)
        cirOwnerAvatar?.setOnClickListener(this)
        gameManageView?.setOnClickListener(this)
        closeVp2?.setOnClickListener(this)
        camera_Image?.setOnClickListener(this)
        expandMsgGiftText?.setOnClickListener(this)
        dailyTaskText?.setOnClickListener(this)
        rootView?.setOnClickListener(this)
        newMsgTip?.setOnClickListener(this)
        newMsgAitTip?.setOnClickListener(this)
        ivValentine?.setOnClickListener(this)
        tvJoinFans?.setOnClickListener(this)
        ivGiftWithCount?.setOnClickListener(this)
        ivGiftImage?.setOnClickListener(this)
        expandMsgIcon?.setOnClickListener(this)
        ivCollapseMsgView?.setOnClickListener(this)
        noticeView?.setOnClickListener(this)
        imgCharge?.setOnClickListener(this)
        // A seen message shows the new-message tip, an unread mention the mention tip, and
        // reaching the bottom hides both.
        messageView?.setOnNewMsgListener(object : MessageView.NewMsgListener {
            override fun onMessageSeen() {
                newMsgAitTip?.visibility = View.GONE
                newMsgTip?.visibility = View.VISIBLE
            }

            override fun onUnreadAtMention() {
                newMsgAitTip?.visibility = View.VISIBLE
                newMsgTip?.visibility = View.GONE
            }

            override fun onScrolledToBottom() {
                newMsgAitTip?.visibility = View.GONE
                newMsgTip?.visibility = View.GONE
            }
        })
        inputEdit?.setEditableFactory(MentionEditableFactory())
        sendTextView?.setOnClickListener(this)
        // IME send calls sendInputMessage; returning true only for that action consumes it and
        // leaves other actions to the default handling.
        inputEdit?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEND) sendInputMessage()
            actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEND
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowBlindDateDialogEvent(event: BlindDateRuleEvent?) {
        WebDialogFragment.newInstanceWithOptions(UriProvider.getBlindDateRule(), false, true, false)
            .showDialog(parentFragmentManager)
    }

    /**
     * 点击徽章
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowGetMedalDialogEvent(event: NameHolder) {
        WebDialogFragment.newInstanceWithOptions(event.getName(), false, true, false)
            .showDialog(parentFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMedalViewEvent(event: MedalViewEvent?) {
        // Simulates a tap on the medal image, which onClick routes to toggleMedalFragment.
        if (backgroundImage != null) {
            backgroundImage!!.performClick()
        }
    }

    /**
     * 弹出麦位弹框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMicQueueDialogEvent(event: MicQueueEvent?) {
        showMicQueueDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowRewardDetailEvent(event: RewardEvent) {
        // Replaces the countdown dialog with the detail dialog; without room time info only the
        // countdown closes.
        if (getRoomRewardCountdownDialog().isShowing) {
            getRoomRewardCountdownDialog().dismiss()
        }
        val info = AvRoomDataManager.get().roomTimeInfo ?: return
        getRoomTimeRewardDialog().setRewardListener(this)
        getRoomTimeRewardDialog().show()
        getRoomTimeRewardDialog().bindRoomInfo(info)
    }

    /**
     * 上下麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowUpMicroDialogEvent(event: UpMicEvent) {
        // Couple matching, and managers in blind-date mode, forward the seat to the presenter;
        // when both hold it is forwarded twice.
        if (AvRoomDataManager.get().isCoupleMatching) {
            mvpPresenter?.onMicPositionClick(event.position())
        }
        if (AvRoomDataManager.get().isManager && AvRoomDataManager.get().isBlindDateMode) {
            mvpPresenter?.onMicPositionClick(event.position())
        }
    }

    /**
     * 用户弹框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowUserDialogEvent(event: ShowUserDialogEvent) {
        // Closes the received-gift dialog first so the user card is not hidden behind it.
        if (getReceivedGiftDialog().isShowing) {
            getReceivedGiftDialog().dismiss()
        }
        showUserInfoDialog(event.account)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowVipRuleEvent(event: VipRuleEvent?) {
        // The VIP rule dialog is built once and reused.
        if (blindDateVipDialog == null) {
            blindDateVipDialog = BlindDateVipDialog(context)
        }
        if (blindDateVipDialog != null) {
            blindDateVipDialog!!.show()
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes the received-gift dialog, creating it if never used, and any game list dialog;
        // the game list reference is kept.
        getReceivedGiftDialog().dismiss()
        if (gameListDialog != null) {
            gameListDialog?.dismiss()
        }
    }

    /**
     * 切换房间模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchRoomType(switchRoomTypeEvent: SwitchRoomTypeEvent) {
        // Switching into blind-date or game type is always confirmed, as is leaving a blind-date
        // room; other switches go straight through. Example: from blind-date to normal asks with
        // the quit text; from normal to normal-like switches directly.
        if (switchRoomTypeEvent.type == RoomInfo.ROOM_BLIND_DATE) {
            dialogManager?.showOkCancelDialog(
                getString(R.string.confirm_open_blind_date_room_tips),
                SwitchRoomTypeOkCallback(this, switchRoomTypeEvent)
            )
        } else if (switchRoomTypeEvent.type == RoomInfo.ROOM_TYPE_GAME) {
            dialogManager?.showOkCancelDialog(
                getString(R.string.confirm_quit_open_game_room_tips),
                SwitchRoomTypeEventOkCallback(this, switchRoomTypeEvent)
            )
        } else {
            val currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
            if (currentRoomInfo != null && currentRoomInfo.type == RoomInfo.ROOM_BLIND_DATE) {
                dialogManager?.showOkCancelDialog(
                    getString(R.string.confirm_quit_blind_date_room_tips),
                    RoomTypeSwitchOkCallback(this, switchRoomTypeEvent)
                )
            } else {
                requestSwitchRoomType(switchRoomTypeEvent)
            }
        }
    }

    // ---- UI components ----
    private var input: EditText? = null
    private var svgaIv: SVGAImageView? = null
    private var coupingView: CouplingView? = null
    private var tvOnLineNumView: RoomOnlineNumTextView? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMicBtnEvent(event: UpdateMicBtnEvent) {
        updateMicBtnState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateRemoteMuteBtnEvent(event: UpdateRemoteMuteBtnEvent) {
        if (bottomView != null) {
            bottomView!!.setRemoteMuteOpen(!AudioEngineManager.get().isRemoteMute)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipRequestUpMicEvent(event: VipRequestUpMicEvent) {
        // Sends a custom message carrying the VIP uid; the result is not handled.
        val vipUpMicAttachment = BlindDateRoomVipUpMicAttachment()
        vipUpMicAttachment.vipUid = event.vipUid
        ChatRoomManager.getInstance().sendCustomMsg(vipUpMicAttachment).subscribe()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWishOpenGiftDialogEvent(event: WishOpenGiftDialogEvent) {
        // Opens the gift panel, then asks it to bring the wished gift to the top.
        countdownView?.onGiftClick()
        EventBus.getDefault().post(WishGiftTopEvent(event.giftId))
    }

    // Dispatches chat room events by their type code
    protected fun onReceiveRoomEvent(roomEvent: RoomEvent?) {
        if (roomEvent == null) {
            return
        }

        val eventType = roomEvent.event
        AppLogger.debug(TAG, "onReceiveRoomEvent: $eventType")
        // Runs on the main thread through the stream set up in initiate; unknown types fall
        // through to the empty branch.
        when (eventType) {
            // The order sets data and observers up before drawing the layout, then reports entry
            // and starts tasks, lets subclasses act, and finally adds tips, auto up-mic, queue
            // size, activities, info views, gift values and dating stage.
            RoomEvent.ENTER_ROOM -> {
                AppLogger.info(TAG, "进入房间事件")
                initData()
                onEnterRoom()
                AudioSessionManager.getInstance().init()
                AppLogger.info("UI", "ENTER_ROOM, displayRoom")
                displayRoom()
                mvpPresenter?.reportUserRoomIn()
                mvpPresenter?.initRoomTasks()
                onRoomEntered()
                // the room's own data (a team battle, a wish, a match), which initiate's requestRoomData loaded
                loadRoomData()
                initCloseScreenTips()
                roomOwnerAutoUpMic()
                mvpPresenter?.queryQueueSize()
                mvpPresenter?.loadActivities()
                updateRoomInfoViews()
                updateGiftValueViews(true)
                updateDatingStatus(false)
            }
            RoomEvent.KICK_OUT_ROOM -> {
                val reason = roomEvent.reason
                // Only an invalid room releases resources; every kick closes the queue dialog,
                // cancels a queue slot when queued in blind-date or couple mode, and removes the
                // member.
                if (reason != null && reason.getReason() == ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                    releaseResources()
                }
                if (isMicQueueDialogShowing) {
                    micQueueDialog?.dismiss()
                }
                if ((AvRoomDataManager.get().isBlindDateMode || AvRoomDataManager.get().isCoupleMatching)
                    && AvRoomDataManager.get().myIsInQueue
                ) {
                    MicQueueModel.get().cancelApplyForQueuing()
                        .subscribe()
                }
                AvRoomDataManager.get().removeChatRoomMember(roomEvent.chatRoomMember)
            }
            RoomEvent.ROOM_MEMBER_IN -> {
                addEnterRoomEffect(roomEvent.userInfo)
            }
            RoomEvent.RECEIVED_MAGIC -> {
                handleMagicResponse(roomEvent.magicResponseInfo)
            }
            RoomEvent.PK_INVITE_IN_TEAM -> {
                if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                    showEmbraceTip(roomEvent.micPosition)
                }
            }
            RoomEvent.RECEIVE_GIFT_TO_MULTI -> {
                handleGiftMultiReceive(roomEvent.giftMultiReceiverInfo)
            }
            RoomEvent.RECEIVE_LUCKY_BAG -> {
                handleLuckyBagReceive(roomEvent.luckyBagReceiverInfo)
            }
            RoomEvent.ROOM_CHAT_RECONNECTION -> {
                mvpPresenter?.requestRelationHeadWearEffect()
                mvpPresenter?.chatRoomReConnect(roomEvent.roomQueueInfo)
                // After reconnecting, gift values are refetched only while online and with the
                // owner off the mic.
                if (NetworkUtils.isConnected(mContext) && !AvRoomDataManager.get().isOwnerOnMic) {
                    GiftValueMrg.get().handleReconnect(false)
                }
            }
            RoomEvent.DOWN_CROWDED_MIC -> {
                if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                    toast(R.string.crowded_down)
                }
            }
            RoomEvent.OTHER_KICK_OUT_ROOM, RoomEvent.OTHER_ADD_BLACK -> {
                val queueMsgAttachment = roomEvent.queueMsgAttachment
                if (queueMsgAttachment != null) {
                    AvRoomDataManager.get().removeChatRoomMember(queueMsgAttachment.roomQueueMsgData?.uid.toString())
                }
            }
            RoomEvent.KICK_DOWN_MIC -> {
                // Super-admin kicks always show a toast; other kicks show one except in blind-date
                // mode.
                if (roomEvent.handlerRole == AppMemberType.SUPER_ADMIN.value) {
                    ToastUtils.show(mContext!!.resources.getString(R.string.kick_mic_by_s_admin))
                } else {
                    if (!AvRoomDataManager.get().isBlindDateMode) {
                        ToastUtils.show(mContext!!.resources.getString(R.string.kick_mic))
                    }
                }
            }
            RoomEvent.INVITE_UP_MIC -> {
                if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                    onUpMicSuccess(roomEvent.micPosition)
                }
            }
            RoomEvent.DOWN_MIC -> {
                // DOWN_MIC redraws and tells subclasses the seat was freed, while UP_MIC and
                // CHANGE_MIC_POSITION tell them it was taken.
                refreshRoomViews(roomEvent.micPosition)
                onRoomMicChanged(roomEvent.micPosition, false)
            }
            RoomEvent.MIC_QUEUE_STATE_CHANGE -> {
                onMicStateChanged(roomEvent.micPosition, roomEvent.posState)
            }
            RoomEvent.ADD_BLACK_LIST -> {
                onAccountRemoved(roomEvent.account)
            }
            RoomEvent.UP_MIC -> {
                mvpPresenter?.checkCloseLeaveMode(roomEvent.micPosition, roomEvent.account)
                // Uses the one-argument onMicStateChanged, which refreshes the bottom bar, mic
                // button and seats.
                onMicStateChanged(roomEvent.micPosition)
                mvpPresenter?.requestRelationHeadWearEffect()
                onRoomMicChanged(roomEvent.micPosition, true)
            }
            RoomEvent.ROOM_INFO_UPDATE -> {
                AppLogger.info(TAG, "房间更新事件")
                AppLogger.info("UI", "ROOM_INFO_UPDATE, displayRoom")
                displayRoom()
                mvpPresenter?.checkLeaveModeChanged()
                updateRoomInfoViews()
                updateScreenClosedState()
                updateGiftValueViews(false)
                mvpPresenter?.blindDateRoomData
                updateDatingStatus(true)
                updateFlipperVisibility()
            }
            RoomEvent.ROOM_MANAGER_ADD -> {
                if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                    mvpPresenter?.cancelMyQueue(true)
                    waitUpMicDialog.dismiss()
                }
                updateRoomInfoViews()
            }
            RoomEvent.ROOM_MANAGER_REMOVE -> {
                updateRoomInfoViews()
                if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                    waitUpMicDialog.dismiss()
                }
            }
            RoomEvent.ON_QUEUE_MEMBER_INFO_UPDATE, RoomEvent.LEAVE_MODE -> {
                refreshRoomLayout()
            }
            RoomEvent.CAR_MEMBER_IN -> {
                // Car entries play only while resumed and outside game mode, and a VAP source
                // takes precedence over the SVGA car effect.
                if (!isResumed) {
                    return
                }
                if (AvRoomDataManager.get().isGameMode) {
                    return
                }
                AppLogger.info(TAG, "RoomEvent.CAR_MEMBER_IN, ${roomEvent.carName}-${roomEvent.carEffect}")
                AppLogger.debug("playFamousCarEffect", "vapEffect:${roomEvent.vapEffect}")
                if (roomEvent.vapEffect.isNullOrBlank()) {
                    queueGiftEffect(roomEvent.carEffect)
                } else {
                    playVapEffect(roomEvent.vapEffect)
                }
            }
            RoomEvent.RECEIVE_GIFT -> {
                handleGiftReceive(roomEvent.giftReceiveInfo)
            }
            RoomEvent.RECEIVE_MULTI_GIFT -> {
                handleMultiGiftReceive(roomEvent.multiGiftReceiveInfo)
            }
            RoomEvent.CHANGE_MIC_POSITION -> {
                mvpPresenter?.requestRelationHeadWearEffect()
                onRoomMicChanged(roomEvent.micPosition, true)
            }
            RoomEvent.MICRO_MEMBER_UPDATED -> {
                refreshRoomLayout()
                updateMicBtnState()
            }
            else -> {
            }
        }
    }

    override fun showCountDownTime(viewedTime: Int) {
        // Pushes the viewed time to whichever reward dialog is showing and always to the bottom
        // bar.
        if (getRoomRewardCountdownDialog().isShowing) {
            getRoomRewardCountdownDialog().updateCountdown(viewedTime)
        }
        if (getRoomTimeRewardDialog().isShowing) {
            val roomTimeInfo = AvRoomDataManager.get().roomTimeInfo
            roomTimeInfo ?: return
            getRoomTimeRewardDialog().updateTaskButtons(roomTimeInfo, viewedTime)
        }
        if (bottomView != null) {
            bottomView!!.setViewTime(viewedTime)
        }
    }

    override fun onLoadActivitiesFailed(text: String?) {
        if (activityBanner != null) {
            activityBanner!!.setVisibility(View.GONE)
        }
    }

    open fun initData() {
        // Runs on ENTER_ROOM: forces a gift-value refresh, fetches gift lists for the room and for
        // types 2, 3 and 5, sets observers, then loads config, owner, rank, activities, time
        // tasks, daily tasks and PK data. The gift-history observer shows only the first item and
        // ignores empty lists.
        updateGiftValueViews(true)
        GiftModel.get().refreshGiftList(AvRoomDataManager.get().roomUid.toString()).subscribe()
        GiftModel.get().requestGiftInfoList(2).subscribe()
        GiftModel.get().requestGiftInfoList(3).subscribe()
        GiftModel.get().requestGiftInfoList(5).subscribe()
        initMedalObservers()
        mvpPresenter?.getRoomConfig(AvRoomDataManager.get().roomUid)
        GiftModel.get().receivedGiftHistory.observe(this) { receivedGiftHistories: List<ReceivedGiftHistory> ->
            if (CollectionUtils.isEmpty(receivedGiftHistories)) {
                return@observe
            }
            showGiftInfo(receivedGiftHistories[0])
        }
        val roomUid = AvRoomDataManager.get().roomUid
        mvpPresenter?.cacheRoomOwner()
        mvpPresenter?.getMyRoomRank(roomUid)
        mvpPresenter?.loadActivities()
        mvpPresenter?.getRoomTimeTask(roomUid)
        mvpPresenter?.checkDailyTaskList()
        mvpPresenter?.loadPkData()
    }

    open fun updateRoomInfoViews() {
        // Runs only with a current room: syncs the effect switch, then the bottom bar and seats.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            syncGiftEffectState()
            updateBottomViews()
            refreshRoomLayout()
        }
    }

    override fun showMicClickOperation(info: RoomMicInfo?, micPosition: Int, account: Long) {
        // Builds the seat menu. Up-mic is offered to non-owners, embrace in non-anchor rooms, both
        // hidden from super admins. Super admins get forbid and lock only where not applied yet;
        // others get toggles labelled by state, lock omitted in blind-date. Example: an owner in a
        // normal room on a muted, unlocked seat sees embrace, un-forbid and lock.
        val list = ArrayList<DialogButton?>()

        if (!AvRoomDataManager.get().isRoomOwner() && !SuperAdminUtil.isSuperAdmin()) {
            list.add(DialogButton(getString(R.string.up_mic)) {
                onUpMicConfirm(micPosition, account)
            })
        }
        if (!AvRoomDataManager.get().isAnchorMode && !SuperAdminUtil.isSuperAdmin()) {
            list.add(DialogButton(getString(R.string.embrace_up_mic)) {
                onMicPositionSelected(micPosition)
            })
        }

        if (SuperAdminUtil.isSuperAdmin()) {
            if (info != null && !info.isMicMute) {
                list.add(DialogButton(getString(R.string.forbid_mic)) {
                    closeMicAt(micPosition)
                })
            }
            if (info != null && !info.isMicLock) {
                list.add(DialogButton(getString(R.string.lock_mic)) {
                    lockMicAt(micPosition)
                })
            }
        } else {
            list.add(DialogButton(getString(if (info != null && info.isMicMute) R.string.no_forbid_mic else R.string.forbid_mic)) {
                toggleMicMute(info, micPosition)
            })
            if (!AvRoomDataManager.get().isBlindDateMode) {
                list.add(DialogButton(getString(if (info != null && info.isMicLock) R.string.unlock_mic else R.string.lock_mic)) {
                    toggleMicLock(info, micPosition)
                })
            }
        }
        // The list can be empty only for a super admin on a seat already muted and locked, or with
        // null info.
        if (list.isEmpty()) {
            return
        }
        if (dialogManager != null) {
            dialogManager!!.showCommonPopupDialog(list, getString(R.string.cancel))
        }
    }

    /**
     * 游戏房间消息处理
     *
     * @param event 消息体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRoomPartyGameEvent(event: RoomPartyGameEvent) {
        if (!AvRoomDataManager.get().isEntertainmentMode()) {
            return
        }

        val gameRoomMsgInfo = event.gameRoomMsgInfo
        // Start shows the panel for everyone and opens the game for listed members; in-game opens
        // it for the clicking user when display is asked; end affects only the current game id,
        // hides the panel and closes the dialog except for a replaying user. A visible dialog is
        // never reopened.
        if (gameRoomMsgInfo.isStart()) {//开始
            //可以游戏
            updateGameView(true)

            //只有参与了游戏的人才可以弹出 webDialog
            val memberList = gameRoomMsgInfo.memberList
            if (!CollectionUtils.isEmpty(memberList) && memberList.contains(AuthModel.get().currentUid)) {
                //如果页面展示就不再弹出
                webDialogFragment?.let {
                    if (it.isVisible) {
                        return
                    }
                }

                showGameDialog()
            }
        } else if (gameRoomMsgInfo.isInGame()) {//中途点击参与游戏
            //只有主动点击的人可以弹出
            if (gameRoomMsgInfo.needDisplay && AuthModel.get().currentUid == gameRoomMsgInfo.uid) {
                webDialogFragment?.let {
                    if (it.isVisible) {
                        return
                    }
                }
                showGameDialog()
            }
        } else if (gameRoomMsgInfo.isEnd()) {
            //不可以游戏
            if (AvRoomDataManager.get().currentGame == null) {
                return
            }
            if (gameRoomMsgInfo.gameId != AvRoomDataManager.get().currentGame.gameId) {
                return
            }
            updateGameView(false)
            //继续游戏情况判断
            if (gameRoomMsgInfo.isPlayOneMore() && AuthModel.get().currentUid == gameRoomMsgInfo.uid) {
                return
            }
            //关闭弹窗
            if (webDialogFragment != null) {
                if (webDialogFragment!!.isVisible) {
                    webDialogFragment!!.dismiss()
                }
                webDialogFragment?.let {
                    parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
                webDialogFragment = null
            }
        }
    }

    fun updateViewTime(position: Int) {
        bottomView?.setViewTime(position)
    }

    /**
     * 分享房间
     *
     * @param event 消息体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareRoom(event: OpenShareDialogEvent) {
        // gameTitle is cleared so onPlatformSelected shares the room rather than an image.
        gameTitle = null
        if (shareDialog != null && shareDialog!!.isShowing) {
            shareDialog!!.dismiss()
        }
        shareDialog = ShareDialog(activity)
        shareDialog?.setListener(this)
        shareDialog?.show()
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_CLICK_SHARE)
    }

    override fun showToast(msg: String) {
        toast(msg)
    }

    override fun onChatRoomReconnected() {
        refreshRoomLayout()
    }

    override fun showH5Windows(roomEventWindowInfos: MutableList<H5WindowEventInfo>?) {
        // Only the first window is shown; a null or empty list passes null.
        eventWebView?.setData(roomEventWindowInfos?.getOrNull(0))
    }

    /** Hook for the room's own data once the room is loaded again; the base room has none. */
    open fun loadRoomData() {}

    /** Hook run once the room is entered; the base room does nothing more. */
    open fun onRoomEntered() {}

    /** Hook for a change on a mic seat (type is the seat, active whether it was taken). */
    open fun onRoomMicChanged(type: Int, active: Boolean) {}

    fun onMicStateChanged(position: Int) {
        //刷新底部按钮状态
        updateBottomViews()

        //刷新麦按钮状态
        updateMicBtnState()

        //刷新界面
        refreshRoomLayout()
    }

    //关闭弹窗
    fun dismissDialogs() {
        micQueueDialog?.takeIf { it.isShowing }?.dismiss()

        //关闭VIP弹窗
        blindDateVipDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Exposes the notice-queue gate to subclasses.
     */
    protected fun isGameRunning(): Boolean = gameRunning

    override fun onAvatarClick(position: Int) {
        // Without a room nothing happens. In leave mode position -1 opens the owner's card. In
        // blind-date rooms an empty seat does nothing; during heart selection a seated user not on
        // seat 8 tapping a non-owner toggles the heart; in the heart-open stage managers confirm;
        // otherwise the card opens. Other rooms open the seat's card.
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        if (roomInfo.isLeaveMode() && position == -1) {//离开模式下房主位操作
            showUserInfoDialog(roomInfo.uid.toString())
        } else {//麦位操作
            if (AvRoomDataManager.get().isBlindDateMode()) {//相亲房麦位操作
                val roomQueueMemberInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position) ?: return
                val member = roomQueueMemberInfo.mChatRoomMember ?: return
                if (member.userId <= 0) {//没人
                    return
                }
                val myPosition = AvRoomDataManager.get().getMicPosition(AuthModel.get().currentUid)
                if (roomInfo.isHeartSelectionStatus() && myPosition >= 0 && myPosition != 8//本人上麦
                        && !AvRoomDataManager.get().isOwner(member.userId)) {//点击非房主
                    val itemView = blindDateView?.getRecyclerView()?.getChildAt(position)
                    val imgHeart = itemView?.findViewById<ImageView>(R.id.img_heart)
                    // The new heart state is the opposite of what the row image shows; a missing
                    // row gives false.
                    val isHeart = imgHeart?.isSelected?.not() ?: false
                    //点亮心动/取消点亮心动
                    mvpPresenter?.selectHeart(member.userId, isHeart)
                } else if (roomInfo.isHeartOpenStatus() && AvRoomDataManager.get().isManager()) {//心动开启状态下管理员点击
                    dialogManager?.showOkCancelDialog(getString(R.string.blind_date_heart_open_status_tips), ChatRoomMemberOkCallback(this, member))
                } else {
                    showUserInfoDialog(member.userId.toString())
                }
            } else {//普通麦位操作
                showUserInfoAtMic(position)
            }
        }
    }

    /**
     * Anchor layout: the message list expanded, the normal seat grid and dating extras hidden,
     * daily tasks shown only when tasks exist, and the owner heat view following whether the owner
     * is on the mic. Restores the VIP uid.
     */
    open fun showDefaultLayout() {
        teamBattleView?.hide()
        messageView?.let {
            it.visibility = View.VISIBLE
            it.setCollapsed(false)
        }
        rankView?.let {
            it.visibility = View.VISIBLE
        }
        onlineNumView?.let {
            it.visibility = View.VISIBLE
        }
        backButton?.let {
            it.visibility = View.VISIBLE
        }
        giftCountText?.let {
            it.visibility = if (GiftModel.get().receivedGiftHistory.value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        activityBanner?.let {
            it.visibility = View.VISIBLE
        }
        microView?.let {
            it.visibility = View.GONE
        }
        anchorView?.let {
            it.visibility = View.VISIBLE
        }
        dailyTaskText?.let {
            it.visibility = if (AvRoomDataManager.get().isAnchorMode() && !CollectionUtils.isEmpty(AvRoomDataManager.get().roomLiveTaskList)) View.VISIBLE else View.GONE
        }
        ownerView?.let {
            it.setHeatViewState(AvRoomDataManager.get().isRoomOwnerOnMic())
        }
        topGroup?.let {
            it.visibility = View.GONE
        }
        gameImage2?.let {
            it.visibility = View.GONE
        }
        durationView?.let {
            it.visibility = View.GONE
        }
        actionText?.let {
            it.visibility = View.GONE
        }
        singleMicroView?.let {
            it.visibility = View.GONE
        }
        AvRoomDataManager.get().recoveryVipUid()
        avatarText?.visibility = View.GONE
        gameModeMicroView?.visibility = View.GONE
        gameModeOnlineView?.visibility = View.GONE
        expandMsgIcon?.visibility = View.GONE
        bottomGroup?.visibility = View.GONE
    }

    /**
     * Like the default layout but shows the top group, forces the heat view on, hides daily tasks
     * and closes their dialog.
     */
    open fun showOwnerLayout() {
        messageView?.let {
            it.visibility = View.VISIBLE
            it.setCollapsed(false)
        }
        rankView?.let {
            it.visibility = View.VISIBLE
        }
        onlineNumView?.let {
            it.visibility = View.VISIBLE
        }
        backButton?.let {
            it.visibility = View.VISIBLE
        }
        giftCountText?.let {
            it.visibility = if (GiftModel.get().receivedGiftHistory.value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        activityBanner?.let {
            it.visibility = View.VISIBLE
        }
        topGroup?.let {
            it.visibility = View.VISIBLE
        }
        microView?.let {
            it.visibility = View.GONE
        }
        anchorView?.let {
            it.visibility = View.VISIBLE
        }
        dailyTaskText?.let {
            it.visibility = View.GONE
        }
        ownerView?.let {
            it.setHeatViewState(true)
        }
        dailyTaskDialog?.takeIf { it.isShowing }?.let {
            it.dismiss()
            dailyTaskDialog = null
        }
        avatarText?.visibility = View.GONE
        gameModeMicroView?.visibility = View.GONE
        gameModeOnlineView?.visibility = View.GONE
        expandMsgIcon?.visibility = View.GONE
        bottomGroup?.visibility = View.GONE
    }

    protected fun updateGiftValueViews(isRefresh: Boolean) {
        // CP rooms drop the gift-value observers and return. ownerGiftValueView2 shows in
        // interactive mode and ownerGiftValueView in other non-anchor modes, both only with gift
        // values on.
        if (AvRoomDataManager.get().isCpRoom()) {
            GiftValueMrg.get().clearObserver()
            return
        }
        if (AvRoomDataManager.get().isShowGiftValue() && AvRoomDataManager.get().isInteractiveMode()) {
            ownerGiftValueView2?.visibility = View.VISIBLE
        } else {
            ownerGiftValueView2?.visibility = View.GONE
        }
        if (AvRoomDataManager.get().isShowGiftValue() && !AvRoomDataManager.get().isInteractiveMode() && !AvRoomDataManager.get().isAnchorMode()) {
            ownerGiftValueView?.visibility = View.VISIBLE
        } else {
            ownerGiftValueView?.visibility = View.GONE
        }
        //强制刷新或礼物值开关状态改变时才切换
        if (isRefresh || (AvRoomDataManager.get().getCurrentRoom() != null && couplePanelShown != AvRoomDataManager.get().isShowGiftValue())) {
            // Storing the switch first means later calls see no change until it flips again;
            // openOrCloseGiftValue is then called once per flip or forced refresh.
            couplePanelShown = AvRoomDataManager.get().isShowGiftValue()
            GiftValueMrg.get().openOrCloseGiftValue()
        }
    }

    companion object
}
