/*
 * Shows horn types as buttons and marks the one whose row position equals selectedPosition.
 */
package com.dratavan.erban.horn.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.medal.horn.bean.HornType
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class HornTypeAdapter : BaseRecyclerViewAdapter<HornType>(R.layout.item_horn_type) {
    /**
     * -1 means nothing is selected. Each assignment rebinds every row, so the old and the new
     * button both update.
     */
    var selectedPosition : Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: HornType?) {
        super.convert(helper, item)
        helper.setText(R.id.btnType,item?.speakerTypeName ?: "")
        helper.getView<TextView>(R.id.btnType).isSelected = helper.bindingAdapterPosition == selectedPosition
    }
}
