package com.dratavan.xchat_android_core.vip;

import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_core.vip.bean.VipChargeprodBean;

import io.reactivex.rxjava3.core.Single;
import network.ServiceFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * VIP membership: the user's VIP state with the VIP products and benefits, and the record of the
 * visit that led to the VIP screen.
 */
public class VipModel extends BaseModel {

    /** The charge type of the VIP orders (charge/apply). */
    public static final String CHARGE_TYPE_VIP = "vip";

    private static volatile VipModel instance;

    public static VipModel getInstance() {
        if (instance == null) {
            synchronized (VipModel.class) {
                if (instance == null) {
                    instance = new VipModel();
                }
            }
        }
        return instance;
    }

    private Api api;

    private VipModel() {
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

    public Single<VipChargeprodBean> getVipChargeInfo(String memberType) {
        return api().getVipChargeInfo(AuthModel.get().getCurrentUid(), memberType)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /** Records that accountId came to the VIP screen from the given source. */
    public Single<String> chargeGain(long accountId, long chargeProdId) {
        return api().chargeGain(accountId, chargeProdId).compose(RxHelper.handleIgnoreData());
    }

    /** Paths not named elsewhere in the code. */
    private interface Api {

        @GET("vip/chargeprod/list")
        Single<ServiceResult<VipChargeprodBean>> getVipChargeInfo(@Query("uid") long uid,
                                                                  @Query("memberType") String memberType);

        @FormUrlEncoded
        @POST("vip/charge/gain")
        Single<ServiceResult<JsonElement>> chargeGain(@Field("uid") long uid,
                                                      @Field("chargeProdId") long chargeProdId);
    }
}
