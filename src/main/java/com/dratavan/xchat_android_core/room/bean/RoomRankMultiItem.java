/*
 * Wraps any data object with a view type, so a multi-type adapter from
 * BaseRecyclerViewAdapterHelper can pick a layout for each row.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RoomRankMultiItem implements MultiItemEntity {
    /**
     * Values for itemType. The field starts at 0, which is neither constant, until setItemType is
     * called.
     */
    public static final int TYPE_LINEAR = 2;
    public static final int TYPE_EMPTY = 3;
    private Object data;
    private int itemType;

    public Object getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
