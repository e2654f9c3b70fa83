/*
 * Lists horn types to send with and returns the chosen one. The first type is selected until
 * selectedPosition is changed.
 */
package com.dratavan.erban.horn.adapter

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.medal.horn.bean.HornType
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class SendHornTypeAdapter : BaseRecyclerViewAdapter<HornType>(R.layout.item_send_horn_type){
    /**
     * Starts at 0, so the first type is selected. Each assignment rebinds all rows.
     */
    var selectedPosition : Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun getSelectedType() : HornType? {
        // Guards against empty or stale data: with three types, position 3 or -1 returns null.
        if (selectedPosition < data.size && selectedPosition >= 0) {
            return data[selectedPosition]
        }
        return null
    }

    override fun convert(helper: BaseViewHolder, item: HornType?) {
        super.convert(helper, item)
        helper.setText(R.id.btnType,item?.speakerTypeName ?: "")
        helper.getView<TextView>(R.id.btnType).isSelected = helper.bindingAdapterPosition == selectedPosition
    }
}
