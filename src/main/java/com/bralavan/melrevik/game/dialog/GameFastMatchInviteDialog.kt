/*
 * Shows a fast-match game invite with a 20-second countdown and sends the user's answer through
 * GameModel.gameFastMatchingReceive. The constructor inflates the layout and wires the buttons.
 * onCreate makes the window full-screen and dimmed, and onAttachedToWindow fills in the message
 * and starts the countdown that dismisses the dialog when it runs out. Accepting sends status 1,
 * stops the countdown and, after a two-second pause, enters the notification's room; rejecting
 * sends status 2 and closes. A request error is shown as a toast and closes the dialog, and
 * detaching from the window disposes the countdown.
 */
package com.bralavan.melrevik.game.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.DialogGameInviteBinding
import com.dratavan.erban.base.BaseActivity
import com.dratavan.xchat_android_core.game.GameModel
import com.dratavan.xchat_android_core.game.bean.GameFastMatchNotification
import com.dratavan.xchat_android_core.game.bean.GameFastMatchReceiveResult
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit

/**
 * 快速匹配邀请弹窗
 */
@SuppressLint("CheckResult")
class GameFastMatchInviteDialog(
    context: Context,
    val notification: GameFastMatchNotification
) :
    AppCompatDialog(context) {

    private val binding = DialogGameInviteBinding.inflate(layoutInflater)

    /**
     * Start value shown on the accept button; with a one-second tick the dialog closes about this
     * many seconds after it attaches.
     */
    private val countdownSeconds = 20
    private var countdownSubscription: Disposable? = null

    init {
        setContentView(binding.root)
        // Back presses and outside taps can't close the dialog, so it ends only through the close
        // button, an answer or the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Links both answer buttons to the group, so one visibility change on the group shows or
        // hides them together.
        binding.group.setReferencedIds(intArrayOf(R.id.btn_agree, R.id.btn_reject))

        binding.btnAgree.setOnClickListener {
            onAcceptClicked(context)
        }
        binding.btnReject.setOnClickListener {
            onRejectClicked(context)
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.run {
            setBackgroundDrawable(ColorDrawable(0))
            val p = attributes
            p?.width = ViewGroup.LayoutParams.MATCH_PARENT
            p?.height = ViewGroup.LayoutParams.MATCH_PARENT
            p?.gravity = Gravity.CENTER
            p?.dimAmount = 0.5f
            attributes = p
        }
    }

    /**
     * The interval emits 0 through 20, which shows 20 down to 0 on the accept button. takeUntil
     * passes the value 20, where 20 - 20 <= 0, then completes, and that completion dismisses the
     * dialog.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.tvMessage.text = notification.data.msg

        binding.group.visibility = View.VISIBLE
        binding.waitingView.visibility = View.GONE

        // 倒计时
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(SchedulerProvider.mainThread())
            .takeUntil { aLong -> (countdownSeconds - aLong) <= 0 }
            .doOnComplete { dismiss() }
            .subscribe { aLong ->
                binding.btnAgree.text = context.getString(
                    R.string.invite_game_handle_accept,
                    (countdownSeconds - aLong).toString()
                )
            }
    }

    /**
     * Disposing here stops the countdown once the dialog is dismissed, so it no longer updates the
     * button or calls dismiss again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdownSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    private fun onAcceptClicked(context: Context) {
        // Stops the countdown first, so its auto-dismiss can't close the dialog during the
        // two-second wait before entering the room.
        countdownSubscription?.dispose()

        GameModel.gameFastMatchingReceive(matchId = notification.data.matchId, status = 1)
            .compose(RxHelper.bindContext<GameFastMatchReceiveResult>(context))
            .subscribe({
                binding.btnReject.isEnabled = false
                binding.btnAgree.isEnabled = false
                binding.btnAgree.setText(
                    AppContextHolder.context
                        .getString(com.luck.picture.lib.R.string.md5_64f770c9a85c2df01e294ff683cfd2b2)
                )

                // The buttons stay disabled for two seconds, then the toast, room entry and
                // dismissal run on the main thread.
                Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe {
                        ToastUtils.show(context, R.string.tips_game_invite_accept_entering_room)
                        // Room entry happens only when the context is a BaseActivity; otherwise
                        // the dialog just closes.
                        if (context is BaseActivity) {
                            context.handleEnterRoom(notification.data.roomId)
                        }
                        dismiss()
                    }
            }, { t: Throwable? ->
                t?.printStackTrace()
                ToastUtils.show(t?.message)
                dismiss()
            })
    }

    private fun onRejectClicked(context: Context) {
        // Status 2 marks a rejection, against status 1 sent in onAcceptClicked; success or failure
        // both close the dialog.
        GameModel.gameFastMatchingReceive(matchId = notification.data.matchId, status = 2)
            .compose(RxHelper.bindContext<GameFastMatchReceiveResult>(context))
            .subscribe({
                dismiss()
            }, { t: Throwable? ->
                t?.printStackTrace()
                ToastUtils.show(t?.message)
                dismiss()
            })
    }

}
