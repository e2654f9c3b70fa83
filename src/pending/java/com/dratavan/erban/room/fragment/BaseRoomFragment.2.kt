package com.dratavan.erban.room.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.evveza.im.business.chatroom.entity.ChatRoomMember
import com.dratavan.erban.avroom.widget.BlindDateView
import com.dratavan.erban.avroom.widget.BottomView
import com.dratavan.erban.avroom.widget.CouplingView
import com.dratavan.erban.avroom.widget.GameModeMicroView
import com.dratavan.erban.avroom.widget.MessageView
import com.dratavan.erban.avroom.widget.MicroView
import com.dratavan.erban.avroom.widget.SingleMicroView
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.decoration.widgets.FamousEnterEffectView
import com.dratavan.erban.room.dialog.MicQueueDialog
import com.dratavan.erban.room.dialog.RoomCardUpgradeDialog
import com.dratavan.erban.room.dialog.RoomRewardCountdownDialog
import com.dratavan.erban.room.dialog.RoomTimeRewardDialog
import com.dratavan.erban.room.presenter.BaseRoomPresenter
import com.dratavan.erban.room.service.RoomIntentService
import com.dratavan.erban.room.team_battle.widget.TeamBattleView
import com.dratavan.erban.room.widget.RoomCoupleEnterAnimationView
import com.dratavan.erban.room.widget.RoomLevelUpView
import com.dratavan.erban.room.widget.RoomNobleTextLayout
import com.dratavan.erban.room.widget.RoomOwnerGiftValueView
import com.dratavan.erban.room.widget.RoomRelationLevelUpView
import com.dratavan.erban.ui.gift.widget.AllServiceNotifyView
import com.dratavan.erban.ui.widget.ShareDialog
import com.dratavan.tutu.music.widget.MusicPlayerView
import com.dratavan.xchat_android_core.Env
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo
import com.dratavan.xchat_android_core.room.count_down_timer.MicCountDownTimerManager
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg
import com.dratavan.xchat_android_core.room.team_battle.model.TeamBattleModel
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.solnobex.android.asmr.R
import app.room.callback.AnimationEndListener
import app.room.callback.RoomView
import ui.usercard.KeyboardHeightWatcher
import event.RoomEventListener
import parser.SvgaParseCallback
import app.svga.SvgaLoader
import dialog.DialogManager
import log.AppLogger

open class BaseRoomFragment<V : RoomView, P : BaseRoomPresenter<V>> :
    BaseMvpFragment<V, P>(), RoomView, RoomEventListener, ShareDialog.ShareItemListener,
    View.OnClickListener,
    RoomRewardCountdownDialog.RewardActionListener,
    RoomTimeRewardDialog.OnRewardActionListener,
    AnimationEndListener {

    companion object

    private var micQueueDialog: MicQueueDialog? = null
    private var durationView: TextView? = null
    private var ownerGiftValueView: RoomOwnerGiftValueView? = null
    private var musicPlayerView: MusicPlayerView? = null
    private var singleMicroView: SingleMicroView? = null
    var svgaEffect: SVGAImageView? = null
    private var couplingView: CouplingView? = null
    private var roomIconView: ImageView? = null
    private var enterRoomTime: Long = 0
    private var messageView: MessageView? = null
    private var bannerText: TextView? = null
    private var allServiceNotifyView: AllServiceNotifyView? = null
    private var countText: TextView? = null
    private var microView: MicroView? = null
    private var roomLevelUpView: RoomLevelUpView? = null
    private var teamBattleView: TeamBattleView? = null
    private var roomRelationLevelUpView: RoomRelationLevelUpView? = null
    private var gameModeMicroView: GameModeMicroView? = null
    private var roomCardUpgradeDialog: RoomCardUpgradeDialog? = null
    private var blindDateView: BlindDateView? = null
    private var singleMicroView2: SingleMicroView? = null
    private var initialized: Boolean = false
    private var famousEnterEffectView: FamousEnterEffectView? = null
    private var coupleEnterAnimationView: RoomCoupleEnterAnimationView? = null
    private var bottomView: BottomView? = null
    private var inputLayout: RelativeLayout? = null
    private var nobleTextLayout: RoomNobleTextLayout? = null
    private var dailyTaskText: TextView? = null
    private var gameImage2: ImageView? = null
    private var actionText: TextView? = null
    private val blindDateDataList: MutableList<BlindDateRoomDataInfo> = ArrayList()

    private fun refreshRoomLayout() {
        val roomInfo = AvRoomDataManager.get().currentRoom ?: return
        // type 6 uses the blind date view, type 7 the game mode view
        if (roomInfo.type == 6) {
            blindDateView?.let {
                if (it.adapter != null) {
                    it.adapter?.notifyDataSetChanged()
                }
            }
            updateNoticeVisibility()
            actionText?.visibility =
                if (AvRoomDataManager.get().isManager) VISIBLE else GONE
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
            if (Env.isDebug()) {
                val roomQueueInfo: RoomQueueInfo? =
                    AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(9)
                if (roomQueueInfo?.mRoomMicInfo != null) {
                    AppLogger.debug(TAG,
                        "" + roomQueueInfo!!.mRoomMicInfo!!.isMicLock())
                }
            }
        } else if (roomInfo.type == 7) {
            gameModeMicroView?.adapter?.notifyDataSetChanged()
        } else {
            microView?.adapter?.notifyDataSetChanged()
            if (TeamBattleModel.isBattle) {
                teamBattleView?.refreshBattle()
            }
            actionText?.visibility = GONE
            gameImage2?.visibility = GONE
            durationView?.visibility = GONE
        }
    }

    private fun onCancelMicQueue() {
        mvpPresenter?.cancelMicQueue(true)
    }

    private fun releaseResources() {
        messageView?.clearMessages()
        microView?.release()
        if (musicPlayerView != null) {
            musicPlayerView?.release()
        }
        if (getRoomTimeRewardDialog().isShowing) {
            getRoomTimeRewardDialog().dismiss()
        }
        if (getRoomRewardCountdownDialog().isShowing) {
            getRoomRewardCountdownDialog().dismiss()
        }
        GiftValueMrg.get().clearObserver()
        MicCountDownTimerManager.getInstance().clearObserver()
        KeyboardHeightWatcher.getInstance().release()
    }

    @SuppressLint("CheckResult")
    private fun roomOwnerAutoUpMic() {
        if (AvRoomDataManager.get().isRoomOwner) {
            checkPermission(Manifest.permission.RECORD_AUDIO).g0 {
                if (it as Boolean) {
                    mvpPresenter?.roomOwnerUpMic()
                }
            }
        }
    }

    private fun loadMemberInfo(member: ChatRoomMember) {
        mvpPresenter?.requestMemberInfo(member.userId)
    }

    private fun onMicPositionSelected(position: Int) {
        mvpPresenter?.selectMicPosition(position)
    }

    private fun handleExitRoom() {
        if (AvRoomDataManager.get().isRoomOwner) {
            if (AvRoomDataManager.get().isAnchorMode) {
                dialogManager?.showOkCancelDialog(
                    getString(R.string.tips_closing_room),
                    getString(R.string.btn_close_room),
                    true
                ) { onCloseRoomConfirmed() }
                return
            }
        } else if (AvRoomDataManager.get().isAnchorMode && !AvRoomDataManager.get().isRoomOwnerOnMic) {
            mvpPresenter?.exitRoom(context)
            return
        }
        if (showPendingRewardDialog()) {
            return
        }
        if ((AvRoomDataManager.get().isCoupleMatching || AvRoomDataManager.get().isBlindDateMode)
            && AvRoomDataManager.get().myIsInQueue
        ) {
            val hint = if (AvRoomDataManager.get().isCoupleMatching)
                getString(R.string.math_room_exit_tips)
            else "退出房间后将退出目前排麦，再次进入需要重新排麦，确认退出房间吗？"
            dialogManager?.showTitleOkCancelDialog(getString(R.string.tip),
                hint,
                getString(R.string.confirm),
                getString(R.string.cancel),
                true,
                object : DialogManager.ConfirmListener {
                    override fun onCancel() {}
                    override fun onOk() {
                        mvpPresenter?.cancelMicQueue(false)
                        mvpPresenter?.exitRoom(context)
                    }

                })
            return
        }
        if (!AvRoomDataManager.get().isRoomOwner
            && !isFollowLiveOn()
            && isEnterRoomTimeout()
        ) {
            dialogManager?.showTitleOkCancelDialog(getString(R.string.tip),
                getString(R.string.follow_he_for_listening_so_long),
                getString(R.string.text_room_attention_and_exit),
                getString(R.string.cruel_to_leave),
                true,
                object : DialogManager.ConfirmListener {
                    override fun onCancel() {
                        mvpPresenter?.exitRoom(context)
                    }

                    override fun onOk() {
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

    private fun onCloseRoomConfirmed() {
        RoomIntentService.startCloseRoom(context, AvRoomDataManager.get().roomUid)
        finishRoom()
    }

    private fun playCoupleEnterAnimation(
        userAvatar: String?,
        userLevelIcon: String?,
        nickname: String?,
        fromNickname: String?,
    ) {
        coupleEnterAnimationView?.play(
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
                    svgaEffect?.loops = 1
                    svgaEffect?.clearsAfterStop = false
                    svgaEffect?.clearsAfterDetached = false
                    svgaEffect?.setImageDrawable(svgaDrawable)
                    svgaEffect?.startAnimation()
                    svgaEffect?.setCallback(AnimationEndCallback(this@BaseRoomFragment))
                }
            })
    }

    private fun updateNoticeVisibility() {
        val textContent = durationView?.text.toString()
        if (SuperAdminUtil.isSuperAdmin()) {
            gameImage2?.visibility = GONE
            durationView?.visibility = GONE
            return
        }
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
            famousEnterEffectView?.showEffect(uInfo)
        }
    }

    private fun showMicQueueDialog() {
        if (isMicQueueDialogShowing()) {
            micQueueDialog?.dismiss()
        }
        micQueueDialog = MicQueueDialog(requireContext())
        micQueueDialog!!.show()
    }

    private fun onRoomSettingUpdate(code: Int, value: String?, enabled: Boolean, roomInfo: RoomInfo) {
        mvpPresenter?.updateRoomSetting(code, value, enabled, roomInfo)
    }

}
