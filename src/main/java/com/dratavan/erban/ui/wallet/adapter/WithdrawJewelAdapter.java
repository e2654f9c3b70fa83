/*
 * Binds the list of withdraw options, each row showing a diamond count with a suffix text and a
 * cash amount. One row at a time is highlighted, chosen by adapter position, which starts at 0 and
 * is changed through setSelectedPosition.
 */
package com.dratavan.erban.ui.wallet.adapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class WithdrawJewelAdapter extends BaseRecyclerViewAdapter<WithdrwaListInfo> {

    /**
     * Starts at 0, so the first row is highlighted until another position is set; the value is not
     * range-checked.
     */
    private int selectedPosition = 0;

    public WithdrawJewelAdapter() {
        super(R.layout.withdraw_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrwaListInfo item) {
        if (item == null) {
            return;
        }
        // The diamond count is cast to int before the suffix is appended, so it prints as a whole
        // number.
        helper.setText(R.id.tv_jewel, (int) item.getDiamondNum() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_fe34f93858993f747b9f34a52f2ed70f));
        TextView textView = helper.getView(R.id.tv_money);
        ConstraintLayout constraintLayout = (ConstraintLayout) helper.getView(R.id.ll_gold_charge);
        boolean isSelected = false;
        // A row counts as selected when its binding position equals selectedPosition; it then gets
        // white text and the selected background state, and every other row gets grey text.
        if (helper.getBindingAdapterPosition() == selectedPosition) {
            isSelected = true;
        }
        textView.setText(String.valueOf(item.getCashNum()));
        textView.setTextColor(ContextCompat.getColor(getContext(), isSelected ? com.luck.picture.lib.R.color.white : R.color.color_b2b2b2));
        constraintLayout.setSelected(isSelected);
    }

    /**
     * notifyDataSetChanged rebinds every row, which also clears the highlight from the previously
     * selected row.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
