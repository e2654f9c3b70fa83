/*
 * Recycler adapter that shows each string in the given list as one item_quick_msg row, with that
 * string set as the tv_msg text.
 */
package com.dratavan.erban.room.fragment

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

internal class QuickMsgAdapter constructor(list: List<String>) : BaseRecyclerViewAdapter<String>(R.layout.item_quick_msg, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_msg, item)
    }
}
