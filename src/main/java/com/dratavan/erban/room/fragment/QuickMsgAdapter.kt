/*
 * Recycler adapter that shows each quick-message string in the tv_msg view of the item_quick_msg
 * layout, one row per list entry.
 */
package com.dratavan.erban.room.fragment

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class QuickMsgAdapter(list: List<String>) : BaseRecyclerViewAdapter<String>(R.layout.item_quick_msg, list) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_msg, item)
    }

}
