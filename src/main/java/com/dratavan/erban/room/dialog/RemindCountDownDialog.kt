/*
 * Shows a small centred dialog whose tvCountdown label counts down from 10 seconds; the dialog
 * dismisses itself when the count reaches zero. Tapping the label runs the onConfirm callback,
 * cancels the countdown and dismisses. Each show() starts a fresh countdown and cancels any
 * earlier job. onStop cancels the job so the loop stops once the dialog is no longer shown.
 */
package com.dratavan.erban.room.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.solnobex.android.asmr.databinding.DialogRemindCountDownBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RemindCountDownDialog protected constructor(context: Context) : AppCompatDialog(context) {

    private val binding = DialogRemindCountDownBinding.inflate(layoutInflater)
    private var countDownJob: Job? = null
    private var remainingSeconds: Int = 0
    private var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The window is made transparent, wrap-content and centred, so only the inflated layout is
        // visible.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
        }

        setCanceledOnTouchOutside(false)
        // The callback runs before the job is cancelled and the dialog is dismissed. The ?. call
        // skips it while onConfirm is null.
        binding.tvCountdown.setOnClickListener {
            onConfirm?.invoke()
            countDownJob?.cancel()
            dismiss()
        }
    }

    override fun show() {
        super.show()
        startCountDown()
    }

    override fun onStop() {
        super.onStop()
        countDownJob?.cancel()
    }

    private fun startCountDown() {
        // Cancelling first keeps two loops from decrementing the same counter when show() is
        // called again.
        countDownJob?.cancel()
        countDownJob = null
        remainingSeconds = 10
        countDownJob = GlobalScope.launch(Dispatchers.Main) {
            // Trace: the label shows 10, the counter drops to 9, and the loop waits a second.
            // After the label shows 1, the counter reaches 0, and after the last wait the dialog
            // dismisses and the loop exits. The label shows 10 down to 1 over about ten seconds.
            while (isActive && remainingSeconds > 0) {
                binding.tvCountdown.text = "知道了(${remainingSeconds})s"
                remainingSeconds--
                delay(1000)
                if (remainingSeconds <= 0) {
                    dismiss()
                }
            }
        }
    }
}
