package com.dratavan.xchat_android_core.bills.bean;

import lombok.Data;

/**
 * One record of the charge bills.
 */
@Data
public class ExpendInfo {

    private double goldNum;
    private String showStr;
    private long recordTime;
}
