/*
 * Binds one muted chat-room member per row: the avatar, the nickname, and a gender icon drawn to
 * the right of the nickname from the member's custom info.
 */
package com.dratavan.erban.room.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.evveza.im.business.chatroom.entity.ChatRoomMember
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class RoomBanTextMemberAdapter : BaseRecyclerViewAdapter<ChatRoomMember>(R.layout.item_room_ban_text_list) {

    override fun convert(holder: BaseViewHolder, member: ChatRoomMember?) {
        super.convert(holder, member)
        ImageLoadUtils.loadImage(member?.avatar, holder.getView(R.id.avatar))
        val tvNick = holder.getView<TextView>(R.id.tv_nick)
        // The gender flag is not a ChatRoomMember field; ChatRoomExtUtil parses it out of the
        // customInfo string.
        val info = ChatRoomExtUtil.getUserInfo(member?.customInfo)
        // Only a true isMale gives the male icon, and any other result shows the female icon.
        // Setting the drawable on every bind also replaces the icon a recycled row held before.
        tvNick.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, if (info.isMale) R.drawable.ic_male else R.drawable.ic_female), null)
        tvNick.text = member?.nick
    }
}
