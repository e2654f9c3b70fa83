/*
 * Binds city names into a list styled around one selected row: that row gets full size and its own
 * text color, and the rest get a second color and a smaller scale. Calling setSelectedPosition
 * moves the selection and rebinds every row, so the neighbours update too.
 */
package com.dratavan.erban.box.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.erban.box.bean.ProvinceBean
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import kotlin.math.abs

class CityAdapter : BaseRecyclerViewAdapter<ProvinceBean.CityBean?>(R.layout.item_province) {

    /**
     * Starts at 0, so the first city is highlighted until the owner sets another row.
     */
    private var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: ProvinceBean.CityBean?) {
        // A null city is skipped without binding anything.
        if (item == null) return
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = item.name
        val bindingAdapterPosition = holder.bindingAdapterPosition
        // Scale drops with distance from selectedPosition: 1 for the row itself, 0.88 one step
        // away and 0.76 further out. With 2 selected, rows 1 and 3 get 0.88 and row 5 gets 0.76.
        if (selectedPosition == bindingAdapterPosition) {
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_1a1a1a_deffffff))
            tvTitle.scaleX = 1f
            tvTitle.scaleY = 1f
        } else if (abs(selectedPosition - bindingAdapterPosition) == 1) {
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_b2b2b2_7affffff))
            tvTitle.scaleX = 0.88f
            tvTitle.scaleY = 0.88f
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_b2b2b2_7affffff))
            tvTitle.scaleX = 0.76f
            tvTitle.scaleY = 0.76f
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
