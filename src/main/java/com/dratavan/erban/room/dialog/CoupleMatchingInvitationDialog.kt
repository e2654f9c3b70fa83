/*
 * Shows a couple or confidant match invitation that the user can accept or refuse within a
 * 10-second countdown. onCreate styles the views by relation type, starts a one-second timer that
 * counts down the agree button's label and dismisses the dialog when it runs out, and wires both
 * buttons. Agreeing sends the accept request and, on success, enters the room named in the
 * invitation. The dialog closes whether the request succeeds or fails. Every dismissal disposes
 * the timer through the dismiss listener.
 */
package com.dratavan.erban.room.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogCoupleMatchingInvitationBinding
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.box.model.MatchModel
import com.dratavan.erban.ui.widget.dialog.BaseDialog
import com.dratavan.xchat_android_core.im.custom.bean.CoupleMatchingInvitation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class CoupleMatchingInvitationDialog(context: Context, private val data: CoupleMatchingInvitation) : BaseDialog(context, R.style.ErbanUserInfoDialog) {
    companion object {
        //倒计时10秒
        const val TOTAL_SECOND = 10L
    }

    private val binding = DialogCoupleMatchingInvitationBinding.inflate(layoutInflater)

    /**
     * Holds the countdown subscription. It is assigned in onCreate and disposed only by the
     * dismiss listener.
     */
    private lateinit var disposable: Disposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.attributes?.dimAmount = 0.5F
        // 7: confidant relation, otherwise couple
        if (data.relationType == 7) {
            binding.tvMatchInvitation.setText(R.string.match_invitation_confidant)
            binding.tvMatchInvitation.setTextColor(ContextCompat.getColor(context, R.color.color_7364E4))
            binding.tvMatchInvitation.setBackgroundResource(R.drawable.bg_dialog_confidant_matching_invitation)
            binding.tvAgree.setBackgroundResource(R.drawable.bg_dialog_confidant_matching_invitation_btn_agree)
            binding.tvAgree.setTextColor(ContextCompat.getColor(context, R.color.color_D7D2FE))
            binding.tvRefuse.setBackgroundResource(R.drawable.bg_dialog_confidant_matching_invitation_btn_refuse)
            binding.tvRefuse.setTextColor(ContextCompat.getColor(context, R.color.color_6060FF))
        } else {
            binding.tvMatchInvitation.setText(R.string.match_invitation_cp)
            binding.tvMatchInvitation.setTextColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.white))
            binding.tvMatchInvitation.setBackgroundResource(R.drawable.bg_dialog_couple_matching_invitation)
            binding.tvAgree.setBackgroundResource(R.drawable.bg_dialog_couple_matching_invitation_btn_agree)
            binding.tvAgree.setTextColor(ContextCompat.getColor(context, R.color.color_white))
            binding.tvRefuse.setBackgroundResource(R.drawable.bg_dialog_couple_matching_invitation_btn_refuse)
            binding.tvRefuse.setTextColor(ContextCompat.getColor(context, R.color.color_FF5A84))
        }
        // Shows the full 10 before any tick, because interval emits its first value only after one
        // second.
        binding.tvAgree.text = context.getString(R.string.agree_count_down, TOTAL_SECOND)
        // interval emits 0 to 9 within take(10), and map turns them into 1 to 10. The label
        // therefore reads 9 after one second and 0 after ten. The completion that follows the
        // tenth value then dismisses the dialog.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .take(TOTAL_SECOND)
            .doOnComplete(this::onCountdownComplete)
            .map { it + 1 }
            .subscribe({
                binding.tvAgree.text = context.getString(R.string.agree_count_down, TOTAL_SECOND - it)
            }, {
                showToast(it.message)
            })
        binding.tvRefuse.setOnClickListener(this::onRefuseClick)
        binding.tvAgree.setOnClickListener(this::onAgreeClick)
        // Disposing here stops the ticks after refusal, agreement or timeout, so no label updates
        // run on a closed dialog.
        setOnDismissListener {
            disposable.dispose()
        }
    }

    private fun onRefuseClick(v: View) {
        dismiss()
    }

    private fun onAgreeClick(v: View) {
        agreeMatching()
    }

    @SuppressLint("CheckResult")
    private fun agreeMatching() {
        // The countdown keeps running while this request is pending, so a timeout can close the
        // dialog first. doFinally dismisses after either success or error.
        MatchModel.acceptRoomMatching(data.messageVo.recordId, data.messageVo.roomUid, data.taskNo)
            .doFinally(this::dismissAfterAgree)
            .subscribe(this::acceptAgree, this::acceptAgreeError)
    }

    private fun acceptAgree(roomId: String) {
        // Opens the room using the invitation's roomUid, not the value the request returns.
        AVRoomActivity.enterRoom(context, data.messageVo.roomUid)
    }

    private fun acceptAgreeError(t: Throwable) {
        showToast(t.message)
    }

    private fun dismissAfterAgree() {
        dismiss()
    }

    private fun onCountdownComplete() {
        dismiss()
    }
}
