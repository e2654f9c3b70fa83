/*
 * Binds paid chat income records. Each row shows the two participants' nicknames and avatars, the
 * clock time, and an amount labelled as coins or as gift income. The label depends on which
 * currency is present.
 */
package com.dratavan.erban.bills.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class ChatBillsAdapter extends BillBaseAdapter {

    public ChatBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_order_bills_item);
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo mChatInComeInfo = item.mChatInComeInfo;
        if (mChatInComeInfo == null) {
            return;
        }
        // rly_gold is made visible again on each bind, so a recycled row never stays hidden. The
        // nicknames are joined target first, for example "A&B".
        helper.setVisible(R.id.rly_gold, true)
                .setText(R.id.tv_user_pro, mChatInComeInfo.getTargetNick() + "&" + mChatInComeInfo.getUserNick())
                .setText(R.id.tv_date, TimeUtils.formatClockTime(mChatInComeInfo.getRecordTime()))
                .setText(R.id.tv_gold, mChatInComeInfo.getGoldNum() != 0 ? String.valueOf(mChatInComeInfo
                        .getGoldNum()) : "+" + mChatInComeInfo.getDiamondNum())
                .setText(R.id.tv_bill_type, mChatInComeInfo.getGoldNum() != 0 ?
                        getContext().getString(R.string.label_start_coin) :
                        getContext().getString(R.string.gift_income_gold));
        // Both avatars are reloaded on every bind, so a recycled row does not keep the previous
        // user's images.
        CircleImageView civUser = helper.getView(R.id.user_avatar);
        CircleImageView civPro = helper.getView(R.id.pro_avatar);
        ImageLoadUtils.loadUserHeadAuto(mChatInComeInfo.getUserAvatar(), civUser);
        ImageLoadUtils.loadUserHeadAuto(mChatInComeInfo.getTargetAvatar(), civPro);

    }

}
