/*
 * Declares the sign-in feature's operations: daily and make-up sign-in, reward and draw notices,
 * cumulative reward claims, the prize wheel, share images, first-charge info and the remind flag.
 * Every method except signShare returns an RxJava Single, so nothing reaches the caller until it
 * subscribes. signShare returns nothing, so callers cannot observe its result.
 */
package com.dratavan.xchat_android_core.radish.signin;

import com.dratavan.xchat_android_core.radish.signin.bean.DrawNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.PrizeWheelItem;
import com.dratavan.xchat_android_core.radish.signin.bean.ReceiveTotalRewardInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.ReplenishSignInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardNoticeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDrawInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignFirstChargeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignInInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface ISignInModel {
    Single<ReceiveTotalRewardInfo> receiveTotalReward(long signRewardConfigId);

    Single<SignInfo> sign();

    Single<SignInfo> replenishSign(int signDay);

    Single<List<DrawNoticeInfo>> drawNotice();

    Single<SignInfo> insertSignDay(int signDay);

    Single<List<RewardNoticeInfo>> getRewardTotalNotice();

    Single<RewardInfo> getRewardTodayNotice();

    Single<SignDetailInfo> signDetail();

    Single<SignInInfo> getSevenDayReward();

    Single<List<PrizeWheelItem>> loadPrizeWheelInfo();

    Single<ReplenishSignInfo> getReplenishSignInfo(int signDay);

    /**
     * shareType selects the kind of share image, with the values given by SignInModel's SHARE_TYPE
     * constants; day and reward travel as text and may be null.
     */
    Single<String> getShareImage(int shareType, String day, String reward);

    Single<SignFirstChargeInfo> loadSignFirstCharge();

    Single<SignDrawInfo> signDraw();

    Single<Boolean> signRemind();

    void signShare();
}
