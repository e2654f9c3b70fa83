/*
 * Maps a room id to a Single holding the message to announce. Type 6 builds a room-notice
 * attachment and sends it as a custom message through ChatRoomManager. Any other type yields a
 * local custom message that is never sent.
 */
package com.dratavan.erban.room.presenter

import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.evveza.im.business.chatroom.ChatRoomMessageBuilder
import com.evveza.im.business.chatroom.entity.ChatRoomMessage
import com.dratavan.xchat_android_core.im.custom.attachment.RoomNoticeAttachment
import com.dratavan.xchat_android_core.room.bean.RoomMessageViewNoticeInfo
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/**
 * 创建通知到房间
 */
internal class RoomTypeMessageProvider(
    private val type: Int
) : (String) -> SingleSource<out ChatRoomMessage> {

    override fun invoke(roomId: String): SingleSource<out ChatRoomMessage> {
        return if (type == 6) {
            val roomNoticeInfo = RoomMessageViewNoticeInfo()
            // The notice text is read from the app's string resources when invoke runs.
            roomNoticeInfo.tips = VoiceApplication.instance
                .getString(R.string.the_ower_has_enabled_the_blind_date_mode)
            val attachment = RoomNoticeAttachment(
                20,
                204
            )
            attachment.setRoomMessageViewNoticeInfo(roomNoticeInfo)
            ChatRoomManager.getInstance().sendCustomMsg(attachment)
        } else {
            // This message is built eagerly when invoke runs, not on subscription.
            // RoomTypeMessageConsumer adds only type 6 messages, so it drops this one.
            Single.just(ChatRoomMessageBuilder.createCustomMessage(0, null))
        }
    }
}
