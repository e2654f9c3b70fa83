/*
 * Shows each matchable game's icon in a row. Once a selection is made, every row other than the
 * selected one is dimmed to half opacity when it is bound. The selection lives in two fields that
 * convert reads, so rows already on screen only pick up the dimming after they are rebound.
 */
package com.bralavan.melrevik.game.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.game.bean.GameInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

/**
 *
 * 房间内快速匹配游戏adapter
 */
class GameRoomFastMatchAdapter : BaseRecyclerViewAdapter<GameInfo>(R.layout.item_fast_match) {

    /**
     * Stays false until the first selection, so before that every row is bound fully opaque.
     */
    private var dimUnselected = false
    private var selectedPosition: Int = -1

    override fun convert(helper: BaseViewHolder, info: GameInfo?) {
        val mImgItem = helper.getView<ImageView>(R.id.img_item)
        ImageLoadUtils.loadImageWithDefault(info?.gameIcon, mImgItem, R.drawable.default_avatar)

        // The check compares against the holder's adapter position. With selection 2, rows 0, 1
        // and 3 get alpha 0.5 and row 2 gets 1. Alpha is set on both branches because recycled
        // views would otherwise keep the last row's value.
        if (dimUnselected && selectedPosition != helper.adapterPosition) {
            mImgItem.alpha = 0.5f
        } else {
            mImgItem.alpha = 1f
        }
    }

    /**
     * Stores the index and turns dimming on; rows already on screen keep their alpha until they are bound again.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        dimUnselected = true
    }
}
