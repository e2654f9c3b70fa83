package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A radish gift on the gift wall of a user.
 */
@Data
public class RadishWallInfo implements Serializable {

    private String picUrl;
    private String giftName;
    private int receiveCount;
}
