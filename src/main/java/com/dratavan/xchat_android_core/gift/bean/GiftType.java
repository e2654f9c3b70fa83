/*
 * Integer codes for gift kinds, each value distinct; CONFESSION_GIFT is declared as a byte, so it
 * widens to 12 when compared with the int codes.
 */
package com.dratavan.xchat_android_core.gift.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GiftType {
    /**
     * 红包
     */
    public static final int RED_BAG = 11;
    /**
     * 轻聊
     */
    public final static int LIGHT_CHAT = 1;
    /**
     * 专属
     */
    public final static int RULE = 0;
    /**
     * 游戏
     */
    public final static int GAME = 2;
    /**
     * 福袋
     */
    public final static int LUCKY_BAG = 3;
    /**
     * 超级心动
     */
    public static final int CARD_COUPLE = 5;
    /**
     * 卡片礼物
     */
    public static final int CARDS = 4;

    /**
     * CardGiftType has source retention, so it is dropped at compile time and cannot be read by
     * reflection at run time; it declares no members and lists no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CardGiftType {
    }

    /**
     * 最佳情侣
     */
    public static final int COUPLE_GIFT = 6;
    /**
     * CARD_BROMANCE through CARD_BECOME_TEACHER take the consecutive codes 7 to 10, right after
     * COUPLE_GIFT at 6.
     */
    public static final int CARD_BROMANCE = 7;
    public static final int CARD_BESTIE = 8;
    public static final int CARD_BECOME_STUDENT = 9;
    public static final int CARD_BECOME_TEACHER = 10;
    /**
     * 表白
     */
    public static final byte CONFESSION_GIFT = 12;
    /**
     * 宣传
     */
    public static final int PROPAGANDA = 13;

    /**
     * 等级礼物
     */
    public static final int LEVEL_GIFT = 14;
    /**
     * 情侣会员
     */
    public static final int COUPLE_MATCHING = 15;
    /**
     * 密友
     */
    public static final int CARD_CONFIDANT = 16;
    /**
     * 最佳默契
     */
    public static final int BEST_SIGN = 18;
    /**
     * 幸运礼物
     */
    public static final int LUCKY_GIFT = 19;
}
