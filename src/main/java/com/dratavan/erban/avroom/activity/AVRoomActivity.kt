/*
 * Shows a live audio room: on creation it reads the room uid from the intent, subscribes to the
 * room event stream and the event bus, then shows either a room fragment or an offline view when
 * no usable room data exists. Room events such as entry, kick-out, manager changes, info updates
 * and network warnings go through handleRoomEvent on the main thread. Bus events drive game
 * loading, fragment rebuilds, hiding and removing the web fragment, logout and exit.
 * switchRoomFragment is the central path: it picks one fragment type from the room's mode flags,
 * swaps out the previous one, and then either resumes the existing session or enqueues an enter
 * request through RoomIntentService. Shared state lives mostly in the AvRoomDataManager singleton
 * plus the roomUid, roomFragment and roomInfo fields, and the bus registration in onCreate is
 * matched by the unregister in onDestroy.
 */
package com.dratavan.erban.avroom.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityChatRoomBinding
import com.evveza.im.business.chatroom.ChatRoomMessageBuilder
import com.evveza.im.business.chatroom.constant.ChatRoomKickOutReason
import com.evveza.im.business.chatroom.entity.ChatRoomKickOutEvent
import com.bralavan.melrevik.game.help.RoomGameHelper
import com.dratavan.erban.avroom.fragment.WebDialogFragment
import com.dratavan.erban.avroom.presenter.AvRoomPresenter
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.home.activity.UserCenterActivity
import com.dratavan.erban.room.dialog.NoblePrivilegeDialog
import com.dratavan.erban.room.fragment.BaseRoomFragment
import com.dratavan.erban.room.fragment.BlindDateRoomFragment
import com.dratavan.erban.room.fragment.GameRoomFragment
import com.dratavan.erban.room.fragment.InteractiveModeRoomFragment
import com.dratavan.erban.room.fragment.LiveRoomFragment
import com.dratavan.erban.room.fragment.MatchRoomFragment
import com.dratavan.erban.room.helper.RoomBackgroundHelper
import com.dratavan.erban.room.service.RoomIntentService
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.auth.event.LogoutEvent
import com.dratavan.xchat_android_core.event.NetworkBrokenEvent
import com.dratavan.xchat_android_core.im.game.ImGameMode
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_core.noble.NobleInfo
import com.dratavan.xchat_android_core.room.bean.BralaVanErrorCode
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.event.ExitRoomEvent
import com.dratavan.xchat_android_core.room.event.GameRoomChangeGameEvent
import com.dratavan.xchat_android_core.room.event.GameRoomHideEvent
import com.dratavan.xchat_android_core.room.event.GameRoomShowEvent
import com.dratavan.xchat_android_core.room.event.RoomModeChangedEvent
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil
import com.dratavan.xchat_android_core.super_admin.util.SAdminOptUtil
import com.dratavan.xchat_android_core.teen_mode.event.ImPushMsgPmLimitTimeEvent
import com.dratavan.xchat_android_core.teen_mode.event.PmDismissAllLimitDialogEvent
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils
import com.dratavan.xchat_android_core.utils.net.RxHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dialog.DialogHelper
import app.event3.BackEvent
import app.event3.CloseEvent
import app.room.contribution.RoomContributeErrorView
import screen.ScreenUtils
import event.OnlineStateEvent
import event2.EnterRoomFailedEvent
import event2.IndexedText
import popup.EasyPopup
import callback.RequestCallback2
import player.PlayerEnterRoomEvent
import scheduler.SchedulerProvider

/**
 * <p> 房间</p>
 */
@CreatePresenter(AvRoomPresenter::class)
class AVRoomActivity : BaseMvpActivity<RoomContributeErrorView, AvRoomPresenter>(), View.OnClickListener,
    RoomContributeErrorView {

    /**
     * Root of the offline view. It stays null until the stub is first inflated in
     * showLiveFinishView, and it marks that inflation has already happened, since a ViewStub can
     * be inflated only once.
     */
    private var layout: RelativeLayout? = null
    private var viewStub: ViewStub? = null
    private var avatarBg: ImageView? = null
    private var nickView: TextView? = null
    private var avatar: CircleImageView? = null
    /**
     * Room uid read from the "ROOM_UID" extra, defaulting to 0 when missing. It is compared with
     * the data manager's roomUid to decide whether the user is already in this room, and it is
     * passed to every new room fragment.
     */
    private var roomUid: Long = 0
    /**
     * Currently attached room fragment, replaced by each switchRoomFragment call. handleBackPress
     * uses it to exit blind date and game rooms.
     */
    private var roomFragment: BaseRoomFragment<*, *>? = null
    /**
     * Set only in onRoomEntered from the data manager's current room. showLiveFinishView finishes
     * the activity while this is still null, and the offline view's home button reads its uid.
     */
    private var roomInfo: RoomInfo? = null


    private lateinit var binding: ActivityChatRoomBinding

    /**
     * Created on first use, either by onShowNoblePrivilegeEvent or by the isShowing check in
     * onDestroy.
     */
    private val noblePrivilegeDialog by lazy {
        NoblePrivilegeDialog(this)
    }

    override fun getStatusBarType(): Int {
        return 0
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    override fun setBgColor(): Int = R.color.black

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The keep-screen-on preference defaults to true, so the window flag is added unless the
        // stored value is false.
        val enable = SharedPreferenceUtils.get("KEY_ROOM_SCREEN_ON", true) as Boolean
        if (enable) {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        roomUid = intent.getLongExtra("ROOM_UID", 0)
        // Marks entry by invite code. showInvitePopup reads it once after the room is joined.
        isInviteCode = intent.getBooleanExtra("is_invite_code", false)
        viewStub = findViewById(R.id.vs_room_offline)
        // bindToLifecycle ties the subscription to this activity's lifecycle. observeOn moves
        // handling to the main thread because handleRoomEvent touches views and shows toasts.
        ChatRoomEventNotice.getInstance().chatRoomEventObservable.compose(bindToLifecycle())
            .observeOn(SchedulerProvider.mainThread())
            .subscribe { roomEvent -> handleRoomEvent(roomEvent) }

        EventBus.getDefault().register(this)
        // With an existing session, the fragment is built with isInRoom true only when the uids
        // match. For example, session room 100 and intent room 200 give false, so an entry for 200
        // is enqueued.
        if (AvRoomDataManager.get().isInRoom) {
            AbsNimLog.e("AVRoomActivity", "user has in room")
            AbsNimLog.e(
                "AVRoomActivity",
                "AvRoomDataManager.get().roomUid: ${AvRoomDataManager.get().roomUid}, roomUid: $roomUid"
            )
            switchRoomFragment(AvRoomDataManager.get().roomUid == roomUid)
        } else {
            AbsNimLog.e("AVRoomActivity", "not in room, join room")
            // Without a temp room there is nothing to render. At this point roomInfo is still
            // null, so showLiveFinishView finishes the activity.
            if (AvRoomDataManager.get().getTempRoom() == null) {
                showLiveFinishView()
            } else {
                switchRoomFragment(false)
            }
        }
    }

    override fun onDestroy() {
        // Reading isShowing on the lazy popup and dialog further down creates them if they were
        // never used. Their dismissal runs after super.onDestroy.
        dialogManager.dismissDialog()
        if (binding.svgaImageViewBg.isAnimating()) {
            binding.svgaImageViewBg.clearAnimation()
        }
        // Mirrors the register in onCreate so the bus stops delivering events to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // 取消弹窗
        if (easyInvitePopup.isShowing()) {
            easyInvitePopup.dismiss()
        }
        // 取消弹窗
        if (noblePrivilegeDialog.isShowing) {
            noblePrivilegeDialog.dismiss()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the new room for any later reads.
        setIntent(intent)
        roomUid = intent.getLongExtra("ROOM_UID", 0)
        // A new intent reuses this activity for another room. The fragment is rebuilt from the
        // temp room, and an entry is enqueued unless the uid matches the current session.
        switchRoomFragment(AvRoomDataManager.get().roomUid == roomUid)
    }

    override fun onResume() {
        super.onResume()
        // handleBackPress clears this flag before leaving the room by the default back path.
        AvRoomDataManager.get().roomNoDestory = true
    }


    /**
     * 进入房间失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterRoomFailedEvent(event: EnterRoomFailedEvent) {
        // Maps entry error codes. A missing room shows the offline view, a block-list code
        // finishes with a toast, and any other code is handled as a broken network.
        when (event.code) {
            BralaVanErrorCode.CHATROOM_NOT_EXISTS -> onRoomOfflineRetry()
            BralaVanErrorCode.CHATROOM_USER_IN_BLOCK_LIST -> onKickedToBlacklist()
            else -> onNetworkBroken(event.code, event.message)
        }
    }

    /**
     * 显示离线页面
     */
    fun onRoomOfflineRetry() {
        showLiveFinishView()
    }

    /**
     * 被加入黑名单
     */
    fun onKickedToBlacklist() {
        // Room data is released before finishing, so no session state is left for the next entry.
        AvRoomDataManager.get().release()
        toast(getString(R.string.add_black_list))
        finish()
    }

    /**
     * 进入房间失败
     */
    fun onNetworkBroken(code: Int, errorInfo: String?) {
        // Does not finish the activity; it releases the room data and posts an offline state plus
        // a room broken-network event.
        AvRoomDataManager.get().release()
        EventBus.getDefault().post(OnlineStateEvent().setOnline(false))
        EventBus.getDefault().post(NetworkBrokenEvent().setType(NetworkBrokenEvent.TYPE_ROOM))
    }

    /**
     * 提示视窗
     */
    private val easyInvitePopup by lazy {
        EasyPopup(this@AVRoomActivity).setContentView(R.layout.dialog_room_invite_tips)
            .setFocusAndOutsideEnable(true).apply()
    }
    /**
     * The same single-slot array instance is passed to every setRoomBackground call in this
     * activity.
     */
    private val svgaTexts = arrayOf<String?>("")
    /**
     * Runs from onRoomEntered after loadGame. It refreshes room info, marks the user online,
     * notifies a player listener, then asks the presenter for chat members and banner info before
     * the invite popup and the noble tip.
     */
    fun onRoomJoined() {
        AvRoomDataManager.get().updateRoomInfo()
        EventBus.getDefault().post(OnlineStateEvent().setOnline(true))
        // Posting only when a subscriber exists avoids the bus emitting its no-subscriber event
        // for this type.
        if (EventBus.getDefault().hasSubscriberForEvent(PlayerEnterRoomEvent::class.java)) {
            EventBus.getDefault().post(PlayerEnterRoomEvent())
        }
        mvpPresenter?.fetchNormalChatMembers()
        mvpPresenter?.giftBannerInfo()
        showInvitePopup()
        val userInfo = ChatRoomExtUtil.getUserInfo(
            AvRoomDataManager.get().getChatRoomMember(AuthModel.get().currentUid.toString())
        )
        val nobleInfo: NobleInfo? = userInfo?.nobleInfo
        // 添加该贵族类型的入场信息
        if (nobleInfo != null && nobleInfo.isRankLevel && nobleInfo.isHideEnter && AvRoomDataManager.get().roomUid != AuthModel.get().currentUid) {
            val tipMsg = ChatRoomMessageBuilder.createTipMessage(AvRoomDataManager.get().roomUid)
            tipMsg.text =
                getString(R.string.noble_enter_room_tips, AvRoomDataManager.get().mCurrentRoomInfo?.title ?: "")
            ChatRoomManager.getInstance().addCloseScreenMessages(tipMsg)
        }
    }

    /**
     * 是否是口令进入
     */
    private var isInviteCode = false

    private fun showInvitePopup() {
        // The flag is reset first, so the popup shows at most once per invite-code entry even if
        // onRoomJoined runs again.
        if (isInviteCode) {
            isInviteCode = false
            // Null or blank titles become an empty string before the tip text is formatted.
            val roomTitle = AvRoomDataManager.get().mCurrentRoomInfo?.title.let {
                if (it.isNullOrBlank()) {
                    ""
                } else {
                    it
                }
            }
            easyInvitePopup.findViewById<TextView>(R.id.tv_title)
                ?.text = (getString(R.string.dialog_invite_title_tips, roomTitle))
            easyInvitePopup.findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
                easyInvitePopup.dismiss()
            }
            // Gravity 0 with offsets of 15dp horizontally and 64dp plus the status bar height
            // vertically places the popup near the top of the window.
            easyInvitePopup.showAtLocation(
                binding.svgaImageViewBg,
                0,
                ScreenUtils.dpToPx(this, 15.0),
                ScreenUtils.dpToPx(this, 64.0) + statusBarHeight
            )
            // While the popup is shown, remote audio is muted and mIsNeedOpenMic is set. The
            // dismiss listener undoes both, so closing the popup by any path restores audio.
            AvRoomDataManager.get().mIsNeedOpenMic = true
            AudioEngineManager.get().setRemoteMute(true)
            easyInvitePopup.setOnDismissListener {
                AvRoomDataManager.get().mIsNeedOpenMic = false
                AudioEngineManager.get().setRemoteMute(false)
            }
        }
    }

    /**
     * 退出登录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent?) {
        AbsNimLog.e("AVRoomActivity", "onLogoutEvent -> exitRoom")
        // The activity finishes only when the exit request succeeds. On failure it only logs the
        // code and message and stays open.
        ChatRoomManager.getModel()
            .exitRoom(object : RequestCallback2<RoomInfo> {
                override fun onSuccess(data: RoomInfo) {
                    finish()
                }

                override fun onFail(code: Int, error: String) {
                    val errorMsg = "AvRoomActivity onLogoutEvent exit room failed: %s, %s"
                    AbsNimLog.e("AVRoomActivity", String.format(errorMsg, code, error))
                }
            })
    }

    /**
     * 退出房间
     *
     * @param exitRoomEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExitRoomEvent(exitRoomEvent: ExitRoomEvent?) {
        finish()
    }

    /**
     * 房间模式改变通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomModeChangedEvent(event: RoomModeChangedEvent) {
        AbsNimLog.e("AVRoomActivity", "onRoomModeChangedEvent")
        // Ignored when there is no current room. Otherwise the fragment is rebuilt from the
        // current room, with isInRoom true only when the event's room uid equals that room's id.
        val currentRoom = AvRoomDataManager.get().getCurrentRoom() ?: return
        refreshRoomFragment(event.getRoomUid() == currentRoom.getRoomId())
    }

    /**
     * 游戏房游戏隐藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameRoomHideEvent(event: GameRoomHideEvent) {
        // The game is destroyed before the fragment is rebuilt.
        RoomGameHelper.destroy()
        refreshRoomFragment(event.getRoomUid() == AvRoomDataManager.get().roomId)
    }

    /**
     * 游戏房游戏显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameRoomShowEvent(event: GameRoomShowEvent) {
        // The game is loaded before the rebuild. switchRoomFragment may attach the game again when
        // the user is in the room and the room is in game mode.
        loadGame()
        refreshRoomFragment(event.getRoomUid() == AvRoomDataManager.get().roomId)
    }

    /**
     * 游戏房更换游戏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameRoomChangeGameEvent(event: GameRoomChangeGameEvent) {
        // Only reloads the game. The room fragment is left as it is.
        loadGame()
    }

    /**
     * 显示贵族信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowNoblePrivilegeEvent(event: IndexedText) {
        // The dialog is shown first, then filled with the event's text and index.
        noblePrivilegeDialog.show()
        noblePrivilegeDialog.setNobleData(event.text, event.index)
    }

    private fun loadGame() {
        AbsNimLog.e("AVRoomActivity", "loadGame() called is GameMode: ${AvRoomDataManager.get().isGameMode}")
        // Returns without a current room. The game is reloaded and attached only when the manager
        // reports game mode and the room carries game info.
        val currentRoom = AvRoomDataManager.get().getCurrentRoom() ?: return
        AbsNimLog.e("AVRoomActivity", "currentRoom: $currentRoom | currentRoom.getRoomGameInfo: ${currentRoom.roomGameInfo}")
        // 游戏模式下加载游戏
        if (AvRoomDataManager.get().isGameMode && currentRoom.getRoomGameInfo() != null) {
            val statusBarHeight = binding
                .flWebView
            // reloadCurrentGame runs before addToParent, which attaches the game to the binding's
            // web view container.
            RoomGameHelper.reloadCurrentGame()
            RoomGameHelper.addToParent(this, statusBarHeight)
        }
    }

    /**
     * 限时提醒弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImPushMsgPmLimitTimeEvent(imPushMsgPmLimitTimeEvent: ImPushMsgPmLimitTimeEvent) {
        // Confirming the dialog rejoins the current room.
        DialogHelper.showDialog(this, imPushMsgPmLimitTimeEvent.data, true) {
            rejoinRoom()
        }
    }

    /**
     * Error path from the presenter. It reuses the same dialog and rejoin action, showing the
     * throwable's message, which may be null.
     */
    override fun showError(throwable: Throwable?) {
        DialogHelper.showDialog(this, throwable?.message, true) {
            rejoinRoom()
        }

    }

    private fun rejoinRoom() {
        // Other limit dialogs are dismissed before the same room uid is re-entered through the
        // service.
        EventBus.getDefault().post(PmDismissAllLimitDialogEvent())
        RoomIntentService.enqueueEnter(this, AvRoomDataManager.get().roomUid)
    }

    /**
     * Cached reference that the mini and close handlers refresh from the fragment manager by tag.
     */
    private var webViewFragment: Fragment? = null

    /**
     * 显示礼物过期提示
     */
    private fun showGiftExpiredToast() {
        toast(getString(R.string.expired_gift))
    }

    /**
     * 处理踢出事件
     *
     * @param kickOutEvent
     */
    private fun handleKickOut(kickOutEvent: ChatRoomKickOutEvent?) {
        // A null event is ignored.
        if (kickOutEvent == null) {
            return
        }
        val reason = kickOutEvent.getReason()
        // 所有房间退出事件
        dialogManager.dismissDialog()
        when (reason) {
            ChatRoomKickOutReason.KICK_OUT_BY_PERSON -> {
                // The toast text differs when a super admin did the kick. Either way the activity
                // finishes.
                if (SAdminOptUtil.isOptBySAdmin(kickOutEvent)) {
                    toast(R.string.kick_out_room_by_s_admin)
                } else {
                    toast(getString(R.string.kick_member_by_manager))
                }
                finish()
            }
            // An invalid room shows the offline view instead of finishing with a toast.
            ChatRoomKickOutReason.CHAT_ROOM_INVALID -> showLiveFinishView()
            ChatRoomKickOutReason.BE_BLACKLISTED -> {
                //如果是超管拉黑
                if (SAdminOptUtil.isOptBySAdmin(kickOutEvent)) {
                    toast(R.string.add_to_room_black_list_by_s_admin)
                } else {
                    toast(getString(R.string.add_black_list))
                }
                finish()
            }
            else -> {
                // Unknown reasons finish the activity without a toast.
                finish()
            }
        }
    }

    /**
     * 处理房间事件
     *
     * @param roomEvent
     */
    private fun handleRoomEvent(roomEvent: RoomEvent?) {
        // Null events and NONE events are dropped before dispatch.
        if (roomEvent == null || roomEvent.getEvent() == RoomEvent.NONE) {
            return
        }
        when (roomEvent.getEvent()) {
            RoomEvent.ENTER_ROOM -> onRoomEntered()
            RoomEvent.KICK_OUT_ROOM -> handleKickOut(roomEvent.getReason())
            RoomEvent.ROOM_MANAGER_ADD, RoomEvent.ROOM_MANAGER_REMOVE -> {
                // The toast appears only when the data manager's isOwner check passes for the
                // event's account.
                if (AvRoomDataManager.get().isOwner(roomEvent.account)) {
                    if (roomEvent.getEvent() == RoomEvent.ROOM_MANAGER_ADD) {
                        toast(R.string.set_room_manager)
                    } else if (roomEvent.getEvent() == RoomEvent.ROOM_MANAGER_REMOVE) {
                        toast(R.string.remove_room_manager)
                    }
                }
            }
            RoomEvent.ROOM_INFO_UPDATE -> {
                // Refreshes the background from the current room. The update is skipped when there
                // is none.
                val roomInfo = AvRoomDataManager.get().getCurrentRoom()
                if (roomInfo != null) {
                    RoomBackgroundHelper.setRoomBackground(roomInfo, binding.svgaImageViewBg, svgaTexts, binding.viewBackground)
                }
            }
            RoomEvent.GIFT_OUT_OF_DATE -> showGiftExpiredToast()
            RoomEvent.RTC_ENGINE_NETWORK_BAD -> toast(getString(R.string.network_unstable_please_check))
            RoomEvent.RTC_ENGINE_NETWORK_CLOSE -> toast(getString(R.string.disconnect_server_please_check_the_network))
            else -> {
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.home_page_btn -> {
                // Nothing happens when roomInfo is still null. Otherwise the user center opens for
                // roomInfo's uid and this activity finishes.
                roomInfo?.let {
                    UserCenterActivity.startWithTab(this, it.uid)
                    finish()
                }
            }
            R.id.back_btn -> finish()
        }
    }

    /**
     * 进入房间，UI显示
     */
    private fun onRoomEntered() {
        // Caches the entered room for later use by the offline view and the home button.
        roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        AbsNimLog.e("AVRoomActivity", "进入房间成功：" + roomInfo?.getRoomId())
        // Order matters: the game is attached first, then onRoomJoined posts online state and
        // fetches data, then the background is drawn.
        loadGame()
        onRoomJoined()
        RoomBackgroundHelper.setRoomBackground(
            roomInfo,
            binding.svgaImageViewBg,
            svgaTexts,
            binding.viewBackground
        )
    }

    /**
     * Fragment tag that both web handlers use to look up the web fragment.
     */
    private val webViewTag: String = WebDialogFragment::class.java.simpleName

    /**
     * 小窗
     *
     * @param closeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebViewFragmentMiniEvent(closeEvent: CloseEvent) {
        // Does nothing unless a web fragment is present; the fragment is hidden, not removed, so it
        // keeps its state.
        if (webViewFragment == null && supportFragmentManager.findFragmentByTag(webViewTag) == null) return
        // The fragment manager lookup replaces the cached reference. commitAllowingStateLoss lets
        // the hide run even after the activity state is saved.
        val tag: Fragment? = supportFragmentManager.findFragmentByTag(webViewTag)
        webViewFragment = tag
        if (tag != null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.hide(tag)
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * 关闭webview
     *
     * @param backEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebViewFragmentCloseEvent(backEvent: BackEvent) {
        removeWebViewFragment()
    }

    fun removeWebViewFragment() {
        // Looks the fragment up by tag, removes it with state loss allowed, and clears the cache
        // at the end whether or not a fragment was found.
        if (webViewFragment == null && supportFragmentManager.findFragmentByTag(webViewTag) == null) return
        val fragment = supportFragmentManager.findFragmentByTag(webViewTag)
        webViewFragment = fragment
        if (fragment != null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.remove(fragment)
            ft.commitAllowingStateLoss()
        }
        webViewFragment = null
    }


    private fun handleBackPress() {
        // In blind date and game modes, back is passed to the fragment's exitRoom and the activity
        // is not finished here. Other modes cancel the game, clear roomNoDestory, stamp the leave
        // time, and then run the default back.
        if (AvRoomDataManager.get().isBlindDateMode || AvRoomDataManager.get().isGameMode) {
            if (roomFragment != null) {
                roomFragment!!.exitRoom()
            }
        } else {
            ImGameMode.get().exitCancelGame(true)
            AvRoomDataManager.get().roomNoDestory = false
            val roomTimeInfo = AvRoomDataManager.get().roomTimeInfo
            // The time stamp is written only when room time info exists.
            roomTimeInfo?.oldCurrentTimeMillis = System.currentTimeMillis()
            super.onBackPressed()
        }
    }


    private fun refreshRoomFragment(isCurrentRoom: Boolean) {
        // Builds from the current room, while the one-argument switchRoomFragment builds from the
        // temp room.
        switchRoomFragment(AvRoomDataManager.get().getCurrentRoom(), isCurrentRoom)
    }

    companion object {
        @JvmStatic
        fun startRoom(context: Context, roomUid: Long) {
            enterRoom(context, roomUid)
        }

        @JvmStatic
        fun startRoomWithMode(context: Context, roomUid: Long, type: Int) {
            enterRoom(context, roomUid, type)
        }

        @JvmStatic
        fun startRoomWithFollow(context: Context, roomUid: Long, type: Int, followRoomUid: Long, followNick: String) {
            enterRoom(context, roomUid, type, followRoomUid, followNick)
        }

        /**
         * Default type 4. Nothing happens unless the context is a BaseActivity or a
         * ContextThemeWrapper whose base is one. The two checks are independent, so a context
         * meeting both would call handleEnterRoom twice.
         */
        fun enterRoom(
            context: Context,
            roomUid: Long,
            type: Int = 4,
            followRoomUid: Long = 0,
            followNick: String = "",
            isCloseScreen: Boolean = false
        ) {
            if (context is ContextThemeWrapper && context.baseContext is BaseActivity) {
                (context.baseContext as BaseActivity).handleEnterRoom(
                    roomUid,
                    isCloseScreen,
                    type,
                    followRoomUid,
                    followNick
                )
            }
            if (context is BaseActivity) {
                context.handleEnterRoom(
                    roomUid,
                    isCloseScreen,
                    type,
                    followRoomUid,
                    followNick
                )
            }
        }

    }

    /**
     * 切换到相应的房间
     */
    private fun switchRoomFragment(isInRoom: Boolean) {
        // Uses the temp room, because this path runs before the entry has finished.
        val roomInfo: RoomInfo? = AvRoomDataManager.get().getTempRoom()
        switchRoomFragment(roomInfo, isInRoom)
    }

    /**
     * 切换房间UI
     */
    private fun switchRoomFragment(info: RoomInfo?, isInRoom: Boolean) {
        val roomInfo = info
        // Null or invalid room info shows the offline view, and no fragment is created.
        if (roomInfo == null || !roomInfo.isValid) {
            showLiveFinishView()
            return
        }

        RoomBackgroundHelper.setRoomBackground(
            roomInfo,
            binding.svgaImageViewBg,
            svgaTexts,
            binding.viewBackground
        )
        val roomType = roomInfo.type
        // 开启事务
        val ft = supportFragmentManager.beginTransaction()
        // 仅支持以下房间类型
        if (!(roomType == RoomInfo.ROOM_TYPE_HOME_PARTY || roomType == RoomInfo.ROOM_TYPE_LIGHT_CHAT || roomType == RoomInfo.ROOM_BLIND_DATE || roomType == RoomInfo.ROOM_TYPE_GAME ||
                    roomType == RoomInfo.ROOM_TYPE_INTERACTIVE || roomType == RoomInfo.ROOM_TYPE_MATCH || roomType == RoomInfo.ROOM_TYPE_MATCH_CP)
        ) {
            toast(getString(R.string.please_update_app_version))
            return
        }
        // 非游戏模式销毁游戏
        if (!roomInfo.isGameMode) {
            // Destroys any running game when the new room is not in game mode, so a game from an
            // earlier room does not remain.
            RoomGameHelper.destroy()
        }
        roomFragment?.let {
            // The old fragment is removed synchronously in its own transaction before the new one
            // is committed through ft.
            supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
        // Mode checks run in order and the first true flag wins. For example, a room flagged both
        // anchor and game gets LiveRoomFragment. If no flag matches, roomFragment still holds the
        // previous instance, and the replace below adds it back.
        if (roomInfo.isAnchorMode || roomInfo.isEntertainmentMode) {
            roomFragment = LiveRoomFragment.createInstance(roomUid, isInRoom)
        } else if (roomInfo.isInteractiveMode) {
            roomFragment = InteractiveModeRoomFragment.newInstance(roomUid, isInRoom)
        } else if (roomInfo.isBlindDateMode) {
            roomFragment = BlindDateRoomFragment.newInstance(roomUid, isInRoom)
        } else if (roomInfo.isGameMode) {
            roomFragment = GameRoomFragment.newInstance(roomUid, isInRoom)
        } else if (roomInfo.isMatchMode) {
            roomFragment = MatchRoomFragment.newInstance(roomUid, isInRoom)
        }
        roomFragment?.let {
            ft.replace(R.id.main_container, it).commitNowAllowingStateLoss()
        }
        // When already in the room, the limit check runs, the gift value refreshes, and a game
        // room gets its game re-attached. Otherwise an entry for roomUid is enqueued.
        if (isInRoom) {
            val mvpPresenter1 = mvpPresenter
            mvpPresenter1?.judgeIsLimitEnter()
            GiftValueMrg.get().updateRoomGiftValue(false)
            if (roomInfo.isGameMode) {
                // 重回房间全局状态
                val statusBarHeight = binding
                    .flWebView
                RoomGameHelper.backToRoom()
                RoomGameHelper.addToParent(this, statusBarHeight)
            }

        } else {
            RoomIntentService.enqueueEnter(context, roomUid)
        }
    }

    @SuppressLint("CheckResult")
    private fun showLiveFinishView() {
        // roomInfo is set only after a successful entry, so before that the activity just
        // finishes. In both cases the room data is released at the end.
        if (roomInfo != null) {
            if (layout == null) {
                // 找到需要的view
                val inflate = viewStub?.inflate()
                layout = inflate as RelativeLayout
                avatar = layout?.findViewById<View>(R.id.avatar) as CircleImageView?
                avatarBg = layout?.findViewById<View>(R.id.avatar_bg) as ImageView?
                nickView = layout?.findViewById<View>(R.id.nick) as TextView?
            }
            // Setting a click listener, even a null one, makes the layout clickable, so it takes
            // touches instead of passing them to the room underneath.
            layout?.setOnClickListener(null)
            layout?.visibility = View.VISIBLE
            layout?.findViewById<View>(R.id.home_page_btn)?.setOnClickListener(this)
            layout?.findViewById<View>(R.id.back_btn)?.setOnClickListener(this)
            val currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
            if (currentRoomInfo != null)
                RoomBackgroundHelper.setRoomBackground(
                    currentRoomInfo,
                    binding.svgaImageViewBg,
                    svgaTexts,
                    binding.viewBackground
                )
            // 获取用户信息
            roomInfo?.uid?.let {
                UserModel.get().getUserInfo(it)
                    .compose(RxHelper.bindActivity(this))
                    .subscribe { userInfo: Any? ->
                        onGetUserInfo(
                            userInfo as UserInfo
                        )
                    }
            }
        } else {
            finish()
        }
        // Runs in both branches, so the session data is cleared whenever the offline path is
        // taken.
        AvRoomDataManager.get().release()
    }

    private fun onGetUserInfo(userInfo: UserInfo?) {
        // Returns early when the offline views were never inflated.
        val avatarBg = avatarBg ?: return
        val avatar = avatar ?: return
        val nickView = nickView ?: return

        if (userInfo != null) {
            ImageLoadUtils.loadImageWithBlurTransformation(
                userInfo.avatar,
                avatarBg
            )
            ImageLoadUtils.loadImageFromBuffer(userInfo.avatar, avatar, false)

            // 根据性别显示图标
            val builder = SpannableStringBuilder("" + userInfo.nick)
            // The gender icon, chosen by isMale, is placed at the end of the nickname as a
            // compound drawable.
            val drawable: Drawable? = ContextCompat.getDrawable(
                this,
                if (userInfo.isMale()) R.drawable.ic_male else R.drawable.ic_female
            )
            nickView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            nickView.text = builder
        } else {
            // Without user info, only the default head is set. The blurred background and the
            // nickname are left unchanged.
            avatar.setImageResource(R.drawable.default_user_head)
        }
    }
}
