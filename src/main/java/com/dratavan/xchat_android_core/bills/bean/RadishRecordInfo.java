package com.dratavan.xchat_android_core.bills.bean;

import lombok.Data;

/**
 * One record of the radish bills.
 */
@Data
public class RadishRecordInfo {

    private String describeStr;
    private String amountStr;
    private long createTime;
}
