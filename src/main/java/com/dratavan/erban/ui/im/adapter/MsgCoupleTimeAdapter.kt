/*
 * Binds each string as the text of one couple-time row.
 */
package com.dratavan.erban.ui.im.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

class MsgCoupleTimeAdapter : BaseRecyclerViewAdapter<String>(R.layout.item_msg_couple_time) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_couple_task, item)
    }
}
