/*
 * Binds room game entrances to rows, showing each game's name and its icon loaded into an SVGA
 * image view with a default cover.
 */
package com.bralavan.melrevik.game.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.game.bean.GameInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class RoomGameEntranceAdapter : BaseRecyclerViewAdapter<GameInfo>(R.layout.item_room_event_entrance) {

    override fun convert(holder: BaseViewHolder, info: GameInfo?) {
        // A null item returns early and leaves the recycled row's previous icon and name in place.
        if (info == null) return
        val image = holder.getView<SVGAImageView>(R.id.iv_room_event)
        ImageLoadUtils.loadImageWithDefault(info.gameIcon, image, R.drawable.default_cover)
        holder.setText(R.id.tv_room_event, info.gameName)
    }
}
