package com.dratavan.erban.room.fragment

import app.room.callback.AnimationEndListener
import app.room.callback.RoomView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.opensource.svgaplayer.SVGAImageView
import com.dratavan.erban.avroom.fragment.WebDialogFragment
import com.dratavan.erban.avroom.widget.BlindDateView
import com.dratavan.erban.avroom.widget.BottomView
import com.dratavan.erban.avroom.widget.GameModeMicroView
import com.dratavan.erban.avroom.widget.MessageView
import com.dratavan.erban.avroom.widget.MicroView
import com.dratavan.erban.avroom.widget.SingleMicroView
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.home.adapter.RoomActAdapter
import com.dratavan.erban.room.dialog.BlindDateVipDialog
import com.dratavan.erban.room.dialog.MicQueueDialog
import com.dratavan.erban.room.dialog.RoomRewardCountdownDialog
import com.dratavan.erban.room.dialog.RoomTimeRewardDialog
import com.dratavan.erban.room.presenter.BaseRoomPresenter
import com.dratavan.erban.room.team_battle.widget.TeamBattleView
import com.dratavan.erban.room.widget.GameModeOnlineView
import com.dratavan.erban.room.widget.RoomEventWebView
import com.dratavan.erban.room.widget.RoomOnlineNumTextView
import com.dratavan.erban.room.widget.RoomOwnerGiftValueView
import com.dratavan.erban.room.widget.RoomOwnerView
import com.dratavan.erban.room.widget.RoomRankView
import com.dratavan.erban.room.widget.task.RoomDailyTaskListDialog
import com.dratavan.erban.ui.widget.ShareDialog
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.game.event.RoomPartyGameEvent
import com.dratavan.xchat_android_core.gift.GiftModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.redPacket.bean.ActivityInfo
import com.dratavan.xchat_android_core.room.bean.H5WindowEventInfo
import com.dratavan.xchat_android_core.room.event.OpenShareDialogEvent
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.solnobex.android.asmr.R
import com.youth.banner.Banner
import listener.RoomEventListener
import org.greenrobot.eventbus.ThreadMode

open class BaseRoomFragment<V : RoomView, P : BaseRoomPresenter<V>> : BaseMvpFragment<V, P>(), RoomView, RoomEventListener, ShareDialog.ShareItemListener, View.OnClickListener, RoomRewardCountdownDialog.RewardActionListener, RoomTimeRewardDialog.OnRewardActionListener, AnimationEndListener {

    private var ownerView: RoomOwnerView? = null
    private var roomIconView: ImageView? = null
    private var webDialogFragment: WebDialogFragment? = null
    private var eventWebView: RoomEventWebView? = null
    private var rankView: RoomRankView? = null
    private var topGroup: Group? = null
    private var actionText: TextView? = null
    private var anchorView: TextView? = null
    private var microView: MicroView? = null
    private var bottomGroup: Group? = null
    private var singleMicroView: SingleMicroView? = null
    private var bottomView: BottomView? = null
    private var backButton: ImageView? = null
    private var giftCountText: TextView? = null
    private var gameImage2: ImageView? = null
    private var expandMsgIcon: ImageView? = null
    private var activityBanner: Banner<ActivityInfo, RoomActAdapter>? = null
    private var messageView: MessageView? = null
    private var onlineNumView: RoomOnlineNumTextView? = null
    private var avatarText: TextView? = null
    private var gameModeMicroView: GameModeMicroView? = null
    private var gameModeOnlineView: GameModeOnlineView? = null
    private var gameRunning = false
    private var shareDialog: ShareDialog? = null
    private var svgaImageView: SVGAImageView? = null
    private var dailyTaskDialog: RoomDailyTaskListDialog? = null
    private var dailyTaskText: TextView? = null
    private var couplePanelShown = false
    private var gameTitle: String? = null
    private var ownerGiftValueView: RoomOwnerGiftValueView? = null
    private var ownerGiftValueView2: RoomOwnerGiftValueView? = null
    private var durationView: TextView? = null
    private var blindDateView: BlindDateView? = null
    private var blindDateVipDialog: BlindDateVipDialog? = null
    private var teamBattleView: TeamBattleView? = null
    private var micQueueDialog: MicQueueDialog? = null
    private var overlayView: View? = null
    private var bannedInRoom = false

    /**
     * 游戏房间消息处理
     *
     * @param event 消息体
     */
    @ej.l_2(threadMode = ThreadMode.MAIN)
    fun receiveRoomPartyGameEvent(event: RoomPartyGameEvent) {
        // Party game events are handled only in entertainment mode.
        if (!AvRoomDataManager.get().isEntertainmentMode()) {
            return
        }

        val gameRoomMsgInfo = event.gameRoomMsgInfo
        if (gameRoomMsgInfo.isStart()) {//开始
            //可以游戏
            updateGameView(true)

            //只有参与了游戏的人才可以弹出 webDialog
            val memberList = gameRoomMsgInfo.memberList
            // Only users listed as game members get the dialog. A null or empty member list shows
            // it to nobody.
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
            if (gameRoomMsgInfo.getNeedDisplay() && AuthModel.get().currentUid == gameRoomMsgInfo.uid) {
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
            // An end event for any game other than the current one is ignored, so a late end from
            // an earlier game cannot reset the view of the running one.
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
                    // The dialog is also removed from the fragment manager, allowing state loss so
                    // this still works after state is saved. The reference is then cleared so the
                    // next start builds a new dialog.
                    parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
                webDialogFragment = null
            }
        }
    }

    override fun updateViewTime(position: Int) {
        bottomView?.setViewTime(position)
    }

    /**
     * 分享房间
     *
     * @param event 消息体
     */
    @ej.l_2(threadMode = ThreadMode.MAIN)
    fun shareRoom(event: OpenShareDialogEvent) {
        gameTitle = null
        // Any open share dialog is closed before a new one replaces the reference, so only one
        // shows at a time.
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

    override fun refreshRoomState2() {
        refreshRoomLayout()
    }

    override fun setEventWindows(roomEventWindowInfos: MutableList<H5WindowEventInfo>?) {
        // Only the first event window is shown. A null or empty list passes null.
        eventWebView?.setData(roomEventWindowInfos?.getOrNull(0))
    }

    fun onMicStateChanged(position: Int) {
        //刷新底部按钮状态
        updateBottomViews()

        //刷新麦按钮状态
        updateMicButtonState()

        //刷新界面
        refreshRoomLayout()
    }

    //关闭弹窗
    protected fun dismissDialogs() {
        // Dialogs are dismissed only if showing, so calling this with none open is harmless.
        micQueueDialog?.takeIf { it.isShowing }?.dismiss()

        //关闭VIP弹窗
        blindDateVipDialog?.takeIf { it.isShowing }?.dismiss()
    }

    protected fun isGameRunning(): Boolean = gameRunning

    override fun onMicPositionClick(position: Int) {
        // Mic clicks are ignored while there is no current room info.
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        // In leave mode, position -1 is the owner seat and opens the owner's info.
        if (roomInfo.isLeaveMode() && position == -1) {//离开模式下房主位操作
            showUserInfoDialog(roomInfo.uid.toString())
        } else {//麦位操作
            if (AvRoomDataManager.get().isBlindDateMode()) {//相亲房麦位操作
                val roomQueueMemberInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position) ?: return
                val member = roomQueueMemberInfo.mChatRoomMember ?: return
                // A user id of 0 or less marks an empty seat, and clicking it does nothing.
                if (member.userId <= 0) {//没人
                    return
                }
                val myPosition = AvRoomDataManager.get().getMicPosition(AuthModel.get().currentUid)
                // A heart can only be toggled when the caller sits on a mic other than 8 and the
                // clicked member is not the owner.
                if (roomInfo.isHeartSelectionStatus() && myPosition >= 0 && myPosition != 8//本人上麦
                        && !AvRoomDataManager.get().isOwner(member.userId)) {//点击非房主
                    // The heart state is read from the child view at the mic position, so this
                    // assumes child index equals mic position. A selected heart gives isHeart
                    // false (cancel) and an unselected one gives true (light). A missing child or
                    // icon also gives false.
                    val itemView = blindDateView?.getRecyclerView()?.getChildAt(position)
                    val imgHeart = itemView?.findViewById<ImageView>(R.id.img_heart)
                    val isHeart = imgHeart?.isSelected?.not() ?: false
                    //点亮心动/取消点亮心动
                    mvpPresenter?.selectHeart(member.userId, isHeart)
                } else if (roomInfo.isHeartOpenStatus() && AvRoomDataManager.get().isManager()) {//心动开启状态下管理员点击
                    // While hearts are open, a manager click asks for confirmation first.
                    dialogManager?.showOkCancelDialog(getString(R.string.blind_date_heart_open_status_tips), ChatRoomMemberOkCallback(this, member))
                } else {
                    showUserInfoDialog(member.userId.toString())
                }
            } else {//普通麦位操作
                showUserInfoAtMic(position)
            }
        }
    }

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
            // The gift count is hidden while the received gift history is null or empty.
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
            // Daily tasks show only in anchor mode with a non-empty live task list.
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
        // The default layout also resets the VIP uid kept by the room data manager.
        AvRoomDataManager.get().recoveryVipUid()
        avatarText?.visibility = View.GONE
        gameModeMicroView?.visibility = View.GONE
        gameModeOnlineView?.visibility = View.GONE
        expandMsgIcon?.visibility = View.GONE
        bottomGroup?.visibility = View.GONE
    }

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
            // In the owner layout, the heat view is always on, whatever the owner's mic state.
            it.setHeatViewState(true)
        }
        // The task dialog reference is cleared only when it was showing; otherwise it is kept.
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
        // In a CP room, gift-value observers are cleared and neither gift-value view changes
        // visibility.
        if (AvRoomDataManager.get().isCpRoom()) {
            GiftValueMrg.get().clearObserver()
            return
        }
        // ownerGiftValueView2 is for interactive mode. ownerGiftValueView is for rooms that are
        // neither interactive nor anchor mode, so at most one of the two is shown.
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
            couplePanelShown = AvRoomDataManager.get().isShowGiftValue()
            GiftValueMrg.get().openOrCloseGiftValue()
        }
    }

    companion object
}
