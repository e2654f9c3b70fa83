/*
 * Talks to the box endpoints through a single shared instance whose Retrofit proxy is built by
 * init, which therefore has to run before any other method. Each call sends the logged-in user's
 * uid, except the prize record call, which takes a uid from the caller; opening a box also sends
 * the current room's uid. Every call runs through RxHelper's scheduler transformer. The key, rule
 * and open calls emit the unwrapped bean and turn server failures into typed errors, while the two
 * prize list calls hand the raw ServiceResult back to the caller.
 */
package com.dratavan.xchat_android_core.room.box;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.ConfigImgUrl;
import com.dratavan.xchat_android_core.room.bean.KeyInfo;
import com.dratavan.xchat_android_core.room.bean.OpenBoxResult;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import network.ServiceFactory;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 开箱的Model
 */
public class BoxModel extends BaseModel implements IBoxModel {
    public static final int ERROR_CODE_KEY_NUM_NOT_ENOUGH = 10000;

    /**
     * Stays null until init runs; any request method called before that throws a
     * NullPointerException when it reaches api.
     */
    private Api api;

    /**
     * Private so that the only instance is the one created by the holder class.
     */
    private BoxModel() {}

    /**
     * The JVM loads this holder on the first call to get(), and class initialization runs once, so
     * exactly one BoxModel is created without explicit locking.
     */
    private static class BoxModelHelper {
        private static IBoxModel instance = new BoxModel();

        static IBoxModel getInstance() {
            return instance;
        }
    }

    public static IBoxModel get() {
        return BoxModelHelper.getInstance();
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Observable<KeyInfo> getKeyInfo() {
        // Sends the current user's uid and emits the KeyInfo extracted by RxHelper.handleBeanData.
        return api.getKeyInfo(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    @Override
    public Observable<ConfigImgUrl> getRule() {
        return api.getRule()
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Observable<KeyInfo> buyKey(int keyNum){
        // Outcomes: a success with non-null data emits that KeyInfo; server code 2103 fails with
        // BalanceNotEnoughExeption carrying a localized message; any other case, including success
        // with null data, fails with a plain Throwable whose text comes from
        // RxHelper.getValidMessage.
        return api.buyKey(keyNum, AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleSchedulers())
                .flatMap(result -> {
                    if (result.isSuccess() && result.getData() != null) {
                        return (Observable.just(result.getData()));
                    } else {
                        if (result.getCode() == 2103){
                            return (Observable.error(new BalanceNotEnoughExeption(AppContextHolder.getContext().getString(R.string.md5_b8d8765bc1e545318e74ba5e9c847872))));
                        }else{
                            return (Observable.error(new Throwable(RxHelper.getValidMessage(result))));
                        }
                    }
                });
    }

    @Override
    public Observable<ServiceResult<List<PrizeInfo>>> getPrizes() {
        // Not unwrapped, so callers must check isSuccess and the data list themselves.
        return api.getPrizes()
                .compose(RxHelper.handleSchedulers());
    }
    @Override
    public Observable<ServiceResult<List<PrizeInfo>>> getPrizeRecord(int page, int pageSize, String sortYpe, long currentUid){
        // Paging and sort values pass straight through, and the uid is the caller's argument
        // rather than AuthModel's current user.
        return api.getPrizeRecord(page, pageSize, sortYpe, currentUid)
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Observable<OpenBoxResult> openBox(int keyNum, boolean isSendMessage) {
        // Without a current room there is no roomUid to send, so the call fails before any request
        // is made.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null){
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string.md5_12e76883c530e92375968db53ebff98c)));
        }
        // The room uid is read again from AvRoomDataManager here, after the null check above.
        return api.openBox(keyNum, isSendMessage, AuthModel.get().getCurrentUid(), AvRoomDataManager.get().mCurrentRoomInfo.getUid())
                .compose(RxHelper.handleSchedulers())
                .flatMap(openBoxResultServiceResult -> {
                    // Four outcomes: a null response gives "no response", success without data
                    // gives "data is null", a failure gives FailReasonException with the server's
                    // message and code, and only success with data emits the OpenBoxResult.
                    if (openBoxResultServiceResult == null) {
                        return Observable.error(new Throwable("no response"));
                    } else {
                        if (openBoxResultServiceResult.isSuccess()) {
                            if (openBoxResultServiceResult.getData() != null) {
                                return Observable.just(openBoxResultServiceResult.getData());
                            } else {
                                return Observable.error(new Throwable("data is null"));
                            }
                        } else {
                            return Observable.error(new FailReasonException(openBoxResultServiceResult.getMessage(), openBoxResultServiceResult.getCode()));
                        }
                    }
                });
    }

    private interface Api {

        @GET("box/userkey")
        Observable<ServiceResult<KeyInfo>> getKeyInfo(@Query("uid") long uid);

        @GET("box/configimgurl")
        Observable<ServiceResult<ConfigImgUrl>> getRule();

        @FormUrlEncoded
        @POST("box/draw")
        Observable<ServiceResult<OpenBoxResult>> openBox(@Field("keyNum") int keyNum,
                                                         @Field("sendMessage") boolean sendMessage,
                                                         @Field("uid") long uid,
                                                         @Field("roomUid") long roomUid
        );

        @FormUrlEncoded
        @POST("box/buykey")
        Observable<ServiceResult<KeyInfo>> buyKey(@Field("keyNum") int keyNum,
                                                  @Field("uid") long uid);

        @GET("box/prizes")
        Observable<ServiceResult<List<PrizeInfo>>> getPrizes();

        @GET("box/drawrecord")
        Observable<ServiceResult<List<PrizeInfo>>> getPrizeRecord(@Query("page") int page,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("sortType") String sortType,
                                                            @Query("uid") long uid);
    }

}
