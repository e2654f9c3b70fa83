/*
 * Runs one recharge through WeChat or Alipay and hands the outcome back to the caller through
 * onActivityResult. A caller uses start(), which packs the channel, product id, amount and
 * optional charge type into the intent. onCreate reads them, picks the balance or VIP payment
 * models by chargeType, and dispatches on the channel string. The WeChat path fetches order
 * parameters, stores the SDK handle in the api field and sends either a pay request or a mini
 * program launch, whose answer reaches onResp through onNewIntent or onResume, while the Alipay
 * path gets its result straight from the model. Most exits end in normalBack, which returns
 * RESULT_OK with the current intent, carrying a PaymentResult under KEY_PAY_RESULT when back() was
 * used.
 */
package com.dratavan.xchat_android_core.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.exception.NullDataException;
import com.dratavan.xchat_android_core.pay.bean.NotRealNameYetException;
import com.dratavan.xchat_android_core.pay.bean.PaymentResult;
import com.dratavan.xchat_android_core.pay.bean.PmChargeLimitException;
import com.dratavan.xchat_android_core.pay.model.alipay.AliPayModel;
import com.dratavan.xchat_android_core.pay.model.alipay.AliPayResult;
import com.dratavan.xchat_android_core.pay.model.alipay.IAliPayModel;
import com.dratavan.xchat_android_core.pay.model.wechatpay.IWeChatPayModel;
import com.dratavan.xchat_android_core.pay.model.wechatpay.WeChatAppParam;
import com.dratavan.xchat_android_core.pay.model.wechatpay.WeChatPayModel;
import com.dratavan.xchat_android_core.pay.view.IPaymentView;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_core.vip.VipAliPayModel;
import com.dratavan.xchat_android_core.vip.VipWeChatPayModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import util.AudioViewUtil;

import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 如果支付，则返回处理结果
 */
public class PaymentActivity extends Activity implements IPaymentView, IWXAPIEventHandler {

    private static final String TAG = "PaymentActivity";
    /**
     * startForResult
     */
    public static final int REQUEST_CODE_PAY = 1000;
    /**
     * 充值类型
     */
    private int chargeType;
    /**
     * 默认为 0, 代表充值到音符；1 代表充值会员
     */
    public static final int TYPE_CHARGE_NOT_BALANCE = 0;

    /**
     * Any chargeType other than TYPE_CHARGE_NOT_BALANCE, not only this value, selects the VIP
     * models in onCreate.
     */
    public static final int TYPE_CHARGE_OPEN_VIP = 1;

    /**
     * 支付结果 (类型为：PaymentResult)。用户获取,在onActivityResult 方法中获取
     */
    public static final String KEY_PAY_RESULT = "key_pay_result";

    /**
     * 充值渠道。
     */
    public static final String KEY_CHANNEL = "key_channel";

    /**
     * 充值产品id
     */
    public static final String KEY_CHARGE_PRODUCT_ID = "key_charge_product_id";
    /**
     * 充值产品金额
     */
    public static final String KEY_CHARGE_PRODUCT_MONEY = "key_charge_product_money";

    /**
     *  充值类型
     */
    public static final String KEY_CHARGE_TYPE = "key_charge_type";
    /**
     * 充值渠道
     */
    private String channel;

    /**
     * Product id and amount read from the intent; the amount is only reported in statistics events
     * and is never passed to the payment models.
     */
    private String chargeProdId;
    private String money;

    /**
     * WeChat SDK handle, assigned only after order parameters arrive inside the Rx chain, so it
     * stays null on the Alipay path; onNewIntent and onResume skip SDK handling while it is null.
     */
    private volatile IWXAPI api;

    //支付
    private IWeChatPayModel weChatPayModel;
    /**
     * Both models are chosen once in onCreate and stay null when no channel was given.
     */
    private IAliPayModel aliPayModel;

    /**
     * Wraps the channel's own code and message in a PaymentResult, e.g. "9000" for a finished
     * Alipay payment or the WeChat errCode as a string, then returns.
     */
    private void back(String psChannelCallbackCode, String psChannelCallbackMsg) {
        Intent resultIntent = getIntent();
        PaymentResult result = new PaymentResult(psChannelCallbackCode, psChannelCallbackMsg);
        // Writing into getIntent() instead of a new Intent means the launch extras such as
        // channel, product and money travel back to the caller too.
        resultIntent.putExtra(KEY_PAY_RESULT, result);

        normalBack();
    }

    private boolean isChargeNotBalance() {
        return chargeType == TYPE_CHARGE_NOT_BALANCE;
    }

    /**
     * Reports RESULT_OK even for failures, so callers must read KEY_PAY_RESULT, which is absent
     * when this is called directly.
     */
    private void normalBack() {
        Intent resultIntent = getIntent();
        setResult(RESULT_OK, resultIntent);

        finish();
    }

    /**
     * Matches the fallback used in onCreate, so chargeType is the balance type until an extra says
     * otherwise.
     */
    public PaymentActivity() {
        chargeType = TYPE_CHARGE_NOT_BALANCE;
    }

    /**
     * Without a charge type the screen defaults to the balance charge; the caller matches the
     * result by REQUEST_CODE_PAY, and the zero animations open this screen with no transition.
     */
    public static void start(Activity act, String channel,String chargeProdId, String chargeProdMoney) {
        Intent i = new Intent(act, PaymentActivity.class);
        i.putExtra(KEY_CHANNEL, channel);
        i.putExtra(KEY_CHARGE_PRODUCT_ID, chargeProdId);
        i.putExtra(KEY_CHARGE_PRODUCT_MONEY, chargeProdMoney);
        act.startActivityForResult(i, REQUEST_CODE_PAY);
        act.overridePendingTransition(0, 0);
    }

    /**
     * Same as the four-argument start, but passes chargeType, so TYPE_CHARGE_OPEN_VIP switches
     * both channels to the VIP models.
     */
    public static void start(Activity act, String channel,String chargeProdId, String chargeProdMoney, int chargeType) {
        Intent i = new Intent(act, PaymentActivity.class);
        i.putExtra(KEY_CHANNEL, channel);
        i.putExtra(KEY_CHARGE_PRODUCT_ID, chargeProdId);
        i.putExtra(KEY_CHARGE_PRODUCT_MONEY, chargeProdMoney);
        i.putExtra(KEY_CHARGE_TYPE, chargeType);
        act.startActivityForResult(i, REQUEST_CODE_PAY);
        act.overridePendingTransition(0, 0);
    }

    /**
     * Logs the failed-recharge event with the amount and channel taken from the intent; either may
     * be null if the caller omitted them.
     */
    private void statisRechargeFail(){
        Map<String, String> eventParams = new HashMap<>(4);
        eventParams.put("platform", "android");
        eventParams.put("money", money);
        eventParams.put("channel", channel);
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_POCKET_RECHARGE_FAILED, "点击音符充值失败的总次数", eventParams);
    }

    /**
     * Shared by both channels: false delegates to the failure event, true logs the success event
     * with the same three parameters.
     */
    private void statisRechargeResult(boolean success) {
        if (!success) {
            statisRechargeFail();
            return;
        }
        Map<String, String> eventParams = new HashMap<>(4);
        eventParams.put("platform", "android");
        eventParams.put("money", money);
        eventParams.put("channel", channel);
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_POCKET_RECHARGE, "点击音符充值成功的总次数", eventParams);
    }


    @Override
    public void getChargeOrOrderInfoFail(String errMsg) {
        // A null errMsg shows only the fixed prefix instead of appending "null".
        ToastUtils.show(getString(R.string.tips_fail_to_get_charge_or_order) + (errMsg == null ? "" : errMsg));

        // Code "-1" marks failures that happened before the payment channel produced its own code.
        back("-1", errMsg);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            channel = getIntent().getStringExtra(KEY_CHANNEL);
            chargeProdId = getIntent().getStringExtra(KEY_CHARGE_PRODUCT_ID);
            money = getIntent().getStringExtra(KEY_CHARGE_PRODUCT_MONEY);
            // A missing type falls back to the balance charge.
            chargeType = getIntent().getIntExtra(KEY_CHARGE_TYPE, TYPE_CHARGE_NOT_BALANCE);
        }

        // Without a channel nothing is started; when the extra is absent altogether, onResume
        // closes the screen.
        if (channel == null) {
            return;
        }

        // Non-balance charge types use the VIP models, so the same screen serves both products.
        weChatPayModel = isChargeNotBalance() ? WeChatPayModel.get() : VipWeChatPayModel.get();
        aliPayModel = isChargeNotBalance() ? AliPayModel.get() : VipAliPayModel.get();

        // Only "wx" and "alipay" start a payment.
        switch (channel) {
            case "wx":
                requestWeChatPay(this, chargeProdId);
                break;
            case "alipay":
                requestAliPay(this, chargeProdId);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Makes the WeChat callback intent the one that handleIntent reads, so the PaymentResult
        // returned to the caller is attached to this intent rather than the launch intent.
        setIntent(intent);

        // handleIntent dispatches a WeChat response to onResp; an intent it cannot handle closes
        // the screen with no PaymentResult.
        if (api != null && !api.handleIntent(getIntent(), this)) {
            normalBack();
        }
    }

    /**
     * Requests coming from WeChat are ignored; only responses carry a payment outcome.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e(TAG,
                String.format("onResp: errCode: %s, errStr: %s", baseResp.errCode,
                        baseResp.errStr));

        //----微信支付(5)或小程序(19)回调时返回结果，其他类型直接关闭-----
        if (baseResp.getType() == 5) {
            back(String.valueOf(baseResp.errCode), baseResp.errStr);
            // back() only calls finish(), which does not stop this method, so the statistics call
            // after it still runs.
            statisRechargeResult(baseResp.errCode == BaseResp.ErrCode.ERR_OK);
        } else if(baseResp.getType() == 19) {
            back(String.valueOf(baseResp.errCode), baseResp.errStr);
            statisRechargeResult(baseResp.errCode == BaseResp.ErrCode.ERR_OK);
        } else {
            // Other response types close without setting a result, so the caller's data holds no
            // KEY_PAY_RESULT.
            finish();
        }
    }

    //----没有渠道参数或微信未处理该 Intent 时直接返回-----
    @Override
    protected void onResume() {
        super.onResume();

        // A launch without KEY_CHANNEL has nothing to pay for and returns at once.
        if (getIntent() != null && !getIntent().hasExtra(KEY_CHANNEL)) {
            normalBack();
        }

        // Checked on each resume once the WeChat handle exists; an intent the SDK does not handle
        // ends the screen.
        if (api != null && !api.handleIntent(getIntent(), this)) {
            normalBack();
        }
    }

    @SuppressLint("CheckResult")
    public void requestAliPay(Activity activity, String chargeProdId) {
        // The model's Single emits the raw Alipay result map, which is wrapped in AliPayResult.
        // The success event is logged only when resultStatus is "9000".
        aliPayModel.requestAliPay(activity, chargeProdId).subscribe((resultMap, throwable) -> {
            if (throwable == null) {
                AliPayResult result = new AliPayResult(resultMap);
                if ("9000".equals(result.getResultStatus())) {
                    statisRechargeResult(true);
                }
                // Every completed Alipay result, success or not, goes through
                // requestAliPaySuccess, which shows a toast and returns the status code.
                requestAliPaySuccess(result);
            } else {
                // Errors before the payment finishes count as failed recharges; the two typed
                // exceptions return their server code, anything else becomes code "-1".
                statisRechargeFail();
                if (throwable instanceof NotRealNameYetException) {
                    NotRealNameYetException exception = (NotRealNameYetException) throwable;
                    back(String.valueOf(exception.getCode()),exception.getMessage());
                } else if (throwable instanceof PmChargeLimitException) {
                    PmChargeLimitException cl = (PmChargeLimitException) throwable;
                    back(String.valueOf(cl.getCode()), throwable.getMessage());
                } else {
                    throwable.printStackTrace();
                    getChargeOrOrderInfoFail(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void requestAliPaySuccess(AliPayResult result) {
        String resultInfo = result.getResult();// 同步返回需要验证的信息
        String resultStatus = result.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        String message = AliPayResult.resultStatusMap.get(resultStatus);

        // A status missing from resultStatusMap gives a null message, which the default branch
        // replaces with a generic failure toast while back() still receives null.
        switch (resultStatus) {
            case "9000": {
                ToastUtils.show(message);
                break;
            }
            default:
                if (message != null) {
                    ToastUtils.show(message);
                } else {
                    ToastUtils.show(getString(R.string.tips_charge_failed));
                }

                break;
        }

        back(resultStatus, message);
    }

    @SuppressLint("CheckResult")
    public void requestWeChatPay(Activity act, String prodId) {
        // Turns every unusable order response into an error, otherwise sends a request to WeChat;
        // the Boolean emitted is sendReq's return value.
        weChatPayModel.requestWeChatPay(act, prodId   )
                .flatMap(weChatAppParamResponse -> {
                    if (weChatAppParamResponse == null) {
                        return Single.error(new Throwable());
                    } else {
                        if (weChatAppParamResponse.isSuccess()) {
                            WeChatAppParam result = weChatAppParamResponse.getData();

                            if (result == null) {
                                return Single.error(new NullDataException());
                            }

                            // Built from the server's appId, so the handle exists only after a
                            // successful order response.
                            api = WXAPIFactory.createWXAPI(act, result.getAppId());
                            api.registerApp(result.getAppId());
                            api.handleIntent(getIntent(), this);
                            // These checks run after registration, so api is already non-null even
                            // when they return an error.
                            if (!api.isWXAppInstalled()) {
                                return Single.error(new Throwable(getString(R.string.tips_wx_not_installed)));
                            }

                            int wxappSupportAPI = api.getWXAppSupportAPI();
                            // A support level below this fixed threshold ends with the
                            // unsupported-version toast.
                            boolean success = wxappSupportAPI >= 570425345;
                            if (!success) {
                                return Single.error(new Throwable(getString(R.string.tips_wx_version_not_supported)));
                            }

                            // The "wx_mp" channel pays through a mini program instead of an in-app
                            // PayReq.
                            if (Objects.equals(result.getChannel(), "wx_mp")) {
                                WXLaunchMiniProgram.Req miniProgramReq = new WXLaunchMiniProgram.Req();
                                miniProgramReq.userName = result.getOriginalId(); // 小程序原始id

                                String chargePage = result.getChargePage();
                                String ticket = AuthModel.get().getTicket();

                                // The mini program gets the login ticket, product id and uid as a
                                // query; e.g. chargePage "pages/pay" becomes
                                // "pages/pay?ticket=T&chargeProductId=P&uid=U".
                                String query = "ticket=" + ticket
                                        + "&chargeProductId=" + prodId
                                        + "&uid=" + AuthModel.get().getCurrentUid();

                                // Avoids a double "?" when the configured page already ends with
                                // one.
                                if (chargePage.endsWith("?")) {
                                    miniProgramReq.path = chargePage + query;
                                } else {
                                    miniProgramReq.path = chargePage + "?" + query;
                                }

                                miniProgramReq.miniprogramType = result.getProgramType();// 可选打开 开发版，体验版和正式版

                                return Single.just(api.sendReq(miniProgramReq));
                            } else {
                                // Every signed field comes from the server response; the client
                                // only copies them.
                                PayReq request = new PayReq();
                                request.appId = result.getAppId();
                                request.partnerId = result.getPartnerId();
                                request.prepayId = result.getPrepayId();
                                request.packageValue = result.getPackageValue();
                                request.nonceStr = result.getNonceStr();
                                request.timeStamp = result.getTimestamp();
                                request.sign = result.getSign();

                                return Single.just(api.sendReq(request));
                            }
                        } else {
                            // Two server codes map to typed exceptions so the subscriber can
                            // return their codes to the caller; any other failure keeps only the
                            // message.
                            if (weChatAppParamResponse.getCode() == 10108) {
                                return Single.error(new NotRealNameYetException(weChatAppParamResponse.getMessage(), weChatAppParamResponse.getCode()));
                            } else if (weChatAppParamResponse.getCode() == 25000) {
                                return Single.error(new PmChargeLimitException(RxHelper.getValidMessage(weChatAppParamResponse), weChatAppParamResponse.getCode()));
                            } else {
                                return Single.error(new Throwable(weChatAppParamResponse.getMessage()));
                            }
                        }
                    }
                })
                .subscribe((success, throwable) -> {
                    // Reads as (success != null && !success) || throwable != null, so a false
                    // sendReq with no error also fails; when sendReq returns true nothing happens
                    // here and the result arrives later in onResp.
                    if (success != null && !success || throwable != null) {
                        if (throwable instanceof NotRealNameYetException) {
                            NotRealNameYetException exception = (NotRealNameYetException) throwable;
                            back(String.valueOf(exception.getCode()),exception.getMessage());
                        } else if (throwable instanceof PmChargeLimitException) {
                            PmChargeLimitException cl = (PmChargeLimitException) throwable;
                            back(String.valueOf(cl.getCode()), throwable.getMessage());
                        } else {
                            // sendReq 返回 false 时没有异常
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                            // A false sendReq reaches here with a null message and is reported
                            // with code "-1".
                            getChargeOrOrderInfoFail(throwable == null ? null : throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Logs the success event and closes without setting a result, unlike back().
     */
    @Override
    public void requestWeChatPaySuccess(boolean success) {
        Map<String, String> eventParams = new HashMap<>(4);
        eventParams.put("platform", "android");
        eventParams.put("money", money);
        eventParams.put("channel", channel);
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_POCKET_RECHARGE, "点击音符充值成功的总次数", eventParams);
        finish();
    }

    @Override
    public void showToast(String msg){
        AudioViewUtil.showToast(this,msg);
    }
}
