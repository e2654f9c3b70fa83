/*
 * Binds the head wear (type 1) and car (type 2) rows of a decoration store list, while
 * StoreAdapter's convert handles title and empty rows and hands every other row to convertItem
 * here. convertItem casts the item by its type and calls the matching binder. Each binder shows
 * either a limit description or a price with a coin icon, a days text, and a slanted label through
 * bindLabel. A car row takes its selected state from the item itself, while a head wear row
 * compares the inherited selectedPosition with the holder's position.
 */
package com.dratavan.erban.decoration.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.decoration.widgets.SlantedTextView;
import com.dratavan.erban.home.widget.HeadWearView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

public class BaseDecorationAdapter extends StoreAdapter<MultiItemEntity> {

    /**
     * The superclass constructor has already registered types 0 and -1, so this adds the two
     * decoration layouts next to them.
     */
    public BaseDecorationAdapter() {
        addItemType(1, R.layout.item_head_wear);
        addItemType(2, R.layout.item_car_shop);
    }

    /**
     * Label type 0 hides the tag. Types 1 to 5 each set their own two-colour gradient and string.
     * Any other non-zero type makes the tag visible but sets no gradient or text, so a recycled
     * view keeps what it last showed.
     */
    private void bindLabel(BaseDecoration decoration, SlantedTextView slantedTextView) {
        slantedTextView.setVisibility(decoration.getLabelType() == 0 ? View.GONE : View.VISIBLE);
        if (1 == decoration.getLabelType()) {
            slantedTextView.setGradient(Color.parseColor("#DB8BFF"), Color.parseColor("#BA69FF"));
            slantedTextView.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_5f3ca6758c15ef228ff66160911d8066));
        } else if (2 == decoration.getLabelType()) {
            slantedTextView.setGradient(Color.parseColor("#34C3FE"), Color.parseColor("#0EA1FA"));
            slantedTextView.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4091e27caec87e7239d5a6a6dc08ba2f));
        } else if (3 == decoration.getLabelType()) {
            slantedTextView.setGradient(Color.parseColor("#FF6245"), Color.parseColor("#FE473D"));
            slantedTextView.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_a96e756a36d612deb5acc63bcd765d9c));
        } else if (4 == decoration.getLabelType()) {
            slantedTextView.setGradient(Color.parseColor("#FFCF72"), Color.parseColor("#FFB326"));
            slantedTextView.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_d83e7dd67c6c990b1e0e4960e2a233ed));
        } else if (5 == decoration.getLabelType()) {
            slantedTextView.setGradient(Color.parseColor("#FBBB82"), Color.parseColor("#FD78B9"));
            slantedTextView.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_d15cf2d97b2f814c3d590e52e2f4afbb));
        }
    }

    /**
     * Cars keep their selected flag on the CarInfo, so the highlight on ll_car_holder follows the
     * data and not selectedPosition.
     */
    private void bindCarInfo(BaseViewHolder holder, CarInfo carInfo) {
        holder.getView(R.id.ll_car_holder).setSelected(carInfo.isSelected());
        String carPic = carInfo.getPic();
        // When there is no picture, the Glide load on the recycled ImageView is cleared so the
        // previous row's cover does not stay visible.
        if (!TextUtils.isEmpty(carPic)) {
            ImageLoadUtils.loadImage(carPic, (ImageView) holder.getView(R.id.iv_car_cover));
        } else {
            Glide.with(getContext()).clear((ImageView) holder.getView(R.id.iv_car_cover));
        }
        holder.setText(R.id.tv_car_name, carInfo.getName());
        // Noble-limited cars show the "forever" string. Others format their day count into
        // sign_in_day.
        String daysText = carInfo.isNobleLimit() ? getContext().getString(R.string.forever) : getContext().getString(R.string.sign_in_day, carInfo.getDays());
        holder.setText(R.id.tv_days, daysText);
        // Limited cars show the limit description in place of a price. The two views are toggled
        // together so exactly one of them is visible.
        if (carInfo.isLimit()) {
            holder.setText(R.id.tv_limit, carInfo.getLimitDesc());
            holder.setGone(R.id.tv_limit, false);
            holder.setGone(R.id.tv_price, true);
        } else {
            holder.setGone(R.id.tv_limit, true);
            holder.setGone(R.id.tv_price, false);
            holder.setText(R.id.tv_price, String.valueOf(carInfo.getCoinTypeRealPrice()));
            ((TextView) holder.getView(R.id.tv_price)).setCompoundDrawablesRelativeWithIntrinsicBounds(carInfo.getCoinType() == 1 ? R.drawable.ic_coin_note : R.drawable.ic_coin_radish, 0, 0, 0);
        }
        bindLabel(carInfo, holder.getView(R.id.stv_tag));
    }

    private void bindHeadWearInfo(BaseViewHolder holder, HeadWearInfo headWearInfo) {
        // Selection is highlighted when selectedPosition equals this holder's adapter position.
        // After setSelectedPosition calls notifyItemChanged, this rebind updates the highlight.
        holder.getView(com.netease.nim.uikit.R.id.rl_root).setSelected(selectedPosition == holder.getAdapterPosition());
        HeadWearView headWearView = holder.getView(R.id.iv_head_wear);
        // HeadWearView draws the head wear preview from the whole info object.
        headWearView.bind(headWearInfo);
        holder.setText(R.id.tv_head_wear_name, headWearInfo.getName().trim());
        // This follows the same limit-or-price toggle as cars, but on tv_value in place of
        // tv_price.
        if (headWearInfo.isLimit()) {
            holder.setText(R.id.tv_limit, headWearInfo.getLimitDesc());
            holder.setGone(R.id.tv_limit, false);
            holder.setGone(R.id.tv_value, true);
        } else {
            holder.setGone(R.id.tv_limit, true);
            holder.setGone(R.id.tv_value, false);
            holder.setText(R.id.tv_value, String.valueOf(headWearInfo.getCoinTypeRealPrice()));
            ((TextView) holder.getView(R.id.tv_value)).setCompoundDrawablesRelativeWithIntrinsicBounds(headWearInfo.getCoinType() == 1 ? R.drawable.ic_coin_note : R.drawable.ic_coin_radish, 0, 0, 0);
        }
        String daysText = headWearInfo.isNobleLimit() ? getContext().getString(R.string.forever) : getContext().getString(R.string.sign_in_day, headWearInfo.getDays());
        holder.setText(R.id.tv_days, daysText);
        bindLabel(headWearInfo, holder.getView(R.id.stv_tag));
    }


    /**
     * Only item types other than 0 and -1 reach this method. Type 1 is cast to HeadWearInfo and
     * type 2 to CarInfo, and any other type leaves the row unbound.
     */
    @Override
    protected void convertItem(BaseViewHolder holder, MultiItemEntity item) {
        if (item.getItemType() == 1) {
            bindHeadWearInfo(holder, (HeadWearInfo) item);
        } else if (item.getItemType() == 2) {
            bindCarInfo(holder, (CarInfo) item);
        }
    }
}
