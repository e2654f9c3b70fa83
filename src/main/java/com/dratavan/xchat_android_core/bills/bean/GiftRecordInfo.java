/*
 * One gift record row: Lombok's @Data generates getters, setters, equals, hashCode and toString
 * for every field below.
 */
package com.dratavan.xchat_android_core.bills.bean;

import lombok.Data;

@Data
public class GiftRecordInfo {

    private long recordId;
    private String describeStr;
    private String currencyStr;
    private long date;
    private long createTime;
    private String giftPicUrl;  //图片
    private String giftName;  //礼物名称
    private int giftNum;  //数量
    private int giftId;  //礼物id
    private String amountStr;  //金额
    private String giftSource;  //礼物规格

}
