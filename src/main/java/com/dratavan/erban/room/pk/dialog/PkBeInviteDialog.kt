/*
 * Shows a PK invitation that the user must accept or reject, with a coloured message and a
 * 30-second countdown on the accept button. The constructor inflates the shared ok/cancel layout
 * and blocks back and outside taps. Button handlers are attached when the window is attached, and
 * show() sizes the window, builds the message and starts the countdown. dismiss() and detaching
 * both dispose the countdown. When the countdown runs out the dialog dismisses itself without
 * calling the listener.
 */
package com.dratavan.erban.room.pk.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.LayoutCommonOkCancelDialogBinding
import com.dratavan.erban.utils.SpanUtils
import com.dratavan.xchat_android_core.room.pk.bean.PkInviteRecordInfo
import com.dratavan.xchat_android_library.utils.DensityUtils
import screen.ScreenUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import scheduler.SchedulerProvider

class PkBeInviteDialog(context: Context, info: PkInviteRecordInfo) : AppCompatDialog(
    context,
    R.style.ErbanUserInfoDialog
) {

    private var inviteInfo: PkInviteRecordInfo = info
    private val binding = LayoutCommonOkCancelDialogBinding.inflate(layoutInflater)
    /**
     * Holds the countdown subscription; null until show() runs, and replaced on each show().
     */
    private var disposable: Disposable? = null
    private var listener: ActionListener? = null

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.tvTitle.setText(R.string.common_tip)
        binding.root.findViewById<TextView>(R.id.btn_cancel).setText(R.string.text_reject)
    }

    interface ActionListener {
        fun onAction(agree: Boolean)
    }

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each button reports the choice to the listener before dismissing, so the answer is
        // delivered even though dismiss() then stops the countdown.
        binding.root.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            listener?.onAction(false)
            dismiss()
        }
        binding.root.findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            listener?.onAction(true)
            dismiss()
        }
    }

    private fun cancelCountdown() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    override fun dismiss() {
        cancelCountdown()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountdown()
    }

    override fun show() {
        super.show()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window?.attributes
        params?.width = ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(40f) * 2
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        params?.dimAmount = .5f
        window?.attributes = params

        // Splits msg around pkTime so the time can get its own colour: for msg "invites you to a 5
        // min PK now" and pkTime "5 min", word is "invites you to a " and time is " PK now". If
        // pkTime is blank or not found, word is the whole msg and time stays empty; only the first
        // two pieces are used.
        val pkInfo = inviteInfo.msg
        var word = pkInfo
        var time = ""
        if (!inviteInfo.pkTime.isBlank()) {
            val split = pkInfo.split(inviteInfo.pkTime)
            if (split.size >= 2) {
                word = split[0]
                time = split[1]
            }
        }

        SpanUtils.with(binding.message)
            .append(AppContextHolder.context.getString(R.string.text_pk_be_invite_info_head))
            .append(inviteInfo.nick)
            .setForegroundColor(ContextCompat.getColor(context, R.color.appColor))
            .append(word)
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_454545))
            .append(inviteInfo.pkTime)
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_FF2D55))
            .append(time)
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_454545))
            .create()

        // Stops any earlier countdown so a repeated show() doesn't leave two timers writing to the
        // button.
        cancelCountdown()
        // Ticks 0, 1, 2 and so on once a second, starting at once, on the main thread; tick n
        // writes 29 - n into the accept button, so tick 0 shows 29 and tick 29 shows 0, and
        // takeUntil completes the stream once the tick reaches 30, which calls dismiss().
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(SchedulerProvider.mainThread())
            .takeUntil {
                //总共30秒，取到第30+的时候即是0秒
                30L - 1 - it < 0L
            }
            .doOnComplete {
                dismiss()
            }
            .subscribe {
                binding.root.findViewById<TextView>(R.id.btn_ok)
                    .setText(context.getString(R.string.text_pk_be_invite_agree, (30L - 1 - it).toString()))
            }
    }

}
