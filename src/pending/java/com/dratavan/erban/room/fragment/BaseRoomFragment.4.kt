package com.dratavan.erban.room.fragment

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.room.callback.AnimationEndListener
import app.room.callback.RoomView
import app.ui.span.UserClickSpan
import com.opensource.svgaplayer.SVGAImageView
import com.solnobex.android.asmr.R
import com.evveza.im.business.chatroom.ChatRoomMessageBuilder
import com.dratavan.erban.avroom.widget.BlindDateView
import com.dratavan.erban.avroom.widget.CouplingView
import com.dratavan.erban.avroom.widget.GameModeMicroView
import com.dratavan.erban.avroom.widget.GiftAnimationView
import com.dratavan.erban.avroom.widget.MessageView
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.room.dialog.RoomCardUpgradeDialog
import com.dratavan.erban.room.dialog.RoomRewardCountdownDialog
import com.dratavan.erban.room.dialog.RoomTimeRewardDialog
import com.dratavan.erban.room.presenter.BaseRoomPresenter
import com.dratavan.erban.room.widget.RoomBoxNotifyView
import com.dratavan.erban.room.widget.RoomEnterAnimationView
import com.dratavan.erban.room.widget.RoomLevelUpView
import com.dratavan.erban.room.widget.RoomNobleTextLayout
import com.dratavan.erban.room.widget.RoomRelationLevelUpView
import com.dratavan.erban.ui.gift.widget.AllServiceNotifyView
import com.dratavan.erban.ui.gift.widget.NobleBarrageView
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.erban.ui.widget.ShareDialog
import app.keyboard.KeyboardUtils
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.gift.bean.GiftInfo
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo
import com.dratavan.xchat_android_core.gift.bean.LuckyBagReceiverInfo
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo
import com.dratavan.xchat_android_core.im.custom.attachment.RoomInfoAttachment
import com.dratavan.xchat_android_core.im.custom.attachment.RoomJoinFansClubAttachment
import com.dratavan.xchat_android_core.magic.bean.MagicResponseInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.AllServiceInfo
import com.dratavan.xchat_android_core.room.bean.RoomBoxNotifyInfo
import com.dratavan.xchat_android_core.room.bean.RoomCardUpgradeInfo
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.bean.RoomLevelUpInfo
import com.dratavan.xchat_android_core.room.bean.RoomRelationLevelUpInfo
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo
import com.dratavan.xchat_android_core.room.event.RoomNobleBarrageInfo
import com.dratavan.xchat_android_core.room.event.SwitchRoomTypeEvent
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_library.utils.config.BasicConfig
import room.controller.RoomBottomPresenter
import listener.RoomEventListener
import kotlin.Pair

/**
 * Base screen for a voice room. It shows queued room notices one at a time, plays gift effects,
 * switches the message list between its two layouts and keeps the input bar, game panel and header
 * in step with shared room state held in AvRoomDataManager.
 */
open class BaseRoomFragment<V : RoomView, P : BaseRoomPresenter<V>> : BaseMvpFragment<V, P>(),
        RoomView,
        RoomEventListener,
        ShareDialog.ShareListener,
        View.OnClickListener,
        RoomRewardCountdownDialog.RewardActionListener,
        RoomTimeRewardDialog.OnRewardActionListener, AnimationEndListener {
    private var giftEffectPlaying = false
    private var shareDialog: ShareDialog? = null
    private var containerLayout: ConstraintLayout? = null
    private var gameManageView: ImageView? = null
    private var countdownView: RoomBottomPresenter? = null
    private var expandMsgIcon: ImageView? = null
    private var gameImage: ImageView? = null
    private var animationHelper: GiftAnimationView? = null
    private var svgaImageView: SVGAImageView? = null
    private var couplingView: CouplingView? = null
    private var roomIconView: ImageView? = null
    private var gameTitle: String? = null
    private var messageView: MessageView? = null
    private var boxNotifyView: RoomBoxNotifyView? = null
    private var allServiceNotifyView: AllServiceNotifyView? = null
    private var countText: TextView? = null
    private var nobleBarrageView: NobleBarrageView? = null
    private var levelUpView: RoomLevelUpView? = null
    private var relationLevelUpView: RoomRelationLevelUpView? = null
    private var gameModeMicroView: GameModeMicroView? = null
    private var cardUpgradeDialog: RoomCardUpgradeDialog? = null
    private var blindDateView: BlindDateView? = null
    /**
     * Set once a card-upgrade dialog is shown, and never cleared in this class. While it is true,
     * showNextAnimation returns at once, so the queue is stalled.
     */
    private var gameRunning = false
    private var inputEdit: EditText? = null
    private var bannedInRoom = false
    private var couplePanelShown = false
    private var enterAnimationView: RoomEnterAnimationView? = null
    private var svgaDrawable: com.opensource.svgaplayer.d_2? = null
    private var inputLayout: RelativeLayout? = null
    private var bottomGroup: Group? = null
    private var nobleTextLayout: RoomNobleTextLayout? = null
    private var anchorView2: View? = null
    private var viewFlipper: ViewFlipper? = null
    private var nameView: TextView? = null
    private val blindDateRoomDataList = mutableListOf<BlindDateRoomDataInfo>()
    private lateinit var lazyValue: Lazy<Any>

    companion object

    /**
     * Handles only the head of the shared animation queue, one item per call. The head is polled
     * at the end whatever its type, so an item matching none of the checks is dropped without
     * being shown. Nothing is polled when the activity is gone or gameRunning is true, so the item
     * waits for a later call.
     */
    private fun showNextAnimation() {
        if (gameRunning) {
            return
        }
        val context = context
        if (!com.dratavan.xchat_android_core.utils.ActivityUtil.isActivityAlive(context)) {
            return
        }

        val animationQueue = AvRoomDataManager.get().animationQueue ?: return
        if (animationQueue is RoomBoxNotifyInfo) {
            adjustTopMargin(boxNotifyView)
            boxNotifyView?.setData(animationQueue as RoomBoxNotifyInfo?)
        }

        if (animationQueue is AllServiceInfo) {
            adjustTopMargin(allServiceNotifyView)
            allServiceNotifyView?.setNoticeData(animationQueue as AllServiceInfo?)
        }

        if (animationQueue is RoomNobleBarrageInfo) {
            adjustTopMargin(nobleBarrageView)
            nobleBarrageView?.setNobleBarrageData(animationQueue as RoomNobleBarrageInfo?)
        }

        if (animationQueue is RoomLevelUpInfo) {
            adjustTopMargin(levelUpView)
            levelUpView?.setData(animationQueue as RoomLevelUpInfo?)
        }

        if (animationQueue is RoomRelationLevelUpInfo) {
            adjustTopMargin(relationLevelUpView)
            relationLevelUpView?.setData(animationQueue as RoomRelationLevelUpInfo?)
        }

        if (animationQueue is RoomCardUpgradeInfo) {
            // Set before the dialog is built so a call made while it is open cannot start a second
            // dialog. This fragment is the dialog's dismiss listener.
            gameRunning = true
            cardUpgradeDialog = RoomCardUpgradeDialog(mContext, animationQueue as RoomCardUpgradeInfo?)
            cardUpgradeDialog?.setDismissListener(this)
            cardUpgradeDialog?.show()
        }

        AvRoomDataManager.get().pollAnimationQueue()
    }

    /**
     * The flipper is hidden in game mode and in blind-date mode, and shown in every other mode.
     */
    private fun updateFlipperVisibility() {
        if (viewFlipper != null) {
            viewFlipper!!.visibility = if (AvRoomDataManager.get().isGameMode || AvRoomDataManager.get().isBlindDateMode) View.GONE else View.VISIBLE
        }
    }

    /**
     * The gift handlers below drop null events and events that arrive while the fragment is not
     * resumed; these are not queued or replayed. initGiftView runs before animationHelper is used.
     */
    private fun handleGiftReceive(giftReceiveInfo: GiftReceiveInfo?) {
        if (giftReceiveInfo == null) return
        if (!isResumed) return
        initGiftView()
        animationHelper?.onGiftReceived(giftReceiveInfo)
        playGiftAnimation(giftReceiveInfo.gift)
    }

    private fun handleGiftMultiReceive(giftMultiReceiverInfo: GiftMultiReceiverInfo?) {
        if (giftMultiReceiverInfo == null) return
        if (!isResumed) return
        initGiftView()
        animationHelper?.onGiftMultiReceived(giftMultiReceiverInfo)
        playGiftAnimation(giftMultiReceiverInfo.gift)
    }

    /**
     * When collapsed is true, the bottom group is shown, the expand icon is hidden, and the
     * message view is told the opposite flag. messageView must be set and must sit in a
     * ConstraintLayout, or the cast below fails.
     */
    private fun setMessageCollapsed(collapsed: Boolean) {
        if (bottomGroup != null) {
            bottomGroup!!.visibility = if (collapsed) View.VISIBLE else View.GONE
        }
        expandMsgIcon?.visibility = if (!collapsed) View.VISIBLE else View.GONE
        messageView?.setCollapsed(!collapsed)
        (messageView?.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.topToBottom = ConstraintLayout.LayoutParams.UNSET
            // Height 0 lets the top and bottom constraints size the view. Collapsed, it hangs 40dp
            // below anchorView2; otherwise it wraps its content with no top anchor.
            this.topToTop = if (collapsed) anchorView2?.id ?: ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.UNSET
            this.height = if (collapsed) 0 else ConstraintLayout.LayoutParams.WRAP_CONTENT
            this.topMargin = if (collapsed) mContext.resources.getDimensionPixelOffset(com.chad.library.R.dimen.dp_40) else 0
        }
    }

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

    /**
     * Acts only when the room's close-screen flag differs from the local copy, so repeat calls do
     * nothing. Closing clears both the stored and the shown messages. The presenter is told on
     * both opening and closing.
     */
    private fun updateScreenClosedState() {
        var isScreenClosed = AvRoomDataManager.get().isCloseScreen
        if (AvRoomDataManager.get().isMyScreenClosed() == isScreenClosed) {
            return
        }
        AvRoomDataManager.get().setMyScreenClosed(isScreenClosed)
        if (isScreenClosed) {
            AvRoomDataManager.get().clearRoomMessage()
            messageView?.clearMessages()
        }
        mvpPresenter?.sendCloseScreenMessage(isScreenClosed)
    }

    private fun showInputKeyboard() {
        KeyboardUtils.showKeyboard(context, inputEdit)
    }

    private fun sendJoinFansClubMessage(roomInfo: RoomInfo) {
        var roomInfoAttachment = RoomJoinFansClubAttachment()
        var message = ChatRoomMessageBuilder.createCustomMessage(
                roomInfo.getRoomId(), roomInfoAttachment)
        messageView?.addMessageWithSkin(message)
    }

    private fun clearInputText() {
        inputEdit?.setText("")
    }

    // Adds the closed-screen or no-gift-effect tip to the room's pending messages
    private fun initCloseScreenTips() {
        val currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        // The local copy is synced here, so updateScreenClosedState does nothing until the room
        // flag changes again.
        AvRoomDataManager.get().setMyScreenClosed(AvRoomDataManager.get().isCloseScreen)
        // The closed-screen tip wins: the no-gift-effect tip is added only when the screen is
        // open.
        if (currentRoomInfo != null && currentRoomInfo.isCloseScreen) {
            val attachment = RoomInfoAttachment(20, 203)
            val message = ChatRoomMessageBuilder.createCustomMessage(AvRoomDataManager.get().getRoomId(),
                    attachment)
            message.setText(SuperAdminUtil.getClosePubScreenTips())
            ChatRoomManager.getInstance().addCloseScreenMessages(message)
        } else if (currentRoomInfo != null && !currentRoomInfo.isHasAnimationEffect) {
            val message = ChatRoomMessageBuilder.createTipMessage(currentRoomInfo.getRoomId())
            message.setText(BasicConfig.INSTANCE.getString(R.string.gift_effects))
            ChatRoomManager.getInstance().addCloseScreenMessages(message)
        }
    }

    private fun initMedalObservers() {
        // The room owner and other users get different input hints.
        inputEdit?.setHint(if(AvRoomDataManager.get().isRoomOwner)R.string.input_what_you_want_to_say_here else R.string.hint_room_input_msg)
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
        AvRoomDataManager.get().roomData.roomInfoLiveData.observe(this, Observer<RoomInfo> { roomInfo ->
            if (roomInfo.uid == AuthModel.get().currentUid) {
                getHeaderText()?.visibility = View.GONE
            } else {
                getHeaderText()?.visibility = if (roomInfo.type == 2) View.VISIBLE else View.GONE
            }
        })
    }

    private fun hideInputLayout(view: View) {
        inputEdit?.clearFocus()
        nobleTextLayout?.reset()
        inputLayout?.visibility = View.GONE
        KeyboardUtils.hideKeyboard(activity, inputEdit)
    }

    private fun insertMentionSpan(userId: Pair<Long, String>) {
        val name = "@" + userId.second + "\u2009"
        val span = SpannableString(name)
        span.setSpan(UserClickSpan(userId.first, ContextCompat.getColor(mContext, R.color.color_FFC70F), false), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        inputEdit?.text!!.append(span)
    }

    private fun requestSwitchRoomType(event: SwitchRoomTypeEvent) {
        mvpPresenter?.switchRoomType(event.type) {}
    }

    private fun updateGameView(open: Boolean) {
        // The panel opens only if a current game exists; with open true and no game it stays
        // hidden. The manage icon shows only for managers.
        if (open && AvRoomDataManager.get().getCurrentGame() != null) {
            containerLayout?.visibility = View.VISIBLE
            ImageLoader.loadDefaultCover(gameImage, AvRoomDataManager.get().getCurrentGame().getGamePicture())
            gameManageView?.visibility = if (AvRoomDataManager.get().isManager()) View.VISIBLE else View.GONE
        } else {
            containerLayout?.visibility = View.GONE
        }
    }

    private fun applySwitchRoomType(event: SwitchRoomTypeEvent) {
        onSwitchRoomType3(event)
    }

    /**
     * Clears the local list and the manager's blind-date hats, VIP data and room entries, then
     * restores the VIP uid.
     */
    private fun clearBlindDateData() {
        blindDateRoomDataList.clear()
        AvRoomDataManager.get().cleanBlindDateHatMap()
        AvRoomDataManager.get().cleanBlindDateVipData()
        AvRoomDataManager.get().setVIPDateRoomDataInfo(null)
        AvRoomDataManager.get().cleanBlindDateRoomDataInfos()
        AvRoomDataManager.get().recoveryVipUid()
    }

    private fun applySwitchRoomTypeDirectly(event: SwitchRoomTypeEvent) {
        onSwitchRoomType3(event)
    }

    private fun playGiftAnimation(giftInfo: GiftInfo) {
        // One non-empty URL, vap or vggUrl, is enough to hide countdownView.
        if(!TextUtils.isEmpty(giftInfo.vap) || !TextUtils.isEmpty(giftInfo.vggUrl))
            countdownView?.onHidden()
    }

    private fun showEnterAnimation(msg: String?, accid: String?, autEnter: Boolean) {
        // Shown for an automatic enter even with no accid. Otherwise a non-blank accid is needed.
        if (autEnter || !accid.isNullOrBlank()) {
            enterAnimationView?.showEnterMessage(msg, accid, autEnter)
        }
    }

    private fun isEnterRoomTimeout(): Boolean { // ms
        // Timeout is strictly more than 300000 ms (5 minutes) since entering the room. At exactly
        // 5 minutes it still returns false.
        return System.currentTimeMillis() - AvRoomDataManager.get().getEnterRoomTime() > 300000L
    }

}
