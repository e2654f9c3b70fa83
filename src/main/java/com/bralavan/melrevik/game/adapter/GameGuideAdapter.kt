/*
 * Binds game entries to a guide row showing only each entry's avatar, with a default avatar
 * drawable as the fallback, and caps the row count at three.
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
 * 游戏引导额adapter
 */
class GameGuideAdapter : BaseRecyclerViewAdapter<GameInfo>(R.layout.item_game_guide) {

    /**
     * A list of five entries shows only the first three rows, while a list of three or fewer uses
     * the base count unchanged.
     */
    override fun getDefItemCount(): Int {
        return if (data.size <= 3) {
            super.getDefItemCount()
        } else 3
    }

    override fun convert(helper: BaseViewHolder, info: GameInfo?) {
        ImageLoadUtils.loadImageWithDefault(info?.avatar, helper.getView<ImageView>(R.id.cir_avatar), R.drawable.default_avatar)
    }
}
