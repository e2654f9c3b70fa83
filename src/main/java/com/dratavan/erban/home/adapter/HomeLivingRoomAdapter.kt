/*
 * Binds living-room tiles in one of three looks, chosen per RoomInfo. A non-empty
 * loverMatchingBanner shows only that banner. Otherwise a positive roomId shows the room avatar,
 * title and optional tag image along with the overlay views. Any other entry shows a fixed
 * placeholder drawable with all overlays hidden.
 */
package com.dratavan.erban.home.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class HomeLivingRoomAdapter : BaseRecyclerViewAdapter<RoomInfo>(R.layout.item_home_living_room) {
    override fun convert(holder: BaseViewHolder, info: RoomInfo?) {
        super.convert(holder, info)
        info ?: return
        holder.apply {
            val ivCover = getView<RoundedImageView>(R.id.iv_cover)
            // The banner check comes first, so an entry with both a banner and a positive roomId
            // is shown as a banner.
            if (info.loverMatchingBanner != null && info.loverMatchingBanner.isNotEmpty()) {
                ImageLoadUtils.loadImage(info.loverMatchingBanner, ivCover)
                setGone(R.id.playing_progress, true)
                        .setGone(R.id.mask, true)
                        .setGone(R.id.tv_room_name, true)
                        .setGone(R.id.tv_room_state, true)
                        .setGone(R.id.iv_room_label, true)
            } else {
                if (info.roomId > 0) {
                    ImageLoadUtils.loadImage(info.avatar, ivCover)
                    // iv_room_label is left out of this chain because its visibility is set below
                    // from tagPict. Both other branches hide it.
                    setGone(R.id.playing_progress, false)
                            .setGone(R.id.mask, false)
                            .setGone(R.id.tv_room_name, false)
                            .setGone(R.id.tv_room_state, false)
                    setText(R.id.tv_room_name, info.title)
                    val ivRoomLabel = getView<ImageView>(R.id.iv_room_label)
                    val tagPict = info.tagPict
                    if (tagPict.isNotBlank()) {
                        ivRoomLabel.visibility = View.VISIBLE
                        ImageLoadUtils.loadImage(info.tagPict, ivRoomLabel)
                    } else {
                        ivRoomLabel.visibility = View.GONE
                    }
                } else {
                    // An entry with roomId zero or below gets the fixed item_bg_living_room_go
                    // drawable instead of a remote image.
                    ImageLoadUtils.loadDefaultImage(ivCover, R.drawable.item_bg_living_room_go)
                    setGone(R.id.playing_progress, true)
                            .setGone(R.id.mask, true)
                            .setGone(R.id.tv_room_name, true)
                            .setGone(R.id.tv_room_state, true)
                            .setGone(R.id.iv_room_label, true)
                }
            }
        }
    }
}
