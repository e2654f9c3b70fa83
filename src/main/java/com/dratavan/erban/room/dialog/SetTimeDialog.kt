/*
 * Shows a bottom sheet with two wheels for picking a duration in minutes and seconds, starting
 * from the values passed to the constructor. Call setExtended and setListener before the dialog is
 * shown. onCreate reads the extended flag once to show or hide the tip, while the confirm handler
 * reads it again on each click to choose the upper limit. On confirm the picked time is checked
 * against a lower and an upper bound in seconds. A failing value shows a toast and keeps the
 * dialog open, and a passing one dismisses the dialog and goes to the listener.
 */
package com.dratavan.erban.room.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.databinding.DialogSetTimeBinding
import com.dratavan.erban.room.team_battle.adapter.MinuteWheelAdapter
import com.dratavan.erban.room.team_battle.adapter.NumericWheelAdapter

class SetTimeDialog(context: Context, currentMinute: Int, currentSecond: Int) :
    BottomSheetDialog(context, R.style.ErbanBottomSheetDialog) {

    private val binding = DialogSetTimeBinding.inflate(layoutInflater)
    private var hours: Int = currentMinute
    private var minutes: Int = currentSecond
    /**
     * Limits are in seconds: 3600 normally and 7200 when extended, compared against minute * 60 +
     * second in the confirm handler.
     */
    private val defaultMaxDuration = 60 * 60
    private val extendedMaxDuration = 2 * 60 * 60
    private var extended = false
    
    /**
     * Calling this after the first show still changes the upper limit on the next confirm, but
     * leaves the tip's visibility as onCreate set it.
     */
    fun setExtended(extended: Boolean) {
        this.extended = extended
    }

    private var listener: OnTimeSetListener? = null

    fun setListener(listener: OnTimeSetListener?) {
        this.listener = listener
    }

    interface OnTimeSetListener {
        fun onTimeSet(hours: Int, minutes: Int)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        // 设置全屏
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)  // 获取真实的设备分辨率
        window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            window.setGravity(Gravity.BOTTOM)
            window.setDimAmount(0.5f)
        }

        // Dragging is turned off once the sheet is shown, so it cannot be swiped down. It still
        // closes on a touch outside, the cancel button or a valid confirm.
        setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val behavior = bottomSheetDialog.behavior
            behavior.setDraggable(false)
        }

        binding.minute.setAdapter(MinuteWheelAdapter())
        binding.second.setAdapter(NumericWheelAdapter())

        // Minute wheel item 0 stands for one minute, since confirming adds 1 back. Zero or
        // negative input falls back to item 0. The second wheel starts at 0 and is read back as is.
        binding.minute.currentItem = (hours - 1).coerceAtLeast(0)
        binding.second.currentItem = minutes.coerceAtLeast(0)

        binding.tvTips.visibility = if (extended) View.VISIBLE else View.GONE
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvOk.setOnClickListener {
            val minute = binding.minute.currentItem + 1
            val second = binding.second.currentItem
            // For example, item 24 on the minute wheel and item 30 on the second wheel give minute
            // 25 and cur 25 * 60 + 30 = 1530, which is under both limits.
            val cur = minute * 60 + second
            val max = if (extended) extendedMaxDuration else defaultMaxDuration
            if (cur <= 0) {
                VoiceApplication.getInstance()
                    .showToast(AppContextHolder.context.getString(R.string.md5_0f3afd58eb875161d1cdcb939b0df389))
                return@setOnClickListener
            }
            // The limit itself is rejected, so without extended mode 60 minutes and 0 seconds
            // (3600) shows the second toast and keeps the dialog open.
            if (cur >= max) {
                VoiceApplication.getInstance()
                    .showToast(AppContextHolder.context.getString(R.string.md5_a58f350efa651d938fdcf08416a26bb0))
                return@setOnClickListener
            }
            // The dialog dismisses before it notifies the listener, and passes minute and second
            // into the listener's hours and minutes parameters.
            dismiss()
            listener?.onTimeSet(minute, second)
        }
    }
}
