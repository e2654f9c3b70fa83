/*
 * Shows one fast-match invite dialog at a time and, right after showing it, reports the
 * notification's match id to GameModel.gameFastMatchingReceive with status 6.
 */
package com.bralavan.melrevik.game.help

import android.content.Context
import com.bralavan.melrevik.game.dialog.GameFastMatchInviteDialog
import com.dratavan.xchat_android_core.game.GameModel
import com.dratavan.xchat_android_core.game.bean.GameFastMatchNotification
import com.dratavan.xchat_android_core.utils.net.RxHelper

object FastMatchInviteHelper {

    private var fastMatchDialog:GameFastMatchInviteDialog?=null

    fun showFastMatchInvite(context: Context, gameFastMatchNotification: GameFastMatchNotification) {
        // 关闭已显示的弹窗后显示快速匹配邀请弹窗
        if (fastMatchDialog != null) {
            // Only a dialog still on screen is dismissed; one already closed is simply replaced by
            // the new instance below.
            if (fastMatchDialog?.isShowing == true) {
                fastMatchDialog?.dismiss()
                fastMatchDialog = null
            }
        }
        fastMatchDialog =  GameFastMatchInviteDialog(context,gameFastMatchNotification)
        fastMatchDialog?.show()
        // The request is bound to the context through RxHelper.bindContext, and subscribe() is
        // called with no handlers, so its response is not read here.
        GameModel.gameFastMatchingReceive(matchId = gameFastMatchNotification.data.matchId, status = 6)
            .compose(RxHelper.bindContext(context))
            .subscribe()
    }
}
