/*
 * Holds one pretty-number record with Lombok @Data accessors and reports list view type 8. The
 * store-item contract maps onto userPrettyId and the used flag.
 */
package com.dratavan.xchat_android_core.decoration.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;

import lombok.Data;

/**
 * 靓号
 */
@Data
public class PrettyNo implements MultiItemEntity, ISelectedState, IStoreItem {

    //0无效， 1有效，2回收中
    public static final int STATUS_INVALID = 0;
    /**
     * The status field holds one of these three codes; isValid is a separate boolean field.
     */
    public static final int STATUS_VALID = 1;
    public static final int STATUS_RECYCLEING = 2;

    private int id;//靓号在表中的id
    private int prettyNo;//靓号
    private int useUid;//  用户id 真实id
    private int useErbanNo;//用户靓号
    private int status;// 状态
    private boolean isValid;//是否有效
    private int useSource;//使用来源
    private int daysForNoble; //贵族免费使用时间 (天)
    private int priceForNoble; //靓号续费价格
    private String prettyDesc; //靓号描述
    private String remainTime; //剩余时间
    private boolean used; //是否是自己使用中的靓号
    private boolean renew; //是否可以续费
    private int userPrettyId; //用户使用的靓号id
    private Date recycleTime;//回收时间
    private boolean selected;

    @Override
    public int getItemType() {
        return 8;
    }

    @Override
    public int getCompatId() {
        // Uses userPrettyId, not id, as the compat id.
        return userPrettyId;
    }

    @Override
    public boolean isUsingCompat() {
        return used;
    }
}
