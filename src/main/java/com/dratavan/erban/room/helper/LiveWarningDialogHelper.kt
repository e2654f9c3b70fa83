/*
 * Keeps at most one live warning dialog on screen, closing any visible one before showing a new
 * dialog with the given message.
 */
package com.dratavan.erban.room.helper

import android.content.Context

import com.dratavan.erban.room.dialog.LiveWarningDialog

object LiveWarningDialogHelper {
    private var liveWarningDialog: LiveWarningDialog? = null

    @JvmStatic
    fun showLiveWarning(context: Context, msg: String) {
        if (liveWarningDialog?.isShowing == true) {
            liveWarningDialog?.dismiss()
            liveWarningDialog = null
        }
        val dialog = LiveWarningDialog(context, msg)
        // The identity check keeps a late dismissal of an older dialog from clearing the newer
        // dialog's reference.
        dialog.setOnDismissListener { if (liveWarningDialog === dialog) liveWarningDialog = null }
        liveWarningDialog = dialog
        dialog.show()
    }
}
