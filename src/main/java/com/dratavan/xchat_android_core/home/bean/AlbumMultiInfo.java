/*
 * Wraps an optional Serializable payload with a byte tag that a BaseRecyclerViewAdapterHelper
 * multi-type adapter reads through getItemType to pick the row layout. The tag is fixed at
 * construction, and the byte is widened to int on return, while the payload can be replaced at any
 * time.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class AlbumMultiInfo<T extends Serializable> implements MultiItemEntity, Serializable {
    public static final transient byte TYPE_ALBUM_USER_INFO = 1;
    public static final transient byte TYPE_ALBUM_HOME_LIST = 2;
    public static final transient byte TYPE_ALBUM_LIST_INFO = 3;

    private T data;
    private byte itemType;

    /**
     * Creates an entry with no payload, so getData returns null until setData is called.
     */
    public AlbumMultiInfo(byte itemType) {
        this(itemType, null);
    }

    public AlbumMultiInfo(byte itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
