/*
 * Keeps one dialog reference, dismissing a showing dialog before creating and showing a new one.
 */
package com.valvaza.melrevik.user_return.dialog

import android.content.Context

object UserReturnDialogManager {

    private var dialog: UserReturnDialog? = null

    fun show(context: Context) {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
        dialog = UserReturnDialog(context)
        dialog?.show()
    }

}
