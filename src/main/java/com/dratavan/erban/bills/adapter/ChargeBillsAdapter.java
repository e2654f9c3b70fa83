/*
 * Binds recharge records using the type 2 list_charge_bills_item layout. Each row shows the coin
 * count between a resource prefix and the coin label, the display string for the money, and the
 * record's clock time. A row with no charge info returns early, so a recycled view keeps its
 * previous text.
 */
package com.dratavan.erban.bills.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.ExpendInfo;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class ChargeBillsAdapter extends BillBaseAdapter {

    public ChargeBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_charge_bills_item);
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        ExpendInfo mChargeExpendInfo = item.mChargeExpendInfo;
        if (mChargeExpendInfo == null) {
            return;
        }
        // The gold text is built as prefix + coin count + coin label. For example, a count of 100
        // gives the prefix, then "100", then the label.
        helper.setText(R.id.tv_gold, AppContextHolder.getContext().getString(R.string.md5_e50663b2831ab31568a78285f685dc3c) + mChargeExpendInfo.getGoldNum() + getContext().getString(R.string.label_start_coin))
                .setText(R.id.tv_money, mChargeExpendInfo.getShowStr())
                .setText(R.id.tv_charge_time, TimeUtils.formatClockTime(mChargeExpendInfo.getRecordTime()));

    }

}
