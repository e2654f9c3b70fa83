package com.dratavan.xchat_android_core.vip;

import com.dratavan.xchat_android_core.pay.model.wechatpay.WeChatPayModel;

/**
 * Orders a VIP product for WeChat Pay: the coin model's order, marked as a VIP charge.
 */
public class VipWeChatPayModel extends WeChatPayModel {

    private static final class Helper {
        public static final VipWeChatPayModel INSTANCE = new VipWeChatPayModel();
    }

    public static VipWeChatPayModel get() {
        return Helper.INSTANCE;
    }

    private VipWeChatPayModel() {
    }

    @Override
    protected String chargeType() {
        return VipModel.CHARGE_TYPE_VIP;
    }
}
