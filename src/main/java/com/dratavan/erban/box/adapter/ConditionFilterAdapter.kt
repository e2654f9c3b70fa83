/*
 * Binds condition options as selectable labels, takes the label text from the gender name field
 * chosen by type, and reports the gender of the highlighted row.
 */
package com.dratavan.erban.box.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.room.bean.ConditionFilterInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class ConditionFilterAdapter(private val type: Int) :
    BaseRecyclerViewAdapter<ConditionFilterInfo>(R.layout.item_condition_filter) {

    private var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: ConditionFilterInfo) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        // Type 0 shows the lucky gender name and type 2 the room gender name; any other type
        // leaves the label text unchanged.
        when (type) {
            // 幸运男女
            0 -> tvTitle.text = item.luckyGenderName
            2 -> tvTitle.text = item.roomGenderName
        }
        // Only the row at selectedPosition is marked selected, and setSelectedPosition rebinds
        // every row to move the mark.
        tvTitle.isSelected = selectedPosition == holder.bindingAdapterPosition
    }

    /**
     * Reads gender from the data row at selectedPosition, which is 0 until it is changed.
     */
    fun getSelectedGender():Int{
        return data[selectedPosition].gender
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
