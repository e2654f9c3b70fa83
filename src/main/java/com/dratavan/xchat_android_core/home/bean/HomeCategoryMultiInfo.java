/*
 * Wraps one row of a category page for a multi-type list adapter. itemType picks the row layout
 * through getItemType, data holds the row's payload, and tagId records its tag when one is given.
 * Only data can be changed after construction; the other fields are fixed by whichever constructor
 * is used.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class HomeCategoryMultiInfo<T extends Serializable> implements MultiItemEntity, Serializable {

    /**
     * These are the values passed as itemType; getItemType widens the byte to int for the adapter.
     */
    public static final transient byte TYPE_CATEGORY_TAG_LIST = 1;
    public static final transient byte TYPE_CATEGORY_COMMON_LIST = 2;
    public static final transient byte TYPE_CATEGORY_RECOMMENDED_ANCHOR = 3;
    public static final transient byte TYPE_CATEGORY_RECOMMENDED_CHANGE = 4;

    private byte itemType;
    private int tagId;
    private T data;

    /**
     * With this constructor data stays null and tagId stays 0 until setData is called.
     */
    public HomeCategoryMultiInfo(byte itemType) {
        this.itemType = itemType;
    }

    public HomeCategoryMultiInfo(byte itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    public HomeCategoryMultiInfo(byte itemType, T data, int tagId) {
        this.itemType = itemType;
        this.tagId = tagId;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setData(T data) {
        this.data = data;
    }
}
