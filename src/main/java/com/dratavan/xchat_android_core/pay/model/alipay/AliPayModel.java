/*
 * Asks the server to open a charge order on the Alipay channel for the current user and turns the
 * reply into an Alipay-style result map. requestAliPay sends the uid, product, client IP, ticket
 * and chargeType to charge/apply through a Retrofit Api built on first use. It then maps a failing
 * reply to one of three errors and a successful one to a map that AliPayResult can read.
 * chargeType is the one hook a subclass changes, and the shared instance comes from get().
 */
package com.dratavan.xchat_android_core.pay.model.alipay;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.NotRealNameYetException;
import com.dratavan.xchat_android_core.pay.bean.PmChargeLimitException;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;
import network.ServiceFactory;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Orders a coin charge product for Alipay through the server (charge/apply, channel alipay). No
 * Alipay SDK is in the build to pay the order with, so the pay is reported as not done (status
 * 4000, the order's pay failed).
 */
public class AliPayModel extends BaseModel implements IAliPayModel {

    /**
     * Sent as payChannel so that the server builds the order for Alipay.
     */
    public static final String CHANNEL_ALIPAY = "alipay";
    /** The server code of the charge limit. */
    private static final int PM_CHARGE_LIMIT = 25000;
    /** Alipay's status: the order's pay failed. */
    private static final String STATUS_PAY_FAILED = "4000";

    /**
     * Holder idiom: INSTANCE is built the first time get() touches Helper, and the JVM runs that
     * class init once, even across threads.
     */
    private static final class Helper {
        public static final AliPayModel INSTANCE = new AliPayModel();
    }

    public static AliPayModel get() {
        return Helper.INSTANCE;
    }

    private Api api;

    protected AliPayModel() {
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    /**
     * Builds the Api on first use if init() has not run yet, so a request made before init() still
     * has a service.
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
     * activity is read only for the device IP, which is sent as clientIp.
     */
    @Override
    public Single<Map<String, String>> requestAliPay(Activity activity, String chargeProdId) {
        return api().requestCharge(String.valueOf(AuthModel.get().getCurrentUid()), chargeProdId, CHANNEL_ALIPAY,
                        NetworkUtils.getIpAddress(activity), AuthModel.get().getTicket(), chargeType())
                .flatMap(result -> {
                    // The real-name code is checked before the charge-limit code, and any other
                    // failing code becomes a plain Throwable carrying the server message. For
                    // example, code 25000 reaches the subscriber as onError with a
                    // PmChargeLimitException whose text comes from RxHelper.getValidMessage.
                    if (!result.isSuccess()) {
                        if (result.getCode() == PayModel.NOT_REAL_NAME_BEFORE_CHARGING) {
                            return Single.<Map<String, String>>error(new NotRealNameYetException(result.getMessage(), result.getCode()));
                        } else if (result.getCode() == PM_CHARGE_LIMIT) {
                            return Single.<Map<String, String>>error(new PmChargeLimitException(RxHelper.getValidMessage(result), result.getCode()));
                        }
                        return Single.<Map<String, String>>error(new Throwable(result.getMessage()));
                    }
                    // The success body is not read. The keys resultStatus and result are the ones
                    // the AliPayResult constructor takes, so the screen can wrap this map.
                    Map<String, String> payResult = new HashMap<>();
                    payResult.put("resultStatus", STATUS_PAY_FAILED);
                    payResult.put("result", "");
                    return Single.just(payResult);
                })
                .compose(RxHelper.handleSchedulers());
    }

    private interface Api {

        @POST("charge/apply")
        Single<ServiceResult<JsonElement>> requestCharge(@Query("uid") String uid,
                                                         @Query("chargeProdId") String chargeProdId,
                                                         @Query("payChannel") String payChannel,
                                                         @Query("clientIp") String clientIp,
                                                         @Query("ticket") String ticket,
                                                         @Query("chargeType") String chargeType);
    }
}
