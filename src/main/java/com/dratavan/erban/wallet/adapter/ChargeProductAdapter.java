package com.dratavan.erban.wallet.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;

/**
 * The charge products of the gold balance page: the gold a product gives and its price; the
 * product the user picked is drawn selected.
 */
public class ChargeProductAdapter extends BaseQuickAdapter<ChargeBean, BaseViewHolder> {

    public ChargeProductAdapter() {
        super(R.layout.item_charge_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeBean item) {
        helper.setText(R.id.tv_money_gold, TextUtils.isEmpty(item.getProdName()) ? "" : item.getProdName())
                .setText(R.id.cb_money, getContext().getString(R.string.charge_number, String.valueOf(item.getMoney())));
        helper.getView(R.id.cl_charge_product_layout).setSelected(item.isSelected);
    }
}
