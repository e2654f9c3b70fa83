/*
 * List adapter for record rows. It registers the row layout for item type 2 and fills each detail
 * row from the entry's RadishRecordInfo: the description, the time of day, a coin icon and the
 * amount text.
 */
package com.dratavan.erban.radish.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.bills.adapter.BillBaseAdapter;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RadishRecordInfo;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class RadishRecordAdapter extends BillBaseAdapter {

    private byte recordType;

    public RadishRecordAdapter(List<BillItemEntity> datas, byte recordType) {
        super(datas);
        addItemType(2, R.layout.item_radish_record);
        this.recordType = recordType;
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        RadishRecordInfo recordInfo = item.mRadishRecordInfo;
        // Entries with no record info are skipped, and the row's views are left unchanged.
        if (recordInfo == null) {
            return;
        }
        // Only the time of day is shown, so a record created at 2:05:09 PM reads "14:05:09" and
        // the date is dropped.
        helper.setText(R.id.tv_record_name, recordInfo.getDescribeStr())
                .setText(R.id.tv_record_hmd, TimeUtils.formatMillis(recordInfo.getCreateTime(), "HH:mm:ss"))
                .setImageResource(R.id.gold, R.drawable.ic_m_coin)
                .setText(R.id.tv_record_value, recordInfo.getAmountStr());

    }
}
