/*
 * Reacts to game invite messages by their data.type code: 1 opens an invite dialog, 2 and 3 close
 * it and show an accept or reject toast, and 4 only closes it. The dialog reference lives in the
 * object across calls, so each message acts on the dialog that an earlier type 1 message opened.
 */
package com.bralavan.melrevik.game.help

import android.content.Context
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.game.dialog.GameInviteDialog
import com.dratavan.erban.base.BaseActivity
import com.dratavan.xchat_android_core.game.bean.GameInviteInfo
import com.dratavan.xchat_android_library.utils.ToastUtils

object GameInviteHelper {

    /**
     * Null until a type 1 message arrives, and cleared only when a dismiss happens while the
     * dialog is showing.
     */
    private var inviteDialog: GameInviteDialog? = null

    /**
     * 1.收到游戏邀请，显示邀请弹窗
     * 2.邀请被同意，进入游戏房间
     * 3.邀请被拒绝
     * 4.关闭邀请弹窗
     *
     * */
    fun handleInvite(context: Context, gameInviteInfo: GameInviteInfo) {
        // A type outside 1 to 4 matches no branch and has no effect.
        when(gameInviteInfo.data.type) {
            1->{
                // 显示邀请弹窗
                if (inviteDialog != null) {
                    if (inviteDialog?.isShowing ==true){
                        inviteDialog?.dismiss()
                        inviteDialog=null
                    }
                }
                // Any dialog still showing was dismissed just above, so only the new one stays on
                // screen.
                inviteDialog =  GameInviteDialog(context, gameInviteInfo).apply { show() }
            }
            2->{
                // 关闭弹窗并显示提示语
                if (inviteDialog != null) {
                    if (inviteDialog?.isShowing ==true){
                        inviteDialog?.dismiss()
                        inviteDialog=null
                    }
                }
                ToastUtils.show(context, R.string.tips_game_invite_accept)
                // 进入游戏房间
                if (context is BaseActivity) {
                    if (gameInviteInfo.data.userInfo.valid){
                        context.openGameRoom()
                    }else{
                        context.handleOpenRoom()
                    }
                }
            }
            3->{
                // 关闭弹窗并显示提示语
                if (inviteDialog != null) {
                    if (inviteDialog?.isShowing ==true){
                        inviteDialog?.dismiss()
                        inviteDialog=null
                    }
                }
                ToastUtils.show(context, R.string.tips_game_invite_reject)
            }
            4->{
                // 关闭邀请弹窗
                if (inviteDialog != null) {
                    if (inviteDialog?.isShowing ==true){
                        inviteDialog?.dismiss()
                        inviteDialog=null
                    }
                }
            }
        }
    }
}
