/*
 * Shows the room owner's avatar, nick, ID, lock and gift-effect icons, leave-mode state, follow
 * button and heat count, and plays face animations sent by the owner. Four LiveData streams from
 * AvRoomDataManager's room data drive the UI through observers created in initViews. register and
 * unregister attach and detach those observers with observeForever, so callers must pair them.
 * Separately, the view joins the default EventBus while attached to a window to receive face
 * events. Its click handlers post attention and user-dialog events or open the rank list.
 */
package com.dratavan.erban.room.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.LayoutRoomOwnerAvatarBinding
import com.dratavan.erban.avroom.activity.RoomRankListActivity
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomHeaderInfo
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.event.ReceiveFaceEvent
import com.dratavan.xchat_android_core.room.event.RoomAttentionEvent
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_library.utils.CountFormatter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.face.FaceAnimations
import org.greenrobot.eventbus.ThreadMode

class RoomOwnerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseRoomDataView(context, attrs, defStyleAttr) {

    private val tag: String = "RoomOwnerView"
    private lateinit var binding: LayoutRoomOwnerAvatarBinding

    private var userInfoObserver: Observer<UserInfo>? = null
    private var roomInfoObserver: Observer<RoomInfo>? = null
    private var followObserver: Observer<Boolean>? = null
    private var headerInfoObserver: Observer<RoomHeaderInfo>? = null
    /**
     * Last accepted room info. It starts as the empty info so the first real emission has
     * something to compare against, and unregister sets it to null.
     */
    private var roomInfo: RoomInfo? = RoomInfo.getEmptyRoomInfo()
    /**
     * Last header info, compared with each new emission so the heat text is reformatted only when
     * popularity changes.
     */
    private var roomHeaderInfo: RoomHeaderInfo = RoomHeaderInfo.emptyInfo

    init {
        initViews(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Bus registration follows window attachment, so onReceiveFace only fires while the view
        // is attached; onDetachedFromWindow undoes it.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun register(context: Context) {
        // Skipped when rendered in the layout editor, so previews don't touch AvRoomDataManager.
        if (isInEditMode) return

        // The observers are non-null here because initViews assigns them from init. observeForever
        // ignores lifecycles, so each one stays active until unregister removes it.
        AvRoomDataManager.get().roomData.roomOwnerLiveData.observeForever(userInfoObserver!!)
        AvRoomDataManager.get().roomData.roomInfoLiveData.observeForever(roomInfoObserver!!)
        AvRoomDataManager.get().roomData.followLiveData.observeForever(followObserver!!)
        AvRoomDataManager.get().roomData.roomHeaderInfoLiveData.observeForever(headerInfoObserver!!)
    }

    override fun unregister(context: Context) {
        if (isInEditMode) return

        // With roomInfo null, roomInfoChange returns early on every later emission, because it
        // requires a non-null previous value.
        roomInfo = null
        AvRoomDataManager.get().roomData.roomOwnerLiveData.removeObserver(userInfoObserver!!)
        AvRoomDataManager.get().roomData.roomInfoLiveData.removeObserver(roomInfoObserver!!)
        AvRoomDataManager.get().roomData.followLiveData.removeObserver(followObserver!!)
        AvRoomDataManager.get().roomData.roomHeaderInfoLiveData.removeObserver(headerInfoObserver!!)
    }

    private fun initViews(context: Context) {
        // Inflated with attachToRoot true, so the layout becomes a child of this view.
        binding = LayoutRoomOwnerAvatarBinding.inflate(LayoutInflater.from(context), this, true)

        userInfoObserver = Observer { this.bindUserInfo(it) }
        roomInfoObserver = Observer { this.roomInfoChange(it) }
        followObserver = Observer { this.attention(it) }
        binding.tvAttention.setOnClickListener { this.postRoomAttentionEvent(it) }
        binding.avatar.setOnClickListener { this.onAvatarClick(it) }

        headerInfoObserver = Observer { this.updateRoomHeaderInfo(it) }
        binding.tvRoomHeat.setOnClickListener { this.openRoomRankActivity(context, it) }
    }

    private fun bindUserInfo(userInfo: UserInfo) {
        ImageLoadUtils.loadUserHead(userInfo.avatar, binding.avatar, userInfo.hasDynamicAvatar())
        binding.roomTitle.text = userInfo.nick
        binding.roomId.text = context.getString(R.string.text_user_id, userInfo.erbanNo.toString())
        binding.tvLabelPrettyNum.visibility = if (userInfo.isHasPrettyErbanNo) VISIBLE else GONE
    }

    /**
     * Applies the lock and gift-effect icons on every accepted emission, but touches the
     * leave-mode views only when the leave flag differs from the stored info.
     */
    private fun roomInfoChange(roomInfo: RoomInfo?) {

        AbsNimLog.e(tag, "roomInfo:$roomInfo, oldData: ${this.roomInfo}")

        if (roomInfo == null) return
        if (this.roomInfo == null) return

        binding.ivRoomLock.visibility = if (roomInfo.roomPwd.isNullOrEmpty()) GONE else VISIBLE
        binding.ivCloseGift.visibility = if (!roomInfo.isHasAnimationEffect) VISIBLE else GONE

        this.roomInfo?.let {
            // Example: stored isLeaveMode false, new true shows leaveModeView and makes avatarBg
            // INVISIBLE, so the avatar background keeps its space; equal flags skip both.
            if (roomInfo.isLeaveMode == it.isLeaveMode) {
                return@let
            }
            binding.leaveModeView.visibility = if (roomInfo.isLeaveMode) VISIBLE else GONE
            binding.avatarBg.visibility = if (roomInfo.isLeaveMode) INVISIBLE else VISIBLE
        }

        // Stored for the next comparison and as the source of the uid used by onAvatarClick.
        this.roomInfo = roomInfo
    }

    private fun attention(isAttention: Boolean) {
        // The follow button is hidden once the owner is already followed.
        binding.tvAttention.visibility = if (isAttention) GONE else VISIBLE
    }

    private fun postRoomAttentionEvent(view: View) {
        RoomAttentionEvent().apply { EventBus.getDefault().post(this) }
    }

    private fun onAvatarClick(view: View?) {
        // The account sent is the uid of the last stored roomInfo, converted to a string.
        EventBus.getDefault().post(ShowUserDialogEvent().setAccount(roomInfo?.uid.toString()))
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFace(event: ReceiveFaceEvent) {
        val faceReceiveInfos: List<FaceReceiveInfo>? = event.faceReceiveInfos
        if (faceReceiveInfos == null || faceReceiveInfos.size <= 0) {
            return
        }
        // Only the first face in the event is considered, and only if it was sent by the room
        // owner's uid.
        val faceReceiveInfo: FaceReceiveInfo = faceReceiveInfos[0]
        if (faceReceiveInfo.uid != AvRoomDataManager.get().roomUid) return

        val drawable = FaceAnimations.createFaceDrawable(
            faceReceiveInfo,
            context,
            binding.roomOwnerFace.width,
            binding.roomOwnerFace.height,
            true,
            true,
            true
        )
        // The callback gets either a drawable or an error; a null drawable leaves the current face
        // unchanged.
        drawable.subscribe { drawableResource: AnimationDrawable?, _: Throwable? ->

            if (drawableResource == null) {
                return@subscribe
            }
            val oldDrawable = binding.roomOwnerFace.getDrawable()
            // A running previous animation is stopped first, so two face animations never overlap
            // on the same ImageView.
            if (oldDrawable is AnimationDrawable) {
                (oldDrawable as? AnimationDrawable)?.stop()
                binding.roomOwnerFace.clearAnimation()
            }
            binding.roomOwnerFace.setImageDrawable(drawableResource)
            binding.roomOwnerFace.scaleType = ImageView.ScaleType.CENTER_INSIDE
            // One-shot means the sequence plays once rather than looping.
            drawableResource.isOneShot = true
            drawableResource.start()
        }
    }

    private fun updateRoomHeaderInfo(roomHeaderInfo: RoomHeaderInfo) {
        // Example: stored popularity 1200 and new 1200 leaves the text untouched, while a new 1500
        // reformats it with CountFormatter.
        if (this.roomHeaderInfo.popularity != roomHeaderInfo.popularity) {
            binding.tvRoomHeat.text = CountFormatter.format(
                roomHeaderInfo.popularity,
                AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_9d03206671827d3678b69b71b3dd9338)
            )
        }

        this.roomHeaderInfo = roomHeaderInfo
    }

    /**
     * Public toggle so the host screen can hide or show the heat count.
     */
    fun setHeatViewState(visible: Boolean) {
        binding.tvRoomHeat.visibility = if (visible) VISIBLE else GONE
    }

    private fun openRoomRankActivity(context: Context, view: View) {
        // The rank list opens only once the room owner is known; otherwise the click does nothing.
        if (AvRoomDataManager.get().roomOwner == null) {
            return
        }
        RoomRankListActivity.start(context, 1)
    }

    companion object
}
