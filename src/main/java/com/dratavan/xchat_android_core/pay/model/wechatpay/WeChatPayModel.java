/*
 * Asks the server to open a charge order on the WeChat channel and hands back the reply carrying
 * the order parameters. requestWeChatPay sends the uid, product, client IP, ticket and chargeType
 * to charge/apply through an Api built on first use. Subclasses change only chargeType.
 */
package com.dratavan.xchat_android_core.pay.model.wechatpay;

import android.app.Activity;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.NetworkUtils;

import io.reactivex.rxjava3.core.Single;
import network.ServiceFactory;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Orders a coin charge product for WeChat Pay through the server (charge/apply, channel wx); the
 * payment screen opens WeChat with the order's parameters.
 */
public class WeChatPayModel extends BaseModel implements IWeChatPayModel {

    public static final String CHANNEL_WX = "wx";

    /**
     * Holder idiom: INSTANCE is built once, when get() first touches Helper.
     */
    private static final class Helper {
        public static final WeChatPayModel INSTANCE = new WeChatPayModel();
    }

    public static WeChatPayModel get() {
        return Helper.INSTANCE;
    }

    private Api api;

    protected WeChatPayModel() {
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    /**
     * Builds the Api on first use if init() has not run yet.
     */
    private Api api() {
        if (api == null) {
            init();
        }
        return api;
    }

    /** What is charged: null for coins; the VIP model names its own. */
    protected String chargeType() {
        return null;
    }

    /**
     * Unlike the Alipay path, the reply code is not checked here: the ServiceResult comes back as
     * the server sent it, so the caller has to test isSuccess before reading the WeChatAppParam.
     * activity is read only for the client IP.
     */
    @Override
    public Single<ServiceResult<WeChatAppParam>> requestWeChatPay(Activity activity, String chargeProdId) {
        return api().requestCharge(String.valueOf(AuthModel.get().getCurrentUid()), chargeProdId, CHANNEL_WX,
                        NetworkUtils.getIpAddress(activity), AuthModel.get().getTicket(), chargeType())
                .compose(RxHelper.handleSchedulers());
    }

    private interface Api {

        @POST("charge/apply")
        Single<ServiceResult<WeChatAppParam>> requestCharge(@Query("uid") String uid,
                                                            @Query("chargeProdId") String chargeProdId,
                                                            @Query("payChannel") String payChannel,
                                                            @Query("clientIp") String clientIp,
                                                            @Query("ticket") String ticket,
                                                            @Query("chargeType") String chargeType);
    }
}
