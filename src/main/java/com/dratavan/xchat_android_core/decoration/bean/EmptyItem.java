/*
 * A placeholder row for an empty list that carries a title and reports view type -1.
 */
package com.dratavan.xchat_android_core.decoration.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

/**
 * 空数据
 */
@Data
public class EmptyItem implements MultiItemEntity {
    private String title;
    @Override
    public int getItemType() {
        return -1;
    }
}
