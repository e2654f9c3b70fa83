/*
 * Binds withdrawal records, each showing the clock time, the diamond count withdrawn and the money
 * amount followed by a resource suffix. A row with no withdrawal info returns early, so a recycled
 * view keeps its previous values.
 */
package com.dratavan.erban.bills.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class WithdrawBillsAdapter extends BillBaseAdapter {

    public WithdrawBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_withdraw_bills_item);
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo mWithdrawInfo = item.mWithdrawInfo;
        if (mWithdrawInfo == null) {
            return;
        }
        // The diamond count is turned into text by string concatenation before it is set. The
        // money is shown as given, followed by the suffix.
        helper.setText(R.id.tv_date, TimeUtils.formatClockTime(mWithdrawInfo.getRecordTime()))
                .setText(R.id.tv_diamondNum, "" + mWithdrawInfo.getDiamondNum())
                .setText(R.id.tv_money, mWithdrawInfo.getMoney() + AppContextHolder.getContext().getString(R.string.md5_c16655df815cf59b03075baa5999a2bf));

    }

}
