/*
 * Integer codes for gift tabs; the values are not in declaration order, with NOBLE at 3 and
 * SPECIAL at 2.
 */
package com.dratavan.xchat_android_core.gift.bean;

/**
 * tab类型
 */
public class GiftTabType {
    public static final int GENERAL = 1; // 通用
    public static final int NOBLE = 3;   // 贵族
    public static final int SPECIAL = 2; // 普通充值
    public static final int IM = 4;      // 私聊
    public static final int RELATION = 5;//情侣
}
