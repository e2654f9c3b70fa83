/*
 * Binds chat room members' avatars into item_game_mode_online_user rows, showing no more than four
 * members.
 */
package com.dratavan.erban.room.widget

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.evveza.im.business.chatroom.entity.ChatRoomMember
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class UserAdapter : BaseRecyclerViewAdapter<ChatRoomMember>(R.layout.item_game_mode_online_user) {

    override fun getDefItemCount(): Int {
        // Capping the count at 4 means members past the fourth stay in data but never get a row.
        if (data.size > 4) {
            return 4
        }
        return data.size
    }

    override fun convert(holder: BaseViewHolder, item: ChatRoomMember) {
        ImageLoader.loadCover(holder.getView<ImageView>(R.id.iv_avatar), item.avatar)
    }

}
