/*
 * Binds each ChargeBean to a list_item_charge row, showing the product name and price and
 * colouring the row by isSelected; ChargeActivity owns the data and toggles isSelected before
 * refreshing the list.
 */
package com.dratavan.erban.ui.pay;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class ChargeAdapter extends BaseRecyclerViewAdapter<ChargeBean> {


    ChargeAdapter() {
        super(R.layout.list_item_charge);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeBean item) {
        if (item == null) return;
        // Rows with an empty product name, like ChargeActivity's placeholder, hide their gold
        // layout while the row itself stays in the list.
        helper.setVisible(R.id.ll_gold_charge, !TextUtils.isEmpty(item.getProdName()));
        // The name shown has every occurrence of a string resource's text removed; the price is
        // formatted through charge_number with money.
        helper.setText(R.id.tv_money_gold, item.prodName.replace(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_cc21c3b3643e5b86532529001c253dc8), ""))
                .setText(R.id.cb_money, getContext().getString(R.string.charge_number, item.money));
        RelativeLayout relativeLayout = helper.getView(R.id.ll_gold_charge);
        ImageView pic = helper.getView(R.id.iv_gold);
        TextView goldTextView = helper.getView(R.id.tv_money_gold);
        TextView priceTextView = helper.getView(R.id.cb_money);
        // The selected state is applied to the layout, and below, selected rows get white text
        // while the rest get color_333333 for the name and color_818BFF for the price.
        relativeLayout.setSelected(item.isSelected);
        pic.setImageResource(R.drawable.icon_exchange_gold);
        if (item.isSelected) {
            goldTextView.setTextColor(getContext().getResources().getColor(com.luck.picture.lib.R.color.white));
            priceTextView.setTextColor(getContext().getResources().getColor(com.luck.picture.lib.R.color.white));
        } else {
            goldTextView.setTextColor(getContext().getResources().getColor(com.netease.nim.uikit.R.color.color_333333));
            priceTextView.setTextColor(getContext().getResources().getColor(R.color.color_818BFF));
        }
    }
}
