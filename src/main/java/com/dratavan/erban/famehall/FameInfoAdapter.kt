/*
 * Adapter that shows String items in the item_fame_hall_info layout and relies on the base class's
 * convert for binding.
 */
package com.dratavan.erban.famehall

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class FameInfoAdapter : BaseRecyclerViewAdapter<String>(R.layout.item_fame_hall_info) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        super.convert(holder, item)

    }
}
