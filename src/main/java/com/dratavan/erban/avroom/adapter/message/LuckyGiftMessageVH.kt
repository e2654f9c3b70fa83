/*
 * Renders an all-service lucky-gift chat-room message as one styled line in `tvContent`. The
 * sender's nickname is clickable and posts a `ShowUserDialogEvent` for that sender. The gift name,
 * the multiplier and the price, shown with a coin icon, are highlighted in one color. Messages
 * whose attachment is not `AllServiceLuckyGiftAttachment` leave `tvContent` unchanged.
 */
package com.dratavan.erban.avroom.adapter.message

import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import app.widget.span.ColorClickableSpan

import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.evveza.im.business.chatroom.entity.ChatRoomMessage
import com.dratavan.erban.avroom.widget.MessageView
import com.dratavan.xchat_android_core.im.custom.attachment.AllServiceLuckyGiftAttachment
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent

import org.greenrobot.eventbus.EventBus

class LuckyGiftMessageVH(itemView: View) : MessageViewHolder(itemView) {

    /**
     * Resolved once per holder and shared by every highlighted span and the clickable nickname.
     */
    private val highlightColor =
        ContextCompat.getColor(AppContextHolder.context, R.color.color_FFF90D)

    /**
     * Used as both the width and the height of the coin icon.
     */
    private val iconSize =
        AppContextHolder.context.resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_12)

    init {
        // Without a link movement method, the `ClickableSpan` on the nickname would not receive
        // taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bindMessage(baseViewHolder: MessageViewHolder, chatRoomMessage: ChatRoomMessage) {
        val luckyGiftAttachment = chatRoomMessage.attachment
        if (luckyGiftAttachment is AllServiceLuckyGiftAttachment) {
            val luckyInfo = luckyGiftAttachment.allServiceGiftInfo
            // The pieces are appended in order. For example, levelNum 10 and goldPrice 500 give
            // the gift name, then "x10", then "(", the coin icon and "500)", with the fixed
            // strings in between.
            tvContent.text = MessageView.SpanBuilder(tvContent)
                .appendText(AppContextHolder.context.getString(R.string.room_msg_lucky_gift_congrats))
                .appendSpan(luckyInfo.sendUserNick, object : ColorClickableSpan(highlightColor, false) {
                    override fun onClick(widget: View) {
                        // The uid is converted to a string because `setAccount` takes the account
                        // as text.
                        EventBus.getDefault().post(ShowUserDialogEvent().setAccount(luckyInfo.sendUserUid.toString()))
                    }
                })
                .appendText(AppContextHolder.context.getString(R.string.room_msg_lucky_gift_sent))
                .appendSpan(luckyInfo.giftName, ForegroundColorSpan(highlightColor))
                .appendText(AppContextHolder.context.getString(R.string.room_msg_lucky_gift_got))
                .appendSpan("x" + luckyInfo.levelNum, ForegroundColorSpan(highlightColor))
                .appendText(AppContextHolder.context.getString(R.string.room_msg_lucky_gift_times))
                .appendSpan("(", ForegroundColorSpan(highlightColor))
                .appendDrawable(ContextCompat.getDrawable(AppContextHolder.context, R.drawable.ic_coin_note), iconSize, iconSize)
                .appendSpan("${luckyInfo.goldPrice})", ForegroundColorSpan(highlightColor))
                .build()
        }
    }
}
