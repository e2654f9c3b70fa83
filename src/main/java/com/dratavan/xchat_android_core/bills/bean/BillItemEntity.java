package com.dratavan.xchat_android_core.bills.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a bills list: a day header (type 1, with its date key in time) or a record (type 2,
 * with the record of its list in one of the fields).
 */
public class BillItemEntity implements MultiItemEntity {
    public static final int ITEM_DATE = 1;
    public static final int ITEM_NORMAL = 2;

    private final int itemType;

    public String time;
    public GiftRecordInfo mGiftRecordInfo;
    public IncomeInfo mGiftInComeInfo;
    public IncomeInfo mChatInComeInfo;
    public IncomeInfo mWithdrawInfo;
    public ExpendInfo mChargeExpendInfo;
    public RedBagInfo mRedBagInfo;
    public RadishRecordInfo mRadishRecordInfo;

    public BillItemEntity(int itemType) {
        this.itemType = itemType;
    }

    public BillItemEntity(int itemType, String time) {
        this.itemType = itemType;
        this.time = time;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
