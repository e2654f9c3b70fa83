/*
 * Fetches a user's paged radish records and gift-wall data from the server through a Retrofit
 * interface, returning each response as an RxJava Single. The single instance comes from get().
 * init() must run before any request, because every method goes through the api proxy it builds.
 * The gift-wall calls take an explicit uid and unwrap the ServiceResult with
 * RxHelper.handleCommon(). The radish record uses the current uid from AuthModel and turns a
 * JsonElement envelope into RadishGiftResult by a Gson round-trip.
 */
package com.dratavan.xchat_android_core.bills;

import io.reactivex.rxjava3.functions.Function;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bills.result.RadishGiftResult;
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Single;

import network.ServiceFactory;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class RadishGiftModel extends BaseModel implements IRadishGiftModel {

    /**
     * Stays null until init() builds the proxy; any request made before that throws
     * NullPointerException.
     */
    private Api api;

    /**
     * The JVM creates INSTANCE once, on the first get() call, because Helper is only initialized
     * then.
     */
    private static final class Helper {
        public static final RadishGiftModel INSTANCE = new RadishGiftModel();
    }

    public static RadishGiftModel get() {
        return Helper.INSTANCE;
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<GiftWallInfo> getGiftWallDetail(long uid, int giftId) {
        // The giftId argument is sent as the "sort" query parameter of giftwall/detail;
        // handleCommon turns the ServiceResult into GiftWallInfo.
        return api.getGiftWallDetail(uid, giftId)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<GiftWallInfo> getGiftWallList(long uid) {
        return api.getGiftWallList(uid)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<RadishGiftResult> getRadishRecord(int page, int pageSize, long date, byte type) {
        // Same request shape as BillModel.getGiftStarRecord, but against gift/radish/record/get,
        // with numeric query values and the key "page".
        return api.getRadishRecord(AuthModel.get().getCurrentUid(), page, pageSize, date, type)
                .flatMap(new Function<ServiceResult<JsonElement>, SingleSource<RadishGiftResult>>() {
                    @Override
                    public SingleSource<RadishGiftResult> apply(ServiceResult<JsonElement> result) throws Exception {
                        // Writes the envelope back to JSON and parses it as RadishGiftResult, so
                        // the result's field names must match the envelope's JSON keys.
                        String json = new Gson().toJson(result);
                        return Single.just(new Gson().fromJson(json, RadishGiftResult.class));
                    }
                })
                .compose(RxHelper.handleSchAndExce());
    }

    /**
     * Retrofit description of the three GET endpoints; the JsonElement return type is why
     * getRadishRecord reparses, while the GiftWallInfo calls decode directly.
     */
    interface Api {

        /**
         * 萝卜明细记录
         * @param uid
         * @param page
         * @param pageSize
         * @return
         */
        @GET("gift/radish/record/get")
        Single<ServiceResult<JsonElement>> getRadishRecord(@Query("uid") long uid,
                                                           @Query("page") int page,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("date") long date,
                                                           @Query("type") byte type);

        /**
         * 获取礼物墙列表
         * @return
         */
        @GET("giftwall/info")
        Single<ServiceResult<GiftWallInfo>> getGiftWallList(@Query("uid") long uid);

        /**
         * 获取礼物墙详情
         * @return
         */
        @GET("giftwall/detail")
        Single<ServiceResult<GiftWallInfo>> getGiftWallDetail(@Query("uid") long uid, @Query("sort") int sort);
    }

}
