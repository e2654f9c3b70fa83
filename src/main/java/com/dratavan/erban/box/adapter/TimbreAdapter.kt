/*
 * Binds timbre names as selectable labels and tracks one highlighted row by adapter position,
 * which callers read back with getSelectedPosition.
 */
package com.dratavan.erban.box.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.room.bean.TimbreInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class TimbreAdapter : BaseRecyclerViewAdapter<TimbreInfo>(R.layout.item_condition_filter) {

    private var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: TimbreInfo) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = item.timbreName
        // Marks only the row at selectedPosition; setSelectedPosition rebinds every row, so the
        // previously marked row clears.
        tvTitle.isSelected = selectedPosition == holder.bindingAdapterPosition
    }

    fun getSelectedPosition() = selectedPosition

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
