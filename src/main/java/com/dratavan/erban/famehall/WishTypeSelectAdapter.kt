/*
 * Single-selection list of RoomWishType items. The adapter tracks one selected index, starting
 * with the first row, highlights that row's background in convert, and exposes the chosen item
 * through selectedItem. setSelectedPosition changes the index and rebinds all rows.
 */
package com.dratavan.erban.famehall

import android.annotation.SuppressLint
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishType
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

/**
 * <p> 许愿类型选择列表 </p>
 *  */
class WishTypeSelectAdapter : BaseRecyclerViewAdapter<RoomWishType?>(R.layout.item_wish_type_select) {
    // 记录选中的位置
    private var selectedPosition: Int = 0
    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: RoomWishType?) {
        super.convert(holder, item)
        if (item == null) {
            return
        }
        // Unselected rows reset their background to 0 because recycled holders may still carry the
        // highlight.
        if (selectedPosition == holder.absoluteAdapterPosition) {
            holder.setBackgroundResource(R.id.item_layout,R.drawable.bg_wish_item_type_select)
        } else {
            holder.setBackgroundResource(R.id.item_layout,0)
        }
        holder.setText(R.id.tvItem, item.name)
    }

    // 获取选中的类型
    val selectedItem: RoomWishType?
        get() {
        val count = data.size
        // An empty list or an out-of-range index, such as position 3 with 3 items, gives null.
        if (selectedPosition in 0 until count) {
            return data[selectedPosition]
        }
            return null
        }

    // 设置选中的位置
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // A full refresh is needed because both the old and the new selected rows change.
        notifyDataSetChanged()
    }
}
