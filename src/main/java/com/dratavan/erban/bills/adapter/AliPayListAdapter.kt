/*
 * Binds withdrawal payment accounts into list rows and keeps one selected row. Each bind compares
 * the holder's adapter position with the stored selection to set the background's selected state.
 * Changing the selection redraws every row so the highlight moves.
 */
package com.dratavan.erban.bills.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnobex.android.asmr.R
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter

/**
 * <p> 支付列表
 */
class AliPayListAdapter: BaseRecyclerViewAdapter<WithdrawInfo>(R.layout.item_ali_pay_card){
    /**当前选中支付宝序列号 */
    private var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: WithdrawInfo?) {
        if (item == null) return
        val tvAliAccount = holder.getView<TextView>(R.id.tv_ali_account)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvNamePrefix = holder.getView<TextView>(R.id.tv_name_title)
        val tvAliPay = holder.getView<TextView>(R.id.tv_ali)
        // Both branches set visibility explicitly because holders are recycled; otherwise a row
        // last bound to an isEmpty entry would keep its account fields hidden.
        if (item.isEmpty) {
            tvAliAccount.visibility = View.GONE
            tvName.visibility = View.GONE
            tvNamePrefix.visibility = View.GONE
            tvAliPay.text = context.getString(R.string.all_account)
        } else {
            tvAliAccount.text = item.aliAccount
            tvName.text = item.aliName
            tvAliAccount.visibility = View.VISIBLE
            tvName.visibility = View.VISIBLE
            tvNamePrefix.visibility = View.VISIBLE
            tvAliPay.text = context.getString(R.string.charge_alipay)
        }
        // Only the row whose position equals selectedPosition is marked selected. With the default
        // of 0, the first row starts highlighted.
        holder.getView<View>(R.id.view_background).isSelected = (holder.bindingAdapterPosition == selectedPosition)
    }

    fun getSelectedPosition(): Int = selectedPosition

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // A full refresh rebinds both the old and the new selected row. Setting the field alone
        // would leave the old highlight in place until that row happens to rebind.
        notifyDataSetChanged()
    }
}
