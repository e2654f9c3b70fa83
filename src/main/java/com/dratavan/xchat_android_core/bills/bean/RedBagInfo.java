package com.dratavan.xchat_android_core.bills.bean;

import lombok.Data;

/**
 * One record of the red packet bills.
 */
@Data
public class RedBagInfo {

    private String typeStr;
    private double packetNum;
    private long createTime;
}
