/*
 * Creates and shows the room wish result, lose and prize dialogs, keeping the latest instance of
 * each in its own field.
 */
package com.dratavan.erban.room.helper

import android.content.Context

import com.dratavan.erban.famehall.dialog.RoomWishLoseDialog
import com.dratavan.erban.famehall.dialog.RoomWishPrizeDialog
import com.dratavan.erban.famehall.dialog.RoomWishResultDialog
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishResult

object RoomWishDialogHelper {
    private var wishPrizeDialog: RoomWishPrizeDialog? = null
    private var wishLoseDialog: RoomWishLoseDialog? = null
    private var wishResultDialog: RoomWishResultDialog? = null

    /**
     * Each call builds a fresh dialog and overwrites the field without closing one already on
     * screen.
     */
    @JvmStatic
    fun showWishResultDialog(context: Context) {
        wishResultDialog = RoomWishResultDialog(context)
        wishResultDialog!!.show()
    }

    @JvmStatic
    fun showWishLoseDialog(context: Context) {
        wishLoseDialog = RoomWishLoseDialog(context)
        wishLoseDialog!!.show()
    }

    @JvmStatic
    fun showWishPrizeDialog(context: Context, info: RoomWishResult) {
        wishPrizeDialog = RoomWishPrizeDialog(context)
        // The prize data is set before the dialog is shown.
        wishPrizeDialog!!.showPrize(info)
        wishPrizeDialog?.show()
    }
}
