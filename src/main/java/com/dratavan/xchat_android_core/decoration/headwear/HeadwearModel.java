/*
 * Sends the headwear requests through a Retrofit interface and returns each one as an RxJava
 * Single. One shared instance, reached through get(), builds its Api lazily. Wearing, buying and
 * giving all send the uid of AuthModel's current user. Buying and giving pass the reply through
 * RxHelper.handleGoods and then handleNullData, while the three list queries return the whole
 * ServiceResult with only RxHelper.handleSchedulers applied.
 */
package com.dratavan.xchat_android_core.decoration.headwear;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.StoreHeadWear;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import network.ServiceFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Headwear of the decoration store: the store lists, one's own headwear, wearing, buying and giving.
 */
public class HeadwearModel extends BaseModel {

    /**
     * Holder idiom: class initialization creates INSTANCE once, and only when get() first touches
     * Helper.
     */
    private static final class Helper {
        public static final HeadwearModel INSTANCE = new HeadwearModel();
    }

    public static HeadwearModel get() {
        return Helper.INSTANCE;
    }

    /**
     * Null until init() runs; api() builds it on first use if nothing called init() before.
     */
    private Api api;

    private HeadwearModel() {
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    private Api api() {
        if (api == null) {
            init();
        }
        return api;
    }

    /** Wears (isUsed) or takes off one's headwear; answers the server's message. */
    public Single<String> userMyHeadWear(int headwearId, boolean isUsed) {
        // The uid always comes from AuthModel, never from the caller, and isUsed becomes the form
        // field used, so true sends 1 and false sends 0.
        return api().useHeadWear(AuthModel.get().getCurrentUid(), headwearId, isUsed ? 1 : 0)
                .compose(RxHelper.handleNullData());
    }

    /** currencyType: 0 gold, 1 radish. */
    public Single<String> buyHeadWearV2(long headwearId, int currencyType) {
        // The Api takes uid, currencyType, then headwearId, which is a different order from this
        // method's parameters. Swapping them would send the id as the currency, for example
        // currencyType 1 and id 42 would become currencyType 42.
        return api().buyHeadWear(AuthModel.get().getCurrentUid(), currencyType, headwearId)
                .compose(RxHelper.handleGoods())
                .compose(RxHelper.handleNullData());
    }

    public Single<String> sendHeadWearV2(int currencyType, String headwearId, String targetUid) {
        // The give endpoint declares uid as a string field, so the current uid is turned into a
        // string with String.valueOf. headwearId and targetUid pass through unchanged.
        return api().sendHeadWear(String.valueOf(AuthModel.get().getCurrentUid()), headwearId, targetUid, currencyType)
                .compose(RxHelper.handleGoods())
                .compose(RxHelper.handleNullData());
    }

    public Single<ServiceResult<List<HeadWearInfo>>> getStoreHeadWearListV2(long uid, int page, int pageSize) {
        // Unlike buying and giving, the envelope reaches the caller unwrapped, so the caller must
        // check isSuccess(), that is code 200, itself. The query order is page, pageSize, uid,
        // while this method takes uid first.
        return api().getStoreHeadWearList(page, pageSize, uid).compose(RxHelper.handleSchedulers());
    }

    /**
     * The envelope is handled as in getStoreHeadWearListV2, but this query has no paging and
     * answers a StoreHeadWear.
     */
    public Single<ServiceResult<StoreHeadWear>> loadStoreHeadWearList(long uid) {
        return api().loadStoreHeadWear(uid).compose(RxHelper.handleSchedulers());
    }

    /**
     * Lists the headwear owned by the uid passed in, which need not be the current user.
     */
    public Single<ServiceResult<List<HeadWearInfo>>> getHeadWearListV2(long uid) {
        return api().getMyHeadWearList(uid).compose(RxHelper.handleSchedulers());
    }

    /** Paths not named elsewhere in the code, after car/... of CarModel. */
    private interface Api {

        @FormUrlEncoded
        @POST("headwear/use")
        Single<ServiceResult<String>> useHeadWear(@Field("uid") long uid,
                                                  @Field("headwearId") int headwearId,
                                                  @Field("used") int used);

        @FormUrlEncoded
        @POST("headwear/pay/v2/buy")
        Single<ServiceResult<String>> buyHeadWear(@Field("uid") long uid,
                                                  @Field("currencyType") int currencyType,
                                                  @Field("headwearId") long headwearId);

        @FormUrlEncoded
        @POST("headwear/pay/v2/give")
        Single<ServiceResult<String>> sendHeadWear(@Field("uid") String uid,
                                                   @Field("headwearId") String headwearId,
                                                   @Field("targetUid") String targetUid,
                                                   @Field("currencyType") int currencyType);

        @GET("headwear/goods/v2/list")
        Single<ServiceResult<List<HeadWearInfo>>> getStoreHeadWearList(@Query("page") int page,
                                                                      @Query("pageSize") int pageSize,
                                                                      @Query("uid") long uid);

        @GET("headwear/goods/v2/listV2")
        Single<ServiceResult<StoreHeadWear>> loadStoreHeadWear(@Query("uid") long uid);

        @GET("headwear/user/v2/list")
        Single<ServiceResult<List<HeadWearInfo>>> getMyHeadWearList(@Query("uid") long uid);
    }
}
