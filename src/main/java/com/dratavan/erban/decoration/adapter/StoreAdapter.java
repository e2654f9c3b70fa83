/*
 * Base for the store list adapters. It registers a section title row (type 0) and an empty
 * placeholder row (type -1), binds those itself, and sends every other item type to the subclass's
 * convertItem. It also holds selectedPosition, which subclasses compare against holder positions
 * to highlight the chosen row.
 */
package com.dratavan.erban.decoration.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.decoration.bean.TitleItem;
import com.dratavan.xchat_android_library.adapters.AbstractBaseMultiItemAdapter;

public abstract class StoreAdapter<T extends MultiItemEntity> extends AbstractBaseMultiItemAdapter<T, BaseViewHolder> {
    /**
     * -1 means nothing is selected yet.
     */
    protected int selectedPosition = -1;

    /**
     * This runs before each subclass constructor, so the title and empty layouts exist in every
     * store adapter.
     */
    public StoreAdapter() {
        // 0: section title, -1: empty placeholder
        addItemType(0, R.layout.item_store_title);
        addItemType(-1, R.layout.item_store_empty);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        switch (item.getItemType()) {
            case 0:
                TitleItem titleItem = (TitleItem) item;
                holder.setText(R.id.tv_title, titleItem.getTitle());
                // The "more" view is shown only when the title item reports more content.
                holder.setVisible(R.id.tv_more, titleItem.isHasMore());
                break;
            case -1:
                break;
            default:
                convertItem(holder, item);
                break;
        }
    }

    abstract protected void convertItem(BaseViewHolder holder, T item);

    /**
     * Both the old and new rows are refreshed so the highlight moves. Header rows are added to
     * turn list positions into adapter positions: with one header, moving from 1 to 3 notifies
     * positions 2 and 4.
     */
    public void setSelectedPosition(int position) {
        int lastPos = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(getHeaderLayoutCount() + lastPos, lastPos);
        notifyItemChanged(getHeaderLayoutCount() + selectedPosition, position);
    }
}
