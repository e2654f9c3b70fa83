/*
 * Holds a gift-claim result as two strings, giftCount and giftNum, with plain getters and setters.
 * Both stay null until set, and any numeric use must parse them.
 */
package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;

/**
 *  领取礼物
 */
public class RecvGiftHall  implements Serializable {
    private String giftCount;
    private String giftNum;

    public String getGiftCount() {
        return giftCount;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }
}
