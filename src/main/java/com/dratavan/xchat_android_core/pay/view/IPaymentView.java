package com.dratavan.xchat_android_core.pay.view;

import com.dratavan.xchat_android_core.pay.model.alipay.AliPayResult;

/**
 * The payment screen as the payment flow reports to it.
 */
public interface IPaymentView {

    void getChargeOrOrderInfoFail(String errMsg);

    void requestAliPaySuccess(AliPayResult result);

    void requestWeChatPaySuccess(boolean success);

    void showToast(String msg);
}
