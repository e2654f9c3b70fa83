/*
 * Implements ISignInModel as one shared instance backed by a Retrofit-generated Api interface.
 * Most methods read the current uid from AuthModel when the method is invoked, not when the Single
 * is subscribed, and pass it as a query parameter. Most then pass the ServiceResult reply through
 * RxHelper transformers to get the Single the interface promises. init builds the Api proxy
 * through ServiceFactory and must run before the request methods. getShareImage, signRemind and
 * signShare unwrap their results themselves.
 */
package com.dratavan.xchat_android_core.radish.signin;

import io.reactivex.rxjava3.functions.Function;

import android.util.Log;

import androidx.annotation.Nullable;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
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
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.List;

import network.ServiceFactory;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SignInModel extends BaseModel implements ISignInModel {
    /**
     * Null until init runs. The request methods call api directly in their bodies, so calling one
     * before init throws NullPointerException at the call itself, not on subscribe.
     */
    private Api api;
    //普通签到
    public static final int SHARE_TYPE_NORMAL = 1;
    //7天奖励领取
    public static final int SHARE_TYPE_REWARD = 2;
    //签到抽金币
    public static final int SHARE_TYPE_DRAW_GOLD = 3;

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private SignInModel() {
    }

    public static SignInModel getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public Single<List<DrawNoticeInfo>> drawNotice() {
        // Sent without a uid, like loadPrizeWheelInfo and loadSignFirstCharge.
        return api.drawNotice().compose(RxHelper.handleCommon());
    }

    @Override
    public Single<ReplenishSignInfo> getReplenishSignInfo(int signDay) {
        // signDay is forwarded unchanged with no range check here, so the server decides whether
        // the day is valid.
        return api.getReplenishSignInfo(AuthModel.get().getCurrentUid(), signDay).compose(RxHelper.handleCommon());
    }

    @Override
    public Single<RewardInfo> getRewardTodayNotice() {
        return api.getRewardTodayNotice(AuthModel.get().getCurrentUid()).compose(RxHelper.handleCommon());
    }

    @Override
    public Single<List<RewardNoticeInfo>> getRewardTotalNotice() {
        return api.getRewardTotalNotice(AuthModel.get().getCurrentUid()).compose(RxHelper.handleCommon());
    }

    @Override
    public Single<SignInInfo> getSevenDayReward() {
        // Posts to the relative path sign/receiveTotalReward with only the uid and no configId,
        // and decodes the reply as SignInInfo.
        return api.getSevenDayReward(AuthModel.get().getCurrentUid()).compose(RxHelper.handleCommon());
    }

    @Override
    public Single<String> getShareImage(int shareType, @Nullable String day, @Nullable String reward) {
        // The reply is unwrapped by hand: on success the data string is emitted as it is, so a
        // null image string in a successful reply goes straight to Single.just.
        return api.getShareImage(AuthModel.get().getCurrentUid(), shareType, day, reward)
                .flatMap((Function<ServiceResult<String>, SingleSource<? extends String>>) result -> {
                    if (result.isSuccess()) {
                        return Single.just(result.getData());
                    } else {
                        // On failure the server's own message is dropped and replaced by a
                        // localized message read from the application context, so callers see the
                        // same text for every failure.
                        return Single.error(new Throwable(AppContextHolder.getContext().getString(com.dratavan.xchat_android_core.R.string.md5_ee03ac952461099000b13fde910ba48c)));
                    }
                })
                .compose(RxHelper.handleSchAndExce());
    }

    @Override
    public void init() {
        // Calling init again replaces api; Singles built earlier keep the old proxy because their
        // calls were already made.
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<SignInfo> insertSignDay(int signDay) {
        return null;
    }

    @Override
    public Single<List<PrizeWheelItem>> loadPrizeWheelInfo() {
        return api.loadPrizeWheelInfo().compose(RxHelper.handleCommon());
    }

    @Override
    public Single<SignFirstChargeInfo> loadSignFirstCharge() {
        return api.loadSignFirstCharge().compose(RxHelper.handleCommon());
    }

    @Override
    public Single<ReceiveTotalRewardInfo> receiveTotalReward(long signRewardConfigId) {
        // The id goes out as the configId query parameter next to the uid.
        return api.receiveTotalReward(AuthModel.get().getCurrentUid(), signRewardConfigId)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<SignInfo> replenishSign(int signDay) {
        // handleGoods is applied first, then handleCommon. The statistics event fires only after
        // both have let the result through, and it records the replenish count taken from the
        // returned SignInfo.
        return api.replenishSign(AuthModel.get().getCurrentUid(), signDay)
                .compose(RxHelper.handleGoods())
                .compose(RxHelper.handleCommon())
                .doOnSuccess(info -> StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_RE_SIGN_SUCCESS,
                        "补签成功, 区分第几次补签:" + info.getReplenishSignNum()));
    }

    @Override
    public Single<SignInfo> sign() {
        return api.sign(AuthModel.get().getCurrentUid()).compose(RxHelper.handleCommon());
    }

    @Override
    public Single<SignDetailInfo> signDetail() {
        return api.signDetail(AuthModel.get().getCurrentUid()).compose(RxHelper.handleCommon());
    }

    @Override
    public Single<SignDrawInfo> signDraw() {
        return api.signDraw(AuthModel.get().getCurrentUid()).compose(RxHelper.handleCommon());
    }

    @Override
    public Single<Boolean> signRemind() {
        // The reply's success flag becomes the emitted Boolean, so a server-side failure emits
        // false instead of an error. Only errors raised before the flatMap, or by
        // handleSchAndExce, reach onError.
        return api.signRemind(AuthModel.get().getCurrentUid()).flatMap(
                (Function<ServiceResult<Object>, SingleSource<? extends Boolean>>) result -> Single.just(result.isSuccess()))
                .compose(RxHelper.handleSchAndExce());
    }

    @Override
    public void signShare() {
        // Fire-and-forget: the request is subscribed at once with no handlers, and the outcome is
        // visible only through the log lines below.
        api.signShare(AuthModel.get().getCurrentUid()).flatMap(result -> {
            if (result.isSuccess()) {
                Log.i("分享统计接口", "ok");
            } else {
                Log.i("分享统计接口", "Error");
            }
            return null;
        })
                .compose(RxHelper.handleSchAndExce())
                .subscribe();
    }

    /**
     * Retrofit endpoint definitions. Under Retrofit's rules, a path starting with a slash resolves
     * from the host root of the base URL, and one without a slash resolves against the base URL's
     * path. All parameters are sent as query strings, even on POST.
     */
    private interface Api {

        /**
         * 累计领奖接口
         *
         * @param signRewardConfigId
         * @return
         */
        @POST("/sign/receiveTotalReward")
        Single<ServiceResult<ReceiveTotalRewardInfo>> receiveTotalReward(@Query("uid") long uid, @Query("configId") long signRewardConfigId);

        /**
         * 去签到结口
         *
         * @return
         */
        @POST("sign/sign")
        Single<ServiceResult<SignInfo>> sign(@Query("uid") long uid);

        /**
         * Make-up sign-in for the given signDay; SignInModel.replenishSign adds extra handling on
         * top.
         */
        @POST("/sign/replenish")
        Single<ServiceResult<SignInfo>> replenishSign(@Query("uid") long uid, @Query("signDay") int signDay);

        /**
         * 签到抽金币(一周后)
         *
         * @return
         */
        @POST("/sign/drawNotice")
        Single<ServiceResult<List<DrawNoticeInfo>>> drawNotice();


        @GET("/sign/insertSignRecord")
        Single<ServiceResult<SignInfo>> insertSignRecord(@Query("uid") long uid, @Query("signDay") int signDay);

        /**
         * 累计签到列表
         *
         * @return
         */
        @POST("/sign/rewardTotalNotice")
        Single<ServiceResult<List<RewardNoticeInfo>>> getRewardTotalNotice(@Query("uid") long uid);

        /**
         * 当前签到信息
         *
         * @return
         */
        @POST("sign/rewardTodayNotice")
        Single<ServiceResult<RewardInfo>> getRewardTodayNotice(@Query("uid") long uid);

        /**
         * 当前图片
         * 普通签到url：/sign/getShareImage?shareType=1
         * x天累计奖励：/sign/getShareImage?shareType=2&day=7D&reward=5000活跃度
         * 签到抽金币：/sign/getShareImage?shareType=3&day=15&reward=9999999
         */
        @GET("/sign/getShareImage")
        Single<ServiceResult<String>> getShareImage(@Query("uid") long uid, @Query("shareType") int shareType, @Query("day") String day, @Query("reward") String reward);

        /**
         * 领取7天礼包
         *
         * @return
         */
        @POST("sign/receiveTotalReward")
        Single<ServiceResult<SignInInfo>> getSevenDayReward(@Query("uid") long uid);

        /**
         * 读取签到信息
         *
         * @return
         */
        @GET("/sign/replenish/info")
        Single<ServiceResult<ReplenishSignInfo>> getReplenishSignInfo(@Query("uid") long uid, @Query("signDay") int signDay);

        /**
         * 读取奖池转盘信息
         *
         * @return
         */
        @GET("sign/special/reward/list")
        Single<ServiceResult<List<PrizeWheelItem>>> loadPrizeWheelInfo();


        /**
         * 加载签到首冲信息
         */
        @GET("charge/activity/v2/first/list")
        Single<ServiceResult<SignFirstChargeInfo>> loadSignFirstCharge();

        @POST("/sign/signDetail")
        Single<ServiceResult<SignDetailInfo>> signDetail(@Query("uid") long uid);

        /**
         * 签到抽金币
         *
         * @return
         */
        @POST("/sign/draw")
        Single<ServiceResult<SignDrawInfo>> signDraw(@Query("uid") long operUid);

        /**
         * 首冲双充弹窗标记
         */
        @POST("/sign/remind")
        Single<ServiceResult<Object>> signRemind(@Query("operUid") long uid);

        /**
         * 分享统计接口
         *
         * @return
         */
        @POST("/sign/signShare")
        Single<ServiceResult<Object>> signShare(@Query("uid") long uid);
    }

    /**
     * Holder idiom: INSTANCE is built when this class is initialized, which here happens on the
     * first getInstance call. The JVM runs class initialization once, so all callers share one
     * SignInModel. Construction does not call init.
     */
    public static class SingletonHolder {
        private static final SignInModel INSTANCE = new SignInModel();

        static SignInModel getInstance() {
            return INSTANCE;
        }
    }
}
