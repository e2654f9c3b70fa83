/*
 * Binds the detail rows of a gift note bill list; the base class binds the date headers. The bill
 * type set through setBillType picks the currency icon and the sign of the amount. The gift's
 * object type decides whether a count is shown, and the direction chooses the prefix put before
 * the other party's nickname. The gift picture is shown only when a URL is present.
 */
package com.dratavan.erban.bills.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class NoteOutBillAdapter extends BillBaseAdapter {

    public NoteOutBillAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.item_note_out_bill);
    }

    /**
     * Must be set through setBillType before any detail row is bound, because convertDetail calls
     * equals on it.
     */
    private String billType;

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo mGiftInComeInfo = item.mGiftInComeInfo;
        if (mGiftInComeInfo == null) return;
        // "3" and "4" mean diamonds, and "3" and "1" mean isIn. In the isIn branch a positive
        // amount gets "-" and zero gets no sign; every other type gets "+". For example, type "1"
        // with a gold count of 8 gives "-8".
        boolean isDiamond = billType.equals("4") || billType.equals("3");
        boolean isIn = billType.equals("3") || billType.equals("1");
        StringBuilder symbol = new StringBuilder();
        if (isIn) {
            double v = isDiamond ? mGiftInComeInfo.getDiamondNum() : mGiftInComeInfo.getGoldNum();
            if (v > 0)
                symbol.append("-");
        } else {
            symbol.append("+");
        }
        symbol.append(isDiamond ? mGiftInComeInfo.getDiamondNum() : mGiftInComeInfo.getGoldNum());
        String giftTxt;

        // these object types show the gift name without a count
        switch (mGiftInComeInfo.getObjType()) {
            // Both branches make tvSendName visible, so the object type only changes the gift
            // text.
            case 38:
            case 41:
            case 54:
                giftTxt = mGiftInComeInfo.getGiftName();
                helper.setVisible(R.id.tvSendName, true);
                break;

            default:
                giftTxt = mGiftInComeInfo.getGiftName() + "x" + mGiftInComeInfo.getGiftNum();
                helper.setVisible(R.id.tvSendName, true);
                break;
        }
        // isIn chooses one of two resource prefixes, and the target's nickname is added after it.
        String nickStr = (isIn ? AppContextHolder.getContext().getString(R.string.md5_7abcf335380b66b47b988cce2fad366a) : AppContextHolder.getContext().getString(R.string.md5_6dc81c7dbca45bf0195f2977fccb2084)) +
                mGiftInComeInfo.getTargetNick();
        helper.setText(R.id.tv_record_name, giftTxt)
                .setText(R.id.tv_record_hmd, TimeUtils.formatMillis(mGiftInComeInfo.getRecordTime(), "HH:mm:ss"))
                .setText(R.id.tv_record_value, symbol.toString()).setText(R.id.tvSendName, nickStr)
                .setImageResource(R.id.gold, isDiamond ? R.drawable.icon_exchange_jew : R.drawable.icon_exchange_gold);
        ImageView view = helper.getView(R.id.ivGiftPic);
        // An empty URL hides the picture, so a recycled row does not show the previous gift's
        // image.
        if (!TextUtils.isEmpty(mGiftInComeInfo.getGiftPic())) {
            view.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(mGiftInComeInfo.getGiftPic(), view);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setBillType(String mAccountType) {
        this.billType = mAccountType;
    }

}
