/*
 * Room panel that lets a manager set up a PK before it starts, showing either a start view or an
 * invite view. show() reads the manager flag and PkModel.pkDataInfo to decide whether the panel
 * appears at all and which child it shows. register() wires the empty-area tap and the invite
 * view's title callback and subscribes to EventBus, and unregister() unsubscribes, so the two are
 * called as a pair. Main-thread events then hide the panel when a PK starts, ends or runs out of
 * time, or switch it to the invite view when an invite arrives.
 */
package com.dratavan.erban.room.pk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.solnobex.android.asmr.databinding.LayoutPkTitleBinding
import com.dratavan.erban.room.widget.BaseRoomDataView
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.pk.event.PkDataUpdateEvent
import com.dratavan.xchat_android_core.room.pk.event.PkInviteUserEvent
import com.dratavan.xchat_android_core.room.pk.event.PkTimeFinishEvent
import com.dratavan.xchat_android_core.room.pk.model.PkModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PkModeView : BaseRoomDataView, View.OnClickListener, PkViewCallback {

    /**
     * Inflated and attached during construction, so every method can reach the child views without
     * waiting for a later setup call.
     */
    private var binding = LayoutPkTitleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Delegates with a default style attribute of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    /**
     * 判断显示pk模式还是邀请用户界面
     * @param isWait
     */
    private fun setViewState(isWait: Boolean) {
        // The waiting branch leaves viewEmpty's visibility as it was; only the start branch forces
        // it visible so a tap outside can dismiss the panel.
        if (isWait) {
            binding.pkStartView.hide()
            binding.pkInviteView.show()
        } else {
            binding.viewEmpty.visibility = View.VISIBLE
            binding.pkStartView.show()
            binding.pkInviteView.hide()
        }
    }

    /**
     * Reached through the invite view's title callback set in register(); hides both the tap area
     * and the whole panel.
     */
    override fun onViewClicked(view: View) {
        this.binding.viewEmpty.visibility = View.GONE
        this@PkModeView.visibility = View.GONE
    }

    override fun onStateChanged(isStateChanged: Boolean) {
        // True hides the tap area and false shows it again, so the callback's caller decides
        // whether outside taps can dismiss the panel.
        this.binding.viewEmpty.visibility = if (isStateChanged) View.GONE else View.VISIBLE
    }

    override fun show() {
        super.show()
        val isManager = AvRoomDataManager.get().isManager()
        val pkDataInfo = PkModel.pkDataInfo
        // All four must hold. For example, a manager with onOff true but isPkStart true goes to
        // the else branch and the panel stays hidden.
        if (pkDataInfo != null && isManager && pkDataInfo.onOff && !pkDataInfo.isPkStart) {
            visibility = View.VISIBLE
            setViewState(pkDataInfo.isWait)
        } else {
            // Reset to visible while the panel is hidden so the next successful show() starts with
            // the tap area active.
            binding.viewEmpty.visibility = View.VISIBLE
            visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        if (v === binding.viewEmpty) {
            // A tap outside first closes an open invite panel and returns with the panel still
            // visible; only a tap with no open invite panel hides the whole view.
            if (binding.pkInviteView.visibility == View.VISIBLE) {
                if (binding.pkInviteView.isPanelOpen()) {
                    binding.pkInviteView.closePanel(true)
                    return
                }
            }
            binding.viewEmpty.visibility = View.VISIBLE
            this@PkModeView.visibility = View.GONE
        }
    }

    override fun register(context: Context) {
        // In the layout editor no listeners or EventBus subscription are set up.
        if (isInEditMode) {
            return
        }
        binding.pkInviteView.onTopTitleClickListener = this
        binding.viewEmpty.setOnClickListener(this)
        // EventBus rejects a second register of the same subscriber, so register() must not run
        // twice without unregister() in between.
        EventBus.getDefault().register(this)
    }

    override fun unregister(context: Context) {
        EventBus.getDefault().unregister(this)
    }

    /**
     * 监听Pk状态改变事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkDataUpdateEvent(event: PkDataUpdateEvent) {
        val data = event.getData()
        // Only start and end types hide the panel; any other type leaves it as it is.
        if (data.roomVO.isStartType() || data.roomVO.isEndType()) {
            binding.viewEmpty.visibility = View.GONE
            this@PkModeView.visibility = View.GONE
        }
    }

    /**
     * 接收到邀请pk消息后
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkInviteUserEvent(event: PkInviteUserEvent) {
        // Switches to the invite view but does not change the panel's own visibility, so a hidden
        // panel stays hidden.
        setViewState(true)
    }

    /**
     * 监听时间结束消息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkTimeFinishEvent(event: PkTimeFinishEvent) {
        // Same hiding as a PK start or end.
        binding?.viewEmpty?.visibility = View.GONE
        this@PkModeView.visibility = View.GONE
    }

}
