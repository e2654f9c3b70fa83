/*
 * Wraps the room background endpoints behind a lazily created singleton. init() must build the
 * Retrofit Api before any request, because every method calls through api. Purchase and donation
 * turn the server reply into either a localized success string or a typed error. Listing, using
 * and cancelling hand back the raw ServiceResult for the caller to inspect. Every returned Single
 * is composed with RxHelper.handleSchedulers().
 */
package com.dratavan.xchat_android_core.decoration.backgroud;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.backgroud.bean.BgInfo;
import com.dratavan.xchat_android_core.decoration.headwear.throwable.HeadwearPulledOffShelvesException;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import network.ServiceFactory;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * <p>  背景Model </p>
 *
 */
public class BackgroundModel extends BaseModel implements IBackgroundModel{

    private static final String TAG = "BackgroundModel";

    private BackgroundModel(){

    }

    /**
     * Volatile so that the double-checked lock in get() publishes a fully constructed instance to
     * other threads.
     */
    private static volatile IBackgroundModel model;

    /**
     * The unsynchronized null test keeps later calls lock-free. The second test inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static IBackgroundModel get() {
        if (model == null) {
            synchronized (BackgroundModel.class) {
                if (model == null) {
                    model = new BackgroundModel();
                }
            }
        }
        return model;
    }

    /**
     * Null until init() runs, so any request made before then throws a NullPointerException.
     */
    private Api api;

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<String> buyBg(String backId) {
        // The uid and ticket are read when the method is called, not when the Single is
        // subscribed, so a later login change does not alter a request that was already built.
        long uid = AuthModel.get().getCurrentUid();
        String ticket = AuthModel.get().getTicket();
        return api.buyBg(String.valueOf(uid), backId, ticket)
                .flatMap(result -> {
                    // Reply mapping: success gives a localized string, code 2103 becomes
                    // BalanceNotEnoughExeption, and 6202 becomes
                    // HeadwearPulledOffShelvesException. Any other code becomes a plain Throwable
                    // carrying the server message, so subscribers can branch on the exception
                    // type.
                    if (result.isSuccess()) {
                        return Single.just(AppContextHolder.getContext().getString(R.string.md5_8d1f23958781e2358f40524217ecc0fe));
                    } else if (2103 == result.getCode()) {
                        return Single.error(new BalanceNotEnoughExeption(result.getMessage()));
                    } else if (6202 == result.getCode()) {
                        return Single.error(new HeadwearPulledOffShelvesException(result.getMessage()));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                }).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<String>> cancelBg(String roomUid, String backId) {
        // The room uid comes from the caller, while the acting uid and ticket come from AuthModel.
        // The caller receives the ServiceResult itself and must check whether it succeeded.
        long uid = AuthModel.get().getCurrentUid();
        String ticket = AuthModel.get().getTicket();
        return api.cancelBg(roomUid, String.valueOf(uid), backId, ticket)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<BgInfo>>> getBgList(String roomUid, String userId, String backStatus) {
        // The three arguments are forwarded in order to the uid, page and pageSize query
        // parameters of background/list.
        return api.getBgList(roomUid,userId,backStatus)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<BgInfo>>> getBgListByUser(String uid) {
        return api.getBgListByUser(uid)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<List<BgInfo>>> getBgListCanUse(String userId) {
        return api.getBgListCanUse(userId)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> sendBg(String backId, String uid) {
        // fromUid is the logged-in user, and uid is the recipient, sent as targetUid. The reply is
        // mapped with the same codes as buyBg, with only a different success string.
        long fromUid = AuthModel.get().getCurrentUid();
        String ticket = AuthModel.get().getTicket();
        return api.sendBg(String.valueOf(fromUid), backId, uid, ticket)
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(AppContextHolder.getContext().getString(R.string.md5_0e1dc6d9293527d58e2c7fa3e0e5454f));
                    } else if (2103 == result.getCode()) {
                        return Single.error(new BalanceNotEnoughExeption(result.getMessage()));
                    } else {
                        if (6202 == result.getCode()) {
                            return Single.error(new HeadwearPulledOffShelvesException(result.getMessage()));
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                }).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<String>> userBg(String roomUid, String backId) {
        // Same argument layout as cancelBg, but it posts to background/doUse instead.
        long uid = AuthModel.get().getCurrentUid();
        String ticket = AuthModel.get().getTicket();
        return api.userBg(roomUid, String.valueOf(uid), backId, ticket)
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Retrofit endpoints: every parameter travels as a query string, even on the POST calls, and
     * the calls that change state carry the session ticket.
     */
    public interface Api {

        /**
         * 背景列表
         */
        @GET("background/list")
        Single<ServiceResult<List<BgInfo>>> getBgList(
                @Query("uid") String roomUid,
                @Query("page") String userId,
                @Query("pageSize") String backStatus);

        /**
         * 获取背景列表
         *
         * @param userId 用户id
         */
        @GET("background/listByUser")
        Single<ServiceResult<List<BgInfo>>> getBgListByUser(@Query("uid") String userId);

        /**
         * 可使用的背景
         */
        @GET("background/listByAvailable")
        Single<ServiceResult<List<BgInfo>>> getBgListCanUse(@Query("uid") String userId);


        @POST("background/buy")
        Single<ServiceResult<String>> buyBg(
                @Query("uid") String uid,
                @Query("backgroundId") String backgroundId,
                @Query("ticket") String ticket);

        @POST("background/donate")
        Single<ServiceResult<String>> sendBg(
                @Query("uid") String uid,
                @Query("backgroundId") String backgroundId,
                @Query("targetUid") String targetUid ,
                @Query("ticket") String ticket);

        @POST("background/doUse")
        Single<ServiceResult<String>> userBg(
                @Query("roomUid") String roomUid,
                @Query("uid") String uid,
                @Query("backgroundId") String backgroundId,
                @Query("ticket") String ticket);

        @POST("background/cancel")
        Single<ServiceResult<String>> cancelBg(
                @Query("roomUid") String roomUid,
                @Query("uid") String uid,
                @Query("backgroundId") String backgroundId,
                @Query("ticket") String ticket);
    }
}
