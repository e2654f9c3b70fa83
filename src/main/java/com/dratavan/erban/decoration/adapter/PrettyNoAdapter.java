/*
 * Binds pretty number store rows, registered as item type 8. Each row is cast to PrettyNo and
 * shows the number, the noble day count, a description and the noble price.
 */
package com.dratavan.erban.decoration.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.decoration.bean.PrettyNo;

public class PrettyNoAdapter extends StoreAdapter<MultiItemEntity> {
    public PrettyNoAdapter() {
        addItemType(8, R.layout.item_pretty_no);
    }

    private void bindPrettyNo(BaseViewHolder holder, PrettyNo prettyNo) {
        holder.setText(R.id.tv_num, String.valueOf(prettyNo.getPrettyNo()));
        // Unlike the other store adapters, this row has no "forever" branch and always formats
        // getDaysForNoble into sign_in_day.
        holder.setText(R.id.tv_days, getContext().getString(R.string.sign_in_day, prettyNo.getDaysForNoble()));
        holder.setText(R.id.tv_des, prettyNo.getPrettyDesc());
        // The numeric noble price is shown as plain text, with no coin icon set here.
        holder.setText(R.id.tv_price, String.valueOf(prettyNo.getPriceForNoble()));
    }

    @Override
    protected void convertItem(BaseViewHolder holder, MultiItemEntity item) {
        bindPrettyNo(holder, (PrettyNo) item);
    }
}
