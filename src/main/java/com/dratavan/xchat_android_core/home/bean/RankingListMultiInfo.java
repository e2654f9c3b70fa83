/*
 * Wraps any payload with an integer item type so that an adapter built on MultiItemEntity can pick
 * a cell layout for each row through getItemType.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * desc   : 排行榜主页 MutiCell
 */
public class RankingListMultiInfo<T> implements MultiItemEntity {

    public static final int TYPE_RANK_DAY_GLAMOUR = 1; // 今日魅力
    public static final int TYPE_RANK_DAY_RICH = 2;    // 今日豪气
    public static final int TYPE_RANK_LOVER = 3;       // 情侣
    public static final int TYPE_RANK_SWEETNESS = 4;   // 甜蜜
    public static final int TYPE_RANK_MASTER = 5;       //徒弟
    public static final int TYPE_RANK_SISTER = 6;       //姐妹
    public static final int TYPE_RANK_FRIEND = 7;       //好友
    public static final int TYPE_RANK_FAMOUS = 8;       //有名
    public static final int TYPE_RANK_CONFIDANT = 9;    //知己

    /**
     * Set only in the constructor and never changed afterwards. Nothing here limits it to the
     * TYPE_RANK_* values.
     */
    private int itemType;
    private T data;

    public RankingListMultiInfo(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
