/*
 * Shows game cards, at most two, each with a tag icon, cover, gender icon and title, at a width
 * the caller can set before holders are created.
 */
package com.dratavan.erban.home.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.game.bean.GameInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class HomeRecommendGameAdapter : BaseRecyclerViewAdapter<GameInfo>(R.layout.item_home_recommend_game) {

    private var itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDefItemCount(): Int {
        // Caps the row count at two: five games still show only the first two.
        return (if (data.size <= 2) data.size else 2)
    }

    /**
     * The width is applied only when a holder is created, so setItemWidth affects holders made
     * later, not ones already on screen.
     */
    override fun onItemViewHolderCreated(holder: BaseViewHolder?, viewType: Int) {
        holder?.itemView?.layoutParams?.width = itemWidth
    }

    override fun convert(helper: BaseViewHolder, item: GameInfo) {
        ImageLoader.loadWithPlaceholder(helper.getView(R.id.iv_game), item.tagIcon, 0)
        ImageLoader.loadCover(helper.getView(R.id.iv_avatar), item.avatar)
        helper.setImageResource(R.id.iv_gender, if (item.gender == 1) R.drawable.ic_male else R.drawable.ic_female)
        helper.setText(R.id.tv_title, item.title)
    }

    fun setItemWidth(width: Int) {
        itemWidth = width
    }
}
