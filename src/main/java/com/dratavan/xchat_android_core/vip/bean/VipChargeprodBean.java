package com.dratavan.xchat_android_core.vip.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The VIP products and the user's VIP state: the plans to buy, the privileges, and the days left.
 */
@Data
public class VipChargeprodBean implements Serializable {

    private boolean vip;
    private boolean vipOver;
    private boolean permanentVip;
    private int days;
    private List<CatalogsBean> catalogs;
    private List<PrivilegeBean> permissions;

    /**
     * A VIP plan.
     */
    @Data
    public static class CatalogsBean implements Serializable {
        private String chargeProdId;
        private int vipDays;
        private double monthlyPrice;
        private int originalPrice;
        /** What the plan costs now; originalPrice minus price is the saving shown. */
        private int price;
        private long firstGiftGoldNum;
        /** The first-charge gift line shown under the plans. */
        private String firstGiftTips;
        private boolean hot;
        private boolean select;
    }

    /**
     * A VIP privilege.
     */
    @Data
    public static class PrivilegeBean implements Serializable {
        private String pic;
        private String desc;
    }
}
