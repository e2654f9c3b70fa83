/*
 * Renders a match-room private chat card message showing both users' avatars, gender icons and
 * relationship text, and turns taps on its two buttons into EventBus events. inflateContentView
 * looks up the views and registers the holder as their click listener. bindContentView reads the
 * card from the message attachment and caches it in privateData. The click handlers then post that
 * cached card, so subscribers elsewhere act on the data from the most recent bind. A click that
 * comes before any bind with data is only logged.
 */
package com.dratavan.erban.room.match_room.view_holder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomPrivateChatAttachment
import com.dratavan.xchat_android_core.room.match_room.bean.CouplingMatchPrivateChatCard
import com.dratavan.xchat_android_core.room.match_room.event.ClickBindCardEvent
import com.dratavan.xchat_android_core.room.match_room.event.ClickPlayTogetherEvent
import org.greenrobot.eventbus.EventBus
import logging.AppLogger

class MatchRoomPrivateChatViewHolder : MsgViewHolderBase, View.OnClickListener {

    private lateinit var sendAvatarView: AppCompatImageView
    private lateinit var sendGenderView: AppCompatImageView
    private lateinit var receiveAvatarView: AppCompatImageView
    private lateinit var receiveGenderView: AppCompatImageView
    private lateinit var relationshipTypeTextView: AppCompatTextView
    private lateinit var bindCardView: AppCompatTextView
    private lateinit var playTogetherView: AppCompatTextView

    /**
     * Card from the last bind that had data, read by both click handlers.
     */
    private var privateData: CouplingMatchPrivateChatCard? = null

    constructor(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : super(adapter)

    override fun getContentResId(): Int = R.layout.view_holder_match_room_private_chat

    override fun inflateContentView() {
        sendAvatarView = findViewById(R.id.send_avatar)
        sendGenderView = findViewById(R.id.send_gender)

        receiveAvatarView = findViewById(R.id.receive_avatar)
        receiveGenderView = findViewById(R.id.receive_gender)

        relationshipTypeTextView = findViewById(R.id.relationship_type_text)

        bindCardView = findViewById(R.id.bind_card)
        playTogetherView = findViewById(R.id.play_together)

        // The holder itself handles both clicks, and onClick tells the buttons apart by view
        // identity.
        bindCardView.setOnClickListener(this)
        playTogetherView.setOnClickListener(this)
    }

    override fun bindContentView() {
        // With no attachment the views keep whatever was bound before. The cast that follows
        // requires the attachment to be a MatchRoomPrivateChatAttachment.
        val attachment = message.attachment ?: return
        val data = (attachment as MatchRoomPrivateChatAttachment).privateChatData
        if (data != null) {
            privateData = data
            ImageLoadUtils.loadAvatarByType(data.sendAvatar, sendAvatarView)
            // The gender value is converted with toInt before it is mapped, so a value of 1 shows
            // the male icon and 2 shows the female one.
            sendGenderView.setBackgroundResource(genderIcon(data.sendGender.toInt()))
            ImageLoadUtils.loadAvatarByType(data.receivedAvatar, receiveAvatarView)
            receiveGenderView.setBackgroundResource(genderIcon(data.receivedGender.toInt()))

            relationshipTypeTextView.text = data.relationTypeStr
        }
    }

    override fun shouldDisplayReceipt(): Boolean = false

    override fun isMiddleItem(): Boolean = true

    override fun onClick(v: View?) {
        // Any other view falls through the when, and nothing happens.
        when (v) {
            bindCardView -> {
                clickBindCard()
            }
            playTogetherView -> {
                clickPlayTogetherView()
            }
        }
    }

    // click on the bind card button
    private fun clickBindCard() {
        // The null check is needed because privateData stays null until a bind finds card data.
        if (privateData == null) {
            AppLogger.info("MatchRoom", "no data in private chat")
            return
        }
        privateData?.run {
            EventBus.getDefault().post(ClickBindCardEvent(this))
        }
    }

    // click play together
    private fun clickPlayTogetherView() {
        if (privateData == null) {
            AppLogger.info("MatchRoom", "no data in private chat")
            return
        }
        privateData?.run {
            EventBus.getDefault().post(ClickPlayTogetherEvent(this))
        }
    }

    /**
     * Only 1 maps to ic_male, and every other value, including 0, maps to ic_female.
     */
    private fun genderIcon(gender: Int): Int = if (gender == 1) R.drawable.ic_male else R.drawable.ic_female


}
