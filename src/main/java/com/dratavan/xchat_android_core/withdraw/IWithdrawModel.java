/*
 * Declares the withdrawal operations as RxJava Singles. They manage the user's ali accounts (add,
 * delete, list, mark as used), read the withdrawal options and a user's withdrawal info, and
 * submit a withdrawal. Each call emits one result or an error.
 */
package com.dratavan.xchat_android_core.withdraw;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IWithdrawModel extends IModel {

    Single<String> addAliPlay(String aliAccount, String name, String idCardNum, String smsCode);

    Single<String> deleteAliPlay(String id,boolean isUsed);

    Single<List<WithdrawInfo>> getUserAliList();

    Single<List<WithdrwaListInfo>> getWithdrawList();

    Single<WithdrawInfo> getWithdrawUserInfo(long uid);

    Single<ExchangerInfo> requestExchange(long uid, int sum, String password, String aliInfo);

    Single<String> usedAliPlay(int id,String aliAccount, String aliName);
}
