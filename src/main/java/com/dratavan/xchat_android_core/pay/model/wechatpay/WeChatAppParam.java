package com.dratavan.xchat_android_core.pay.model.wechatpay;

import java.io.Serializable;

import lombok.Data;

/**
 * The order the server made for WeChat Pay: the app payment request fields, or, for channel
 * wx_mp, the mini program to open.
 */
@Data
public class WeChatAppParam implements Serializable {
    private String channel;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timestamp;
    private String sign;
    private String originalId;
    private String chargePage;
    private int programType;
}
