/*
 * Shows the room owner's gift value and hides or shows itself as room settings change. Room info
 * updates drive visibility and are compared against the previously stored RoomInfo. The owner
 * seat's giftValueData.ldValue drives the number and a long-press popup. register and unregister
 * attach and remove both LiveData observers. EventBus registration follows window attachment, so
 * an owner change can rebind the value observer to the current owner queue.
 */
package com.dratavan.erban.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.coorchice.library.SuperTextView
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.LayoutRoomOwnerGiftValueBinding
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.event.RoomOwnerChangedEvent
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueFormat
import popup.EasyPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomOwnerGiftValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRoomDataView(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutRoomOwnerGiftValueBinding
    private var roomInfo: RoomInfo? = null
    /**
     * Read from the view's styleable; it picks which visibility rule onRoomInfoChanged applies.
     */
    private var compactMode = false

    // Observers
    private var roomInfoObserver: Observer<RoomInfo>? = null
    private var giftValueObserver: Observer<Long>? = null

    init {
        binding = LayoutRoomOwnerGiftValueBinding.inflate(LayoutInflater.from(context), this, true)
        // Starts as an empty RoomInfo, so the first real update is compared against it rather than
        // dropped.
        roomInfo = RoomInfo.getEmptyRoomInfo()

        val a = context.obtainStyledAttributes(attrs, R.styleable.RoomOwnerGiftValueView)
        compactMode = a.getBoolean(0, false)
        a.recycle()

        roomInfoObserver = Observer { info -> onRoomInfoChanged(info) }

        giftValueObserver = Observer { value -> onGiftValueChanged(context, value) }
    }

    private fun onRoomInfoChanged(info: RoomInfo?) {
        if (info == null) return

        // While roomInfo is null, as unregister leaves it, the update is dropped without being
        // stored.
        val stored = roomInfo ?: return
        // Visibility is recomputed only when isShowGiftValue or type differs from the stored info.
        // For example, in compact mode an info with gift value on and interactive mode on calls
        // setViewState(false), which shows the view.
        if (info.isShowGiftValue != stored.isShowGiftValue || info.type != stored.type) {
            if (!compactMode) {
                // 非紧凑模式：开启礼物值且非互动房、非主播房时显示
                if (!info.isShowGiftValue || info.isInteractiveMode || info.isAnchorMode) {
                    setViewState(true)
                } else {
                    setViewState(false)
                }
            } else {
                // 紧凑模式：开启礼物值且为互动房时显示
                if (info.isShowGiftValue && info.isInteractiveMode) {
                    setViewState(false)
                } else {
                    setViewState(true)
                }
            }
        }
        // Switching out of leave mode while gift values are enabled resets the shown value to 0.
        if (roomInfo != null
            && info.isLeaveMode != stored.isLeaveMode
            && !info.isLeaveMode
            && info.isShowGiftValue
        ) {
            binding.valueText.text = "0"
        }

        roomInfo = info
    }

    private fun setViewState(gone: Boolean) {
        if (gone) {
            this.visibility = GONE
            binding.valueText.visibility = GONE
        } else {
            this.visibility = VISIBLE
            binding.valueText.visibility = VISIBLE
        }
        // Every visibility change resets the text to 0, so an earlier value stays cleared until
        // ldValue emits again.
        binding.valueText.text = "0"
    }

    private fun onGiftValueChanged(context: Context, value: Long?) {
        if (value == null) return

        binding.valueText.text = GiftValueFormat.longToString(value)
        // The listener is replaced on each value, so the popup shows the value captured by the
        // latest emission.
        binding.valueText.setOnLongClickListener { v ->
            showGiftValueMenu(context, value, v)
        }
    }

    private fun showGiftValueMenu(context: Context, value: Long, view: View): Boolean {
        val contentView = View.inflate(context, R.layout.popwindow_mic_charm_value, null)
        val superTextView: SuperTextView = contentView.findViewById(R.id.stv_mic_charm_value)
        // Values of 100000000 or more show as 99999999+, and smaller values show in full; for
        // example, 123456789 shows as 99999999+.
        superTextView.text = if (value >= 100000000) "99999999+" else value.toString()

        EasyPopup(this.context)
            .setContentView(contentView)
            .setFocusAndOutsideEnable(true)
            .apply()
            .showAtAnchorView(binding.valueText, 2, 0)
        // Returning true consumes the long press, so no click follows it.
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomOwnerChangedEvent(event: RoomOwnerChangedEvent) {
        // With no owner queue info, nothing changes. Otherwise the observer is removed from this
        // ldValue and then attached again with observeForever, which delivers the current value at
        // once if one has been set.
        if (AvRoomDataManager.get().roomOwnerQueueInfo != null) {
            val giftValueData = AvRoomDataManager.get().roomOwnerQueueInfo.giftValueData
            val ldValue = giftValueData.ldValue
            if (ldValue.hasActiveObservers()) {
                ldValue.removeObserver(giftValueObserver!!)
            }
            ldValue.observeForever(giftValueObserver!!)
        }
    }

    override fun register(context: Context) {
        // In the layout editor no room data is available, so no observers are attached or removed.
        if (isInEditMode) return
        AvRoomDataManager.get().roomData.roomInfoLiveData.observeForever(roomInfoObserver!!)
        if (AvRoomDataManager.get().roomOwnerQueueInfo != null) {
            AvRoomDataManager.get().roomOwnerQueueInfo.giftValueData.ldValue
                .observeForever(giftValueObserver!!)
        }
    }

    override fun unregister(context: Context) {
        if (isInEditMode) return
        roomInfo = null

        AvRoomDataManager.get().roomData.roomInfoLiveData
            .removeObserver(roomInfoObserver!!)

        if (AvRoomDataManager.get().roomOwnerQueueInfo != null) {
            AvRoomDataManager.get().roomOwnerQueueInfo.giftValueData.ldValue
                .removeObserver(giftValueObserver!!)
        }
    }
}
