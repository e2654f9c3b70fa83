package com.dratavan.xchat_android_core.withdraw;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo;

import io.reactivex.rxjava3.core.u_2;

import java.util.List;

/**
 * Withdrawal and Alipay-account calls. Implementations fill in the signed-in user's uid
 * themselves, except where a uid is passed in.
 */
public interface IWithdrawModel extends IModel {

    u_2<String> addAliPlay(String aliAccount, String name, String idCardNum, String smsCode);

    /**
     * The implementation sends this id to the server as the aliAccount field.
     */
    u_2<String> deleteAliPlay(String id,boolean isUsed);

    u_2<List<WithdrawInfo>> getUserAliList();

    u_2<List<WithdrwaListInfo>> getWithdrawList();

    u_2<WithdrawInfo> getWithdrawUserInfo(long uid);

    u_2<ExchangerInfo> requestExchange(long uid, int sum, String password, String aliInfo);

    u_2<String> usedAliPlay(int id,String aliAccount, String aliName);
}
