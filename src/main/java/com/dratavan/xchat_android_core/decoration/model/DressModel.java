/*
 * Reaches the dress endpoints through one lazily created singleton. init() must run before any
 * request method, because it builds the Retrofit Api that every method calls. Each method forwards
 * to one Api endpoint and composes an RxHelper transformer onto the ServiceResult stream. The
 * store-list loaders differ only in the prodType they pass to dress/list. The red-dot calls take
 * the uid from AuthModel rather than from the caller.
 */
package com.dratavan.xchat_android_core.decoration.model;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.bean.BaseDress;
import com.dratavan.xchat_android_core.decoration.bean.StoreDressList;
import com.dratavan.xchat_android_core.decoration.bean.UserDress;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import network.ServiceFactory;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class DressModel extends BaseModel implements IDressModel {

    /**
     * volatile makes the double-checked locking in get() hand other threads a fully constructed
     * instance.
     */
    private static volatile DressModel model;

    /**
     * Null until init() runs. Calling any request method first throws NullPointerException when it
     * dereferences api.
     */
    private Api api;

    private DressModel() {
    }

    public static DressModel get() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (model == null) {
            synchronized (DressModel.class) {
                if (model == null) {
                    model = new DressModel();
                }
            }
        }
        return model;
    }

    @Override
    public Single<String> buyDress(long uid, int prodId, int currencyType, long targetUid, int comeFrom) {
        // Composes handleGoods before handleStringData, the same chain renewPrettyNo uses. The
        // other String-returning calls compose only handleStringData.
        return api
                .buyDress(uid, prodId, currencyType, targetUid, comeFrom)
                .compose(RxHelper.handleGoods())
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<Object> clearDressRedDot(int prodType) {
        // The uid is read at call time, so whichever user is logged in then is the one whose red
        // dot is cleared. This is the only call here that uses handleSchAndExce.
        return api
                .clearDressRedDot(AuthModel.get().getCurrentUid(), prodType)
                .compose(RxHelper.handleSchAndExce());
    }

    @Override
    public Single<String> deleteDress(long uid, int dressId, int dressType) {
        return api.deleteDress(uid, dressId, dressType)
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<List<String>> getDressRedDot() {
        return api
                .getDressRedDot(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleCommon());
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<StoreDressList> loadChatBackground() {
        // The store loaders pass prodType 1, 2, 3, 5 and 6 to the same endpoint, and this one
        // passes 5.
        return api.loadDressList(5)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<List<BaseDress>> loadChatBackgroundMore(long targetUid, long uid) {
        // The arguments pass in order, but the Api binds its first parameter to the "uid" query
        // and its second to "targetUid". As a result, the caller's targetUid is sent as uid.
        return api
                .chatBackgroundList(targetUid, uid)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<StoreDressList> loadChatBubbles() {
        return api.loadDressList(3)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<StoreDressList> loadEnterEffects() {
        return api.loadDressList(2)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<StoreDressList> loadHalos() {
        return api.loadDressList(1)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<StoreDressList> loadUserCenterFalling() {
        return api
                .loadDressList(6)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<List<UserDress>> loadUserDress(long uid) {
        return api.loadUserDress(uid)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<List<BaseDress>> loadUserDressMore(long targetUid, int prodType) {
        return api.loadUserDressMore(targetUid, prodType)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<String> useChatBackground(long targetUid, long uid, int dressId, boolean isUsing) {
        // Same binding as loadChatBackgroundMore: targetUid goes into the "uid" form field and uid
        // into "targetUid".
        return api
                .useChatBackground(targetUid, uid, dressId, isUsing)
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<String> useDress(long uid, int dressId, boolean isUsing) {
        // The boolean becomes 1 or 0 for the "operate" field, whereas useChatBackground sends its
        // boolean as is.
        return api
                .useDress(uid, dressId, isUsing ? 1 : 0)
                .compose(RxHelper.handleStringData());
    }

    private interface Api {

        @FormUrlEncoded
        @POST("dress/buy")
        Single<ServiceResult<String>> buyDress(
                @Field("uid") long uid,
                @Field("prodId") int prodId,
                @Field("currencyType") int currencyType,
                @Field("targetUid") long targetUid,
                @Field("comeFrom") int comeFrom
        );

        @GET("dress/background/more")
        Single<ServiceResult<List<BaseDress>>> chatBackgroundList(@Query("uid") long targetUid, @Query("targetUid") long uid);

        @POST("dress/red/click")
        Single<ServiceResult<Object>> clearDressRedDot(@Query("uid") long uid, @Query("prodType") int prodType);

        @POST("dress/del")
        Single<ServiceResult<String>> deleteDress(@Query("uid") long uid, @Query("dressId") int dressId, @Query("dressType") int dressType);

        @GET("dress/red/dot")
        Single<ServiceResult<List<String>>> getDressRedDot(@Query("uid") long uid);

        @GET("dress/list")
        Single<ServiceResult<StoreDressList>> loadDressList(@Query("prodType") int prodType);

        @GET("dress/userV3")
        Single<ServiceResult<List<UserDress>>> loadUserDress(@Query("uid") long uid);

        /**
         * The query key is "type", although the Java parameter is named prodType.
         */
        @GET("dress/user/more")
        Single<ServiceResult<List<BaseDress>>> loadUserDressMore(@Query("uid") long uid, @Query("type") int prodType);

        @FormUrlEncoded
        @POST("dress/use/chatbackground")
        Single<ServiceResult<String>> useChatBackground(@Field("uid") long targetUid, @Field("targetUid") long uid, @Field("prodId") int prodId, @Field("use") boolean isUsing);

        @FormUrlEncoded
        @POST("dress/use")
        Single<ServiceResult<String>> useDress(@Field("uid") long uid, @Field("prodId") int prodId, @Field("operate") int isUsing);
    }
}
