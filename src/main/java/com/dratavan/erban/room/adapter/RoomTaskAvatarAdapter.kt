/*
 * Shows contributor avatar URLs as circular images for a room task, with the visible entries
 * capped at three.
 */
package com.dratavan.erban.room.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class RoomTaskAvatarAdapter : BaseRecyclerViewAdapter<String>(R.layout.item_room_task_contribute_avatar) {
    override fun getDefItemCount(): Int {
        // Caps the item count. With five URLs only the first three are bound; with three or fewer,
        // the base count is used.
        if (data.size > 3) return 3
        return super.getDefItemCount()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        super.convert(holder, item)
        val cirAvatar = holder.getView<CircleImageView>(R.id.cir_avatar)
        ImageLoader.loadDefaultCover(cirAvatar, item)
    }
}
