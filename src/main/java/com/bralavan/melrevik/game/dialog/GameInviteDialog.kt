/*
 * Shows a received game invitation full screen with a countdown while the user accepts or rejects
 * it. On each attach the view is reset to the two buttons, and a one-second RxJava interval
 * starts. The interval writes the remaining seconds into the accept button and dismisses the
 * dialog at zero. Detaching disposes the interval. A tap on either button stops the countdown and
 * sends the answer through GameModel.inviteGamingHandle. Accepting swaps the buttons for a waiting
 * view, while rejecting, a failed request or the close button dismisses the dialog.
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
import com.solnobex.android.asmr.databinding.DialogGameInviteBinding
import com.dratavan.xchat_android_core.game.GameModel
import com.dratavan.xchat_android_core.game.bean.GameInviteInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import scheduler.SchedulerProvider
import java.util.concurrent.TimeUnit

/**
 * 游戏邀请弹窗：收到邀请后在倒计时内接受或拒绝。接受后等待对方开房，进入房间由
 * GameInviteHelper 收到“邀请被同意”时处理。
 */
@SuppressLint("CheckResult")
class GameInviteDialog(
    context: Context,
    val inviteInfo: GameInviteInfo
) : AppCompatDialog(context) {

    /**
     * Property initializers run before the init block, so the binding is already inflated when
     * init sets it as the content view.
     */
    private val binding = DialogGameInviteBinding.inflate(layoutInflater)

    /**
     * Countdown length in seconds; the interval emits 0 to 20, so the accept button counts 20 down
     * to 0 before the dialog closes.
     */
    private val countdownSeconds = 20
    private var countdownSubscription: Disposable? = null

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Registering both button ids in group lets one visibility change show or hide the two
        // buttons together.
        binding.group.setReferencedIds(intArrayOf(R.id.btn_agree, R.id.btn_reject))
        binding.btnAgree.setOnClickListener { handleInvite(context, GameInviteInfo.TYPE_ACCEPT) }
        binding.btnReject.setOnClickListener { handleInvite(context, GameInviteInfo.TYPE_REJECT) }
        binding.btnClose.setOnClickListener { dismiss() }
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

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view is reset on every attach, so a dialog shown again starts from the buttons
        // rather than the waiting view.
        binding.tvMessage.text = inviteInfo.message
        binding.group.visibility = View.VISIBLE
        binding.waitingView.visibility = View.GONE
        // 倒计时结束未处理则关闭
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
     * Dismissing detaches the window, so the countdown is disposed however the dialog closes.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdownSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * Accepting leaves the dialog up, waiting for the inviter's room; rejecting closes it.
     */
    private fun handleInvite(context: Context, type: Int) {
        // Stops the countdown first, so the timer cannot close the dialog while the answer is in
        // flight or while waiting after accepting.
        countdownSubscription?.dispose()
        val userInfo = inviteInfo.data.userInfo
        GameModel.inviteGamingHandle(userInfo.sendUid, userInfo.receiveUid, type)
            .compose(RxHelper.bindContext<String>(context))
            .subscribe({
                if (type == GameInviteInfo.TYPE_ACCEPT) {
                    binding.group.visibility = View.GONE
                    binding.waitingView.visibility = View.VISIBLE
                } else {
                    dismiss()
                }
            }, { t: Throwable? ->
                t?.printStackTrace()
                ToastUtils.show(t?.message)
                dismiss()
            })
    }
}
