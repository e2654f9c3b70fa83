/*
 * Lets the current user set a remark name for another user, starting from the given nick and
 * sending the trimmed text on confirm. On success the new display name goes to EventBus listeners
 * and to the NIM UI kit's user-info cache and observers, then the dialog closes. On failure it
 * stays open and shows the error message.
 */
package com.dratavan.erban.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.common.ToastHelper
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.DialogRemarkBinding
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.im.BusinessUserInfoProvider
import com.dratavan.xchat_android_core.user.UserModel
import event.RemarkNickEvent
import org.greenrobot.eventbus.EventBus

/**
 * originalNick is the name shown again when the remark is cleared; nick only pre-fills the input.
 */
class UserNickRemarkDialog(
    context: Context,
    private val targetUid: Long,
    private val nick: String,
    private val originalNick: String,
) : AppCompatDialog(context, R.style.dialog), View.OnClickListener {
    private val binding = DialogRemarkBinding.inflate(layoutInflater)

    override fun onClick(v: View) {
        if (v == binding.layoutBtn.btnConfirm) {
            // Trimming makes a whitespace-only entry count as empty, so "  " becomes "" and falls
            // back to originalNick below.
            val s = binding.etContent.text.toString().trim()
            UserModel.get()
                .remarkNick(AuthModel.get().currentUid, targetUid, s)
                .subscribe({ _: String? ->
                    ToastHelper.showToast(
                        context,
                        AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_69be671786f62ce872f87de1ab761746)
                    )
                    // Listeners receive the display name to show, never a blank one.
                    EventBus.getDefault().post(RemarkNickEvent(targetUid, if ((s.isEmpty())) originalNick else s))

                    val businessUserInfoProvider = NimUIKit.getUserInfoProvider()
                    // Only a BusinessUserInfoProvider stores remarks locally; with any other
                    // provider the cache step is skipped, but observers are still notified.
                    if (businessUserInfoProvider is BusinessUserInfoProvider) {
                        businessUserInfoProvider.addUserRemark(
                            targetUid.toString(),
                            if ((s.isEmpty())) originalNick else s
                        )
                    }
                    // Observers are keyed by the uid as a string, so the Long is converted the
                    // same way as for the cache.
                    NimUIKit.getUserInfoObservable()
                        .notifyUserInfoChanged(listOf(targetUid.toString()))
                    dismiss()
                }, { throwable: Throwable? ->
                    ToastHelper.showToast(context, throwable!!.message)
                })
        } else if (v == binding.layoutBtn.btnCancel) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Not cancelable, so only the confirm and cancel buttons close the dialog.
        setCancelable(false)
        binding.etContent.setText(nick)
        binding.layoutBtn.btnCancel.setOnClickListener(this)
        binding.layoutBtn.btnConfirm.setOnClickListener(this)
    }
}
