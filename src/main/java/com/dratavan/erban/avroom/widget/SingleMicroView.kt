/*
 * Renders one microphone seat in a voice room: the avatar, nickname, hat, heart and mask controls,
 * gift value, and halo and emoji animations. Layout attributes read once in init configure the
 * seat. refreshMember then looks up this seat's data in AvRoomDataManager by micPosition and
 * either fills the seat (updateMicName, observeGiftValue) or clears it (resetMicView). register
 * subscribes to EventBus and to the room event stream, which calls back into refreshMember or
 * applyMicHalo; unregister undoes both. Taps become EventBus posts, or a pick request whose
 * success updates the heart and the shared vipDateRoomDataInfo.
 */
package com.dratavan.erban.avroom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.LayoutSingleMicroViewBinding
import com.evveza.im.business.chatroom.entity.ChatRoomMember
import com.dratavan.erban.room.widget.BaseRoomDataView
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_core.noble.NobleUtil
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.blind_date_room.BlindDateRoomModel
import com.dratavan.xchat_android_core.room.blind_date_room.event.VipRequestUpMicEvent
import com.dratavan.xchat_android_core.room.event.ReceiveFaceEvent
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo
import com.dratavan.xchat_android_core.room.giftvalue.bean.GiftValueData
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueFormat
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice
import com.dratavan.xchat_android_core.room.match_room.event.ClickMicEvent
import com.dratavan.xchat_android_core.room.match_room.event.LampEvent
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import app.face.FaceAnimations
import event2.HeartOpenEvent
import event.RequestUpMicEvent
import event.UpMicEvent
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view is its own click listener, and onClick branches on which binding child was tapped.
 */
class SingleMicroView(context: Context, attrs: AttributeSet) : BaseRoomDataView(context, attrs), View.OnClickListener {
    /**
     * Assigned first thing in init, yet setGoneHat and setHatData still check isInitialized before
     * using it.
     */
    private lateinit var binding: LayoutSingleMicroViewBinding
    private var defaultText: String = ""
    private var showGiftValue: Boolean = false
    private var blindDate: Boolean = false
    /**
     * Key for the seat lookup in AvRoomDataManager, for matching the mic position lists in room
     * events, and for blindDateHatMap entries; it defaults to 0 when the attribute is absent.
     */
    private var micPosition: Int = 0
    /**
     * Read from XML; the code branches only on the values 1 and 2, so any other value skips those
     * seat-specific paths.
     */
    private var seatType: Int = 0
    private var emptyMicDrawable: Drawable? = null
    private var nameIcon: Drawable? = null
    private var nameBackground: Drawable? = null
    private var hatIcon: Drawable? = null
    private var sideIcon: Drawable? = null
    /**
     * Room event stream subscription, replaced by subscribeRoomEvents and disposed in unregister.
     */
    private var subscription: Disposable? = null
    private var roomQueueInfo: RoomQueueInfo? = null
    /**
     * Cached by refreshMember; throughout the class a null member or a userId of 0 or less is
     * treated as an empty seat.
     */
    private var chatRoomMember: ChatRoomMember? = null
    /**
     * Kept so that its LiveData observers can be removed on the next observeGiftValue or in
     * resetMicView.
     */
    private var giftValueData: GiftValueData? = null


    init {
        binding = LayoutSingleMicroViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Every attribute is read before recycle at the end of this block, because the TypedArray
        // must not be used after recycling.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleMicroView)
        defaultText = typedArray.getString(R.styleable.SingleMicroView_defaultText) ?: ""
        showGiftValue = typedArray.getBoolean(R.styleable.SingleMicroView_showGiftValue, false)
        blindDate = typedArray.getBoolean(R.styleable.SingleMicroView_isBlindDate, false)
        micPosition = typedArray.getInteger(R.styleable.SingleMicroView_micPosition, 0)
        seatType = typedArray.getInt(R.styleable.SingleMicroView_seatType, 0)
        emptyMicDrawable = typedArray.getDrawable(R.styleable.SingleMicroView_emptyMicDrawable)
        nameIcon = typedArray.getDrawable(R.styleable.SingleMicroView_nameIcon)
        nameBackground = typedArray.getDrawable(R.styleable.SingleMicroView_nameBackground)
        hatIcon = typedArray.getDrawable(R.styleable.SingleMicroView_hatIcon)
        sideIcon = typedArray.getDrawable(R.styleable.SingleMicroView_sideIcon)
        val defaultTextColor = typedArray.getColor(R.styleable.SingleMicroView_defaultTextColor, ContextCompat.getColor(context, R.color.color_white))
        // getDimension returns pixels, so the fallbacks of 30f, 8f and 23f are raw pixels, not dp.
        val headSize = typedArray.getDimension(R.styleable.SingleMicroView_headSize, 30f)
        val defaultTextSize = typedArray.getDimension(R.styleable.SingleMicroView_defaultTextSize, 8f)
        val topMargin = typedArray.getDimension(R.styleable.SingleMicroView_alphaMargin, 23f)
        typedArray.recycle()
        //昵称文字颜色
        binding.tvNick.setTextColor(defaultTextColor)
        // The size is already in pixels, so COMPLEX_UNIT_PX avoids scaling it a second time.
        binding.tvNick.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
        binding.tvNick.setCompoundDrawablesWithIntrinsicBounds(nameIcon, null, null, null)
        val nickParams = binding.tvNick.layoutParams as ConstraintLayout.LayoutParams
        nickParams.topMargin = topMargin.toInt()
        binding.tvNick.layoutParams = nickParams
        // The hat and side icons are made visible only when their attribute supplies a drawable;
        // otherwise the layout's own visibility stays.
        hatIcon?.apply {
            binding.ivHeadWear.visibility = VISIBLE
            binding.ivHeadWear.setImageDrawable(this)
        }
        sideIcon?.apply {
            binding.imgTag.visibility = VISIBLE
            binding.imgTag.setImageDrawable(this)
        }
        //头像
        val avatarParams = binding.avatar.layoutParams as ConstraintLayout.LayoutParams
        avatarParams.width = headSize.toInt()
        avatarParams.height = headSize.toInt()
        binding.avatar.layoutParams = avatarParams
        //礼物值
        binding.tvGiftValue.visibility = if (showGiftValue && AvRoomDataManager.get().isShowGiftValue) VISIBLE else INVISIBLE
        binding.avatar.setOnClickListener(this)
        binding.imgHeart.setOnClickListener(this)
        binding.imgMask.setOnClickListener(this)
        // Fills the seat from current room data right away, before register starts listening for
        // updates.
        refreshMember()
    }

    /**
     * Maps a zero-based mic position to the seat number shown in selection text. Positions 2 to 5
     * are reordered, so 2 gives 5 and 4 gives 3; 0, 1, 6 and 7 just add one, and any other value
     * is returned unchanged.
     */
    private fun toSeatNumber(pos: Int): Int {
        return when (pos) {
            0 -> 1
            1 -> 2
            2 -> 5
            3 -> 6
            4 -> 3
            5 -> 4
            6 -> 7
            7 -> 8
            else -> pos
        }
    }

    /**
     * If no queue info exists for micPosition, it returns and keeps whatever was last drawn. A
     * seat counts as occupied only when the member's userId is greater than 0. For seatType 2, a
     * LampEvent is posted whether the seat is filled or cleared.
     */
    fun refreshMember() {
        val info = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition) ?: return
        roomQueueInfo = info
        chatRoomMember = info.mChatRoomMember
        val onMic: Boolean
        if (chatRoomMember != null && chatRoomMember!!.userId > 0) {
            observeGiftValue()
            updateMicName()
            onMic = true
        } else {
            resetMicView()
            onMic = false
        }
        if (seatType == 2) {
            //更新麦位上下麦
            EventBus.getDefault().post(LampEvent(micPosition, onMic))
        }
    }


    private fun onRoomEvent(roomEvent: RoomEvent?) {
        if (roomEvent == null || roomEvent.event == RoomEvent.NONE) return
        // Events arriving off the main thread are dropped, not re-posted, because both handlers
        // below touch views.
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            return
        }
        // event 13 only refreshes the mic halo, every other event reloads the seat
        if (roomEvent.event == RoomEvent.SPEAK_STATE_CHANGE) {
            applyMicHalo(roomEvent)
        } else {
            refreshMember()
        }
    }

    @SuppressLint("CheckResult")
    private fun applyMicHalo(roomEvent: RoomEvent) {
        if (micPosition < 0) return
        if (roomQueueInfo == null) return
        if (chatRoomMember == null) return
        if (chatRoomMember!!.userId <= 0) return
        if (CollectionUtils.isEmpty(roomEvent.getMicPositionList())) return
        if (!roomEvent.getMicPositionList().contains(micPosition)) return
        // The occupant's user info is parsed from the member's customInfo; if that yields null, no
        // halo is drawn.
        val userInfo = ChatRoomExtUtil.getUserInfo(chatRoomMember?.customInfo) ?: return
        val cacheLoginUserInfo = UserModel.get().cacheLoginUserInfo
        if (!blindDate && AuthModel.get().getCurrentUid() != userInfo.uid
                && userInfo.hasMicHalo()) {
            FaceAnimations.showFaceImage(context, binding.ivLightCircle,
                    userInfo.dressInfo.getMicHalo())
        } else if (!blindDate && AuthModel.get().getCurrentUid() == userInfo.uid
                && cacheLoginUserInfo != null
                && cacheLoginUserInfo.hasMicHalo()) {
            FaceAnimations.showFaceImage(context, binding.ivLightCircle,
                    cacheLoginUserInfo.dressInfo.getMicHalo())
        } else {
            startHaloAnimation(binding.ivLightCircle, chatRoomMember!!)
        }
    }

    @SuppressLint("CheckResult")
    private fun pickUser(isPick: Boolean, id: Long) {
        BlindDateRoomModel.getInstance().pick(id, isPick)
                .compose(RxHelper.bindContext(context))
                .subscribe(
                        {
                            // On success the heart is set to isPick. The state
                            // is copied into vipDateRoomDataInfo so that updateMicName can restore
                            // it when the seat redraws.
                            binding.imgHeart.isSelected = isPick
                            if (AvRoomDataManager.get().vipDateRoomDataInfo != null) {
                                AvRoomDataManager.get().vipDateRoomDataInfo.isImgSelect = binding.imgHeart.isSelected
                            }
                        },
                        { it.printStackTrace() }
                )
    }

    /**
     * Only seatType 1 seats react; the drawable is cleared as well as the view hidden.
     */
    fun setGoneHat() {
        if (!this::binding.isInitialized) return
        if (seatType == 1) {
            binding.ivHat.visibility = GONE
            binding.ivHat.setImageDrawable(null)
        }
    }

    /**
     * The hat is shown only when the blindDateHatMap entry for this position belongs to the
     * current occupant; an entry for a different uid hides it. When the position has no entry, the
     * method returns and the hat stays as it was.
     */
    fun setHatData() {
        if (!this::binding.isInitialized) return
        if (seatType == 1 && blindDate) {
            val data = AvRoomDataManager.get().blindDateHatMap.get(micPosition)
                    ?: return
            if (chatRoomMember != null && chatRoomMember!!.userId == data.uid) {
                binding.ivHat.visibility = VISIBLE
                ImageLoadUtils.loadHatIcon(data.gender, binding.ivHat, data.hatLevel)
            } else {
                binding.ivHat.visibility = GONE
                binding.ivHat.setImageDrawable(null)
            }
        }

    }

    override fun onClick(v: View) {
        if (v == binding.avatar) {
            val isManager = AvRoomDataManager.get().isManager
            // Tapping an occupied seat always ends at the return below, so the code that takes a
            // seat runs only for empty seats.
            val isMember = chatRoomMember != null && chatRoomMember!!.userId > 0
            if (isMember) {
                var roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
                // HeartOpenEvent is posted only for a blind-date seatType 1 seat while the room's
                // heart-open status is set and the current user is a manager; every other case
                // opens the user dialog, with the uid passed as a string.
                if (seatType == 1 && blindDate && roomInfo != null && roomInfo.isHeartOpenStatus && isManager) {
                    EventBus.getDefault().post(HeartOpenEvent().setUid(chatRoomMember!!.userId))
                } else {
                    EventBus.getDefault().post(ShowUserDialogEvent().setAccount(chatRoomMember!!.userId.toString()))
                }
                return
            }

            // seatType 2, empty seat: position 0 is ignored for the room owner or a user sitting
            // at position 1. At position 1 only managers post UpMicEvent, and others get a toast;
            // every other position posts ClickMicEvent.
            if (seatType == 2) {
                val currentPosition = AvRoomDataManager.get().getMicPosition(
                        AuthModel.get().getCurrentUid())
                if (micPosition == 0 && (AvRoomDataManager.get().isRoomOwner
                                || currentPosition == 1)) {
                    return
                }
                when {
                    micPosition == 0 -> EventBus.getDefault().post(ClickMicEvent())
                    micPosition == 1 -> {
                        if (AvRoomDataManager.get().isManager) {
                            EventBus.getDefault().post(UpMicEvent(micPosition))
                        } else {
                            ToastUtils.show(context.getString(R.string.up_hot_micro_only_manager))
                        }
                    }
                    else -> EventBus.getDefault().post(ClickMicEvent())
                }
            }
            // seatType 1, empty seat: in blind date mode the VIP user posts VipRequestUpMicEvent
            // and everyone else posts RequestUpMicEvent; outside it, UpMicEvent is posted with
            // this position.
            if (seatType == 1) {
                if (blindDate) {
                    if (AvRoomDataManager.get().vipUid == AuthModel.get().getCurrentUid()) {
                        EventBus.getDefault().post(
                                VipRequestUpMicEvent().setVipUid(AvRoomDataManager.get().getVipUid().toString()))
                    } else {
                        EventBus.getDefault().post(RequestUpMicEvent())
                    }
                } else {
                    EventBus.getDefault().post(UpMicEvent(micPosition))
                }
            }
        }

        // The heart and the mask share one handler. It toggles only for seatType 1 when the seat
        // holds someone other than the current user, and the current user sits at positions 0 to
        // 7. isPick is the opposite of the heart's present state, and the heart flips only after
        // pickUser succeeds.
        if (v == binding.imgHeart || v == binding.imgMask) {
            if (seatType == 1 && chatRoomMember != null) {
                val currentPosition = AvRoomDataManager.get().getMicPosition(
                        AuthModel.get().getCurrentUid())
                if ((chatRoomMember == null || chatRoomMember!!.userId != AuthModel.get()
                                .getCurrentUid()) && currentPosition >= 0 && currentPosition < 8) {
                    val isPick = !binding.imgHeart.isSelected
                    pickUser(isPick, chatRoomMember!!.userId)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun startHaloAnimation(imageView: View, info: ChatRoomMember) {
        // The view tag marks a spin animation still being built: "start" is set before subscribing
        // and cleared in the callback, so repeat calls made while one is pending return early.
        val tag = imageView.tag
        if (tag != null) {
            return
        }
        imageView.tag = "start"
        // The halo colour comes from NobleUtil's "halo" resource for this member, which is cast to
        // String before use.
        val colorString = NobleUtil.getColor(NobleUtil.getResource("halo", info) as String)
        // Sized from the current measured widths and heights of the halo view and the avatar.
        val observable = FaceAnimations.createSpinObservable(context, imageView.getWidth(),
                imageView.getHeight(), colorString, binding.avatar.getWidth())
        observable.subscribe { animation, _ ->
            imageView.tag = null
            var canReplace = true
            // A background AnimationDrawable that has not reached its last frame is left running,
            // and the new animation is discarded, not queued.
            if (imageView.background != null && imageView.background is AnimationDrawable) {
                val animationDrawable = imageView.background as AnimationDrawable
                if (animationDrawable.current != animationDrawable.getFrame(animationDrawable
                                .numberOfFrames - 1)) {
                    canReplace = false
                }
            }
            if (canReplace && animation != null) {
                imageView.background = animation
                animation.start()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun startEmojiAnimation(faceReceiveInfo: FaceReceiveInfo, faceImageView: ImageView?) {
        if (faceImageView == null) {
            return
        }
        FaceAnimations.createFaceDrawable(faceReceiveInfo, context,
                faceImageView.getWidth(), faceImageView.getHeight(), true, true, true)
                .subscribe { animation, _ ->
                    if (animation != null) {
                        val oldAnim = faceImageView.drawable
                        if (oldAnim is AnimationDrawable) {
                            oldAnim.stop()
                            faceImageView.clearAnimation()
                        }
                        faceImageView.setImageDrawable(animation)
                        faceImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        animation.setOneShot(true)
                        animation.start()
                    }
                }
    }

    /**
     * Old observers are removed first, so repeated refreshMember calls do not stack observers on
     * the same LiveData. The new observers are stored on giftValueData so that its removeObserver
     * can detach them later. Because observeForever is not tied to a lifecycle, they stay attached
     * until removed, which happens here and in resetMicView.
     */
    private fun observeGiftValue() {
        if (roomQueueInfo == null) return
        if (roomQueueInfo!!.giftValueData == null) return
        giftValueData = roomQueueInfo!!.giftValueData
        giftValueData?.removeObserver()
        val showObserver = Observer<Boolean?> { show ->
            binding.tvGiftValue.visibility = if ((show != null) && show && showGiftValue) View.VISIBLE else View.INVISIBLE
        }
        giftValueData?.ldShow?.observeForever(showObserver)
        giftValueData?.showObserver = showObserver
        val valueObserver = Observer<Long?> { value ->
            if (value != null) {
                // Null values are skipped, so the last shown value remains.
                binding.tvGiftValue.text = GiftValueFormat.longToString(value)
            }
        }
        giftValueData?.ldValue?.observeForever(valueObserver)
        giftValueData?.valueObserver = valueObserver
    }

    private fun updateMicName() {
        // Without current room info it returns before even loading the avatar.
        val currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        ImageLoadUtils.loadAvatarByType(chatRoomMember?.avatar, binding.avatar)
        val info = AvRoomDataManager.get().vipDateRoomDataInfo

        // On a blind-date seatType 1 seat, the nickname can be replaced by selection status. For
        // example, during heart selection with isHasSelect set and selectUid at mic position 2,
        // the text is the "selected" string followed by 5.
        if (blindDate && seatType == 1) {
            binding.tvNick.text = chatRoomMember?.nick ?: ""
            if (info != null && currentRoomInfo.isHeartSelectionStatus) {
                binding.tvNick.text = defaultText
                binding.imgHeart.isSelected = info.isImgSelect
                val selectUidPosition = AvRoomDataManager.get().getMicPosition(info.selectUid)
                if (info.isHasSelect && selectUidPosition >= 0) {
                    binding.tvNick.text = context.getString(R.string.selected) + toSeatNumber(selectUidPosition)
                } else {
                    binding.tvNick.text = context.getString(R.string.vip_selecting)
                }
            } else if (info != null && currentRoomInfo.isHeartOpenStatus) {
                // During heart-open status, the seat number is appended only when the selected uid
                // is still on a mic; otherwise only the "selected" string is shown.
                if (info.isHasSelect) {
                    val selectUidPosition = AvRoomDataManager.get().getMicPosition(info.selectUid)
                    if (selectUidPosition >= 0) {
                        binding.tvNick.text = context.getString(R.string.selected) + toSeatNumber(selectUidPosition)
                    } else {
                        binding.tvNick.text = context.getString(R.string.selected)
                    }
                } else {
                    binding.tvNick.text = context.getString(R.string.unselected)
                }
            }
        } else {
            // seatType 2 seats above position 1 prefix the nickname with position minus one; for
            // example, micPosition 3 shows "2" followed by the nickname.
            if (seatType == 2 && micPosition > 1) {
                val position = micPosition - 1
                binding.tvNick.text = position.toString() + (chatRoomMember?.nick ?: "")
            } else {
                binding.tvNick.text = if (chatRoomMember?.nick != null) chatRoomMember?.nick ?: "" else ""
            }
        }
        // Applies to status strings too. Empty text drops the name background, and text of five or
        // more characters is cut to its first four plus "...", so "abcdef" becomes "abcd...".
        if (binding.tvNick.text == null || binding.tvNick.text.toString().isEmpty()) {
            binding.tvNick.background = null
        } else {
            var text = binding.tvNick.text.toString()
            if (text.length >= 5) {
                text = text.substring(0, 4)
                binding.tvNick.text = "$text..."
            }
            binding.tvNick.background = nameBackground
        }

        // The heart and mask appear only in a blind-date room type during heart selection, on a
        // blindDate view, when the seat is not the current user and the current user sits at
        // positions 0 to 7; otherwise the heart is deselected and both are hidden.
        val currentPosition = AvRoomDataManager.get().getMicPosition(AuthModel.get().getCurrentUid())
        if (currentRoomInfo.type == RoomInfo.ROOM_BLIND_DATE && currentRoomInfo.isHeartSelectionStatus && blindDate) {
            if ((chatRoomMember == null || chatRoomMember!!.userId != AuthModel.get()
                            .getCurrentUid()) && currentPosition > -1 && currentPosition < 8) {
                binding.imgHeart.visibility = VISIBLE
                binding.imgMask.visibility = VISIBLE
            } else {
                binding.imgHeart.isSelected = false
                binding.imgHeart.visibility = GONE
                binding.imgMask.visibility = GONE
            }
        } else {
            binding.imgHeart.isSelected = false
            binding.imgHeart.visibility = GONE
            binding.imgMask.visibility = GONE
        }
        // A selected imgTag marks an occupied seat; resetMicView deselects it.
        binding.imgTag.isSelected = true
    }


    private fun resetMicView() {
        // Detaches the gift value observers, and for blind-date views also clears this position's
        // hat entry in the manager.
        giftValueData?.removeObserver()
        if (blindDate) {
            AvRoomDataManager.get().putBlindDateHatData(micPosition, null)
        }
        binding.tvNick.text =
                if (nameIcon == null && seatType == 2 && micPosition > 0) {
                    (micPosition - 1).toString() + "  " + defaultText
                } else {
                    defaultText
                }
        if (binding.tvNick.text.toString().isEmpty()) {
            binding.tvNick.background = null
        } else {
            binding.tvNick.background = nameBackground
        }

        binding.avatar.setImageDrawable(emptyMicDrawable)
        binding.imgHeart.isSelected = false
        binding.imgHeart.visibility = GONE

        binding.ivHat.visibility = GONE
        binding.imgMask.visibility = GONE
        binding.ivHat.setImageDrawable(null)

        binding.tvGiftValue.visibility = INVISIBLE

        binding.imgTag.isSelected = false
    }


    /**
     * Delivered on the main thread. Each entry whose uid matches the occupant starts an emoji
     * animation on roomOwnerFace, so a later match replaces an earlier one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFace(event: ReceiveFaceEvent) {
        if (chatRoomMember == null || chatRoomMember!!.userId <= 0) return
        val faceReceiveInfos = event.faceReceiveInfos
        if (CollectionUtils.isEmpty(faceReceiveInfos)) return
        for (i in faceReceiveInfos.indices) {
            if (chatRoomMember != null  && faceReceiveInfos[i].uid == chatRoomMember!!.userId) {
                startEmojiAnimation(faceReceiveInfos[i], binding.roomOwnerFace)
            }
        }
    }

    companion object {}

    override fun register(context: Context) {
        // Registers with EventBus for onReceiveFace, then subscribes to room events; unregister
        // reverses both steps.
        EventBus.getDefault().register(this)
        subscribeRoomEvents()
    }

    override fun unregister(context: Context) {
        // Skipped in edit mode, for example in a layout preview.
        if (isInEditMode) return
        EventBus.getDefault().unregister(this)
        subscription?.dispose()
        subscription = null
    }

    private fun subscribeRoomEvents() {
        // onBackpressureBuffer keeps events that arrive faster than they are handled. On error the
        // method subscribes again, replacing the field, and then prints the error.
        subscription = ChatRoomEventNotice.getInstance().chatRoomEventObservable.onBackpressureBuffer().subscribe(
                { roomEvent -> onRoomEvent(roomEvent) },
                {
                    subscribeRoomEvents()
                    it.printStackTrace()
                }

        )


    }
}
