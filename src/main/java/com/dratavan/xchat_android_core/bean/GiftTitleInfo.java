package com.dratavan.xchat_android_core.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The title row of a user's received gifts.
 */
@Data
public class GiftTitleInfo implements Serializable {

    private String title;
    private int num;
    private boolean showNum;
    private boolean showMore;
    private int giftNumber;
    private int tipId;
}
