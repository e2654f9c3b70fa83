package com.dratavan.xchat_android_core.room.giftvalue.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The gift value of one user on the mic.
 */
@Data
public class IndexGiftValue implements Serializable {

    private long uid;
    private long giftValue;
}
