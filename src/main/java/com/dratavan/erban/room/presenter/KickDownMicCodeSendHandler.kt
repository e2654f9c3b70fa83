/*
 * Runs after the kick message is sent: it passes the message to KickModel, and for a super admin
 * it also asks SettingsModel to kick uid from roomInfo's room.
 */
package com.dratavan.erban.room.presenter

import com.evveza.im.business.chatroom.entity.ChatRoomMessage
import com.dratavan.xchat_android_core.kick.KickModel
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.settings.SettingsModel
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil

internal class KickDownMicCodeSendHandler(
    private val uid: Long,
    private val roomInfo: RoomInfo
) : (ChatRoomMessage?) -> Unit {
    override fun invoke(message: ChatRoomMessage?) {
        KickModel.get().onSendRoomMessageSuccess(message)
        if (SuperAdminUtil.isSuperAdmin()) {
            // This stream is subscribed with no handlers, so its result and any error are not
            // observed here.
            SettingsModel.get().superRoleKickUser(uid, roomInfo.roomId).subscribe()
        }
    }
}
