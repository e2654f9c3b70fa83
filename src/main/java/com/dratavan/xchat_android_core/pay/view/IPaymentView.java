package com.dratavan.xchat_android_core.pay.view;

import com.dratavan.xchat_android_core.pay.model.alipay.AliPayResult;

import mvp.MvpView;

/**
 * The payment screen as the payment flow reports to it.
 */
public interface IPaymentView extends MvpView {

    void getChargeOrOrderInfoFail(String errMsg);

    void requestAliPaySuccess(AliPayResult result);

    void requestWeChatPaySuccess(boolean success);

    void showToast(String msg);
}
