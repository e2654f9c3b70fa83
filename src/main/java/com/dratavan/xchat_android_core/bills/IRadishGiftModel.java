/*
 * Declares the radish-record and gift-wall requests that RadishGiftModel implements; each returns
 * an RxJava Single holding a typed result for the given page, date, type or uid.
 */
package com.dratavan.xchat_android_core.bills;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bills.result.RadishGiftResult;
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;

import io.reactivex.rxjava3.core.Single;

public interface IRadishGiftModel extends IModel {

    /**
     * 获取惊喜萝卜信息
     * @param page
     * @param pageSize
     * @return
     */
    Single<RadishGiftResult> getRadishRecord(int page, int pageSize, long date, byte type);

    /**
     * 获取礼物墙列表
     * @return
     */
    Single<GiftWallInfo> getGiftWallList(long uid);

    /**
     * 获取礼物墙详情
     * @return
     */
    Single<GiftWallInfo> getGiftWallDetail(long uid, int giftId);
}
