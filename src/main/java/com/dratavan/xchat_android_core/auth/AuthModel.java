/*
 * Keeps the signed-in account and its access ticket in memory and in a cache. It runs the
 * password, SMS-code, one-click, QQ and WeChat logins against a Retrofit API, then signs in to the
 * NetEase NIM SDK and the WJSDK chat-room SDK. Each login flow first stores the returned
 * AccountInfo and posts GetCurrentUidEvent, then fetches a TicketInfo with the new access token.
 * Only after both succeed does it post a LoginEvent and call imLogin on the main thread. The
 * single instance from get() needs init() to create the Api before any network method is used.
 * Online-status observers fill statusCode and authStatusCode, which the login guards read to avoid
 * a second SDK login; kick-outs and logout wipe state through reset().
 */
package com.dratavan.xchat_android_core.auth;

import io.reactivex.rxjava3.functions.Function;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import logging.AppLogger;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.evveza.im.WJSDK;
import com.evveza.im.business.CallBack;
import com.evveza.im.business.ErrorResult;
import com.evveza.im.business.auth.AuthServiceObserve;
import com.evveza.im.business.auth.constant.AuthStatusCode;
import com.evveza.im.business.message.MsgService;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.entity.AccountInfo;
import com.dratavan.xchat_android_core.auth.entity.ThirdUserInfo;
import com.dratavan.xchat_android_core.auth.entity.TicketInfo;
import com.dratavan.xchat_android_core.auth.event.GetCurrentUidEvent;
import com.dratavan.xchat_android_core.auth.event.KickOutEvent;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.auth.exception.AccountNotExistException;
import com.dratavan.xchat_android_core.auth.exception.BanAccountException;
import com.dratavan.xchat_android_core.auth.exception.ShowPhoneCodeException;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.LoginResult;
import com.dratavan.xchat_android_core.bean.response.result.RegisterResult;
import com.dratavan.xchat_android_core.bean.response.result.TicketResult;
import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_core.im.custom.CustomAttachParser;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.linked.LinkedModel;
import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;
import com.dratavan.xchat_android_core.room.bean.NimLoginError;
import com.dratavan.xchat_android_core.room.bean.RoomInviteInfo;
import com.dratavan.xchat_android_core.room.bean.BralaVanLoginError;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.event.NimSdkLoginSuccess;
import com.dratavan.xchat_android_core.utils.APIEncryptUtil;
import com.dratavan.xchat_android_core.utils.OldHttpErrorHandleUtil;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.DeviceUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.RandomUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import crypto.DesCipher;
import crypto.SignUtils;

import logging.Logger;
import org.greenrobot.eventbus.EventBus;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Headers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import network.ServiceFactory;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import scheduler.SchedulerProvider;

/**
 * Single shared implementation of IAuthModel. Every network method goes through the private Api
 * interface at the bottom, and every login flow writes the two volatile fields below.
 */
public class AuthModel extends BaseModel implements IAuthModel {

    private static final String TAG = "AuthModel";

    /**
     * Lazily created by get(). It is volatile so the double-checked locking there cannot hand out
     * a partly built instance to another thread.
     */
    private static volatile AuthModel instance;

    /**
     * Written by the login flows on io threads and read on the main thread, hence volatile.
     * requestTicket, nimLogin and bralaVanLogin all read their tokens from whatever object this
     * holds when they run.
     */
    private volatile AccountInfo currentAccountInfo;
    /**
     * Holds the tickets from the oauth/ticket call. getTicket reads only the first entry, and
     * isLogin is true exactly when that entry's ticket is non-empty.
     */
    private volatile TicketInfo ticketInfo;
    /**
     * Profile from the last QQ or WeChat authorization, also cached with
     * AuthCacheKt.saveThirdUser. Outside code can read it through getThirdUserInfo or replace it
     * through setThirdUserInfo.
     */
    private ThirdUserInfo thirdUserInfo;

    /**
     * qqLogin and wxLogin fetch these from ShareSDK again on each call; the fields only keep the
     * latest handle.
     */
    private Platform wechat;
    private Platform qq;

    /**
     * Server result codes checked by the flows. 407 and 408 become BanAccountException. 109
     * becomes FailReasonException in password login. 107 becomes ShowPhoneCodeException, and so
     * does 999 in password login. 3002 and 24000 become FailReasonException in register.
     */
    public static final int CODE_BAN_ACCOUNT = 407;
    public static final int CODE_BAN_DEVICE = 408;
    public static final int CODE_ACCOUNT_NOT_EXIST = 109;
    public static final int CODE_HIT_YI_DUN = 24000;
    private static final int CODE_SUPER_ADMIN = 999;
    private static final int CODE_SHOW_CODE = 107;
    public static final int VERIFY_CODE_ERROR = 3002;

    /**
     * Sent as the type query of acc/third/login: 1 by wxLogin and 2 by qqLogin.
     */
    private static final int TYPE_WECHAT_LOGIN = 1;
    private static final int TYPE_QQ_LOGIN = 2;

    private Api api;

    /**
     * Last NIM online status. The NIM observer updates it and imLogout forces it to UNLOGIN. It
     * starts null, so isImLogin and isImLoggingIn are both false until the first status callback
     * arrives.
     */
    private StatusCode statusCode;
    /**
     * Last WJSDK online status, filled by the WJSDK observer and reset by imLogout. It is read by
     * isChatRoomSdkLogin and isChatRoomSdkLoggingIn in the same way as statusCode.
     */
    private AuthStatusCode authStatusCode;
    public static final String ALLOW_NOTIFICATION = "allow_notification";

    /**
     * True from construction until the first NIM status callback finishes. While it is true, that
     * first callback does not start a NIM re-login, and the WJSDK LOSE_CONNECTION branch does not
     * log.
     */
    boolean isInit = false;


    /**
     * Restores the account and ticket from AuthCacheKt so a restart keeps the session. If nothing
     * is cached, fresh empty objects are used, so the fields are not null right after
     * construction.
     */
    private AuthModel() {
        currentAccountInfo = AuthCacheKt.readAccount();
        ticketInfo = AuthCacheKt.readTicket();
        if (currentAccountInfo == null) {
            currentAccountInfo = new AccountInfo();
        }
        if (ticketInfo == null) {
            ticketInfo = new TicketInfo();
        }
        isInit = true;
    }

    /**
     * Encrypts password and code fields with DesCipher. Any exception is printed and swallowed, so
     * the caller gets an empty string and the request is still sent with that empty value.
     */
    private String DESAndBase64(String data) {

        String result = "";
        try {
            result = DesCipher.encrypt(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Wipes memory and cache through reset() before posting LogoutEvent, so subscribers handling
     * the event already see the emptied account.
     */
    private void cleanLogInfo() {
        AppLogger.info(TAG, "clean LoginInfo");
        reset();
        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * The outer null check avoids locking after the first call; the inner check stops two threads
     * that both passed the outer check from building two instances.
     */
    public static AuthModel get() {
        if (instance == null) {
            synchronized (AuthModel.class) {
                if (instance == null) {
                    instance = new AuthModel();
                }
            }
        }
        return instance;
    }

    /**
     * Turns a Retrofit HttpException from password login into a readable error by parsing the
     * error body as LoginResult JSON. If verifyCode is true the result is ShowPhoneCodeException,
     * otherwise a RuntimeException with the server message. Any other exception is returned
     * unchanged, and so is the original when the response or body is missing or the JSON parses to
     * null. An IOException while reading the body is printed, and the original is returned.
     */
    private Exception handleException(Exception e) {

        try {
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                Response response = httpException.response();
                if (response != null) {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        // OkHttp's string() reads the whole body and closes it, so the body can be
                        // read only this once.
                        String error = errorBody.string();
                        LoginResult loginResult = new Gson().fromJson(error, LoginResult.class);
                        if (loginResult != null) {
                            if (loginResult.isVerifyCode()) {
                                return new ShowPhoneCodeException(loginResult.getMessage(), loginResult.isVerifyCode());
                            } else {
                                return new RuntimeException(loginResult.getMessage());
                            }
                        }
                    }
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return e;
    }

    /**
     * Starts the NIM and WJSDK logins independently; each is skipped when its status field already
     * says logged in or logging in. The accountInfo argument is only logged, because both SDK
     * logins read currentAccountInfo themselves.
     */
    private void imLogin(AccountInfo accountInfo) {
        AppLogger.info(TAG, "imLogin: accountInfo: " + accountInfo);
        if (!isImLogin() && !isImLoggingIn()) {
            AppLogger.info(TAG, "!isImLogin() && !isImLoggingIn()");
            nimSdkLogin();
        }
        if (!isChatRoomSdkLogin() && !isChatRoomSdkLoggingIn()) {
            AppLogger.info(TAG, "!isChatRoomSdkLogin() && !isChatRoomSdkLoggingIn()");
            bralaVanSdkLogin();
        }
    }

    /**
     * Returns early when neither SDK reports LOGINED. Otherwise it logs out of both and sets both
     * status fields to UNLOGIN at once, so the login guards allow a fresh login before the
     * observers report anything.
     */
    private void imLogout() {
        if (!isImLogin() && !isChatRoomSdkLogin()) {
            return;
        }
        NIMClient.getService(AuthService.class).logout();
        WJSDK.getService(com.evveza.im.business.auth.AuthService.class).logout(null);
        statusCode = StatusCode.UNLOGIN;
        authStatusCode = AuthStatusCode.UNLOGIN;
    }

    /**
     * The effective flag is the stored preference AND the system permission. For example, a stored
     * true with notifications disabled in system settings gives false. That false is written back,
     * so turning system notifications on again later does not bring the flag back here.
     */
    private void initNotificationConfig() {
        boolean allowNotification = (boolean) SharedPreferenceUtils.get(ALLOW_NOTIFICATION, false);
        AppLogger.info(TAG, "allow notification from sp: " + allowNotification);
        allowNotification = allowNotification && NotificationManagerCompat.from(AppContextHolder.getContext()).areNotificationsEnabled();
        AppLogger.info(TAG, "allow notification now: " + allowNotification);
        SharedPreferenceUtils.put(ALLOW_NOTIFICATION, allowNotification);
        NIMClient.toggleNotification(allowNotification); // 根据开关，设置方案
        AppLogger.info(TAG, "nim login onSuccess: ready to open push");
        // Mixed push is enabled or disabled with the same flag. The callback ignores its code and
        // exception, so a failure here goes unnoticed.
        NIMClient.getService(MixPushService.class).enable(allowNotification).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
            }
        });
    }

    /**
     * LOGINING means a WJSDK login is in flight. bralaVanSdkLogin and imLogin combine this with
     * isChatRoomSdkLogin to skip duplicate attempts.
     */
    private boolean isChatRoomSdkLoggingIn() {
        return authStatusCode == AuthStatusCode.LOGINING;
    }

    /**
     * LOGINING means a NIM login is in flight. nimSdkLogin and imLogin combine this with isImLogin
     * to skip duplicate attempts.
     */
    private boolean isImLoggingIn() {
        return statusCode == StatusCode.LOGINING;
    }

    /**
     * The access token is read when this method is called, not when the Single is subscribed.
     * Login flows therefore call it only after storing the new account.
     */
    private Single<TicketResult> requestTicket() {
        return api.requestTicket("multi", currentAccountInfo.getAccess_token());
    }

    /**
     * Shared server step for QQ and WeChat. It logs in with the third-party ids, stores and
     * announces the account, then fetches and stores a ticket, and emits an empty string.
     */
    private Single<String> thirdLogin(String openId, String unionId, int isWechat, String token) {
        // The attribution channel from LinkedModel is sent only when it is non-empty. Otherwise it
        // stays null, and Retrofit leaves a null @Query out of the URL.
        LinkedInfo linkedInfo = LinkedModel.get().getLinkedInfo();
        String linkedMeChannel = null;
        if (linkedInfo != null && !StringUtil.isEmpty(linkedInfo.getChannel())) {
            linkedMeChannel = linkedInfo.getChannel();
        }
        String finalChannel = linkedMeChannel;
        // Both calls run blocking inside create, so the ticket request sees the account stored by
        // the first call. subscribeOn(io) keeps them off the main thread.
        return Single.<String>create(emitter -> {
            try {
                LoginResult response = api.thirdLogin(openId, unionId, String.valueOf(isWechat),
                        finalChannel, token).blockingGet();

                if (!response.isSuccess()) {
                    // 407 or 408 become BanAccountException with the server's reason and date;
                    // every other failure becomes a plain Throwable with the message.
                    if (response.getCode() == CODE_BAN_ACCOUNT || response.getCode() == CODE_BAN_DEVICE) {
                        emitter.onError(new BanAccountException(response.getReason(), response.getDate()));
                    } else {
                        emitter.onError(new Throwable(response.getMessage()));
                    }
                    return;
                }
                currentAccountInfo = response.getData();
                AppLogger.info(TAG, "subscribe: accountInfo: " + response.getData());

                // The account is persisted and GetCurrentUidEvent posted before the ticket call.
                // If the ticket call then fails, the Single errors but the stored account remains.
                AuthCacheKt.saveAccount(currentAccountInfo);
                GetCurrentUidEvent event = new GetCurrentUidEvent(true);
                EventBus.getDefault().post(event);

                ServiceResult<TicketInfo> ticketResult = requestTicket().blockingGet();

                if (!ticketResult.isSuccess()) {
                    emitter.onError(new Throwable(ticketResult.getMessage()));
                    return;
                }
                ticketInfo = ticketResult.getData();
                AuthCacheKt.saveTicket(ticketInfo);

                // Emits an empty string. qqLogin and wxLogin pass it on after their doOnSuccess
                // has posted the LoginEvent and run imLogin.
                emitter.onSuccess("");
            } catch (Exception e) {
                // Network and parsing exceptions from either call are turned into a message by
                // OldHttpErrorHandleUtil.handle and wrapped in a plain Throwable.
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    //==============================================登录口==============================================

    @Override
    public Single<String> autoLogin() {
        // Without a stored access token there is nothing to refresh, so it fails at once with
        // AccountNotExistException and starts no SDK login.
        if (currentAccountInfo == null || TextUtils.isEmpty(currentAccountInfo.getAccess_token())) {
            return Single.error(new AccountNotExistException(AppContextHolder.getContext()
                    .getString(R.string.md5_99d2e1c299f58d7fa0d74070dd9e2f42)));
        }
        AppLogger.info("TP", "autoLogin --> imLogin");
        // SDK logins start here, before the ticket refresh, and do not wait for it. They use the
        // tokens of the cached account.
        imLogin(currentAccountInfo);
        // With timeout followed by retry(1), a call that fails or runs past 15 seconds is
        // subscribed once more. At most two ticket requests are made before the error reaches the
        // caller.
        return requestTicket()
                .timeout(15, TimeUnit.SECONDS)
                .retry(1)
                .flatMap(result -> {
                    if (!result.isSuccess()) {
                        return Single.<String>error(new Throwable(result.getMessage()));
                    }
                    // The new ticket replaces the old one in memory and cache. A failed result
                    // leaves the cached ticket as it was.
                    this.ticketInfo = result.getData();
                    AuthCacheKt.saveTicket(ticketInfo);
                    return Single.just(AppContextHolder.getContext().getString(R.string.md5_247a99c90ef8c676f5859f5a02cdf8b3));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnError(Throwable::printStackTrace);
    }

    @Override
    public Single<String> bindPhone(String phone, String code) {
        // A null account or uid 0 means nobody is logged in, so it errors with a string resource
        // before calling the server. isBindPhone and oneClickBindPhone use the same guard.
        if (currentAccountInfo == null || currentAccountInfo.getUid() == 0) {
            return Single.error(new Throwable(AppContextHolder.getContext()
                    .getString(R.string.md5_066a956e6d728a3a6b2dc7ea164aefde)));
        }

        // The uid goes as a decimal string, and the current ticket is sent with it; getTicket may
        // return an empty string here.
        return api.bindPhone(String.valueOf(currentAccountInfo.getUid()), phone, code, getTicket())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(AppContextHolder.getContext().getString(R.string.md5_5f7112bc88445f443987a2bc0a407039));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Checks an SMS login code without logging in.
     */
    public Single<String> checkLoginCode(String phone, String code) {
        return api.check(phone, code)
                .map(new Function<ServiceResult<Object>, String>() {
                    @Override
                    public String apply(ServiceResult<Object> objectServiceResult) throws Exception {
                        // On success the result is the server message, or an empty string when it
                        // is null. On failure the thrown RuntimeException becomes the Single's
                        // error with the server message.
                        if (objectServiceResult.isSuccess()) {
                            String ret = objectServiceResult.getMessage();
                            return ret != null ? ret : "";
                        } else {
                            throw new RuntimeException(objectServiceResult.getMessage());
                        }
                    }
                })
                .compose(RxHelper.handleSchAndExce());
    }

    /**
     * Returns the live object, not a copy. Changing it changes the model's state, but not the
     * cache until some flow saves it again.
     */
    public AccountInfo getCurrentAccountInfo() {
        return currentAccountInfo;
    }

    @Override
    public long getCurrentUid() {
        // 0 when no account object is held. isSelf and several guards treat 0 as not logged in.
        return currentAccountInfo == null ? 0 : currentAccountInfo.getUid();
    }

    public String getLoginKey() {
        // Empty string when no account object is held; otherwise whatever the account returns.
        return currentAccountInfo == null ? "" : currentAccountInfo.getLoginKey();
    }

    @Override
    public Single<ServiceResult<RoomInviteInfo>> getRoomInvite(String objectUid, String inviteCode) {
        // An empty code and the literal "0" both count as no invite code. For example, inviteCode
        // "0" calls invite/getroom with the uid only, while "abc" uses the overload that also
        // sends inviteCode.
        if (!TextUtils.isEmpty(inviteCode) && !TextUtils.equals(inviteCode, "0")) {
            return api.getRoomInvite(objectUid, inviteCode).compose(RxHelper.handleSchedulers());
        }
        return api.getRoomInvite(objectUid).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> getSMSCode(String phone) {
        // The phone is sent only inside the encrypted params string, along with a signature of the
        // same map. If encryption or signing throws, the exception is printed and the empty
        // strings are sent.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        String encryptParams = "";
        String paramsToSign = "";
        try {
            encryptParams = APIEncryptUtil.encryptParams(map);
            paramsToSign = APIEncryptUtil.paramsToSign(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return api.getSMSCode(
                encryptParams,
                paramsToSign
        )
                .flatMap(result -> {
                    // The success text comes from a string resource; the server's own message is
                    // used only on failure.
                    if (result.isSuccess()) {
                        return Single.just(AppContextHolder.getContext().getString(R.string.md5_58fa6c5fc5f71d5d8ad6b55765773c4b));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public ThirdUserInfo getThirdUserInfo() {
        return thirdUserInfo;
    }

    @Override
    public String getTicket() {
        // Empty string when there is no ticket list or the list is empty. Otherwise only the first
        // ticket counts, whatever follows it.
        if (ticketInfo == null || ticketInfo.getTickets() == null || ticketInfo.getTickets().size() <= 0) {
            return "";
        }
        return ticketInfo.getTickets().get(0).getTicket();
    }

    /**
     * phone : 用户手机号
     * timestamp : 时间戳
     * nonce : 随机字符串
     * sign : 签名 (phone+nonce+timestamp)
     */
    @Override
    public Single<ResponseBody> getVerificationCode(String phone) {

        // The timestamp is shifted by InitialModel's time difference toward the server clock. For
        // example, phone 123, nonce ab12cd and an adjusted time of 1000 give the signed string
        // 123ab12cd1000.
        long times = System.currentTimeMillis() + InitialModel.get().getTimeDiff();
        String nonce = RandomUtils.randomString(6);
        String signatrue = phone + nonce + times;
        return api.getVerificationCode(phone, times, nonce, SignUtils.sign(signatrue))
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public void init() {
        // This is the only place api is assigned. Every network method dereferences it, so init()
        // has to run before any of them.
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<String> isBindPhone() {
        if (currentAccountInfo == null || currentAccountInfo.getUid() == 0) {
            return Single.error(new Throwable(AppContextHolder.getContext()
                    .getString(R.string.md5_066a956e6d728a3a6b2dc7ea164aefde)));
        }
        // Same uid guard as bindPhone; the uid goes as a decimal string.
        return api.isBindPhone(String.valueOf(currentAccountInfo.getUid()))
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(AppContextHolder.getContext().getString(R.string.md5_b8d8baa94e228bc53f28237210f3c905));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public boolean isChatRoomSdkLogin() {
        // Compares only the cached observer status and logs each call; it does not query the SDK.
        final boolean isLogin = authStatusCode == AuthStatusCode.LOGINED;
        AppLogger.info("CORE", "chat room login: " + isLogin);
        return isLogin;
    }

    @Override
    public boolean isImLogin() {
        // Compares only the cached NIM observer status and logs each call; it does not query the
        // SDK.
        final boolean isLogin = statusCode == StatusCode.LOGINED;
        AppLogger.info("CORE", "im login: " + isLogin);
        return isLogin;
    }

    @Override
    public boolean isLogin() {
        // Logged-in here means holding a non-empty first ticket. It does not depend on either
        // SDK's status.
        return !TextUtils.isEmpty(getTicket());
    }

    public boolean isSelf(long uid) {
        // Compares against getCurrentUid, so uid 0 counts as self whenever no account is held.
        return uid == getCurrentUid();
    }

    @Override
    public Single<String> login(String user, String pwd, String ySJVerify) {
        AppLogger.debug("CORE", String.format("login: %s", user));
        // Delegates with a null code, which Retrofit leaves out of the query.
        return login(user, pwd, null, ySJVerify);
    }

    @Override
    public Single<String> login(String user, String pwd, String code, String ySJVerify) {
        AppLogger.debug("CORE", String.format("login: %s", user));
        // Two blocking phases on an io thread. The first gets the account, the second gets a
        // ticket with that account's token. The Single succeeds only if both do.
        return Single.<String>create(emitter -> {

            try {
                // Arguments are positional: the user value fills both phone and username, the
                // password goes through DESAndBase64, code fills the code query and ySJVerify the
                // token query.
                LoginResult response = api.login(user, DeviceUtils.getVersion(BasicConfig.INSTANCE.getAppContext()),
                        "your_client_id", user, DESAndBase64(pwd), "password", "your_client_secret", code,
                        ySJVerify).blockingGet();

                AppLogger.debug("CORE", "login result: " + response);

                // 407 and 408 give BanAccountException; 107 and 999 give ShowPhoneCodeException so
                // the caller can ask for a code; 109 gives FailReasonException carrying the code;
                // anything else gives a plain Throwable.
                if (!response.isSuccess()) {
                    if (response.getCode() == CODE_BAN_ACCOUNT || response.getCode() == CODE_BAN_DEVICE) {
                        emitter.onError(new BanAccountException(response.getReason(), response.getDate()));
                    } else if (response.getCode() == CODE_SHOW_CODE || response.getCode() == CODE_SUPER_ADMIN) {
                        emitter.onError(new ShowPhoneCodeException(response.getMessage(), response.isVerifyCode()));
                    } else if (response.getCode() == CODE_ACCOUNT_NOT_EXIST) {
                        emitter.onError(new FailReasonException(response.getMessage(), response.getCode()));
                    } else {
                        emitter.onError(new Throwable(response.getMessage()));
                    }
                    return;
                }

                // Stored before the ticket phase because requestTicket reads the access token from
                // currentAccountInfo.
                currentAccountInfo = response.getData();
                AuthCacheKt.saveAccount(currentAccountInfo);
                GetCurrentUidEvent event = new GetCurrentUidEvent(true);
                EventBus.getDefault().post(event);
            } catch (Exception e) {
                // Errors in the first phase go through handleException, so an HTTP error body can
                // still yield ShowPhoneCodeException. Errors in the ticket phase use
                // OldHttpErrorHandleUtil instead.
                emitter.onError(handleException(e));
                return;
            }

            try {
                ServiceResult<TicketInfo> up = requestTicket().blockingGet();
                if (!up.isSuccess()) {
                    emitter.onError(new Throwable(up.getMessage()));
                    return;
                }
                this.ticketInfo = up.getData();
                AuthCacheKt.saveTicket(ticketInfo);
            } catch (Exception e) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
                return;
            }

            // Reached only after both phases stored their results. The success text comes from a
            // string resource.
            emitter.onSuccess(AppContextHolder.getContext().getString(R.string.md5_e970d4ebcff7d32cad20bd936513bb49));
        }).subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSuccess(s -> {
                    // After observeOn this runs on the main thread. The LoginEvent and SDK logins
                    // happen only once account and ticket are both stored.
                    EventBus.getDefault().post(new LoginEvent().phonePlusPwd());
                    AppLogger.info("TP", "login --> imLogin");
                    imLogin(currentAccountInfo);
                });
    }

    @Override
    public Single<String> logout() {
        AppLogger.warn(TAG, "logout ~~ ");
        AppLogger.info(TAG, "logout -> exitRoom");
        // Room exit is tried only while the chat-room SDK reports LOGINED, and it happens before
        // the server call.
        if (isChatRoomSdkLogin()) {
            ChatRoomManager.getModel().exitRoom(null);
        }
        // JPush unbinding is not awaited, and its result or error does not affect logout.
        UserModel.get().unbindJPush().subscribe();
        // Local state is cleared only when the server confirms. On failure the account, ticket and
        // SDK sessions stay, although the room may already have been left.
        return api.logout(currentAccountInfo.getAccess_token())
                .compose(RxHelper.handleSchedulers())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        AppLogger.info(TAG, "logout API returned, ready to clean loginInfo");
                        imLogout();
                        // imLogout runs first, then cleanLogInfo wipes state and posts
                        // LogoutEvent. The result is the server's data string, or an empty one
                        // when it is null.
                        cleanLogInfo();
                        return Single.just(result.getData() != null ? result.getData() : "");
                    } else {
                        AppLogger.info(TAG, String.format("logout error, code: %s, error: %s", result.getCode(), result.getMessage()));
                        return Single.error(new Throwable(result.getMessage()));
                    }
                });
    }

    @Override
    public Single<String> modifyLoginPwd(String phone, String oldPwd, String pwd) {
        // Requires a ticket, which is also sent with the request. The passwords are sent as given,
        // without DESAndBase64.
        if (TextUtils.isEmpty(getTicket())) {
            return Single.error(new Throwable(AppContextHolder.getContext()
                    .getString(R.string.md5_6b845e32e0fe4ca7e7b24710d9873d1e)));
        }
        return api.changeLoginPwd(phone, oldPwd, pwd, getTicket())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(AppContextHolder.getContext().getString(R.string.md5_af5636ed80d4d44a138d1e868057aa54));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                })
                .compose(new Transformer<>());
    }

    public Single<Integer> nimLogin() {
        // Without an account object it fails with NimLoginError code 0 and never calls the SDK.
        if (currentAccountInfo == null) {
            return Single.error(new NimLoginError(AppContextHolder.getContext()
                    .getString(R.string.no_account_info), 0));
        }

        AppLogger.info(TAG, "account:" + currentAccountInfo.getUid());
        // The NIM account id is the numeric uid as a string, authenticated with the NetEase token
        // from the login response.
        LoginInfo imAccountInfo = new LoginInfo(String.valueOf(currentAccountInfo.getUid()), currentAccountInfo.getNetEaseToken());

        // The Single emits only from one of the SDK callbacks, so it waits until NIM answers.
        return Single.create(emitter -> {
            NIMClient.getService(AuthService.class)
                    .login(imAccountInfo)
                    .setCallback(new RequestCallback<LoginInfo>() {
                        @Override
                        public void onException(Throwable exception) {
                            AppLogger.info(TAG, "nim login error exception：" + exception.toString());
                            // Exceptions carry code 0; onFailed passes the SDK's numeric code into
                            // NimLoginError, so statistics can tell the two apart.
                            emitter.onError(new NimLoginError(AppContextHolder.getContext()
                                    .getString(R.string.im_login_failed_exception, exception.toString()), 0));
                        }

                        @Override
                        public void onFailed(int code) {
                            AppLogger.info(TAG, "nim login error code：" + code);
                            emitter.onError(new NimLoginError(AppContextHolder.getContext()
                                    .getString(R.string.im_login_failed_code, code), code));
                        }

                        @Override
                        public void onSuccess(LoginInfo param) {
                            // A null LoginInfo is sent through onException, so it surfaces as a
                            // NimLoginError with code 0.
                            if (param == null) {
                                onException(new NimLoginError(AppContextHolder.getContext()
                                        .getString(R.string.no_account_info), 0));
                                return;
                            }
                            // The UI kit account, data cache, image cache and notification
                            // settings are set up only after a successful login, before success is
                            // emitted.
                            NimUIKit.setAccount(param.getAccount());
                            DataCacheManager.buildDataCacheAsync();
                            NimUIKit.getImageLoaderKit().buildImageCache();
                            initNotificationConfig();
                            AppLogger.info(TAG, "nim login onResult() called with: ");
                            // 200 only marks success; nimSdkLogin does not read the value.
                            emitter.onSuccess(200);
                        }
                    });
        });

    }

    @Override
    @SuppressLint("CheckResult")
    public void nimSdkLogin() {
        // Skips when NIM is already logged in or a login is in flight, so repeated triggers from
        // imLogin or the status observer start only one attempt.
        if (isImLogin() || isImLoggingIn()) {
            AppLogger.info(TAG, "im logging in");
            return;
        }
        AppLogger.info(TAG, "nim sdk login");
        nimLogin().compose(RxHelper.handleSchedulers())
                .subscribe((roomId, throwable) -> {
                    if (throwable != null) {
                        if (throwable instanceof NimLoginError) {
                            NimLoginError error = (NimLoginError) throwable;
                            Map<String, String> map = new HashMap<>(1);
                            map.put("msg", error.getMessage());
                            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_NIM_SDK,
                                    AppContextHolder.getContext().getString(R.string.md5_572e69961fa6f9ed58423c9e847be1d7),
                                    map);
                        }
                    } else {
                        EventBus.getDefault().post(new NimSdkLoginSuccess());
                    }
                });
    }

    @Override
    public Single<String> oneClickBindPhone(String token) {
        if (currentAccountInfo == null || currentAccountInfo.getUid() == 0) {
            return Single.error(new Throwable(AppContextHolder.getContext()
                    .getString(R.string.md5_066a956e6d728a3a6b2dc7ea164aefde)));
        }
        // The token goes first and the uid is sent as a decimal string. The response is read as
        // LoginResult, but only its success flag and message are used.
        return api.oneClickBindPhone(token, String.valueOf(currentAccountInfo.getUid()))
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(AppContextHolder.getContext().getString(R.string.md5_5f7112bc88445f443987a2bc0a407039));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<String> oneClickLogin(String token, String yiDunToken) {
        // Same two-phase pattern as password login. Only 107 maps to ShowPhoneCodeException, 999
        // and 109 are not special, and HTTP errors go through OldHttpErrorHandleUtil rather than
        // handleException.
        return Single.<String>create(emitter -> {
            try {
                LoginResult response = api.oneClickLogin(token, yiDunToken).blockingGet();

                if (!response.isSuccess()) {
                    if (response.getCode() == CODE_BAN_ACCOUNT || response.getCode() == CODE_BAN_DEVICE) {
                        emitter.onError(new BanAccountException(response.getReason(), response.getDate()));
                    } else if (response.getCode() == CODE_SHOW_CODE) {
                        emitter.onError(new ShowPhoneCodeException(response.getMessage(), response.isVerifyCode()));
                    } else {
                        emitter.onError(new Throwable(response.getMessage()));
                    }
                    return;
                }

                // Stored before the ticket phase so requestTicket sends the new access token.
                currentAccountInfo = response.getData();
                AuthCacheKt.saveAccount(currentAccountInfo);
                GetCurrentUidEvent event = new GetCurrentUidEvent(true);
                EventBus.getDefault().post(event);
            } catch (Exception e) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
                return;
            }

            try {
                ServiceResult<TicketInfo> ticketResult = requestTicket().blockingGet();

                if (!ticketResult.isSuccess()) {
                    emitter.onError(new Throwable(ticketResult.getMessage()));
                    return;
                }
                ticketInfo = ticketResult.getData();
                AuthCacheKt.saveTicket(ticketInfo);
            } catch (Exception e) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
                return;
            }

            emitter.onSuccess(AppContextHolder.getContext().getString(R.string.md5_e970d4ebcff7d32cad20bd936513bb49));
        }).subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSuccess(s -> {
                    // Posts the one-key variant of LoginEvent, then starts the SDK logins on the
                    // main thread.
                    EventBus.getDefault().post(new LoginEvent().oneKey());
                    AppLogger.info("TP", "oneClickLogin --> imLogin");
                    imLogin(currentAccountInfo);
                });
    }

    @Override
    public Single<String> qqLogin(String yiDunToken) {
        // First step: get QQ authorization through ShareSDK and emit the Platform. The flatMap
        // then runs the server login with its ids.
        return Single.<Platform>create(emitter -> {
            qq = ShareSDK.getPlatform(QQ.NAME);
            if (qq == null) {
                emitter.onError(new Throwable(AppContextHolder.getContext()
                        .getString(R.string.md5_34b8cabd0f7bb0bcef7d52ec8bcb6c72)));
                return;
            }
            // An existing authorization is removed so every call goes through a fresh
            // authorization.
            if (qq.isAuthValid()) {
                qq.removeAccount(true);
            }
            qq.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // Only action code 8 emits. Any other completion code leaves the Single
                    // without a value or error.
                    if (i == 8) {
                        String openid = platform.getDb().getUserId();
                        String unionid = (String) platform.getDb().get("unionid");
                        AppLogger.debug(TAG, "openid:" + openid + "    unionid:" + unionid + platform.getDb().getUserIcon());
                        // The profile is cached before success is emitted. Unlike wxLogin, no
                        // platform label is set here.
                        thirdUserInfo = new ThirdUserInfo();
                        thirdUserInfo.setUserName(platform.getDb().getUserName());
                        thirdUserInfo.setUserGender(platform.getDb().getUserGender());
                        thirdUserInfo.setUserIcon(platform.getDb().getUserIcon());
                        thirdUserInfo.setOpenid(openid);
                        AuthCacheKt.saveThirdUser(thirdUserInfo);
                        emitter.onSuccess(platform);
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    AppLogger.debug(TAG, "onError() called with: platform = [" + platform + "], i = [" + i + "], throwable = [" + throwable + "]");
                    // Errors and cancellation both fail with fixed string resources; the SDK's
                    // throwable is only logged.
                    emitter.onError(new Throwable(AppContextHolder.getContext()
                            .getString(R.string.md5_e2e2ac3bfbcedbb63a29aaa9406e8b3d)));
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    AppLogger.debug(TAG, "onCancel() called with: platform = [" + platform + "], i = [" + i + "]");
                    emitter.onError(new Throwable(AppContextHolder.getContext()
                            .getString(R.string.md5_2ee4eb19e65f3d9ced5d65d96dbe646f)));
                }
            });
            qq.SSOSetting(false);
            // Starts the authorization; its result arrives in the listener set above.
            qq.showUser(null);
        }).flatMap(platform -> {
            // The openid and unionid are read again from the platform's database and sent with
            // type 2.
            String openid = platform.getDb().getUserId();
            String unionid = (String) platform.getDb().get("unionid");
            return thirdLogin(openid, unionid, TYPE_QQ_LOGIN, yiDunToken);
        }).subscribeOn(SchedulerProvider.mainThread())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSuccess(s -> {
                    EventBus.getDefault().post(new LoginEvent().qq());
                    AppLogger.info("TP", "qqLogin --> imLogin");
                    imLogin(currentAccountInfo);
                });
    }

    /**
     * 请求新的 userToken，并覆盖保存到当前账号
     */
    public Single<String> refreshBralaVanLoginToken() {
        // handleStringData turns the ServiceResult into its string; the uid is read when this
        // method is called.
        return api.refreshBralaVanLoginToken(getCurrentUid())
                .compose(RxHelper.handleStringData())
                .doOnSuccess(s -> {
                    AppLogger.info(TAG, "doOnSuccess - userToken refreshed after requesting refreshBralaVanLoginToken");
                    // The stored userToken is what bralaVanLogin reads, so it is saved to memory
                    // and cache for the next chat-room SDK login.
                    currentAccountInfo.setUserToken(s);
                    AuthCacheKt.saveAccount(currentAccountInfo);
                });
    }

    @Override
    public Single<String> register(String user, String pwd, String ySJVerify, String code) {
        // Same attribution-channel rule as thirdLogin: a non-empty channel is sent, otherwise null
        // and omitted.
        LinkedInfo linkedInfo = LinkedModel.get().getLinkedInfo();
        String linkedMeChannel = null;
        if (linkedInfo != null && !StringUtil.isEmpty(linkedInfo.getChannel())) {
            linkedMeChannel = linkedInfo.getChannel();
        }
        // Arguments are positional: pwd fills smsCode, ySJVerify fills verifyCode, and the
        // DESAndBase64 result of code fills password.
        return api.register(user, pwd, ySJVerify, DESAndBase64(code), linkedMeChannel)
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(AppContextHolder.getContext().getString(R.string.md5_6506a9ecaaf11ed618ec205394c1d5ce));
                    } else {
                        int returnCode = result.getCode();
                        // 3002 and 24000 become FailReasonException carrying the code so the
                        // caller can branch on it; other failures are plain Throwables.
                        if (returnCode == VERIFY_CODE_ERROR || returnCode == CODE_HIT_YI_DUN) {
                            return Single.error(new FailReasonException(result.getMessage(), result.getCode()));
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Passing true registers both online-status observers and passing false unregisters them.
     */
    public void registerAuthServiceObserver(boolean register) {
        AuthServiceObserver authServiceObserver = NIMClient.getService(AuthServiceObserver.class);
        // The same flag is the SDK's register argument and a guard in the callback, so a false
        // call ignores any event that still arrives.
        authServiceObserver.observeOnlineStatus(statusCode -> {
            if (!register) return;
            this.statusCode = statusCode;
            AppLogger.info(TAG, "User status changed to: " + statusCode);
            // wontAutoLogin statuses are final. A password error is only logged. A kick-out resets
            // state and posts KickOutEvent. A forbidden login shows a toast and clears state with
            // LogoutEvent.
            if (statusCode.wontAutoLogin()) {
                switch (statusCode) {
                    case PWD_ERROR:
                        AppLogger.info(TAG, "用户名或密码错误");
                        break;
                    case KICKOUT:
                    case KICK_BY_OTHER_CLIENT:
                        // reset() here does not post LogoutEvent; KickOutEvent is the only notice
                        // subscribers get.
                        reset();
                        EventBus.getDefault().post(new KickOutEvent());
                        break;
                    case FORBIDDEN:
                        AppLogger.info(TAG, "被服务器禁止登录");
                        ToastUtils.show(AppContextHolder.getContext().getString(R.string.md5_c804d9d7a56fb6c0f6fc9d2554259369));
                        cleanLogInfo();
                        break;
                }
                AppLogger.info(TAG, "nim online status changed, wontAutoLogin, ready to clean loginInfo");
            } else if (statusCode.shouldReLogin() && currentAccountInfo.getUid() != 0 && !isInit) {
                AppLogger.info(TAG, "nim re-login");
                nimSdkLogin();
            }
            // Cleared after every callback, so only the first NIM status event is exempt from
            // re-login.
            isInit = false;
        }, register);
        WJSDK.getService(AuthServiceObserve.class).observeOnlineStatus(status -> {
            if (!register) return;
            AppLogger.info(TAG, "status in WJSDK: " + status);
            // Stored before the switch, so isChatRoomSdkLogin reflects every new status, including
            // ones the switch ignores.
            authStatusCode = status;
            switch (status) {
                case KICK_BY_OTHER_CLIENT:
                case KICK_BY_SERVER:
                    // Either kick reason resets state and posts KickOutEvent, as the NIM kick-out
                    // branch does.
                    reset();
                    EventBus.getDefault().post(new KickOutEvent());
                    AppLogger.info(TAG, String.format("BralaVan SDK online status changed: %s, ready to clean loginInfo", status.getValue()));
                    break;

                case LOSE_CONNECTION:
                    // A lost connection is only logged, and only for a real account after the
                    // first NIM callback; no re-login is started.
                    if (currentAccountInfo.getUid() != 0 && !isInit) {
                        AppLogger.info(TAG, "bralavan sdk has lost connection");
                    }
                    break;
            }
        }, register);
    }

    /**
     * Registers the same custom attachment parser with both SDKs and then turns on both status
     * observers, so this call also starts status tracking.
     */
    public void registerCustomAttachmentParser() {
        NIMSDK.getMsgService().registerCustomAttachmentParser(new CustomAttachParser());
        WJSDK.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        registerAuthServiceObserver(true);
    }

    @Override
    public Single<String> requestResetPsw(String user, String code, String pwd) {
        return Single.<String>create(emitter -> {
            try {
                // The new password goes through DESAndBase64 while the SMS code is sent as given.
                ServiceResult response = api.requestResetPsw(user, code, DESAndBase64(pwd)).blockingGet();

                if (!response.isSuccess()) {
                    emitter.onError(new Throwable(response.getMessage()));
                    return;
                }
                // Success yields a string resource; failures use the server message or
                // OldHttpErrorHandleUtil's text.
                emitter.onSuccess(AppContextHolder.getContext().getString(R.string.md5_09a080bb5f572f4cad00da16918a4d1f));
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<String> requestSMSCode(String user, int resetType) {
        return Single.<String>create(emitter -> {
            try {
                // resetType is sent as its decimal string in the type query.
                ServiceResult response = api.requestSMSCode(user, String.valueOf(resetType)).blockingGet();

                if (!response.isSuccess()) {
                    emitter.onError(new Throwable(response.getMessage()));
                    return;
                }
                emitter.onSuccess(AppContextHolder.getContext().getString(R.string.md5_41796f1a0dcc0254833da87ba40af4f5));
            } catch (Exception e) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public void reset() {
        AppLogger.info(TAG, "reset accountInfo");

        // New empty objects replace the old ones rather than null, so code that dereferences these
        // fields keeps working. The persisted cache is removed too.
        currentAccountInfo = new AccountInfo();
        ticketInfo = new TicketInfo();
        thirdUserInfo = new ThirdUserInfo();
        AuthCacheKt.removeCache();
    }

    public Single<String> saveYiDunToken(String yiDunToken) {
        // Sends the current uid, read when this method is called, together with the token;
        // handleStringData extracts the result string.
        return api.saveYiDunToken(getCurrentUid(), yiDunToken)
                .compose(RxHelper.handleStringData());
    }

    public Single<String> sendLoginCode(String mobile, String imei) {
        // The imei argument fills the deviceInfo field. On success the server message, or an empty
        // string, is the result; on failure its message becomes the error.
        return api.sendCode(mobile, imei)
                .map(new Function<ServiceResult<String>, String>() {
                    @Override
                    public String apply(ServiceResult<String> serviceResult) throws Exception {
                        if (serviceResult.isSuccess()) {
                            String ret = serviceResult.getMessage();
                            return ret != null ? ret : "";
                        } else {
                            throw new RuntimeException(serviceResult.getMessage());
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> setLoginPwd(String phone, String pwd) {
        // The uid check comes first, so when both uid and ticket are missing the caller gets the
        // no-account message.
        if (getCurrentUid() == 0) {
            return Single.error(new Throwable(AppContextHolder.getContext()
                    .getString(R.string.md5_794e1eceb16b7fa09f862e32adca8391)));
        }

        if (TextUtils.isEmpty(getTicket())) {
            return Single.error(new Throwable(AppContextHolder.getContext()
                    .getString(R.string.md5_6b845e32e0fe4ca7e7b24710d9873d1e)));
        }

        // The uid goes as a decimal string along with the ticket; the password is sent as given.
        return api.setLoginPwd(phone, pwd, String.valueOf(getCurrentUid()), getTicket())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(AppContextHolder.getContext().getString(R.string.md5_36b5deac40ee6effa1853cbddeed09d1));
                    } else {
                        return Single.error(new Throwable(result.getMessage()));
                    }
                })
                .compose(new Transformer<>());
    }

    @Override
    public void setThirdUserInfo(ThirdUserInfo model) {
        thirdUserInfo = model;
    }

    @Override
    public Single<String> smsCodeLogin(String user, String smsCode, String token) {
        // Same two-phase pattern as oneClickLogin: 407 or 408 ban the account, 107 asks for a
        // code, and the ticket phase runs only after the account is stored.
        return Single.<String>create(emitter -> {
            try {
                LoginResult response = api.smsCodeLogin(user, smsCode, token).blockingGet();

                if (!response.isSuccess()) {
                    if (response.getCode() == CODE_BAN_ACCOUNT || response.getCode() == CODE_BAN_DEVICE) {
                        emitter.onError(new BanAccountException(response.getReason(), response.getDate()));
                    } else if (response.getCode() == CODE_SHOW_CODE) {
                        emitter.onError(new ShowPhoneCodeException(response.getMessage(), response.isVerifyCode()));
                    } else {
                        emitter.onError(new Throwable(response.getMessage()));
                    }
                    return;
                }

                currentAccountInfo = response.getData();
                AuthCacheKt.saveAccount(currentAccountInfo);
                GetCurrentUidEvent event = new GetCurrentUidEvent(true);
                EventBus.getDefault().post(event);
            } catch (Exception e) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
                return;
            }

            try {
                ServiceResult<TicketInfo> ticketResult = requestTicket().blockingGet();

                if (!ticketResult.isSuccess()) {
                    emitter.onError(new Throwable(ticketResult.getMessage()));
                    return;
                }
                ticketInfo = ticketResult.getData();
                AuthCacheKt.saveTicket(ticketInfo);
            } catch (Exception e) {
                emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
                return;
            }

            emitter.onSuccess(AppContextHolder.getContext().getString(R.string.md5_e970d4ebcff7d32cad20bd936513bb49));
        }).subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSuccess(s -> {
                    // Posts the phone-plus-code variant of LoginEvent and then starts the SDK
                    // logins on the main thread.
                    EventBus.getDefault().post(new LoginEvent().phonePlusCode());
                    AppLogger.info("TP", "smsCodeLogin --> imLogin");
                    imLogin(currentAccountInfo);
                });
    }

    @Override
    public Single<String> smsLoginCodeVoice(String phone, int type) {
        // Requests a voice SMS code. On success the server message, or an empty string, is the
        // result; a failure becomes a RuntimeException with the message.
        return api.smsLoginCodeVoice(phone, type)
                .map(new Function<ServiceResult<String>, String>() {
                    @Override
                    public String apply(ServiceResult<String> serviceResult) throws Exception {
                        if (serviceResult.isSuccess()) {
                            String ret = serviceResult.getMessage();
                            return ret != null ? ret : "";
                        } else {
                            throw new RuntimeException(serviceResult.getMessage());
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    @SuppressLint("CheckResult")
    public void bralaVanSdkLogin() {
        // Skips when the chat-room SDK is logged in or logging in, so repeated calls from imLogin
        // start only one attempt.
        if (isChatRoomSdkLogin() || isChatRoomSdkLoggingIn()) {
            AppLogger.info(TAG, "chat room logging in");
            return;
        }
        AppLogger.info(TAG, "bralavan sdk login");
        bralaVanLogin().compose(RxHelper.handleSchedulers())
                .subscribe((roomId, throwable) -> {
                    // Any failure flushes the WJSDK log. Only BralaVanLoginError also records a
                    // statistics event.
                    if (throwable != null) {
                        if (throwable instanceof BralaVanLoginError) {
                            BralaVanLoginError error = (BralaVanLoginError) throwable;
                            Map<String, String> map = new HashMap<>();
                            map.put("msg", error.getMessage());
                            StatisticManager.Instance()
                                    .onEvent(StatisticsProtocol.Event.EVENT_LOGIN_BRALAVAN_SDK, "无界 SDK 登录失败", map);
                        }
                        WJSDK.flushLog();
                        AppLogger.info(TAG, "无界 SDK 登录失败：" + throwable.getMessage());
                    } else {
                        AppLogger.info(TAG, "无界 SDK 登录结束：" + roomId);
                    }
                });
    }

    private Single<Integer> bralaVanLogin() {
        return Single.create(emitter -> {
            AppLogger.info(TAG, "chat room sdk type:" + InitialModel.get().getChatRoomSdkType());
            // Only chat-room SDK type 2 needs a WJSDK login. Any other type succeeds at once with
            // 200, so bralaVanSdkLogin treats it as done.
            if (InitialModel.get().getChatRoomSdkType() == 2) {
                // The userToken comes from the login response or from refreshBralaVanLoginToken.
                String bralaVanToken = currentAccountInfo.getUserToken();

                if (!TextUtils.isEmpty(bralaVanToken)) {
                    AppLogger.info(TAG, "imLogin: bralavan token present");
                    WJSDK.getService(com.evveza.im.business.auth.AuthService.class)
                            .login(bralaVanToken, new CallBack<String, ErrorResult>() {
                                @Override
                                public void onFail(ErrorResult errorResult) {
                                    AppLogger.info(TAG, "onFail: wu_jie_sdk_login_failed: " + errorResult);
                                    // The SDK's error code is kept in BralaVanLoginError next to
                                    // the formatted message.
                                    emitter.onError(new BralaVanLoginError(AppContextHolder.getContext().getString(R.string.bralavan_sdk_login_failed_exception, errorResult), errorResult.getErrorCode()));
                                }

                                @Override
                                public void onSuccess(String s) {
                                    AppLogger.info(TAG, "onSuccess: wu_jie_sdk_login_succeed");
                                    emitter.onSuccess(200);
                                }
                            });
                } else {
                    // An empty userToken fails with code 0 and never calls the SDK.
                    emitter.onError(new BralaVanLoginError("token is null", 0));
                }
            } else {
                AppLogger.info(TAG, "imLogin: no need to login BralaVan SDK");
                emitter.onSuccess(200);
            }
        });
    }

    @Override
    public Single<String> wxLogin(String yiDunToken) {
        return Single.<Platform>create(emitter -> {
            // Same structure as qqLogin, but WeChat authorization starts only when the client
            // check passes.
            wechat = ShareSDK.getPlatform(Wechat.NAME);
            // Requires a handle for which isClientValid is true. Otherwise it fails with a string
            // resource and no authorization starts.
            if (wechat != null && wechat.isClientValid()) {

                if (wechat.isAuthValid()) {
                    wechat.removeAccount(true);
                }

                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Only action code 8 emits, the same as in qqLogin; other codes leave the
                        // Single pending.
                        if (i == 8) {
                            String openid = platform.getDb().getUserId();
                            String unionid = (String) platform.getDb().get("unionid");
                            Logger.log("openid" + openid + "unionid" + unionid
                                    + platform.getDb().getUserIcon());
                            thirdUserInfo = new ThirdUserInfo();
                            // Unlike qqLogin, a platform label from a string resource is stored
                            // with the profile.
                            thirdUserInfo.setPlatform(AppContextHolder.getContext()
                                    .getString(R.string.md5_cfbf6f4c8292010ff4193c507b2d9f80));
                            thirdUserInfo.setUserName(platform.getDb().getUserName());
                            thirdUserInfo.setUserGender(platform.getDb().getUserGender());
                            thirdUserInfo.setUserIcon(platform.getDb().getUserIcon());
                            thirdUserInfo.setOpenid(openid);
                            AuthCacheKt.saveThirdUser(thirdUserInfo);
                            emitter.onSuccess(platform);

                        }

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // Errors and cancellation each fail with their own fixed string resource;
                        // the SDK's throwable is discarded.
                        emitter.onError(new Throwable(AppContextHolder.getContext().getString(R.string.md5_d6378cd434e9872b38b7d324bf06ba7a)));

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        emitter.onError(new Throwable(AppContextHolder.getContext().getString(R.string.md5_5e2ce87a03d4af92c29353cd126ff2e9)));
                    }
                });

                wechat.SSOSetting(false);
                wechat.showUser(null);
            } else {
                emitter.onError(new Throwable(AppContextHolder.getContext().getString(R.string.md5_ec8d8de181eae5a7b066a3cee870f7e2)));
            }
        }).flatMap(platform -> {
            // The ids are read again from the platform database and sent with type 1.
            String openid = platform.getDb().getUserId();
            String unionid = (String) platform.getDb().get("unionid");
            return thirdLogin(openid, unionid, TYPE_WECHAT_LOGIN, yiDunToken);
        }).subscribeOn(SchedulerProvider.mainThread())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSuccess(s -> {
                    // Posts the WeChat variant of LoginEvent after thirdLogin stored account and
                    // ticket, then starts the SDK logins.
                    EventBus.getDefault().post(new LoginEvent().weChat());
                    AppLogger.info("TP", "wxLogin --> imLogin");
                    imLogin(currentAccountInfo);
                });
    }

    private interface Api {

        /**
         * Password login via GET with every value, including the encrypted password, in the query
         * string.
         */
        @GET("oauth/token")
        Single<LoginResult> login(@Query("phone") String phone,
                                  @Query("version") String version,
                                  @Query("client_id") String clientId,
                                  @Query("username") String username,
                                  @Query("password") String password,
                                  @Query("grant_type") String grantType,
                                  @Query("client_secret") String clientSecret,
                                  @Query("code") String codeSdk,
                                  @Query("token") String token);

        @POST("acc/oneclick/login")
        Single<LoginResult> oneClickLogin(@Query("token") String token,
                                          @Query("yiDunToken") String yiDunToken);

        @POST("acc/third/login")
        Single<LoginResult> thirdLogin(@Query("openid") String openid,
                                       @Query("unionid") String unionid,
                                       @Query("type") String type,
                                       @Query("linkedmeChannel") String linkedmeChannel,
                                       @Query("yiDunToken") String yiDunToken);

        /**
         * The access token is sent as a form field, unlike the ticket call, which puts it in the
         * query.
         */
        @POST("acc/logout")
        @FormUrlEncoded
        Single<ServiceResult<String>> logout(@Field("access_token") String accessToken);

        /**
         * The only caller, requestTicket, always passes multi as issue_type.
         */
        @GET("oauth/ticket")
        Single<TicketResult> requestTicket(@Query("issue_type") String issue_type,
                                           @Query("access_token") String access_token);

        /**
         * Parameter order matters because register passes its values by position.
         */
        @POST("acc/register")
        Single<RegisterResult> register(@Query("phone") String phone,
                                        @Query("smsCode") String smsCode,
                                        @Query("verifyCode") String verifyCode,
                                        @Query("password") String password,
                                        @Query("linkedmeChannel") String linkedmeChannel);

        @POST("acc/verification/code")
        Single<ServiceResult> requestSMSCode(@Query("phone") String phone,
                                             @Query("type") String type);

        @POST("acc/pwd/reset")
        Single<ServiceResult> requestResetPsw(@Query("phone") String phone,
                                              @Query("smsCode") String smsCode,
                                              @Query("newPwd") String pwd);

        @GET("user/isBindPhone")
        Single<ServiceResult> isBindPhone(@Query("uid") String uid);

        @POST("withDraw/phone")
        Single<ServiceResult> bindPhone(@Query("uid") String uid,
                                        @Query("phone") String phone,
                                        @Query("code") String code,
                                        @Query("ticket") String ticket);

        @POST("sms/login/code/voice")
        Single<ServiceResult<String>> smsLoginCodeVoice(@Query("phone") String phone,
                                                        @Query("type") int type);

        @POST("acc/login/code")
        Single<LoginResult> smsCodeLogin(@Query("phone") String user,
                                         @Query("smsCode") String code,
                                         @Query("token") String ySJVerify);

        @POST("acc/pwd/set")
        Single<ServiceResult<String>> setLoginPwd(@Query("phone") String phone,
                                                  @Query("newPwd") String pwd,
                                                  @Query("uid") String uid,
                                                  @Query("ticket") String ticket);

        @POST("sms/login/code")
        Single<ServiceResult<String>> sendCode(@Query("phone") String phone,
                                               @Query("deviceInfo") String imei);

        /**
         * Two overloads share this path; getRoomInvite chooses by whether a usable invite code is
         * present.
         */
        @GET("invite/getroom")
        Single<ServiceResult<RoomInviteInfo>> getRoomInvite(@Query("uid") String objectUid);

        @GET("invite/getroom")
        Single<ServiceResult<RoomInviteInfo>> getRoomInvite(@Query("uid") String objectUid,
                                                            @Query("inviteCode") String inviteCode);


        /**
         * Both values are produced by APIEncryptUtil in getSMSCode; the phone travels only inside
         * params.
         */
        @POST("withDraw/phoneCode")
        Single<ServiceResult> getSMSCode(@Query("params") String params,
                                         @Query("sign") String sign);

        @POST("withDraw/oneclick/phone")
        Single<LoginResult> oneClickBindPhone(@Query("token") String token,
                                              @Query("uid") String currentUid);

        /**
         * Used by checkLoginCode; the data part of the result is ignored.
         */
        @POST("sms/login/verify")
        Single<ServiceResult<Object>> check(@Query("phone") String phone,
                                            @Query("code") String code);

        /**
         * Returns the raw body rather than a ServiceResult, so the caller reads the response
         * itself. The timestamp, nonce and sign come from getVerificationCode.
         */
        @FormUrlEncoded
        @POST("acc/captcha/image")
        Single<ResponseBody> getVerificationCode(@Field("phone") String phone,
                                                 @Field("timestamp") long timestamp,
                                                 @Field("nonce") String nonce,
                                                 @Field("sign") String sign);

        /**
         * The no-cache header asks for a fresh token rather than a stored response.
         */
        @GET("acc/loginToken")
        @Headers("Cache-Control:no-cache")
        Single<ServiceResult<String>> refreshBralaVanLoginToken(@Query("uid") long uid);

        /**
         * Form-encoded, with the uid as a number and the token as given.
         */
        @FormUrlEncoded
        @POST("acc/save/yidunToken")
        Single<ServiceResult<String>> saveYiDunToken(@Field("uid") long uid,
                                                     @Field("token") String token);

        /**
         * The old password fills pwd and the new one newPwd, both sent as given with the ticket.
         */
        @POST("acc/pwd/modify")
        Single<ServiceResult<String>> changeLoginPwd(@Query("phone") String phone,
                                                     @Query("pwd") String oldPwd,
                                                     @Query("newPwd") String newPwd,
                                                     @Query("ticket") String ticket);
    }

}
