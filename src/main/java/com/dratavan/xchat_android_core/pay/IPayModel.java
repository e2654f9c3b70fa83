/*
 * Declares the wallet and payment operations as a contract. One group reads and writes a single
 * cached WalletInfo and lowers its balances locally. The other group returns RxJava Single values
 * for network calls: charge lists, charge orders, redeem codes, gold exchange, SMS codes and phone
 * binding.
 */
package com.dratavan.xchat_android_core.pay;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IPayModel extends IModel {

    void requestChargeOrOrderInfo();

    Single<String> getSmsBindAli();

    /**
     * Returns the cached wallet, which may be null until a fetch has filled it.
     */
    WalletInfo getCurrentWalletInfo();

    void setCurrentWalletInfo(WalletInfo walletInfo);

    Single<List<ChargeBean>> getChargeList(int channelType);

    Single<WalletInfo> getWalletInfo(long uid);

    /**
     * 获取钱包信息
     *
     * @param cacheMaxStale 作为 "Cache-Control" 请求头的值，
     *                      "no-cache" 不使用缓存，直接请求
     */
    Single<WalletInfo> getWalletInfo(long uid, String cacheMaxStale);

    // 获取CDKEY充值
    Single<Integer> requestCDKeyCharge(String cdKey);

    /**
     * Local-only adjustment of the cached balance, with no network request.
     */
    void minusGold(float amount);

    void minusRadish(int amount);

    /**
     * The Context is used to read the device IP that is sent with the charge order.
     */
    Single<JsonObject> requestCharge(Context context, String chargeProdId, String chargeChannel);

    /**
     * 兑换梦石
     */
    Single<WalletInfo> exchangeGold(long goldNum, String payPass);

    /**
     * 向手机发送验证码
     *
     * @param mobile      手机号码
     * @param checkExists 是否检查手机号码是否已注册
     */
    Single<ServiceResult<String>> getCode(String mobile, boolean checkExists, long uid, String ticket, String type);

    Single<String> verifyCode(String phone, String code);

    Single<ServiceResult<String>> bindPhone(String uid, String phone, String code, String ticket);
}
