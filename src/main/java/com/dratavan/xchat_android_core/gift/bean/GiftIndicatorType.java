package com.dratavan.xchat_android_core.gift.bean;

/**
 * 礼物
 */
public class GiftIndicatorType {
    //普通礼物
    public static final int TYPE_NORMAL = 0;

    // 热门礼物
    public static final int TYPE_SPECIAL = 1;
    //亲密度礼物
    public static final int TYPE_RELATION = 2;
    //贵族礼物
    public static final int TYPE_NOBLE = 3;
    //魔法礼物
    public static final int TYPE_MAGIC = 4;

    //背包礼物
    public static final int TYPE_KNAP = 5;
}
