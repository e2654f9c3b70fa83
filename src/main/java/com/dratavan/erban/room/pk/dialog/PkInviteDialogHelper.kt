/*
 * Keeps at most one PK invite dialog from this helper on screen and sends the user's accept or
 * reject answer through PkModel. show() closes any current dialog before creating a new one. The
 * single dialog field is cleared either by dismissDialog() or by the dialog's own dismiss
 * listener.
 */
package com.dratavan.erban.room.pk.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.dratavan.xchat_android_core.exception.FailReasonException
import com.dratavan.xchat_android_core.room.pk.bean.PkInviteRecordInfo
import com.dratavan.xchat_android_core.room.pk.model.PkModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.ToastUtils

object PkInviteDialogHelper {
    private val TAG = "PkInviteDialogHelper"

    private var dialog: PkBeInviteDialog? = null

    @JvmStatic
    fun dismissDialog() {
        // The reference is cleared here, and also when the dialog closes some other way.
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = null
    }

    @JvmStatic
    fun show(context: Context, pkInviteRecordInfo: PkInviteRecordInfo) {

        dismissDialog()

        val newDialog = PkBeInviteDialog(context, pkInviteRecordInfo)
        dialog = newDialog
        // The identity check is needed because the old dialog's dismiss callback can arrive after
        // the new one is stored; without it, that late callback would null the new reference and
        // dismissDialog() could no longer close it.
        newDialog.setOnDismissListener { if (dialog === newDialog) dialog = null }

        dialog?.setListener(object : PkBeInviteDialog.ActionListener {
            @SuppressLint("CheckResult")
            override fun onAction(accept: Boolean) {
                // Runs from the dialog's button handler; the request is composed with
                // RxHelper.bindContext(context), and success only logs.
                PkModel.acceptOrRejectPkInvite(pkInviteRecordInfo.inviteRecordId, accept)
                    .compose(RxHelper.bindContext(context))
                    .subscribe({
                        if (accept) {
                            AbsNimLog.e(TAG, "onPkBeInviteEvent: accept invite pk")
                        } else {
                            AbsNimLog.e(TAG, "onPkBeInviteEvent: reject invite pk")
                        }
                    }, {
                        it.printStackTrace()
                        // A FailReasonException shows its own resultMessage; any other error shows
                        // its plain message.
                        ToastUtils.show(if (it is FailReasonException) it.resultMessage else it.message)
                        if (accept) {
                            AbsNimLog.e(TAG, "onPkBeInviteEvent: accept invite pk error: ${it.message}")
                        } else {
                            AbsNimLog.e(TAG, "onPkBeInviteEvent: accept reject pk error: ${it.message}")
                        }
                    })

            }
        })

        dialog?.show()
    }

}
