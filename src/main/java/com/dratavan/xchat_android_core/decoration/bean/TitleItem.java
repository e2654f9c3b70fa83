/*
 * A section header row for a multi-type list that carries a title and a hasMore flag and reports
 * view type 0.
 */
package com.dratavan.xchat_android_core.decoration.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

@Data
public class TitleItem implements MultiItemEntity {
    private String title;
    private boolean hasMore;
    /**
     * Leaves hasMore at its default of false.
     */
    public TitleItem(String title) {
        this.title = title;
    }
    public TitleItem(String title, boolean hasMore) {
        this.title = title;
        this.hasMore = hasMore;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
