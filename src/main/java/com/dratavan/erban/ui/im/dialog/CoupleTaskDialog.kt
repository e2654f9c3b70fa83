/*
 * Shows a couple-task dialog with two avatars, a list of tasks and a button to claim the reward.
 * The caller runs getDayLoveTaskDetail or getPlayTogetherTaskDetail, and each passes the loaded
 * CoupleTaskInfo to bindTaskInfo. bindTaskInfo stores taskId and enables the claim controls only
 * when receiveStatus is 2. Tapping claim sends that taskId to the day-love receive request. The
 * mode flag set by the loader decides which topics-square tab a topic task opens, and gift tasks
 * are handed to the listener given to setListener.
 */
package com.dratavan.erban.ui.im.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogCoupleTaskBinding
import com.bralavan.melrevik.moments.topic.TopicsSquareActivity
import com.dratavan.erban.ui.im.adapter.MsgCoupleTaskAdapter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.match_room.MatchRoomModel
import com.dratavan.xchat_android_core.room.relationship.RelationshipModel
import com.dratavan.xchat_android_core.room.relationship.bean.CoupleDetailInfo
import com.dratavan.xchat_android_core.room.relationship.bean.CoupleTaskInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import event.RefreshSessionEvent
import logging.AppLogger

@SuppressLint("CheckResult", "ClickableViewAccessibility")
class CoupleTaskDialog(context: Context) : AppCompatDialog(context, R.style.ErbanUserInfoDialog),
    View.OnClickListener {
    private val binding = DialogCoupleTaskBinding.inflate(layoutInflater)
    private val adapter = MsgCoupleTaskAdapter()
    /**
     * Stays empty until bindTaskInfo runs, and onClick sends it to the receive request as it is.
     */
    private var taskId = ""


    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.dimAmount = 0.4f
        window?.attributes = layoutParams
        // Both claim controls start disabled, so nothing can be claimed until loaded task info
        // lets bindTaskInfo enable them.
        binding.receiveBackground.isEnabled = false
        binding.receiveText.isEnabled = false
        binding.receiveText.setOnClickListener(this)
        binding.receiveBackground.setOnClickListener(this)
        binding.titleList.layoutManager = LinearLayoutManager(context)
        binding.titleList.adapter = adapter
        adapter.addChildClickViewIds(R.id.tv_msg_complete)
        // Dismisses first, then acts by task type. Topic tasks open the topics square. Game tasks
        // post RefreshSessionEvent only if something subscribes to it. Gift tasks call the
        // listener, and nothing happens if none is set.
        adapter.setOnItemChildClickListener { _, _, position ->
            dismiss()
            val item = adapter.data[position] as CoupleDetailInfo
            if (item.taskType == item.isTopic) {
                // Day-love mode opens tab 2 and play-together mode opens tab 6.
                TopicsSquareActivity.start(context, if (dayLoveMode) 2 else 6)
            } else if (item.taskType == item.isGame) {
                if (EventBus.getDefault().hasSubscriberForEvent(RefreshSessionEvent::class.java)) {
                    EventBus.getDefault().post(RefreshSessionEvent())
                }
            } else if (item.taskType == item.isGift) {
                listener?.onGiftTask()
            }
        }
    }

    private fun bindTaskInfo(info: CoupleTaskInfo) {
        taskId = info.taskId
        // Only receiveStatus 2 enables claiming, and any other value leaves both claim views
        // disabled.
        binding.receiveBackground.isEnabled = info.receiveStatus == 2
        binding.receiveText.isEnabled = info.receiveStatus == 2
        ImageLoadUtils.loadAvatarByType(info.uidAvatar, binding.leftRoundImage)
        ImageLoadUtils.loadAvatarByType(info.matchUidAvatar, binding.rightRoundImage)
        adapter.setList(info.detailList)
        // radishNum fills the format argument in both the button text and the tip text.
        binding.receiveText.text = context.getString(R.string.receive_rewards, info.radishNum)
        binding.tipsText.text =
            context.getString(R.string.complete_the_task_receive_rewards, info.radishNum)
    }

    /**
     * Read when a task item is tapped, and set by whichever detail loader ran last.
     */
    private var dayLoveMode = false

    @SuppressLint("CheckResult")
    fun getDayLoveTaskDetail(id: Long) {
        dayLoveMode = true
        // The request is bound to the dialog's context. On error the message is shown as a toast,
        // nothing is bound, and the claim controls stay disabled.
        RelationshipModel.getInstance().getDayLoveTaskDetail(id)
            .compose(RxHelper.bindContext(context))
            .subscribe({
                bindTaskInfo(it)
            }, {
                ToastUtils.show(it.message)
                it.printStackTrace()
            })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Taps on the background image go to onClick's backgroundImage branch, which dismisses the
        // dialog.
        binding.backgroundImage.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.receiveBackground, binding.receiveText -> {
                // Uses the taskId stored by the last bindTaskInfo. The dialog dismisses only on
                // success, while failures are shown, printed and logged, and the dialog stays
                // open.
                RelationshipModel.getInstance().getDayLoveTaskReceive(taskId)
                    .compose(RxHelper.bindContext(context))
                    .subscribe({
                        ToastUtils.show(context.getString(R.string.get_successfully))
                        dismiss()
                    }, {
                        ToastUtils.show(it.message)
                        it.printStackTrace()
                        AppLogger.info("couple", "receive love task error: ${it.message}")
                    })
            }
            binding.backgroundImage -> {
                dismiss()
            }
        }
    }

    private var listener: GiftTaskListener? = null

    fun getPlayTogetherTaskDetail(id: Long) {
        dayLoveMode = false
        // Clears dayLoveMode first, so topic tasks from this load open tab 6.
        MatchRoomModel.loadTaskDetail(id)
            .compose(RxHelper.bindContext(context))
            .subscribe({
                bindTaskInfo(it)
            }, {
                ToastUtils.show(it.message)
                it.printStackTrace()
            })
    }

    fun setListener(listener: GiftTaskListener?) {
        this.listener = listener
    }

    /**
     * Implemented by the host to handle gift tasks, and called after the dialog has already been
     * dismissed.
     */
    interface GiftTaskListener {
        fun onGiftTask()
    }
}
