/*
 * Base class for dialogs that report one boolean result to a DismissListener when they close.
 * Every close path goes through dismissWithResult, whose lock lets the result be reported only
 * once per instance. dismissRunnable lets a posted delay close the dialog with true. Subclasses
 * build their content in init, which onCreate skips when the host activity is already destroyed or
 * finishing.
 */
package com.dratavan.erban.allservice.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.widget.dialog.BaseDialog

import logging.AppLogger

abstract class AllServiceDialog : BaseDialog {
    private var dismissListener: DismissListener? = null
    private var dismissLocked = false
    protected val dismissHandler = Handler(Looper.getMainLooper())
    protected val dismissRunnable: Runnable

    interface DismissListener {
        fun onDismiss(result: Boolean)
    }

    constructor(context: Context, style: Int = R.style.dialog) : super(context, style) {
        // Kept as one stored instance so the same reference can be posted on dismissHandler and
        // later removed from it.
        this.dismissRunnable = Runnable { dismissWithResult(true) }
    }

    abstract fun init()

    fun dismissWithResult(result: Boolean) {
        // Any pending delayed close is cancelled first, even when the lock below turns this call
        // into a no-op.
        dismissHandler.removeCallbacks(dismissRunnable)
        AppLogger.info("UI", "$this dismiss: $result")
        if (dismissLocked) return
        // dismiss() below calls this again through the dismiss listener: the result is told once
        dismissLocked = true
        dismissListener?.onDismiss(result)
        dismiss()
    }

    fun setDismissListener(dismissListener: DismissListener?) {
        this.dismissListener = dismissListener
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val baseContext = context
        if (baseContext is Activity) {
            val activity = baseContext
            if (activity.isDestroyed || activity.isFinishing) {
                // Reports false and returns before init runs; the lock makes any later close call
                // a no-op.
                dismissWithResult(false)
                return
            }
        }
        init()
        // This is set after init, so a direct dismiss() still reports true through
        // dismissWithResult.
        setOnDismissListener { dismissWithResult(true) }
    }
}
