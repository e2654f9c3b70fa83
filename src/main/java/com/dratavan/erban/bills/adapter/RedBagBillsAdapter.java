/*
 * Binds red packet records by reusing the recharge row layout. tv_gold holds the type text,
 * tv_money holds the packet count between two resource strings, and tv_charge_time holds the
 * creation time. A row with no red packet info returns early, so a recycled view keeps its earlier
 * text.
 */
package com.dratavan.erban.bills.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RedBagInfo;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class RedBagBillsAdapter extends BillBaseAdapter {

    public RedBagBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_charge_bills_item);
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        RedBagInfo mRedBagInfo = item.mRedBagInfo;
        if (mRedBagInfo == null) {
            return;
        }
        // The money field is built as prefix + packet count + suffix. For example, a count of 3
        // gives the prefix, then "3", then the suffix.
        helper.setText(R.id.tv_gold, mRedBagInfo.getTypeStr())
                .setText(R.id.tv_money, AppContextHolder.getContext().getString(R.string.md5_26b17225b626fb9238849fd60eabdf60) + mRedBagInfo.getPacketNum()
                        + AppContextHolder.getContext().getString(R.string.md5_c16655df815cf59b03075baa5999a2bf))
                .setText(R.id.tv_charge_time, TimeUtils.formatClockTime(mRedBagInfo.getCreateTime()));
    }

}
