/*
 * Shows a bottle-match chat message. The base holder inflates the layout named in getContentResId,
 * inflateContentView keeps its text view, and bindContentView copies the attachment's bottle text
 * into it.
 */
package com.dratavan.erban.ui.im.chat

import android.widget.TextView
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.im.custom.attachment.BottleMatchAttachment

class BottleMatchViewHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : MsgViewHolderBase(adapter) {

    private lateinit var tvBottleText: TextView

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_audio_bottle
    }

    override fun inflateContentView() {
        tvBottleText = findViewById(R.id.tv_bottle_text)
    }

    override fun bindContentView() {
        val attachment = message.attachment
        // If the attachment is of another type, or bottleMatchInfo is null, the text view is not
        // set here.
        if (attachment is BottleMatchAttachment) {
            val bottleMatchInfo = attachment.bottleMatchInfo
            bottleMatchInfo?.run {
                tvBottleText.text = bottleText
            }
        }
    }
}
