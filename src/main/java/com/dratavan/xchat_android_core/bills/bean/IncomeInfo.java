/*
 * Holds one bill row whose fields have Lombok-generated accessors; IncomeListInfo groups these
 * rows by day, and BillItemEntity keeps one per list row.
 */
package com.dratavan.xchat_android_core.bills.bean;

import lombok.Data;

/**
 * One record of the gift, chat or withdraw bills.
 */
@Data
public class IncomeInfo {

    private String userNick;
    private String userAvatar;
    private String targetNick;
    private String targetAvatar;
    private int objType;
    private String giftName;
    private String giftPic;
    private int giftNum;
    private double goldNum;
    private double diamondNum;
    private double money;
    private long recordTime;
}
