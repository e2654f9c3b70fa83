package com.dratavan.xchat_android_core.vip;

import com.dratavan.xchat_android_core.pay.model.alipay.AliPayModel;

/**
 * Orders a VIP product for Alipay: the coin model's order, marked as a VIP charge; like it, the pay
 * is reported as not done.
 */
public class VipAliPayModel extends AliPayModel {

    private static final class Helper {
        public static final VipAliPayModel INSTANCE = new VipAliPayModel();
    }

    public static VipAliPayModel get() {
        return Helper.INSTANCE;
    }

    private VipAliPayModel() {
    }

    @Override
    protected String chargeType() {
        return VipModel.CHARGE_TYPE_VIP;
    }
}
