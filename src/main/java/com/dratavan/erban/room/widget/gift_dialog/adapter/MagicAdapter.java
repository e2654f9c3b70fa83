/*
 * Binds one magic cell: its icon, its name and a price line chosen by consume type, then keeps the
 * cell's highlight in step with the item's select LiveData. The LiveData and observer from the
 * last bind are stored as tags on the item view, so a recycled cell can detach from its previous
 * item before it observes the new one. setLifecycleOwner must be called before binding.
 */
package com.dratavan.erban.room.widget.gift_dialog.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

/**
 * <p> 魔法表情item的适配器 </p>
 *
 */
public class MagicAdapter extends BaseRecyclerViewAdapter<MagicInfo> {
    protected LifecycleOwner lifecycleOwner;

    public MagicAdapter() {
        super(R.layout.list_item_magic);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MagicInfo item) {
        super.convert(helper, item);
        ImageLoadUtils.loadImage(item.getMagicIcon(), (ImageView) helper.getView(R.id.iv_magic_icon));

        helper.setText(R.id.tv_magic_name, item.getMagicName());

        switch (item.getConsumeType()) {
            case 1://1: 金币礼物  2: 萝卜礼物
                helper.setText(R.id.tv_magic_gold,
                        getContext().getString(R.string.how_much_gold, item.getMagicPrice()));
                break;
            case 2 : // 萝卜
                helper.setText(R.id.tv_magic_gold,
                        getContext().getString(R.string.how_much_radish, item.getMagicPrice()));
                break;
            default:
                // Any consume type other than 1 or 2, including 3, shows the unknown text, because
                // this adapter has no hidden-price case.
                helper.setText(R.id.tv_magic_gold, R.string.unknown);
                break;
        }

        // Resource ids serve as tag keys here. On a first bind both tags are null, the instanceof
        // check fails, and nothing is removed.
        Object oldData = helper.itemView.getTag(R.id.iv_magic_icon);
        Object oldObserver = helper.itemView.getTag(R.id.tv_magic_name);
        if (oldData instanceof LiveData && oldObserver instanceof Observer) {
            ((LiveData<Boolean>) oldData).removeObserver((Observer<Boolean>) oldObserver);
        }
        LiveData<Boolean> liveData = item.getSelectData();
        Observer<Boolean> observer = (isSelect) -> updateSelectState(helper, isSelect);
        helper.itemView.setTag(R.id.iv_magic_icon, liveData);
        helper.itemView.setTag(R.id.tv_magic_name, observer);
        // If the LiveData already holds a value, it is delivered to the new observer once the
        // owner is active, so the highlight comes back on bind.
        liveData.observe(lifecycleOwner, observer);
    }

    private void updateSelectState(BaseViewHolder helper, Boolean isSelect) {
        helper.setVisible(R.id.view_room_gift_select, isSelect)
                .setTextColor(R.id.tv_magic_name, ContextCompat.getColor(getContext(), isSelect ? R.color.color_ffd3ac : R.color.white))
                .setTextColor(R.id.tv_magic_gold, ContextCompat.getColor(getContext(), isSelect ? R.color.color_a5ffd9b7 : R.color.white_transparent_50));
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
