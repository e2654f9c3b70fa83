/*
 * Shows the VIP purchase plans as selectable rows, with exactly one row marked selected at a time.
 * A plan row shows its length in days, its price, its monthly price, an optional first-charge coin
 * gift line and a hot label. selectItem rewrites the selected flag on every plan and refreshes the
 * list, and convert then reflects that flag on each row's view.
 */
package com.melrevik.vip.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.vip.bean.VipChargeprodBean;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.List;

public class VipItemAdapter extends BaseRecyclerViewAdapter<VipChargeprodBean.CatalogsBean> {

    private Context context;

    public VipItemAdapter(Context context, @Nullable List<VipChargeprodBean.CatalogsBean> data) {
        super(R.layout.item_vip_info, data);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Only the row at position is flagged; for example, position 2 in a four-plan list leaves
     * plans 0, 1 and 3 unselected. A negative or out-of-range position clears every selection. An
     * empty or null list returns without refreshing.
     */
    public void selectItem(int position){
        List<VipChargeprodBean.CatalogsBean> data = getData();
        if (CollectionUtils.isEmpty(data)){
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(position == i);
        }
        // The whole list is refreshed because the previously selected row also changed.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, VipChargeprodBean.CatalogsBean item) {
        if (item == null) {
            return;
        }
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        TextView tv_price = helper.getView(R.id.tv_price);
        tv_time.setText(context.getString(R.string.sign_in_day, item.getVipDays()));
        tv_price.setText(String.valueOf(item.getOriginalPrice()));
        tv_original_price.setText(context.getString(R.string.how_much_per_month, item.getMonthlyPrice()));

        // The tips text is only written when there is a gift, since the row is hidden otherwise.
        if (item.getFirstGiftGoldNum() > 0) {
            helper.setText(R.id.tv_tips, context.getString(R.string.complimentary_coin_in_first_charge, item.getFirstGiftGoldNum()));
        }
        // Visibility is set on every bind so that recycled rows do not keep an earlier plan's tips
        // or label.
        helper.setVisible(R.id.tv_tips, item.getFirstGiftGoldNum() > 0);
        helper.setVisible(R.id.tv_label, item.isHot());
        helper.itemView.setSelected(item.isSelect());
    }
}
