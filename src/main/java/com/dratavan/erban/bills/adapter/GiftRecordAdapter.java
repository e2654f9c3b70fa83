/*
 * Binds gift records for a list whose kind is fixed at construction. For each row, the gift source
 * ("1" or "2"), the currency string and billKind together decide what is visible. The row shows
 * either the amount with a jewel, gold or coin icon, or the amount views are hidden and a fixed
 * text label is shown in the gold view. It then fills in the amount, the description, the gift
 * name with count, the time and the gift picture.
 */
package com.dratavan.erban.bills.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.GiftRecordInfo;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class GiftRecordAdapter extends BillBaseAdapter {

    /**
     * Only the values 1 and 2 are acted on. With any other value, the amount text and the currency
     * views of the third currency case are left unset.
     */
    private byte billKind;

    public GiftRecordAdapter(List<BillItemEntity> data, byte billKind) {
        super(data);
        this.billKind = billKind;
        addItemType(2, R.layout.list_gift_record_item);
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        GiftRecordInfo mGiftRecordInfo = item.mGiftRecordInfo;
        if (mGiftRecordInfo == null) {
            return;
        }
        String currencyStr = mGiftRecordInfo.getCurrencyStr();
        // An empty or null currency string hides all three currency views, but the amount text is
        // still set further down.
        if (TextUtils.isEmpty(currencyStr)) {
            helper.setGone(R.id.tv_gift_income, true);
            helper.setGone(R.id.iv_ic_coin, true);
            helper.setGone(R.id.gold, true);
        } else {
            // Source "1" compares the currency string with three localized resource strings in
            // order. The first shows the amount with the jewel icon, the second with the gold
            // icon, and the third depends on billKind. A string that matches none of them leaves
            // the visibility as the recycled view last had it.
            if ("1".equals(mGiftRecordInfo.getGiftSource())) {
                if (currencyStr.equals(AppContextHolder.getContext().getString(R.string.md5_18d4f41d1bac0118adbf67ffc97b9538))) {
                    helper.setGone(R.id.iv_ic_coin, false);
                    helper.setGone(R.id.tv_gift_income, false);
                    helper.setGone(R.id.gold, true);
                    helper.setImageResource(R.id.iv_ic_coin, R.drawable.icon_exchange_jew);
                } else if (currencyStr.equals(AppContextHolder.getContext().getString(R.string.md5_badaea39a1e80e3561f9eb0af3ebf680))) {
                    helper.setGone(R.id.tv_gift_income, false);
                    helper.setGone(R.id.iv_ic_coin, false);
                    helper.setGone(R.id.gold, true);
                    helper.setImageResource(R.id.iv_ic_coin, R.drawable.icon_exchange_gold);
                } else if (currencyStr.equals(AppContextHolder.getContext().getString(R.string.md5_3caf9af4b2bbfccb1e12561cf45219f3))) {
                    // Kind 2 replaces the amount with a fixed text label, and kind 1 shows the
                    // amount with the coin icon.
                    if (billKind == 2) {
                        helper.setGone(R.id.tv_gift_income, true);
                        helper.setGone(R.id.iv_ic_coin, true);
                        helper.setGone(R.id.gold, false);
                        helper.setText(R.id.gold, AppContextHolder.getContext().getString(R.string.md5_a53bfab1b8959ad4114d189c1b3f9037));
                    } else if (billKind == 1) {
                        helper.setGone(R.id.tv_gift_income, false);
                        helper.setGone(R.id.iv_ic_coin, false);
                        helper.setGone(R.id.gold, true);
                        helper.setImageResource(R.id.iv_ic_coin, R.drawable.ic_m_coin);
                    }
                }
            } else if ("2".equals(mGiftRecordInfo.getGiftSource())) {
                // For source "2" with kind 2, the amount and icon views are shown first. The icon
                // then follows the currency, and the third currency string hides them again to
                // show the label instead.
                if (billKind == 2) {
                    helper.setGone(R.id.tv_gift_income, false);
                    helper.setGone(R.id.iv_ic_coin, false);
                    helper.setGone(R.id.gold, true);
                    if (currencyStr.equals(AppContextHolder.getContext().getString(R.string.md5_18d4f41d1bac0118adbf67ffc97b9538))) {
                        helper.setImageResource(R.id.iv_ic_coin, R.drawable.icon_exchange_jew);
                    } else if (currencyStr.equals(AppContextHolder.getContext().getString(R.string.md5_badaea39a1e80e3561f9eb0af3ebf680))) {
                        helper.setImageResource(R.id.iv_ic_coin, R.drawable.icon_exchange_gold);
                    } else if (currencyStr.equals(AppContextHolder.getContext().getString(R.string.md5_3caf9af4b2bbfccb1e12561cf45219f3))) {
                        helper.setGone(R.id.tv_gift_income, true);
                        helper.setGone(R.id.iv_ic_coin, true);
                        helper.setGone(R.id.gold, false);
                        helper.setText(R.id.gold, AppContextHolder.getContext().getString(R.string.md5_a53bfab1b8959ad4114d189c1b3f9037));
                    }
                } else if (billKind == 1) {
                    // For source "2" with kind 1, the label is shown whatever the currency string
                    // is. A gift source other than "1" or "2" changes no visibility at all.
                    helper.setGone(R.id.tv_gift_income, true);
                    helper.setGone(R.id.iv_ic_coin, true);
                    helper.setGone(R.id.gold, false);
                    helper.setText(R.id.gold, AppContextHolder.getContext().getString(R.string.md5_ea6b774c194337ec16853c7c2ab4fb08));
                }
            }
        }
        // Kind 2 prefixes the amount with "+", so "30" becomes "+30". Kind 1 shows it exactly as
        // given.
        if (billKind == 2) {
            helper.setText(R.id.tv_gift_income, "+" + mGiftRecordInfo.getAmountStr());
        } else if (billKind == 1) {
            helper.setText(R.id.tv_gift_income, mGiftRecordInfo.getAmountStr());
        }
        // The gift line is the name, "x", then the count, so a name A with count 3 gives "Ax3".
        // The time is formatted as HH:mm:ss.
        helper.setText(R.id.tv_send_name, mGiftRecordInfo.getDescribeStr())
                .setText(R.id.tv_user_name, mGiftRecordInfo.getGiftName() + "x" + mGiftRecordInfo.getGiftNum())
                .setText(R.id.gift_date, TimeUtils.formatMillis(mGiftRecordInfo.getCreateTime(), "HH:mm:ss"));
        ImageView img_avatar = helper.getView(R.id.img_avatar);
        ImageLoadUtils.loadImage(mGiftRecordInfo.getGiftPicUrl(), img_avatar);
    }

}
