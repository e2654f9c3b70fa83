/*
 * Fills one row of the user's owned cars list from a CarInfo. convert sets the row's selected
 * state and a corner label for in-use, expired or locked cars. It then sets the car picture, the
 * name and a validity text. For the selected row only, it shows an action button whose text and
 * background follow the car's state. Views come from the ViewHolder, which Butter Knife binds when
 * each holder is built.
 */
package com.dratavan.erban.decoration.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.decoration.widgets.SlantedTextView;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_library.adapters.AbstractBaseAdapter;

public class MyCarAdapter extends AbstractBaseAdapter<CarInfo, MyCarAdapter.ViewHolder> {

    public MyCarAdapter() {
        super(R.layout.item_my_car);
    }

    @Override
    protected void convert(ViewHolder helper, CarInfo item) {
        helper.vRoot.setSelected(item.isSelected());
        // Label priority: in use wins, then status 2 (past due), then a disabled car, which shows
        // one string if noble-limited and the past-due text otherwise. An enabled, unused car with
        // any other status gets no label.
        String text = null;
        if (item.isUsing()) {
            text = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4d419ca9bfbe2ffa21a854e03fb4b1f0);
        } else if (item.getStatus() == 2) {
            text = getContext().getString(R.string.past_due);
        } else if (!item.isEnableStatus()) {
            if (item.isNobleLimit()) {
                text = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_a85a627a139c804eb2f5701495875c09);
            } else {
                text = AppContextHolder.getContext().getString(R.string.past_due);
            }
        }
        // Rows are recycled, so the label must be hidden explicitly when no case applies, or a
        // previous item's label would remain.
        if (text == null) {
            helper.stvState.setVisibility(View.GONE);
        } else {
            helper.stvState.setVisibility(View.VISIBLE);
            helper.stvState.setText(text);
        }

        Glide.with(helper.ivCar)
                .load(item.getPic())
                .dontAnimate()
                .dontTransform()
                .fitCenter()
                .into(helper.ivCar);
        helper.tvName.setText(item.getName());
        // isNotableLimit is checked before isNobleLimit, so an item with both true shows the limit
        // text. Only when neither is set does the remaining time appear.
        if (item.isNotableLimit()) {
            helper.tvDays.setText(getContext().getString(R.string.limit));
        } else if (item.isNobleLimit()) {
            helper.tvDays.setText(getContext().getString(R.string.forever));
        } else {
            helper.tvDays.setText(item.getRemainTime());
        }
        // Button text: using gives the used label, expired or disabled gives delete with its own
        // background, and anything else gives can-use. The button's selected flag tracks isUsing.
        if (item.isSelected()) {
            if (item.isUsing()) {
                helper.tvUse.setText(R.string.label_used);
                helper.tvUse.setBackgroundResource(R.drawable.bg_my_dress_use_btn);
            } else if (item.getStatus() == 2
                    || !item.isEnableStatus()) {
                helper.tvUse.setText(R.string.label_delete);
                helper.tvUse.setBackgroundResource(R.drawable.bg_my_dress_delete_btn);
            } else {
                helper.tvUse.setText(R.string.label_can_use);
                helper.tvUse.setBackgroundResource(R.drawable.bg_my_dress_use_btn);
            }
            helper.tvUse.setVisibility(View.VISIBLE);
            helper.tvUse.setSelected(item.isUsing());
        } else {
            helper.tvUse.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.cl_root)
        View vRoot;
        @BindView(R.id.stv_state)
        SlantedTextView stvState;
        @BindView(R.id.iv_car)
        ImageView ivCar;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_days)
        TextView tvDays;
        @BindView(R.id.tv_use)
        TextView tvUse;

        public ViewHolder(View view) {
            super(view);
            // Butter Knife resolves the binding class for this holder and fills the annotated
            // fields from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
