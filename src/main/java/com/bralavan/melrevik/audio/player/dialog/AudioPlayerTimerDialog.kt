/*
 * A bottom sheet for choosing a timer length in minutes with a seek bar. onCreate inflates the
 * binding, widens the window to the full display, starts the bar at 1 and keeps the label in step
 * with the bar's progress. Confirm passes the current progress to the listener and dismisses;
 * cancel only dismisses. A listener set after confirm is never called.
 */
package com.bralavan.melrevik.audio.player.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogAudioPlayerTimerBinding
import com.dratavan.xchat_android_library.utils.OnSeekBarChangeAdapter

class AudioPlayerTimerDialog(context: Context) : BottomSheetDialog(context, R.style.ErbanBottomSheetDialog), View.OnClickListener {
    /**
     * Assigned in onCreate; reading it before the dialog is created throws.
     */
    lateinit var binding: DialogAudioPlayerTimerBinding
    private var listener: OnTimerConfirmListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAudioPlayerTimerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        // Size falls back to 0 when resources or display metrics are missing.
        val width = context.resources?.displayMetrics?.widthPixels ?: 0
        val height = context.resources?.displayMetrics?.heightPixels ?: 0
        val lp = window?.attributes
        lp?.width = width
        lp?.height = height
        window?.attributes = lp
        // The listener is not attached yet, so this change does not update the label.
        binding.seek.progress = 1
        binding.seek.setOnSeekBarChangeListener(object : OnSeekBarChangeAdapter() {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                super.onProgressChanged(seekBar, progress, fromUser)
                updateTimerText()
            }
        })
        // Sets the first label here, because setting progress before attaching the listener did
        // not trigger it.
        updateTimerText()
        binding.tvCancel.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)

    }

    fun setOnTimerConfirmListener(listener: OnTimerConfirmListener) {
        this.listener = listener
    }

    private fun updateTimerText() {
        binding.tvTimer.text = context.getString(R.string.text_timer_select, binding.seek.progress)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> dismiss()
            R.id.tv_confirm -> {
                // Progress is passed as the minute count; nothing is called if no listener was
                // set.
                listener?.onTimerConfirm(binding.seek.progress)
                dismiss()
            }
        }
    }

    interface OnTimerConfirmListener {
        fun onTimerConfirm(minutes: Int)
    }
}
