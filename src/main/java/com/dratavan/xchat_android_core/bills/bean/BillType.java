package com.dratavan.xchat_android_core.bills.bean;

/**
 * 首页礼物流水传参说明: 当前值不能改!
 */
public class BillType {
    /**支出*/
    public static final int  GIFT_EXPEND_RECORDS = 1;

    /**收入*/
    public static final int  GIFT_INCOME_RECORDS = 2;

    /**聊天*/
    public static final int  CHAT_RECORDS = 3;

    /**充值记录*/
    public static final int  CHARGE_RECORDS = 4;

    /**提现记录*/
    public static final int  WITHDRAW_RECORDS = 5;

    /** bill.startType: 支出-金币 */
    public static final String BILL_START_COIN_OUT = "1";
    /** bill.startType: 收入-金币 */
    public static final String BILL_START_COIN_IN = "2";
    /** bill.startType: 支出-砖石 */
    public static final String BILL_START_DIAMOND_OUT = "3";
    /** bill.startType: 收入-砖石 */
    public static final String BILL_START_DIAMOND_IN = "4";
}
