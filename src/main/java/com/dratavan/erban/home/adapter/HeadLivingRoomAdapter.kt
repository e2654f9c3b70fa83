/*
 * Shows each RoomInfo as one rounded cover image, loaded from the room's avatar into
 * item_head_live_view. A null entry gets only the base class binding.
 */
package com.dratavan.erban.home.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class HeadLivingRoomAdapter : BaseRecyclerViewAdapter<RoomInfo>(R.layout.item_head_live_view) {

    override fun convert(holder: BaseViewHolder, info: RoomInfo?) {
        super.convert(holder, info)
        info ?: return
        holder.apply {
            val ivCover = getView<RoundedImageView>(R.id.iv_cover)
            ImageLoadUtils.loadImage(info.avatar, ivCover)
        }
    }
}
