/*
 * Keeps the current user's wallet in one shared field and wraps the pay endpoints as RxJava
 * Singles. init() must run first: it registers on EventBus and builds the Retrofit Api, which
 * stays null until then. Wallet fetches, redeem codes, gold exchange and charge pushes replace the
 * cached WalletInfo, while the minus and decrease methods change it in place. Changes are
 * announced through GetWalletInfoEvent, UpdateWalletInfoEvent or the chat-room event observable,
 * depending on the path. Network results are unwrapped by RxHelper.handleBeanData and then
 * threaded by RxHelper.handleSchedulers.
 */
package com.dratavan.xchat_android_core.pay;

import io.reactivex.rxjava3.functions.Consumer;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.ChargeListResult;
import com.dratavan.xchat_android_core.bean.response.result.WalletInfoResult;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.ChargeCustomNotificationEvent;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import network.ServiceFactory;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class PayModel extends BaseModel implements IPayModel {

    public static final String TAG = "PayModel";

    /**
     * Holder idiom: INSTANCE is built when get() first loads this class, and JVM class
     * initialisation makes that happen once.
     */
    private static final class Helper {
        public static final PayModel INSTANCE = new PayModel();
    }

    public static PayModel get() {
        return PayModel.Helper.INSTANCE;
    }

    protected PayModel.Api api;

    /**
     * Shared by every method below; null until a fetch, redeem, exchange or charge push assigns
     * it.
     */
    protected WalletInfo walletInfo;

    // 充值前未实名认证
    public static final int NOT_REAL_NAME_BEFORE_CHARGING = 10108;

    public static final String CACHE_STRATEGY_NO_CACHE = "no-cache"; //不使用缓存，直接请求
    public static final String CACHE_STRATEGY_MAX_STALE = "max-stale"; //可使用缓存的最大时长

    public PayModel() {
    }

    @Override
    public void init() {
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws if the same subscriber registers twice, so calling init() again stays
        // harmless.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        api = ServiceFactory.create(Api.class);
    }

    public void unInit() {
        // api and walletInfo are left as they are; a later init() registers again and rebuilds
        // api.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestChargeOrOrderInfo() {

    }

    @Override
    public Single<String> getSmsBindAli() {
        // On success the user gets a fixed message from string resources, and on failure a
        // Throwable carrying the server message, so subscribers only see success or error.
        return api.getSmsBindAli(String.valueOf(AuthModel.get().getCurrentUid()))
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(AppContextHolder.getContext().getString(R.string.md5_330363dfc524cff2488f2ebde0500896));
                    }
                    return Single.error(new Throwable(result.getMessage()));
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public WalletInfo getCurrentWalletInfo() {
        return walletInfo;
    }

    @Override
    public void setCurrentWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    public void setWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    @Override
    public Single<List<ChargeBean>> getChargeList(int channelType) {
        // handleBeanData pulls the charge list out of the ChargeListResult wrapper.
        return api.getChargeList(String.valueOf(channelType))
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Deducts only when the balance is above zero, but unlike minusGold it does not compare cost
     * with the balance: gold 5, cost 8 gives -3. The room event is sent whenever a wallet is
     * cached, even if nothing was deducted, and no EventBus event is posted.
     */
    public void decreaseLocalGold(float cost) {
        if (walletInfo != null) {
            double localGold = walletInfo.getGoldNum();
            if (walletInfo.getGoldNum() > 0) {
                walletInfo.setGoldNum(localGold - cost);
            }

            compatOtherWalletInfo(walletInfo);

            ChatRoomEventNotice.getInstance().getChatRoomEventObservable().onNext(
                    new RoomEvent().setEvent(37).setWalletInfo(walletInfo));
        }
    }

    private void compatOtherWalletInfo(WalletInfo walletInfo) {
        setCurrentWalletInfo(walletInfo);
    }

    /**
     * A cached wallet is returned at once, without scheduling or a network call; only a null cache
     * triggers a fetch.
     */
    public Single<WalletInfo> getMyLocalWalletInfo() {
        if (null != walletInfo)
            return Single.just(walletInfo);
        return getMyRemoteWalletInfo();
    }

    /**
     * getWalletInfo's own doOnSuccess has already cached the result and posted GetWalletInfoEvent
     * before this step runs.
     */
    public Single<WalletInfo> getMyRemoteWalletInfo() {
        return getWalletInfo(AuthModel.get().getCurrentUid(),
                CACHE_STRATEGY_NO_CACHE)//每次都从服务器拉取最新
                .doOnSuccess(new Consumer<WalletInfo>() {
                    @Override
                    public void accept(WalletInfo walletInfo) throws Exception {
                        applyWalletInfo(PayModel.this, walletInfo);
                        PayModel.this.walletInfo = walletInfo;
                    }
                });
    }

    @Override
    public Single<WalletInfo> getWalletInfo(long uid) {
        return getWalletInfo(uid, CACHE_STRATEGY_NO_CACHE);
    }

    @Override
    public Single<WalletInfo> getWalletInfo(long uid, String cacheMaxStale) {
        // cacheMaxStale goes out as the Cache-Control header. The doOnSuccess comes after
        // handleSchedulers, so the cache update and the event happen on the observing scheduler.
        return api.getMyWallet(uid, AuthModel.get().getTicket(), cacheMaxStale)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(info -> {
                    PayModel.this.walletInfo = info;
                    EventBus.getDefault().post(new GetWalletInfoEvent());
                });
    }

    @Override
    public Single<Integer> requestCDKeyCharge(String cdKey) {
        // The returned wallet replaces the cache and only its amount is emitted; no wallet event
        // is posted.
        return api.requestCDKeyCharge(String.valueOf(AuthModel.get().getCurrentUid()), cdKey, AuthModel.get().getTicket())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .flatMap(usersInfo -> {
                    walletInfo = usersInfo;
                    return Single.just(usersInfo.getAmount());
                });
    }

    @Override
    public void minusGold(float cost) {
        if (walletInfo != null) {
            double localGold = walletInfo.getGoldNum();

            // Both conditions must hold. Gold 10, cost 3 gives 7 and posts UpdateWalletInfoEvent;
            // gold 2, cost 3 changes nothing and posts nothing.
            if (walletInfo.getGoldNum() > 0 && walletInfo.getGoldNum() >= cost) {
                walletInfo.setGoldNum(localGold - cost);
                EventBus.getDefault().post(new UpdateWalletInfoEvent());
            }
        }
    }

    @Override
    public void minusRadish(int value) {
        if (walletInfo == null) return;
        // Clamped at zero: mcoinNum 5, value 8 gives 0. The event is posted whenever a wallet is
        // cached.
        final double mCoinNum = walletInfo.mcoinNum - value;
        walletInfo.mcoinNum = mCoinNum < 0 ? 0 : mCoinNum;

        EventBus.getDefault().post(new UpdateWalletInfoEvent());
    }

    @Override
    public Single<JsonObject> requestCharge(Context context, String chargeProdId, String chargeChannel) {
        // handleBeanData unwraps the ServiceResult, so the Single emits only the order JSON.
        return api.requestCharge(String.valueOf(AuthModel.get().getCurrentUid()),
                chargeProdId,
                String.valueOf(chargeChannel),
                NetworkUtils.getIpAddress(context),
                AuthModel.get().getTicket())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    // 监听充值的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedCustomNotification(ChargeCustomNotificationEvent customNotificationEvent) {
        JSONObject jsonObj = customNotificationEvent.getAttachment();
        int first = jsonObj.getIntValue("first");
        int second = jsonObj.getIntValue("second");
        // fastjson's getIntValue yields 0 for a missing key, so pushes without these fields are
        // ignored. Only first equal to 5 with a positive second is handled.
        if (first > 0 && second > 0 && first == 5) {
            JSONObject data = (JSONObject) jsonObj.get("data");

            // A fresh wallet is built from the push alone, so fields not listed here, such as
            // mcoinNum, keep WalletInfo's defaults rather than the old cached values.
            WalletInfo walletInfo = new WalletInfo();
            walletInfo.setUid(data.getLong("uid"));
            walletInfo.setDepositNum(data.getIntValue("depositNum"));
            walletInfo.setDiamondNum(data.getLong("diamondNum").longValue());
            // goldNum is read as a double, so 12.7 in the push stays 12.7.
            walletInfo.setGoldNum(data.getDoubleValue("goldNum"));
            walletInfo.nobleGoldNum = data.getDoubleValue("nobleGoldNum");
            walletInfo.chargeGoldNum = data.getDoubleValue("chargeGoldNum");
            this.walletInfo = walletInfo;

            setWalletInfo(walletInfo);
            // Room observers are told first, then EventBus subscribers, all on the main thread
            // because of ThreadMode.MAIN.
            ChatRoomEventNotice.getInstance().getChatRoomEventObservable().onNext(
                    new RoomEvent().setEvent(37).setWalletInfo(walletInfo));
            EventBus.getDefault().post(new UpdateWalletInfoEvent());
        }
    }

    // 登录后刷新余额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // Fire-and-forget: the effect comes from getWalletInfo's doOnSuccess, which caches the
        // wallet and posts GetWalletInfoEvent.
        getWalletInfo(AuthModel.get().getCurrentUid(), PayModel.CACHE_STRATEGY_NO_CACHE)
                .subscribe();
    }

    @Override
    public Single<WalletInfo> exchangeGold(long diamondNum, String payPass) {
        // The amount is sent as diamondNum along with the payment password. On success the
        // server's wallet replaces the cache and UpdateWalletInfoEvent is posted.
        return api.changeGold(String.valueOf(AuthModel.get().getCurrentUid()),
                String.valueOf(diamondNum), payPass, AuthModel.get().getTicket())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .doOnSuccess(info -> {
                    PayModel.this.walletInfo = info;
                    EventBus.getDefault().post(new UpdateWalletInfoEvent());
                });
    }

    @Override
    public Single<ServiceResult<String>> getCode(String mobile, boolean checkExists, long uid, String ticket, String type) {
        // No handleBeanData here, so the caller must check the ServiceResult for success itself.
        return api.getCode(mobile, checkExists, uid, ticket, type)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> verifyCode(String phone, String code) {
        // Same success/error mapping as getSmsBindAli.
        return api.verifyCode(phone, code)
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(AppContextHolder.getContext().getString(R.string.md5_330363dfc524cff2488f2ebde0500896));
                    }
                    return Single.error(new Throwable(result.getMessage()));
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<String>> bindPhone(String uid, String phone, String code, String ticket) {
        return api.bindPhone(uid, phone, code, ticket)
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Package-level static entry point that only stores the wallet as the current one via
     * compatOtherWalletInfo.
     */
    static void applyWalletInfo(PayModel payModel, WalletInfo walletInfo) {
        payModel.compatOtherWalletInfo(walletInfo);
    }

    /**
     * Retrofit service. Every argument travels as a query parameter, POST included, except
     * Cache-Control, which is a header.
     */
    public interface Api {

        // 绑定手机号
        @POST("withDraw/phone")
        Single<ServiceResult<String>> bindPhone(@Query("uid") String uid, @Query("phone") String phone,
                @Query("code") String code, @Query("ticket") String ticket);

        /**
         * uid and ticket go along with the mobile number; checkExists is sent as a query flag.
         */
        @POST("sms/getCode")
        Single<ServiceResult<String>> getCode(@Query("mobile") String mobile, @Query("checkExists") boolean checkExists, @Query("uid") long uid,
                @Query("ticket") String ticket, @Query("type") String type);

        /**
         * The model's phone argument is sent under the query name mobile.
         */
        @GET("sms/verify")
        Single<ServiceResult<String>> verifyCode(@Query("mobile") String mobile, @Query("code") String code);

        // 获取充值列表
        @GET("chargeprod/list")
        Single<ChargeListResult> getChargeList(@Query("channelType") String channelType);

        // 提交充值请求
        @POST("charge/apply")
        Single<ServiceResult<JsonObject>> requestCharge(
                @Query("uid") String uid,
                @Query("chargeProdId") String id,
                @Query("payChannel") String channel,
                @Query("clientIp") String clientIp,
                @Query("ticket") String ticket);

        /**
         * WalletInfoResult wraps the updated wallet, from which requestCDKeyCharge reads the
         * amount.
         */
        @POST("redeemcode/use")
        Single<WalletInfoResult> requestCDKeyCharge(@Query("uid") String uid,
                @Query("code") String code,
                @Query("ticket") String ticket);

        // 获取我的钱包信息
        @GET("purse/query")
        Single<ServiceResult<WalletInfo>> getMyWallet(@Query("uid") long uid, @Query("ticket") String ticket,
                @Header("Cache-Control") String cacheControl);

        // 兑换梦石
        @POST("change/gold")
        Single<WalletInfoResult> changeGold(@Query("uid") String uid, @Query("diamondNum") String num,
                @Query("paymentPwd") String payPass, @Query("ticket") String ticket);

        //绑定阿里账号获取验证码
        @POST("withDraw/verification/code")
        Single<ServiceResult<String>> getSmsBindAli(@Query("uid") String uid);
    }
}
