/*
 * Shows one withdrawal record per row: its creation time formatted by TimeUtils, and its diamond
 * amount.
 */
package com.dratavan.erban.bills.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.bills.bean.AliWithdrawInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import com.dratavan.xchat_android_library.utils.TimeUtils

/**
 * <p> 提现记录
 */
class AliRecordAdapter: BaseRecyclerViewAdapter<AliWithdrawInfo>(R.layout.item_ali_record){
    override fun convert(holder: BaseViewHolder, item: AliWithdrawInfo?) {
        if (item == null) return
        holder.setText(R.id.tv_time, TimeUtils.formatClockTime(item.createTime))
        // A minus sign is prefixed so the amount reads as a deduction. Null items are skipped
        // before any text is set.
        holder.setText(R.id.tv_money, "-" + item.diamondNum)
    }
}
