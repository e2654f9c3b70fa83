/*
 * Binds the detail rows of a gift income or expense bill list; date header rows are bound by the
 * base class. The bill type is supplied by the caller through setBillType and decides both the
 * currency (diamond or gold icon and amount) and the sign put before the amount. setBillType has
 * to run before any detail row is bound, because convertDetail calls equals on the stored type.
 */
package com.dratavan.erban.bills.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class BillAdapter extends BillBaseAdapter {

    /**
     * Kept as given by the caller; "1" to "4" are the values the binding compares against.
     */
    private String billType;

    public BillAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.item_radish_record);
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo mGiftInComeInfo = item.mGiftInComeInfo;
        if (mGiftInComeInfo == null) return;
        // "3" and "4" select diamonds, and "3" and "1" select the isIn branch. For example, type
        // "3" with a diamond count of 5 gives "-5", and type "2" with a gold count of 5 gives
        // "+5".
        boolean isDiamond = billType.equals("4") || billType.equals("3");
        boolean isIn = billType.equals("3") || billType.equals("1");
        StringBuilder symbol = new StringBuilder();
        if (isIn) {
            double value;
            if (isDiamond) {
                value = mGiftInComeInfo.getDiamondNum();
            } else {
                value = mGiftInComeInfo.getGoldNum();
            }
            // In the isIn branch a zero amount gets no sign, so it is shown as the bare number.
            if (value > 0) {
                symbol.append("-");
            }

        } else {
            symbol.append("+");
        }
        symbol.append(isDiamond ? mGiftInComeInfo.getDiamondNum() : mGiftInComeInfo.getGoldNum());
        helper.setText(R.id.tv_record_name, mGiftInComeInfo.getGiftName())
                .setText(R.id.tv_record_hmd, TimeUtils.formatMillis(mGiftInComeInfo.getRecordTime(), "HH:mm:ss"))
                .setText(R.id.tv_record_value, symbol.toString())
                .setImageResource(R.id.gold, isDiamond ? R.drawable.icon_exchange_jew : R.drawable.icon_exchange_gold);
    }

    public void setBillType(String mAccountType) {
        this.billType = mAccountType;
    }
}
