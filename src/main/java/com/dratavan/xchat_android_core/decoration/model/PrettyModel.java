/*
 * Reaches the pretty-number endpoints through one lazily created singleton, laid out like
 * DressModel. init() must run first, because it creates the Retrofit Api that every method
 * forwards to. Each call composes RxHelper transformers onto the ServiceResult stream. Buying and
 * the full list use "new/noble/" paths, while the user list, renew and use calls go under
 * "prettyNo/".
 */
package com.dratavan.xchat_android_core.decoration.model;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.bean.PrettyNo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import network.ServiceFactory;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class PrettyModel extends BaseModel implements IPrettyModel {

    /**
     * volatile lets the double-checked locking in get() publish a fully constructed instance to
     * other threads.
     */
    private static volatile PrettyModel model;
    /**
     * Stays null until init(). Any request made before then throws NullPointerException.
     */
    private Api api;

    private PrettyModel() {
    }

    public static PrettyModel get() {
        // The second check inside the lock stops two racing threads from each creating an
        // instance.
        if (null == model) {
            synchronized (PrettyModel.class) {
                if (null == model) {
                    model = new PrettyModel();
                }
            }
        }
        return model;
    }

    @Override
    public Single<String> buyPrettyNo(long uid, int prettyId) {
        // Composes only handleStringData, unlike renewPrettyNo.
        return api.buyPrettyNo(uid, prettyId)
                .compose(RxHelper.handleStringData());
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<List<PrettyNo>> loadPrettyNoList(int page, int pageSize) {
        return api
                .loadPrettyNoList(page, pageSize)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<List<PrettyNo>> loadUserPrettyNoList(long uid) {
        return api
                .loadUserPrettyNoList(uid)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<String> renewPrettyNo(long uid, int userPrettyId) {
        // Renewal alone composes handleGoods before handleStringData, the same order as
        // DressModel.buyDress.
        return api
                .renewPrettyNo(uid, userPrettyId)
                .compose(RxHelper.handleGoods())
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<String> usePrettyNo(long uid, int userPrettyId) {
        return api
                .usePrettyNo(uid, userPrettyId)
                .compose(RxHelper.handleStringData());
    }

    private interface Api {

        @FormUrlEncoded
        @POST("new/noble/buy/prettyno")
        Single<ServiceResult<String>> buyPrettyNo(
                @Field("uid") long uid,
                @Field("prettyId") int prettyId
        );

        @GET("new/noble/prettyno/list")
        Single<ServiceResult<List<PrettyNo>>> loadPrettyNoList(@Query("page") int page, @Query("pageSize") int pageSize);

        /**
         * Takes a uid and no paging, unlike loadPrettyNoList.
         */
        @GET("prettyNo/list")
        Single<ServiceResult<List<PrettyNo>>> loadUserPrettyNoList(@Query("uid") long uid);

        @FormUrlEncoded
        @POST("prettyNo/renew")
        Single<ServiceResult<String>> renewPrettyNo(@Field("uid") long uid, @Field("userPrettyId") int userPrettyId);

        /**
         * Identified by userPrettyId, the same key renewPrettyNo sends, rather than the prettyId
         * used when buying.
         */
        @FormUrlEncoded
        @POST("prettyNo/use")
        Single<ServiceResult<String>> usePrettyNo(@Field("uid") long uid, @Field("userPrettyId") int userPrettyId);
    }
}
