/*
 * Implements IWithdrawModel as a process-wide singleton that sends each operation to the server
 * through a Retrofit interface built in init(). Most calls add the current user's uid from
 * AuthModel themselves. getWithdrawUserInfo and requestExchange instead take the uid from the
 * caller and send it as a string. RxHelper transformers unwrap the ServiceResult responses, except
 * in requestExchange, which maps the response by hand so that one error code becomes a
 * NotRealNameYetException, and which broadcasts a successful exchange on EventBus. init() must run
 * before any request, because api stays null until then.
 */
package com.dratavan.xchat_android_core.withdraw;

import io.reactivex.rxjava3.functions.Consumer;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.ExchangeInfoResult;
import com.dratavan.xchat_android_core.bean.response.result.WithdrawListResult;
import com.dratavan.xchat_android_core.bean.response.result.WithdrawUserInfoResult;
import com.dratavan.xchat_android_core.pay.bean.NotRealNameYetException;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_core.withdraw.bean.BindAliInfo;
import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo;
import com.dratavan.xchat_android_core.withdraw.event.ExchangeInfoEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.POST;

import scheduler.SchedulerProvider;

import network.ServiceFactory;

public class WithdrawModel extends BaseModel implements IWithdrawModel {

    /**
     * Server result code that requestExchange turns into a NotRealNameYetException, so callers can
     * tell this failure apart from others.
     */
    public static final int NOT_REAL_NAME_BEFORE_WITHDRAW = 10111;

    /**
     * Only init() assigns this Retrofit proxy, so a request method called before init() throws a
     * NullPointerException.
     */
    private Api api;

    /**
     * The JVM creates INSTANCE when Helper is first initialized, which is the first get() call,
     * and class initialization runs once even when several threads call get() together.
     */
    private static final class Helper {
        public static final WithdrawModel INSTANCE = new WithdrawModel();
    }

    public static WithdrawModel get() {
        return Helper.INSTANCE;
    }

    interface Api {

        //添加绑定支付宝账户（也就是绑定）
        @POST("user/ali/add")
        Single<ServiceResult<String>> addAliPlay(@Query("uid") long uid,
                                                 @Query("aliAccount") String aliAccount,
                                                 @Query("name") String name,
                                                 @Query("idCardNum") String idCardNum,
                                                 @Query("code") String smsCode);

        @POST("withDraw/bound")
        Single<ServiceResult<BindAliInfo>> bindAlipay(
                              @Query("uid") String uid,
                              @Query("aliPayAccount") String aliPayAccount,
                              @Query("aliPayAccountName") String aliPayAccountName,
                              @Query("code") String smsCode,
                              @Query("ticket") String ticket);

        //删除绑定支付宝账户
        @DELETE("user/ali/delete")
        Single<ServiceResult<String>> deleteAliPlay(@Query("uid") long uid,
                                                    @Query("aliAccount") String aliAccount,
                                                    @Query("used") boolean used);

        @POST("withDraw/getSms")
        Single<ServiceResult> getSms(@Query("params") String params,
                                     @Query("sign") String sign);

        //查询用户支付宝账户列表
        @GET("user/ali/list")
        Single<ServiceResult<List<WithdrawInfo>>> getUserAliList(@Query("uid") long uid);

        //查询用户提现信息
        @GET("withDraw/exchange")
        Single<WithdrawUserInfoResult> getWithdrawInfo(@Query("uid") String uid);

        //查询提现列表
        @GET("withDraw/findList")
        Single<WithdrawListResult> getWithdrawList();

        //提交用户提现请求
        @POST("withDraw/withDrawCashV2")
        Single<ExchangeInfoResult> requestExchange(@Query("uid") String uid,
                                                   @Query("pid") String sum,
                                                   @Query("paymentPwd") String password,
                                                   @Query("ticket") String ticket,
                                                   @Query("alipayAccount") String aliInfo);

        @POST("user/ali/used")
        Single<ServiceResult<String>> usedAliPlay(@Query("id") int id,
                                                  @Query("uid") long uid,
                                                  @Query("aliAccount") String aliAccount,
                                                  @Query("aliName") String aliName);

    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<String> addAliPlay(String aliAccount, String name, String idCardNum, String smsCode) {//添加支付宝信息
        // Callers pass only the account details and sms code, because the uid comes from AuthModel
        // here; the raw response goes through RxHelper.handleStringData to yield a String.
        return api.addAliPlay(
                AuthModel.get().getCurrentUid(),
                aliAccount,
                name,
                idCardNum,
                smsCode)
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<String> deleteAliPlay(String aliAccount,boolean isUsed) {//删除支付宝信息
        // The first argument is sent as the aliAccount query parameter and isUsed is sent as used.
        return api.deleteAliPlay(AuthModel.get().getCurrentUid(),aliAccount,isUsed)
                .compose(RxHelper.<String>handleStringData());
    }

    @Override
    public Single<List<WithdrawInfo>> getUserAliList() {// 获取支付宝列表
        // handleCommon is given ArrayList::new, a supplier of a fresh empty list, along with the
        // response; this method sets no schedulers itself.
        return api
                .getUserAliList(AuthModel.get().getCurrentUid())
                .compose(RxHelper.<List<WithdrawInfo>>handleCommon(ArrayList::new));
    }
    @Override
    public Single<List<WithdrwaListInfo>> getWithdrawList() {//获取提现列表
        // No uid is sent. The response is unwrapped with handleBeanData, and threading comes from
        // RxHelper.handleSchedulers rather than from explicit subscribeOn/observeOn as in the next
        // method.
        return api
                .getWithdrawList()
                .compose(RxHelper.<List<WithdrwaListInfo>>handleBeanData())
                .compose(RxHelper.<List<WithdrwaListInfo>>handleSchedulers());

    }

    @Override
    public Single<WithdrawInfo> getWithdrawUserInfo(long uid) {//获取用户信息
        // The uid is sent as a decimal string, so 12345 becomes "12345". The request runs on the
        // io scheduler and the result arrives on the main thread.
        return api.getWithdrawInfo(String.valueOf(uid))
                .compose(RxHelper.<WithdrawInfo>handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<ExchangerInfo> requestExchange(long uid, int sum, String password, String aliInfo) {
        // sum is sent as the pid parameter in string form. The ticket is read from AuthModel when
        // this method is called, not when the Single is subscribed.
        return api.requestExchange(
                String.valueOf(uid),
                String.valueOf(sum),
                password,
                AuthModel.get().getTicket(),
                aliInfo)
                .<ExchangerInfo>flatMap(response -> {
                    // A null response becomes an error that carries no message.
                    if (response == null) {
                        return Single.error(new Throwable());
                    }
                    // On success the payload is emitted; otherwise the code picks the error type.
                    // For example, code 10111 yields a NotRealNameYetException holding the server
                    // message and code, and any other code yields a plain Throwable with the
                    // server message.
                    if (response.isSuccess()) {
                        return Single.just(response.getData());
                    } else if (response.getCode() == NOT_REAL_NAME_BEFORE_WITHDRAW) {
                        return Single.error(new NotRealNameYetException(response.getMessage(), response.getCode()));
                    } else {
                        return Single.error(new Throwable(response.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSuccess(new Consumer<ExchangerInfo>() {
                    @Override
                    public void accept(ExchangerInfo exchangerInfo) throws Exception {
                        // This step runs after observeOn, so the event is posted from the main
                        // thread, and only for a successful exchange. ExchangeInfoEvent
                        // subscribers receive it alongside the Single's own subscriber.
                        EventBus.getDefault().post(new ExchangeInfoEvent(exchangerInfo));
                    }
                });
    }

    @Override
    public Single<String> usedAliPlay(int id,String aliAccount, String aliName) {
        // Sends the record id together with the current uid and the account details; like the
        // other account calls, it sets no schedulers.
        return api.usedAliPlay(id,
                AuthModel.get().getCurrentUid(),
                aliAccount,
                aliName)
                .compose(RxHelper.<String>handleStringData());
    }

}
