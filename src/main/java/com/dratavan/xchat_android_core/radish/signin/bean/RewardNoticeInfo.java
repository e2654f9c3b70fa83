/*
 * Describes one cumulative sign-in reward entry, with boolean views over its integer receive flag
 * and its day count.
 */
package com.dratavan.xchat_android_core.radish.signin.bean;

import lombok.Data;

/**
 * <p>  累计签到奖励信息 </p>
 *
 */
@Data
public class RewardNoticeInfo {

    //普通签到
    public static final int TYPE_SIGN_NORMAL = 1;
    //补签
    public static final int TYPE_SIGN_REPLENISH = 2;
    /**
     * 累计签到类型id
     */
    private long signRewardConfigId;
    /**
     * 累计签到类型名称
     */
    private String signRewardName;
    /**
     * 累计天数
     */
    private int signDays;
    /**
     * 累计签到image URL
     */
    private String icon;
    /**
     * 是否领取
     */
    private int isReceive;

    /**
     * 是否可以补签
     */
    private boolean canReplenishSign;

    /**
     * 签到类型
     */
    private int signType;

    /**
     * Lombok generates getIsReceive for the int field; this adds a boolean view that is true only
     * for 1, so 0 or 2 both give false.
     */
    public boolean getReceive() {
        return isReceive == 1;
    }

    /**
     * Exact match only: signDays 7 gives true, and 6 or 14 give false.
     */
    public boolean isSevenDay() {
        return signDays == 7;
    }
}
