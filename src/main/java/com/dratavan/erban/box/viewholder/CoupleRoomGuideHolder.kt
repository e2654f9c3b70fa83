/*
 * Binds a couple-room guide row in the chat-room message list. It shows the attachment's gift
 * image and wires the up-mic button. A tap on the button posts an UpperWheatRemakeEvent on the
 * default EventBus and logs a statistics event. Binding and clicking share only the two views
 * found once at construction.
 */
package com.dratavan.erban.box.viewholder

import android.view.View
import android.widget.ImageView
import com.solnobex.android.asmr.R
import com.evveza.im.business.chatroom.entity.ChatRoomMessage
import com.dratavan.erban.avroom.adapter.message.MessageViewHolder
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.im.custom.attachment.CoupleRoomGuideAttachment
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import org.greenrobot.eventbus.EventBus
import event2.UpperWheatRemakeEvent

class CoupleRoomGuideHolder(itemView: View) : MessageViewHolder(itemView) {

    private val btnUpMicGuideView = itemView.findViewById<ImageView>(R.id.btnUpMicGuide)
    private val giftImageView = itemView.findViewById<ImageView>(R.id.giftImg)

    private fun onUpperWheatRemakeClick(view: View) {
        // The event is posted before the statistics call, so subscribers receive it whatever the
        // logging step does.
        event2.UpperWheatRemakeEvent(true).apply {
            EventBus.getDefault().post(this)
        }
        // The current uid is sent as a string under the key gameId.
        val uid = AuthModel.get().currentUid.toString()
        StatisticManager.Instance().onEvent(
                StatisticsProtocol.Event.EVENT_ROOM_UPPER_WHEAT_REMAKE,
                mapOf("gameId" to uid)
        )
    }

    override fun bindMessage(holder: MessageViewHolder?, message: ChatRoomMessage?) {
        super.bindMessage(holder, message)

        val att = message?.attachment
        if (att is CoupleRoomGuideAttachment) {
            val giftUrl = att.giftUrl
            // A null or blank URL returns here, before the click listener below is attached, so
            // such a row gets no new listener on this bind.
            if (giftUrl.isNullOrBlank()) {
                return
            }
            ImageLoader.loadCover(giftImageView, giftUrl)
        }

        // This is reached for any attachment that is not a guide attachment, and for guide
        // attachments with a gift URL.
        btnUpMicGuideView!!.setOnClickListener { view -> onUpperWheatRemakeClick(view) }
    }

}
