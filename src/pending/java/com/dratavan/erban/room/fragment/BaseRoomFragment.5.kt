package com.dratavan.erban.room.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.room.callback.AnimationEndListener
import app.room.callback.RoomView
import app.svga.SvgaLoader
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.solnobex.android.asmr.app.AppContextHolder
import com.tencent.qgame.animplayer.AnimView
import com.dratavan.erban.avroom.widget.GameModeMicroView
import com.dratavan.erban.avroom.widget.MessageView
import com.dratavan.erban.avroom.widget.MicroView
import com.dratavan.erban.avroom.widget.SingleMicroView
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.home.adapter.RoomActAdapter
import com.dratavan.erban.home.widget.HeadWearView
import com.dratavan.erban.room.dialog.RoomDrawerDialog
import com.dratavan.erban.room.dialog.RoomRewardCountdownDialog
import com.dratavan.erban.room.dialog.RoomTimeRewardDialog
import com.dratavan.erban.room.presenter.BaseRoomPresenter
import com.dratavan.erban.room.team_battle.widget.TeamBattleView
import com.dratavan.erban.room.widget.GameModeOnlineView
import com.dratavan.erban.room.widget.MedalView
import com.dratavan.erban.room.widget.RoomOnlineNumTextView
import com.dratavan.erban.room.widget.RoomOwnerGiftValueView
import com.dratavan.erban.room.widget.RoomOwnerView
import com.dratavan.erban.room.widget.RoomRankView
import com.dratavan.erban.room.widget.RoomRelationLevelUpView
import com.dratavan.erban.room.widget.task.RoomDailyTaskListDialog
import com.dratavan.erban.ui.widget.ShareDialog
import com.dratavan.erban.utils.SvgaHelper
import com.dratavan.xchat_android_core.gift.GiftModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.redPacket.bean.ActivityInfo
import com.dratavan.xchat_android_core.room.event.RoomModeChangedEvent
import com.youth.banner.Banner
import listener.RoomEventListener
import ej.c_2
import logging.AppLogger
import java.net.MalformedURLException
import java.net.URL

/**
 * Base fragment for a voice room screen. Every view reference is nullable and updated through safe
 * calls, so a layout without a given view just skips it.
 */
open class BaseRoomFragment<V : RoomView, P : BaseRoomPresenter<V>?> : BaseMvpFragment<V, P>(), RoomView, RoomEventListener, ShareDialog.ShareItemListener, View.OnClickListener, RoomRewardCountdownDialog.RewardActionListener, RoomTimeRewardDialog.OnRewardActionListener, AnimationEndListener {
    private var giftCountText: TextView? = null
    private var rankView: RoomRankView? = null
    private var medalView: MedalView? = null
    private var dailyTaskDialog: RoomDailyTaskListDialog? = null
    private var roomIconView: ImageView? = null
    private var avatarText: TextView? = null
    private var durationView: TextView? = null
    private var countText: TextView? = null
    private var anchorView: TextView? = null
    private var inputEdit: EditText? = null
    private var dailyTaskText: TextView? = null
    private var gameImage2: ImageView? = null
    private var messageView: MessageView? = null
    private var microView: MicroView? = null
    private var bottomGroup: Group? = null
    private var actionText: TextView? = null
    private var relationLevelUpView: RoomRelationLevelUpView? = null
    private var topGroup: Group? = null
    private var couplePanelShown = false
    private var isFirstLoad = false
    private var backButton: ImageView? = null
    private var order_join: AnimView? = null
    private var onlineNumView: RoomOnlineNumTextView? = null
    private var expandMsgIcon: ImageView? = null
    private var activityBanner: Banner<ActivityInfo, RoomActAdapter>? = null
    private var gameModeMicroView: GameModeMicroView? = null
    private var gameModeOnlineView: GameModeOnlineView? = null
    private var ownerGiftValueView2: RoomOwnerGiftValueView? = null
    private var ownerView: RoomOwnerView? = null
    private var bannerCloseIv: ImageView? = null
    private var headWearView: HeadWearView? = null
    private var giftEffectPlaying = false
    private var singleMicroView: SingleMicroView? = null
    private var giftSvgaView: SVGAImageView? = null
    private var teamBattleView: TeamBattleView? = null
    private var coupleImageView: ImageView? = null

    companion object

    private fun showRoomDrawer() {
        RoomDrawerDialog(mContext).apply {
            setListener(object : RoomDrawerDialog.OnDrawerActionListener {
                override fun onTertiaryAction() {
                    runDelayedNa(this@BaseRoomFragment)
                }

                override fun onSecondaryAction() {
                    exitRoom()
                }

                override fun onPrimaryAction() {
                    shareRoom(null)
                }
            })
        }.show()
    }

    private fun isFollowLiveOn(): Boolean {
        // A missing follow-live value counts as off. Otherwise the stored Boolean is returned.
        return if (AvRoomDataManager.get().roomData.getFollowLiveData().getValue() == null) false else AvRoomDataManager.get().roomData.getFollowLiveData().getValue()!!
    }

    protected fun hasRecordAudioPermission(): Boolean {
        // True only while the record-audio runtime permission is granted. requireContext() throws
        // if the fragment is detached.
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Entertainment layout: shows the expanded message list, ranking, online count, back button
     * and banner, and hides game-room and couple views. Views are toggled one by one, so a view
     * added to one layout must also be handled in the others.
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
        // An open daily-task dialog is dismissed and its reference dropped, so it does not stay
        // over this layout.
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
     * Game-room layout: hides the seats, anchor, banner, back button and gift count, shows the
     * game-mode seat and online views, and collapses the message list.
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
        val lp = messageView?.layoutParams as ConstraintLayout.LayoutParams
        // Dropping the top-to-bottom constraint and wrapping the height lets the collapsed message
        // list size to its content. It no longer hangs below another view.
        lp.topToBottom = View.NO_ID
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        messageView?.setCollapsed(true)
        // 游戏房没有在线用户与排行榜
        rankView?.setVisibility(View.GONE)
        onlineNumView?.setVisibility(View.GONE)
        avatarText?.setVisibility(View.VISIBLE)
        // 游戏名称
        avatarText?.let { avatarText ->
            val roomGameInfo = AvRoomDataManager.get().mCurrentRoomInfo?.roomGameInfo
            // Falls back to a fixed string resource when there is no current room, no game info or
            // no game name.
            avatarText.text = roomGameInfo?.gameName ?: AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_b4b693eee6e2f717e7ae90660753e5b4)

        }
        // 游戏名称后的下箭头
        avatarText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (AvRoomDataManager.get().isManager()) com.solnobex.android.asmr.R.drawable.ic_room_game_type_triangle else 0, 0)
        // 游戏房专用：麦位
        gameModeMicroView?.setVisibility(View.VISIBLE)
        // 游戏房专用：在线用户
        gameModeOnlineView?.setVisibility(View.VISIBLE)
        // Online users are reloaded each time the game layout is shown.
        gameModeOnlineView?.loadData()
        // 游戏房不显示礼物计数
        giftCountText?.setVisibility(View.GONE)
        expandMsgIcon?.setVisibility(View.VISIBLE)
    }

    fun isRoomReady(): Boolean {
        return isFirstLoad
    }

    /**
     * Interactive rooms reuse the entertainment layout, which is why the log names both.
     */
    open fun showInteractiveRoom() {
        AppLogger.log("UI", "displayInteractiveRoom, displayEntertainmentRoom")
        showEntertainmentLayout()
    }

    /**
     * Plays a remote SVGA gift animation. A null or empty url, or gift effects turned off for the
     * room, returns before any state changes.
     */
    protected fun playGiftEffect(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
            return
        }
        // Set before the asynchronous parse starts. Only the malformed-URL catch below clears it
        // here.
        giftEffectPlaying = true
        try {
            SvgaLoader.getInstance().getParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onError() {
                    // On a load error the SVGA view is hidden, so no stale frame stays on screen.
                    setAtBottom(this@BaseRoomFragment, false)
                    getSvgaView()?.setVisibility(View.GONE)
                }

                override fun a(videoItem: SVGAVideoEntity) {
                    SvgaHelper.bindVideo(videoItem, getSvgaView())
                    getSvgaView()?.setVisibility(View.VISIBLE)
                    // Plays once and clears after stopping, so the animation does not linger after
                    // the gift effect.
                    getSvgaView()?.loops = 1
                    getSvgaView()?.clearsAfterStop = true
                    getSvgaView()?.setImageDrawable(com.opensource.svgaplayer.SVGADrawable(videoItem))
                    getSvgaView()?.startAnimation()
                }
            })
        } catch (e: MalformedURLException) {
            // URL() throws before parsing begins, so no callback will run and the flag is reset
            // here instead.
            e.printStackTrace()
            giftEffectPlaying = false
        }
    }

    override fun onCallback() {}

    /**
     * 展示房间
     */
    open fun displayRoom() {
        // Modes are checked in order: anchor, entertainment, couple matching. The first match wins
        // and any other mode falls to the last branch.
        if (AvRoomDataManager.get().isAnchorMode()) {
            showDefaultLayout()
        } else if (AvRoomDataManager.get().isEntertainmentMode()) {
            AppLogger.log("UI", "displayRoom, displayEntertainmentRoom")
            showEntertainmentLayout()
        } else if (AvRoomDataManager.get().isCoupleMatching()) {
            coupleImageView?.setVisibility(View.GONE)
            headWearView?.setVisibility(View.GONE)
            order_join?.setVisibility(View.GONE)
            ownerGiftValueView2?.setVisibility(View.GONE)
            teamBattleView?.refreshState()
            giftCountText?.let { giftCountText ->
                (if (GiftModel.get().receivedGiftHistory.value.isNullOrEmpty()) View.GONE else View.VISIBLE).also {
                    giftCountText.setVisibility(it)
                }
            }
        } else {
            // Only this fallback branch posts a RoomModeChangedEvent, carrying the current room
            // uid.
            c_2.c().m(RoomModeChangedEvent().setRoomUid(AvRoomDataManager.get().roomUid))
            coupleImageView?.setVisibility(View.GONE)
            headWearView?.setVisibility(View.GONE)
            order_join?.setVisibility(View.GONE)
            ownerGiftValueView2?.setVisibility(View.GONE)
            teamBattleView?.refreshState()
        }
    }
}
