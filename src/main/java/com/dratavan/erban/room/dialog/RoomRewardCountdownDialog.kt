package com.dratavan.erban.room.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogRoomRewardCountDownBinding
import com.dratavan.erban.room.adapter.RoomRewardCountDownAdapter
import com.dratavan.xchat_android_core.room.bean.RoomRewardInfo

/**
 * Shown to a listener who is about to leave a room before the current stay-time task is done:
 * the task's rewards and the seconds still to stay. Once the countdown reaches zero the confirm
 * button claims the reward; the exit button leaves the room anyway.
 */
class RoomRewardCountdownDialog(context: Context) : AppCompatDialog(context, R.style.ErbanBottomSheetDialog) {

    private val binding: DialogRoomRewardCountDownBinding = DialogRoomRewardCountDownBinding.inflate(layoutInflater)
    private val rewardAdapter = RoomRewardCountDownAdapter()
    private var listener: RewardActionListener? = null
    private var countDown = 0

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = rewardAdapter
        binding.viewBackground.setOnClickListener { dismiss() }
        binding.imgConfirm.setOnClickListener {
            // Before the countdown ends there is nothing to claim yet; the dialog just closes.
            if (countDown <= 0) {
                listener?.onReceiveRewardClick()
            } else {
                dismiss()
            }
        }
        binding.tvExit.setOnClickListener {
            dismiss()
            listener?.onExitRoomClick()
        }
    }

    fun setListener(listener: RewardActionListener?) {
        this.listener = listener
    }

    fun showRewards(rewards: List<RoomRewardInfo>?, countDown: Int) {
        rewardAdapter.setList(rewards)
        updateCountdown(countDown)
    }

    /**
     * Seconds left before the reward can be claimed; zero or less means it can be claimed now.
     */
    fun updateCountdown(countDown: Int) {
        this.countDown = countDown
        if (countDown <= 0) {
            binding.tvTime.text = ""
            binding.tvTime.visibility = View.GONE
            binding.imgConfirm.isSelected = true
        } else {
            binding.imgConfirm.isSelected = false
            binding.tvTime.visibility = View.VISIBLE
            binding.tvTime.text = context.getString(R.string.room_count_down_time, countDown)
        }
    }

    interface RewardActionListener {
        fun onReceiveRewardClick()

        fun onExitRoomClick()
    }
}
