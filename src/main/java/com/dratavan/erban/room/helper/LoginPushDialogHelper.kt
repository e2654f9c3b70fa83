/*
 * Shows a reminder dialog for a login push, picking the image and title by push type, and keeps it
 * in a single shared reference. Both buttons dismiss the dialog and report the choice through
 * PushSettingModel.rejectContact, with 1 for chat and 2 for dismiss. When that request succeeds or
 * fails, the stored reference is cleared. isDialogShowing reads that same reference.
 */
package com.dratavan.erban.room.helper

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogPushRemindBinding
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity
import com.dratavan.xchat_android_core.medal.horn.bean.NewUserLoginPushInfo
import com.dratavan.xchat_android_core.medal.model.PushSettingModel
import com.dratavan.xchat_android_core.utils.net.RxHelper

object LoginPushDialogHelper {
    @SuppressLint("StaticFieldLeak")
    private var dialog: AlertDialog? = null

    /**
     * False both when nothing is stored and when the stored dialog has already been dismissed.
     */
    @JvmStatic
    val isDialogShowing: Boolean
        get() = dialog?.isShowing ?: false

    @JvmStatic
    @SuppressLint("CheckResult")
    fun showPushRemindDialog(context: Context, pushInfo: NewUserLoginPushInfo) {
        val dialogBinding = DialogPushRemindBinding.inflate(LayoutInflater.from(context))
        dialog = AlertDialog.Builder(context, R.style.MyAlertDialogStyle).create()
        dialog?.setView(dialogBinding.root)

        // Push type 3 is the boss-online variant
        if (pushInfo.pushType == 3) {
            dialogBinding.imageView.setImageResource(R.drawable.iv_boss_online_bg)
            dialogBinding.titleText.text = context.getString(R.string.text_new_boss)
        } else {
            dialogBinding.imageView.setImageResource(R.drawable.iv_new_user_launch_bg)
            dialogBinding.titleText.text = context.getString(R.string.text_new_user)
        }


        // Opens the one-to-one chat with the pushing user before the dialog is dismissed.
        dialogBinding.chatButton.setOnClickListener { phoneView: View -> onChatClick(pushInfo, context, phoneView) }

        dialogBinding.dismissButton.setOnClickListener { visitView: View ->
            onDismissClick(
                pushInfo,
                context,
                visitView
            )
        }

        dialog?.show()
    }

    private fun onChatClick(pushInfo: NewUserLoginPushInfo, context: Context, view: View) {
        // Only the activity receives the Long form; rejectContact gets pushId unchanged.
        val pushId = pushInfo.pushId.toLong()
        NimP2PMessageActivity.startWithPushExtras(context, pushInfo.pushUid.toString(), pushId, false, pushInfo.tagName)
        dialog?.dismiss()
        // Clearing the reference in both the success and error callbacks keeps a failed request
        // from leaving a stale dialog behind.
        PushSettingModel.rejectContact(pushInfo.pushId, 1)
            .compose(RxHelper.bindContext(context))
            .subscribe({ _ -> setDialog(null) }, { _ -> setDialog(null) })
    }

    private fun onDismissClick(pushInfo: NewUserLoginPushInfo, context: Context, view: View) {
        dialog?.dismiss()
        PushSettingModel.rejectContact(pushInfo.pushId, 2)
            .compose(RxHelper.bindContext(context))
            .subscribe({ _ -> setDialog(null) }, { _ -> setDialog(null) })
    }

    /**
     * Used by the request callbacks to drop the dismissed dialog.
     */
    fun setDialog(dialog: AlertDialog?) {
        LoginPushDialogHelper.dialog = dialog
    }
}
