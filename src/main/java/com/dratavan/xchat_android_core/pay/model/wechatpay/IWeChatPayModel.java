package com.dratavan.xchat_android_core.pay.model.wechatpay;

import android.app.Activity;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.rxjava3.core.Single;

/**
 * Orders a charge product for WeChat Pay; the result holds the parameters to open WeChat with.
 */
public interface IWeChatPayModel {

    Single<ServiceResult<WeChatAppParam>> requestWeChatPay(Activity activity, String chargeProdId);
}
