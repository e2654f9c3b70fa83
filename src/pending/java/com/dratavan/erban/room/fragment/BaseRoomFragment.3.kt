package com.dratavan.erban.room.fragment

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.room.callback.AnimationEndListener
import app.room.callback.RoomView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGADrawable
import com.solnobex.android.asmr.R
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.avroom.activity.RoomRankListActivity
import com.dratavan.erban.avroom.fragment.RoomTitleDialogFragment
import com.dratavan.erban.avroom.fragment.WebDialogFragment
import com.dratavan.erban.avroom.widget.BlindDateView
import com.dratavan.erban.avroom.widget.CouplingView
import com.dratavan.erban.avroom.widget.GameModeMicroView
import com.dratavan.erban.avroom.widget.MessageView
import com.dratavan.erban.avroom.widget.MicroView
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.decoration.widgets.EnterEffectView
import com.dratavan.erban.room.dialog.ReceivedGiftDialog
import com.dratavan.erban.room.dialog.RoomRewardCountdownDialog
import com.dratavan.erban.room.dialog.RoomTimeRewardDialog
import com.dratavan.erban.room.presenter.BaseRoomPresenter
import com.dratavan.erban.room.team_battle.dialog.TeamBattleSettingDialog
import com.dratavan.erban.room.widget.RoomNoticeDetailView
import com.dratavan.erban.ui.widget.ShareDialog
import com.dratavan.erban.ui.widget.UserInfoDialog
import com.dratavan.erban.utils.KeyboardUtils
import com.dratavan.xchat_android_core.bean.RoomMicInfo
import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import com.dratavan.xchat_android_core.game.bean.GameInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.redPacket.bean.ActivityInfo
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.bean.RoomTaskInfo
import com.dratavan.xchat_android_core.room.bean.RoomTimeInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_core.utils.ActivityUtil
import com.dratavan.xchat_android_library.utils.ActivityUtils
import com.dratavan.xchat_android_library.utils.NumberUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import room.controller.GiftSendPresenter
import room.controller.RoomBottomPresenter
import event.RoomEventClickEvent
import kotlin.jvm.internal.Ref
import listener.RoomEventListener
import popup.PopupWindowBuilder
import ui.usercard.UserCardActions

/**
 * 语音房fragment基类
 */
open class BaseRoomFragment<V : RoomView?, P : BaseRoomPresenter<V>?> : BaseMvpFragment<V, P>(), RoomView,
    RoomEventListener, ShareDialog.ShareItemListener, View.OnClickListener,
    RoomRewardCountdownDialog.RewardActionListener, RoomTimeRewardDialog.OnRewardActionListener,
    AnimationEndListener {
    private var noticeDetailView: RoomNoticeDetailView? = null
    private var anchorView: TextView? = null
    private var shareDialog: ShareDialog? = null
    private var giftValueHelper: GiftSendPresenter? = null
    private var countdownView: RoomBottomPresenter? = null
    private var loadingDialog: PopupWindowBuilder? = null
    private var svgaImageView: SVGAImageView? = null
    private var couplingText: CouplingView? = null
    private var roomIconView: ImageView? = null
    private var gameTitle: String? = null
    private var teamBattleSettingDialog: TeamBattleSettingDialog? = null
    private var messageView: MessageView? = null
    private var countText: TextView? = null
    private var microView: MicroView? = null
    private var gameModeMicroView: GameModeMicroView? = null
    private var blindDateView: BlindDateView? = null
    private var inputEdit: EditText? = null
    private var bannedInRoom: Boolean = false
    private var enterEffectView: EnterEffectView? = null
    private var couplePanelShown: Boolean = false
    private var medalFragment: MedalFragment? = null
    private var effectSvgaView: SVGAImageView? = null
    private var svgaDrawable: SVGADrawable? = null
    private var inputLayout: RelativeLayout? = null
    private var webDialogFragment: WebDialogFragment? = null
    private var recyclerView: RecyclerView? = null
    private val pendingGiftEffects: MutableList<String> = ArrayList()
    /**
     * These dialogs are built on first use. requireContext() throws if the fragment is not
     * attached at that moment.
     */
    private val receivedGiftDialog: Lazy<ReceivedGiftDialog> = lazy { ReceivedGiftDialog.newInstance() }
    private val roomTimeRewardDialog: Lazy<RoomTimeRewardDialog> = lazy { RoomTimeRewardDialog(requireContext()) }
    private val rewardCountdownDialog: Lazy<RoomRewardCountdownDialog> =
        lazy { RoomRewardCountdownDialog(requireContext()) }
    private var gameName: String? = null
    private val partyGameTag: String = "party_game_tag"

    /**
     * Returns true only when a reward countdown dialog was shown. Anchors, union anchors, super
     * admins and managers never see it, and nothing is shown while couple matching is in progress.
     */
    private fun showPendingRewardDialog(): Boolean {
        val cacheLoginUserInfo: UserInfo = UserModel.get().getCacheLoginUserInfo() ?: return false
        if (!cacheLoginUserInfo.isAnchorOrUnionAnchor() && !cacheLoginUserInfo.isSuperAdmin()
            && !AvRoomDataManager.get().isManager()
        ) {
            val roomTimeInfo: RoomTimeInfo? = AvRoomDataManager.get().getRoomTimeInfo()
            if (AvRoomDataManager.get().isCoupleMatching()) return false
            val pendingTasks: List<RoomTaskInfo>? = roomTimeInfo?.getTaskList()
            if (pendingTasks != null && !pendingTasks.isEmpty()) {
                // Only the first task whose reward has not been received is shown; the loop
                // returns as soon as one is found.
                for (roomTaskInfo in pendingTasks) {
                    if (!roomTaskInfo.getReceiveStatus()) {
                        // The listener is set before show() so that reward actions from the dialog
                        // reach this fragment.
                        getRoomRewardCountdownDialog().setListener(this)
                        getRoomRewardCountdownDialog().show()
                        // roomTimeInfo cannot be null here, because pendingTasks comes from
                        // roomTimeInfo?.getTaskList() and was checked to be non-null.
                        getRoomRewardCountdownDialog().showRewards(
                            roomTaskInfo.getRewardList(),
                            roomTimeInfo!!.getLocationTime().toInt()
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
        if (ActivityUtils.isValid(getBaseActivity())) {
            val activity: BaseActivity? = getActivity() as BaseMvpActivity<*, *>?
            activity!!.getDialogManager().showProgressDialog(getString(R.string.embrace_on_mic), true)
        }
    }

    private fun onUpMicConfirm(micPosition: Int, uid: Long) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_seat, "上麦")
        // The uid is passed to upMic as a decimal string.
        upMic(micPosition, "" + uid, false)
    }

    private fun getRoomRewardCountdownDialog(): RoomRewardCountdownDialog {
        return rewardCountdownDialog.value
    }

    private fun onRoomRankClick(position: Int) {
        // In match mode, position 0 opens the wait-for-mic dialog instead of a rank list, and only
        // if that dialog is not already open.
        if (AvRoomDataManager.get().getCurrentRoom().isMatchMode() && position == 0) {
            if (!getWaitUpMicDialog().isShowing) {
                getWaitUpMicDialog().show()
            }
        } else if (AvRoomDataManager.get().isBlindDateMode()) {
            onBlindDateRankClick()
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

    private fun onRoomEventItemClick(info: ActivityInfo, position: Int) {
        onRoomEventClickEvent(RoomEventClickEvent().setActivityInfo(info).setType(2))
    }

    private fun closeMicAt(position: Int) {
        mvpPresenter?.closeMic(position)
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
        // The ban check runs before the rate check, so a banned user's taps never touch the click
        // timestamp.
        if (bannedInRoom) {
            toast(getString(R.string.you_are_banned))
            return
        }
        // A new message needs at least 2000 ms since the last one. For example, with a last send
        // at 1000 and a tap at 2500, the interval is 1500 and the tap is rejected. A starting
        // timestamp of 0 lets the first tap through.
        val interval = System.currentTimeMillis() - lastClickTime.element
        if (interval < 2000L) {
            // The "too fast" toast is shown only while showToast is false, and this method never
            // sets it back to false.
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
        mvpPresenter?.sendTextMessage(data[position])
        // The timestamp is updated only after a message is actually sent, so taps rejected for a
        // closed screen do not start the 2 s window.
        lastClickTime.element = System.currentTimeMillis()
    }

    private fun lockMicAt(position: Int) {
        mvpPresenter?.lockMic(position)
    }

    private fun onCloseQuickMsgClick(closeView: ImageView) {
        closeView.visibility = View.GONE
        recyclerView?.visibility = View.GONE
        // The closed state is stored in AvRoomDataManager, not only in the views hidden above.
        AvRoomDataManager.get().setClosedQuickMsg(true)
    }

    private fun toggleMicMute(info: RoomMicInfo?, position: Int) {
        // A null mic info is treated as unmuted, so the mic gets closed.
        if (info != null && info.isMicMute()) {
            mvpPresenter?.openMic(position)
        } else {
            mvpPresenter?.closeMic(position)
        }
    }

    private fun toggleMicLock(info: RoomMicInfo?, position: Int) {
        // A null mic info is treated as unlocked, so the mic gets locked.
        if (info != null && info.isMicLock()) {
            mvpPresenter?.unlockMic(position)
        } else {
            mvpPresenter?.lockMic(position)
        }
    }

    private fun onRefreshRoomData() {
        mvpPresenter?.refreshRoomData()
    }

    /**
     * 游戏房点击开启游戏
     */
    private fun showGameDialog() {
        // The method does nothing beyond a toast when no game is set or the game URL is blank.
        if (AvRoomDataManager.get().getCurrentGame() == null
            || AvRoomDataManager.get().getCurrentGame().getGameUrl().isBlank()
        ) {
            ToastUtils.show(getString(R.string.the_manager_has_not_start_the_game_call_him))
            return
        }
        if (!ActivityUtil.isValidContext(activity as? AVRoomActivity)) {
            return
        }
        // Any earlier game dialog is dismissed and removed first, so only one fragment ever holds
        // partyGameTag. commitAllowingStateLoss avoids an exception when the state has already
        // been saved.
        if (webDialogFragment != null) {
            if (webDialogFragment?.isVisible == true) {
                webDialogFragment?.dismiss()
            }
            webDialogFragment?.let {
                parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
            webDialogFragment = null
        }
        webDialogFragment = WebDialogFragment.newGameInstance(AvRoomDataManager.get().getCurrentGame().getGameUrl())
        webDialogFragment?.setMode(2)
        gameName = AvRoomDataManager.get().getCurrentGame().getGameName()
        webDialogFragment?.show(parentFragmentManager, partyGameTag)
    }

    private fun onStartGameConfirm(gameInfo: GameInfo) {
        dialogManager?.dismissDialog()
        mvpPresenter?.startGame(AvRoomDataManager.get().getCurrentGame().getGameId(), gameInfo)
    }

    /**
     * 切换勋章fragment显示状态
     */
    private fun toggleMedalFragment() {
        // The first call creates the medal fragment, adds it to fl_medal_container and shows the
        // input layout. Later calls toggle it.
        if (medalFragment == null) {
            val fragment = MedalFragment()
            medalFragment = fragment
            // Closing the medal panel also hides the input layout and tells the bottom presenter
            // the panel has closed.
            fragment.setOnCloseListener {
                medalFragment?.hideFragment()
                inputLayout?.visibility = View.GONE
                countdownView?.onPanelClosed()
            }
            medalFragment?.let {
                childFragmentManager.beginTransaction().add(R.id.fl_medal_container, it).commit()
            }
            inputLayout?.visibility = View.VISIBLE
            KeyboardUtils.hideSoftInput(context, inputEdit)
        } else {
            // When both the input layout and the medal panel are showing, the panel is hidden and
            // the keyboard comes back instead.
            if (inputLayout?.isShown == true && medalFragment?.isVisible == true) {
                medalFragment?.hideFragment()
                KeyboardUtils.showSoftInput(context, inputEdit)
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_FANS_BRAND_HOME)
                return
            }
            inputLayout?.visibility = View.VISIBLE
            medalFragment?.showFragment()
            KeyboardUtils.hideSoftInput(context, inputEdit)
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_FANS_BRAND_HOME)
        }
    }

    private fun showRoomNotice() {
        val info: UserInfo = AvRoomDataManager.get().getRoomOwner() ?: return
        // A dropdown popup is used only when the owner is an anchor, the room is in anchor mode
        // and the owner is not on a mic. Otherwise the room title dialog is shown.
        if (info.isAnchor() && AvRoomDataManager.get().isAnchorMode() && !AvRoomDataManager.get().isRoomOwnerOnMic()) {
            // The notice view is created once and reused across popups.
            if (noticeDetailView == null) {
                noticeDetailView = RoomNoticeDetailView(mContext)
            }
            // Any popup still showing is dismissed before a new one replaces it in loadingDialog.
            if (loadingDialog?.isShowing() == true) {
                loadingDialog?.dismiss()
            }
            // -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT layout sizes.
            loadingDialog = PopupWindowBuilder(context).setContentView(noticeDetailView).setWidth(-1).setHeight(-2)
                .setFocusable(true).build() as PopupWindowBuilder?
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
        // A fresh settings dialog is built on every call, and any one still showing is dismissed
        // first.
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

    private fun showUserInfoDialog(account: String) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_information, "用户资料卡")
        // Super admins get the first two action flags set to false.
        val items = UserCardActions.buildActions(
            mContext, NumberUtils.toLong(account),
            !SuperAdminUtil.isSuperAdmin(), !SuperAdminUtil.isSuperAdmin(), true, true, giftValueHelper
        )
        UserInfoDialog(mContext, NumberUtils.toLong(account), items, true).show()
    }

    private fun onConfirmAction() {
        mvpPresenter?.confirmAction()
    }

    private fun showUserInfoAtMic(micPosition: Int) {
        val info: RoomQueueInfo? = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition)
        // The method returns when there is no queue entry or no chat room member at that mic
        // position.
        if (info?.mChatRoomMember == null) return
        val account: String = info.mChatRoomMember.getUserId().toString()
        if (TextUtils.isEmpty(account)) return
        showUserInfoDialog(account)
    }

    companion object
}
