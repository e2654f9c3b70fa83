/*
 * Binds chat bubble store rows, registered as item type 5. Each row is cast to BaseDress and shows
 * a days text, a bubble preview image, a name and a description, while title and empty rows are
 * bound by StoreAdapter.
 */
package com.dratavan.erban.decoration.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.xchat_android_core.decoration.bean.BaseDress;

public class ChatBubblesAdapter extends StoreAdapter<MultiItemEntity> {
    public ChatBubblesAdapter() {
        addItemType(5, R.layout.item_chat_bubbles);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, MultiItemEntity item) {
        // Every item reaching here is treated as a BaseDress, so only dress entries may carry type
        // 5.
        BaseDress baseDress = (BaseDress) item;
        // Noble-labelled dresses show the "forever" string. Others show their valid days through
        // sign_in_day.
        String text = baseDress.isNobleLabel() ? getContext().getString(R.string.forever) : getContext().getString(R.string.sign_in_day, baseDress.getValidDays());
        holder.setText(R.id.tv_days, text);
        ImageLoader.loadDefaultCover((ImageView) holder.getView(R.id.iv_bubble), baseDress.getPicUrl());
        holder.setText(R.id.tv_name, baseDress.getProdName());
        holder.setText(R.id.tv_des, baseDress.getRemark());

    }
}
