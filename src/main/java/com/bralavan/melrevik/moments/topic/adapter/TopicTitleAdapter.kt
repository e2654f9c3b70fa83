/*
 * Renders vertical tab titles and highlights the one at selectedPosition. The highlighted item
 * gets a CP-specific background when its type is 2. Selection lives in the adapter, and
 * setSelectedPosition changes it and rebinds all rows.
 */
package com.bralavan.melrevik.moments.topic.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.bralavan.melrevik.core.moments.bean.TopicTitleInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class TopicTitleAdapter :
    BaseRecyclerViewAdapter<TopicTitleInfo>(R.layout.item_vertical_tab_title) {
    /**
     * Starts at 0, so the first tab is highlighted before any call.
     */
    private var selectedPosition = 0

    override fun convert(
        holder: BaseViewHolder,
        item: TopicTitleInfo
    ) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = item.typeName
        // Every row sets both the selected and unselected states, so recycled views do not keep an
        // old highlight.
        if (holder.bindingAdapterPosition == selectedPosition) {
            tvTitle.isSelected = true
            tvTitle.setBackgroundResource(
                when (item.type) {
                    2 -> {
                        R.drawable.bg_topic_type_title_cp
                    }
                    else ->  { R.drawable.bg_topic_type_title}
                }
            )
            tvTitle.setTextColor(
                ContextCompat.getColor(context, R.color.color_1a1a1a_deffffff)
            )
        } else {
            tvTitle.isSelected = false
            tvTitle.setBackgroundResource(R.color.transparent)
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.ext_text_color))
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full refresh makes both the old and new selected rows rebind. There is no bounds
        // check, so an out-of-range position leaves no tab highlighted.
        notifyDataSetChanged()
    }
}
