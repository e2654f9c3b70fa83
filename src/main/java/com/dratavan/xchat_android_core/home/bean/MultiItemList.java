package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * A block of a page that is itself a list of items (the banner's pictures): one row of the
 * multi-type list, of the banner type.
 */
public class MultiItemList<T> extends ArrayList<T> implements MultiItemEntity {

    @Override
    public int getItemType() {
        return HomeVideo.ITEM_TYPE_BANNER;
    }
}
