/*
 * Holds today's sign-in state and derives whether the last entry in signList has been received.
 */
package com.dratavan.xchat_android_core.radish.signin.bean;

import java.util.List;

import lombok.Data;

/**
 * <p>  签到正常奖励信息 </p>
 *
 */
@Data
public class RewardInfo {
    /*
     *签到信息*/
    private List<RewardNoticeInfo> signList;
    /*
     *今天是否签到*/
    private boolean todayIsSign;
    /*
     *累计领取记录数*/
    private int totalRewardStatus;

    /**
     * Reads the receive flag of the last list entry, so it throws if signList is null or empty.
     */
    public boolean isSeventhSigned() {
        return signList.get(signList.size() - 1).getReceive();
    }
}
