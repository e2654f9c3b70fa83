package com.dratavan.xchat_android_core.pay.model.alipay;

import android.app.Activity;

import java.util.Map;

import io.reactivex.rxjava3.core.Single;

/**
 * Pays a charge product through Alipay; the result is the map the Alipay SDK returns.
 */
public interface IAliPayModel {

    Single<Map<String, String>> requestAliPay(Activity activity, String chargeProdId);
}
