package com.dratavan.xchat_android_core.bills;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bills.bean.AliRecordInfo;
import com.dratavan.xchat_android_core.bills.bean.NobleBillListInfo;
import com.dratavan.xchat_android_core.bills.result.ChargeResult;
import com.dratavan.xchat_android_core.bills.result.ExpendResult;
import com.dratavan.xchat_android_core.bills.result.IncomedResult;
import com.dratavan.xchat_android_core.bills.result.RadishGiftResult;
import com.dratavan.xchat_android_core.bills.result.RedBagResult;

import io.reactivex.rxjava3.core.Single;

/**
 * Bill queries for the signed-in user, so no uid is passed. The paging values and date are
 * forwarded unchanged. Gift income, gift expense, chat, charge and withdraw all hit one endpoint,
 * told apart only by a type code. getAliWithdrawList has no pageSize because its implementation
 * fixes it at 20, and its date is sent as beginTime.
 */
public interface IBillModel extends IModel {

    /**
     * 获取提现流水记录
     * @param pageNo
     * @param date
     * @return
     */
    Single<RedBagResult> getWithdrawRedBills(int pageNo, int pageSize, long date);

    /**
     * 提现流水记录
     * @param pageNo
     * @param date
     * @return
     */
    Single<IncomedResult> getWithdrawBills(int pageNo, int pageSize, long date);

    /**
     * 获取充值流水记录
     * @param pageNo
     * @param date
     * @return
     */
    Single<ChargeResult> getChargeBills(int pageNo, int pageSize, long date);

    /**
     * 获取贵族流水记录
     * @param date
     * @param pageNo
     * @return
     */
    Single<NobleBillListInfo> loadNobleBillRecords(long date, int pageNo);


    /**
     * 获取礼物收入
     * @param pageNo
     * @param date
     * @return
     */
    Single<IncomedResult> getGiftIncomeBills(int pageNo, int pageSize, long date);

    /**
     * 获取礼物支出
     * @param pageNo
     * @param date
     * @return
     */
    Single<ExpendResult> getGiftExpendBills(int pageNo, int pageSize, long date);

    /**
     * 获取收益流水记录
     * @param pageNo
     * @param date
     * @return
     */
    Single<IncomedResult> getChatBills(int pageNo, int pageSize, long date);

    /**
     * 获取红包流水记录
     * @param pageNo
     * @param date
     * @return
     */
    Single<RedBagResult> getRedBagBills(int pageNo, int pageSize, long date);

    /**
     * 获取金额明细
     * @param page
     * @param aliAccount
     * @param date
     * @return
     */
    Single<AliRecordInfo> getAliWithdrawList(int page, String aliAccount, long date);

    /**
     * 获取萝卜明细
     * @param page
     * @param pageSize
     * @return
     */
    Single<RadishGiftResult> getGiftStarRecord(int page, int pageSize, long date, byte type);

}
