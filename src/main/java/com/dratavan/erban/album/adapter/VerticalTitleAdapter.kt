/*
 * Renders a vertical list of album category titles in which one row, matched by adapter position,
 * is drawn highlighted; the caller moves the highlight with setSelectedPosition, which redraws
 * every row.
 */
package com.dratavan.erban.album.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.album.bean.AlbumSquareInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class VerticalTitleAdapter : BaseRecyclerViewAdapter<AlbumSquareInfo>(R.layout.item_vertical_tab_title) {
    /**
     * Starts at 0, so the first title is highlighted before any selection is made.
     */
    private var selectedPosition: Int = 0

    fun setSelectedPosition(p: Int) {
        selectedPosition = p
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: AlbumSquareInfo) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = item.recommendName
        tvTitle.let {
            // Both branches set the selected state, background and colour, because a recycled
            // holder would otherwise keep the previous row's styling.
            if (holder.bindingAdapterPosition == selectedPosition) {
                it.isSelected = true
                it.setBackgroundResource(R.drawable.bg_topic_type_title)
                it.setTextColor(ContextCompat.getColor(context, R.color.color_1a1a1a_deffffff))
            } else {
                it.isSelected = false
                it.setBackgroundResource(R.color.transparent)
                it.setTextColor(ContextCompat.getColor(context, R.color.ext_text_color))
            }
        }
    }
}
