/*
 * Common base for the bill list adapters, whose rows are either date headers (item type 1) or
 * records (item type 2). The constructor registers the header layout, and each subclass registers
 * its own type 2 layout and implements convertDetail. convert then sends each row to the right
 * binding.
 */
package com.dratavan.erban.bills.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_library.adapters.BaseMultiItemRecyclerViewAdapter;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import java.util.List;

public abstract class BillBaseAdapter extends BaseMultiItemRecyclerViewAdapter<BillItemEntity> {


    public BillBaseAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(1, R.layout.list_income_gift_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillItemEntity item) {
        if (item == null) return;
        // An item type other than 1 or 2 matches no case, so its view is left unbound.
        switch (item.getItemType()) {
            case 2:
                convertDetail(helper, item);
                break;
            case 1:
                // The time field must be a millisecond count stored as a numeric string.
                // Long.parseLong throws NumberFormatException when it is null or not a number.
                helper.setText(R.id.tv_date, TimeUtils.formatMillis(Long.parseLong(item.time), "yyyy-MM-dd"));
                break;
        }
    }

    public abstract void convertDetail(BaseViewHolder helper, BillItemEntity item);

}
