/*
 * Lets JavaScript in an embedded web page call into the app: each @JavascriptInterface method
 * either returns a value to the page (login ticket, uid, device data, room uid, upload URL) or
 * triggers an action. Most actions are not handled here; they are posted as events on the
 * greenrobot EventBus, or as WebJsParams on app.event2.EventBus, for the hosting screens to act
 * on, while others start activities directly through the stored context. Each constructor sets
 * exactly one of webView, normalWebView or tencentWebView, and jumpAppointPage posts its routing
 * through whichever one is set. startRecode and stopRecode share recorder and recordFile and are
 * meant to be called in that order.
 */
package com.dratavan.erban.ui.webview;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.realidentity.ErrorCode;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.ShareInfo;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.bralavan.melrevik.moments.moment.confession.ConfessionWallActivity;
import com.bralavan.melrevik.moments.publish.view.MomentPublishActivity;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.decoration.activity.DecorationStoreActivity;
import com.dratavan.erban.home.activity.VideoMoreActivity;
import com.dratavan.erban.ui.im.DeepLinkRouter;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.widget.ShareDialog;
import com.dratavan.erban.utils.WebViewUtils;
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.certification.event.CertificationResultEvent;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.game.event.RoomPartyGameEvent;
import com.dratavan.xchat_android_core.home.bean.ShowAliPayAgreementEvent;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo;
import com.dratavan.xchat_android_library.record.AudioRecordConfig;
import com.dratavan.xchat_android_library.record.ExtAudioRecorder;
import com.dratavan.xchat_android_library.utils.AppUtils;
import com.dratavan.xchat_android_library.utils.ChannelUtils;
import com.dratavan.xchat_android_library.utils.DeviceUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import app.activity.ActivityStack;
import app.event3.BooleanBusEvent;
import app.event3.CloseDialogWebViewEvent;
import event.CloseWebViewEvent;
import app.event3.ExitRoomEvent2;
import app.event3.NavEvent;
import webevent.NotifyClientEvent;
import app.event3.SaveImageEvent;

import event.OnlineStateEvent;


import org.greenrobot.eventbus.EventBus;

import logging.AppLogger;

import java.io.File;

public class WebJsInterface {
    /**
     * Tag used by getDeviceInfo, openPersonPage, openPurse and the face-verification callback.
     */
    private static final String TAG = "k";
    /**
     * Typed as a plain View because only View.post is needed from it; it is set by the X5 and
     * VideoWebViewActivity constructors.
     */
    protected View tencentWebView;
    protected Context context;
    protected WebView webView;
    protected CommonWebViewActivity commonActivity;
    /**
     * Non-null only when built with a non-null CommonWebViewActivity or VideoWebViewActivity;
     * otherwise openSharePage hands the dialog a null listener.
     */
    protected ShareDialog.ShareListener shareListener;
    private NormalWebViewActivity normalActivity;
    private WebView normalWebView;
    /**
     * Shared with stopRecode: startRecode creates the recorder and the target file, and stopRecode
     * finishes, uploads and deletes that file.
     */
    private ExtAudioRecorder recorder;
    private File recordFile;
    /**
     * Stays 0 unless the three-argument constructor is used; openSharePage forwards it as the
     * "from" value of WebJsParams.
     */
    private int sourceType;

    public WebJsInterface(com.tencent.smtt.sdk.WebView tencentWebView, Context context) {
        this.tencentWebView = tencentWebView;
        this.context = context;
    }

    public WebJsInterface(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    public WebJsInterface(WebView webView, Context context, int sourceType) {
        this.webView = webView;
        this.context = context;
        this.sourceType = sourceType;
    }

    /**
     * The activity serves as both the context and the share listener, so a null activity leaves
     * context and shareListener null.
     */
    public WebJsInterface(WebView webView, CommonWebViewActivity activity) {
        this.webView = webView;
        this.commonActivity = activity;
        this.context = activity;
        if (activity != null) {
            shareListener = activity;
        }
    }

    public WebJsInterface(android.webkit.WebView webView, NormalWebViewActivity activity) {
        this.normalWebView = webView;
        this.normalActivity = activity;
        this.context = activity;
    }

    public WebJsInterface(com.tencent.smtt.sdk.WebView webView, VideoWebViewActivity activity) {
        this.tencentWebView = webView;
        this.context = activity;
        if (activity != null) {
            shareListener = activity;
        }
    }

    /********Js调用java方法*******/
    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void closeWebView() {
        // The page is closed only by whichever subscriber handles CloseWebViewEvent; nothing is
        // done to the web view here.
        EventBus.getDefault().post(new CloseWebViewEvent());
    }

    @JavascriptInterface
    public void openFamilyPage(String familyId) {
    }

    /**
     * contactSomeOne 联系某人
     *
     * @param imId 默认不传递
     */
    @JavascriptInterface
    public void contactSomeOne(String imId) {
        // imId is passed through unchanged, including null when the page omits it.
        NimP2PMessageActivity.start(context, imId);
    }

    @JavascriptInterface
    public void challenge(long id, String type) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.gamelist_challenge, "挑战按钮");
    }

    @JavascriptInterface
    public boolean startRecode() {
        // 录音开始
        AudioRecordConfig config = new AudioRecordConfig.Builder().setEnabled(true).build();
        // A recorder left from an earlier start is stopped and released first, so two starts in a
        // row do not leave two recorders open on the audio source.
        if (recorder != null) {
            recorder.stop();
            recorder.release();
        }
        recorder = new ExtAudioRecorder(config);
        // 录音文件存放目录
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + File.separator +"wewawa");
        if (!file.exists()) {
            boolean mkdirResult = file.mkdir();
            AppLogger.debug("WEB", "startRecode: " + "mkdirResult: " + mkdirResult);
        }

        // The millisecond timestamp gives each recording its own file name.
        recordFile = new File(file.getAbsolutePath(), "wewawa-" + System.currentTimeMillis() + ".wav");
        AppLogger.debug("WEB", "startRecode: " + "myRecAudioFile path: " + recordFile.getAbsolutePath());
        recorder.setOutputFile(recordFile.getAbsolutePath());
        // prepare must run before start; the method reports true without checking either call.
        recorder.prepare();
        recorder.start();
        return true;
    }

    @JavascriptInterface
    public String stopRecode() {
        // Returns null to the page when nothing was started, or when the file from the last start
        // no longer exists.
        if (null == recorder || null == recordFile || !recordFile.exists()) {
            return null;
        }
        // The recorder is stopped and released before the upload reads the file, and is nulled so
        // a repeated stopRecode falls into the guard above and returns null.
        recorder.stop();
        recorder.release();
        recorder = null;
        // blockingGet holds the bridge thread until the upload completes; if the upload fails,
        // blockingGet rethrows, and the delete and log below are skipped.
        String url = FileModel.get().uploadFile(recordFile.getAbsolutePath()).blockingGet();
        // recordFile still refers to the deleted file, so a later stopRecode without a new start
        // fails the exists() check.
        recordFile.delete();
        AppLogger.debug("WEB", "stopRecord: " + "url: " + url);
        return url;
    }

    @JavascriptInterface
    public int loadingStatus() {
        // Reports 1 while MarketVerifyModel is in its checking state, else 0.
        return MarketVerifyModel.get().isMarketChecking() ? 1 : 0;
    }

    /**
     * 唤起礼物弹框
     */
    @JavascriptInterface
    public void openGiftDialog() {
        // Only posts ExitRoomEvent2; what happens next is up to its subscribers.
        EventBus.getDefault().post(new ExitRoomEvent2());
    }

    /**
     * 打开指定页面
     */
    @JavascriptInterface
    public void jumpAppointPage(String data) {
        AppLogger.debug("WEB", "jumpAppointPage: " + data);
        WebJsBeanInfo.DataBean dataBean = JSON.parseObject(data, WebJsBeanInfo.DataBean.class);
        // Bridge calls usually arrive off the main thread, so the route is posted to the UI thread
        // through whichever web view this instance holds; it runs inline only when already on the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            DeepLinkRouter.jumpToPage(context, dataBean.getRouterType(), String.valueOf(dataBean.getRouterVal()));
        } else {
            // Exactly one of the three views is assigned by any constructor, so at most one post
            // is made; if that view was null, nothing is routed.
            if (webView != null) {
                webView.post(() -> routeToPage(dataBean));
            }
            if (normalWebView != null) {
                normalWebView.post(() -> routeToPage(dataBean));
            }
            if (tencentWebView != null) {
                tencentWebView.post(() -> routeToPageFromView(dataBean));
            }
        }
    }

    /**
     * 路由跳转
     */
    private void routeToPage(WebJsBeanInfo.DataBean dataBean) {
        DeepLinkRouter.jumpToPage(context, dataBean.getRouterType(), String.valueOf(dataBean.getRouterVal()));
    }

    private void routeToPageFromView(WebJsBeanInfo.DataBean dataBean) {
        DeepLinkRouter.jumpToPage(context, dataBean.getRouterType(), String.valueOf(dataBean.getRouterVal()));
    }

    /**
     * 跳转表白墙
     */
    @JavascriptInterface
    public void jumpDynamicConfessionList() {
        context.startActivity(new Intent(context, ConfessionWallActivity.class));
    }

    /**
     * 获取登录票据
     */
    @JavascriptInterface
    public String getTicket() {
        return AuthModel.get().getTicket();
    }

    @JavascriptInterface
    public String getUid() {
        // The long uid is returned as a string so the page gets every digit, which a JavaScript
        // number cannot hold beyond 2^53.
        long uid = AuthModel.get().getCurrentUid();
        AppLogger.debug("WEB", "getUid: " + uid);
        return String.valueOf(uid);
    }


    @JavascriptInterface
    public String getPosition() {
        // 0 until the host calls setPosition.
        return String.valueOf(position);
    }

    @JavascriptInterface
    public String getDeviceId() {
        // Uses the application context, so it works even when the instance was built with a null
        // activity.
        return DeviceUtils.getDeviceId(BasicConfig.INSTANCE.getAppContext());
    }

    @JavascriptInterface
    public String getChannel() {
        return ChannelUtils.getChannel();
    }

    @JavascriptInterface
    public String getAppVersion() {
        return AppUtils.getVersionName(context);
    }


    /**
     * 跳转视频标签页
     */
    @JavascriptInterface
    public void jumpVideoLabel(String string) {
        // The argument must be a JSON object; a JSON array makes the cast throw. For
        // {"title":"Dance","id":5}, VideoMoreActivity opens with "Dance", fixed 0 and 0L, and id
        // 5.
        JSONObject jsonObject = (JSONObject) JSON.parse(string);
        String title = jsonObject.getString("title");
        Integer id = jsonObject.getInteger("id");
        VideoMoreActivity.launch(context, title, 0, 0L, id);
    }

    /**
     * 退出登录
     */
    @JavascriptInterface
    @SuppressLint("CheckResult")
    public void h5LogoutAction() {
        // Releases the player, marks the user offline and starts the logout request, then finishes
        // all activities without waiting for the logout result.
        VoiceApplication.getInstance().releasePlayer();
        EventBus.getDefault().post(new OnlineStateEvent().setOnline(false));
        AppLogger.info("Main", "js call -> logout");
        // The result is ignored; handleError only prints a failure, and the returned disposable is
        // discarded, hence the CheckResult suppression.
        AuthModel.get().logout().subscribe((data, throwable) -> handleError(data, throwable));
        ActivityStack.getInstance().finishAll();
    }

    private static void handleError(String data, Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    /**
     * 震动手机
     */
    @JavascriptInterface
    @SuppressLint("MissingPermission")
    public void h5CtrlPhoneVibrate() {
        if (context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Single 500 ms pulse; needs the VIBRATE permission, whose lint check is suppressed
            // above.
            vibrator.vibrate(500);
        }
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        // Every value is put in as a string, so the numeric carrier type, network type and version
        // code go through String.valueOf and the page receives a flat JSON object of strings.
        JSONObject json = new JSONObject();
        json.put("os", "android");
        json.put("osVersion", Build.VERSION.RELEASE);
        json.put("app", "tutu");
        json.put("ispType", String.valueOf(DeviceUtils.getIspType(context)));
        json.put("netType", String.valueOf(DeviceUtils.getNetType(context)));
        json.put("model", DeviceUtils.getModel());
        json.put("appVersion", AppUtils.getVersionName(context));
        json.put("appVersionCode", String.valueOf(AppUtils.getVersionCode(context)));
        json.put("deviceId", DeviceConfig.getDeviceId(context));
        json.put("channel", ChannelUtils.getChannel());
        json.put("macAddress", DeviceConfig.getMac(context));
        Log.e(TAG, "getDeviceInfo: " + json);
        return json.toJSONString();
    }

    /**
     * 动态发布
     *
     * @param data data值
     */
    @JavascriptInterface
    public void momentPublish(String data) {
        // The page's JSON is mapped straight onto UserInfo, which prefills the publish screen.
        UserInfo userInfo = JSON.parseObject(data, UserInfo.class);
        MomentPublishActivity.Companion.startWithUser(context, userInfo);
    }


    /******** app传递过来到导航栏参数 ********/
    @JavascriptInterface
    public void initNav(String jsonData) {
        AppLogger.debug("WEB", "initNav: " + jsonData);
        // Only info is set, so type and from stay 0; this lets subscribers tell it apart from
        // openSharePage, which sends type 1.
        WebJsBeanInfo webJsBeanInfo = JSON.parseObject(jsonData, WebJsBeanInfo.class);
        app.event2.EventBus.getInstance().post(new WebJsParams().setInfo(webJsBeanInfo));
    }

    /******** app跳转H5分享 ********/
    @JavascriptInterface
    public void openSharePage(String jsonData) {
        AppLogger.debug("WEB", "openSharePage: " + jsonData);
        WebJsBeanInfo webJsBeanInfo = JSON.parseObject(jsonData, WebJsBeanInfo.class);
        // The parsed info is broadcast with type 1 and this instance's sourceType before the
        // dialog is built, even when context is null.
        app.event2.EventBus.getInstance().post(new WebJsParams().setInfo(webJsBeanInfo).setFrom(sourceType).setType(1));
        if (context != null) {
            ShareDialog shareDialog = new ShareDialog(context);
            shareDialog.setListener(shareListener);
            // A positive videoid selects video sharing: with videoid 42, a ShareInfo of type 3
            // holding the page's image, title, message, id and link goes to setShareData(7, ...).
            // A videoid of 0, or missing data, falls back to setShareMode(4).
            if (webJsBeanInfo != null && webJsBeanInfo.getData() != null && webJsBeanInfo.getData().getVideoid() > 0) {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setShare_image(webJsBeanInfo.getData().getImgUrl());
                shareInfo.setShare_title(webJsBeanInfo.getData().getTitle());
                shareInfo.setShare_content(webJsBeanInfo.getData().getMsg());
                shareInfo.setId(webJsBeanInfo.getData().getVideoid());
                shareInfo.setShare_link(webJsBeanInfo.getData().getLink());
                shareInfo.setType(3);
                shareDialog.setShareData(7, shareInfo);
            } else {
                shareDialog.setShareMode(4);
            }
            shareDialog.show();
        }
    }

    /******** app跳转H5分享 ********/
    @JavascriptInterface
    public void openSharePage() {
        // Same dialog as the fallback branch of the one-argument overload, but no WebJsParams is
        // posted.
        if (context != null) {
            ShareDialog shareDialog = new ShareDialog(context);
            shareDialog.setListener(shareListener);
            shareDialog.setShareMode(4);
            shareDialog.show();
        }
    }

    /******** app传递过来到导航栏参数 ********/
    @JavascriptInterface
    public void initShowNav(boolean isShow) {
        AppLogger.debug("WEB", "initShowNav: " + isShow);
        // Goes on the greenrobot bus, unlike initNav, which uses app.event2.EventBus, so each
        // subscriber must listen on the matching bus.
        EventBus.getDefault().post(new NavEvent(isShow));
    }

    /******** h5通知客户端 ********/
    @JavascriptInterface
    public void onNotifyClient(String jsonData) {
        // The JSON is passed on unparsed; subscribers of NotifyClientEvent interpret it.
        EventBus.getDefault().post(new NotifyClientEvent(jsonData));
    }

    /******** h5发起统计 ********/
    @JavascriptInterface
    public void h5CallAppStatistics(String jsonData) {
        AppLogger.debug("WEB", "h5CallAppStatistics:" + jsonData);
        String funcName;
        String title;
        try {
            // Parsed with org.json, whose getString throws when a key is missing; that exception,
            // like malformed JSON, is caught below and no event is recorded.
            org.json.JSONObject object = new org.json.JSONObject(jsonData);
            funcName = object.getString("funcName");
            title = object.getString("title");
            // Both fields must be non-empty; for example {"funcName":"share","title":""} records
            // nothing.
            if (!TextUtils.isEmpty(funcName) && !TextUtils.isEmpty(title)) {
                StatisticManager.Instance().onEvent(funcName, title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******** app保存图片到本地相册 ********/
    @JavascriptInterface
    public void saveImageToGallery() {
        EventBus.getDefault().post(new SaveImageEvent());
    }

    /**
     * Set by the host through setPosition and read by the page through getPosition.
     */
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    /******** 设置右滑功能 ********/
    @JavascriptInterface
    public void initSideslip(boolean isScrollEnable) {
        EventBus.getDefault().post(new BooleanBusEvent(isScrollEnable));
    }

    /******** 同意支付宝协议并关闭页面 ********/
    @JavascriptInterface
    public void aliPayAgreementAgree() {
        // Agreement event first, then the close request, so subscribers see the agreement before
        // the page closes.
        EventBus.getDefault().post(new ShowAliPayAgreementEvent());
        EventBus.getDefault().post(new CloseWebViewEvent());
    }

    /******** 剪贴板 ********/
    @JavascriptInterface
    public void clipboardToPhone(String str) {
        ClipboardManager myClipboard;
        // Uses the application context so the copy works for every constructor; the clip is plain
        // text labeled "text".
        myClipboard = (ClipboardManager) BasicConfig.INSTANCE.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        String text = str;
        myClip = ClipData.newPlainText("text", text);
        if (myClipboard != null) {
            myClipboard.setPrimaryClip(myClip);
        }
    }

    /******** 关闭弹窗页面 ********/
    @JavascriptInterface
    public void closeDialogWebView() {
        EventBus.getDefault().post(new CloseDialogWebViewEvent());
    }


    @JavascriptInterface
    public void updateCurrentUserInfo() {
        // Fire-and-forget refresh: neither the result nor an error is observed.
        UserModel.get()
                .updateCurrentUserInfo()
                .subscribe();
    }

    /******** 跳转个人中心 ********/
    @JavascriptInterface
    public void openPersonPage(String uid) {
        AbsNimLog.i(TAG, "openPersonPage：" + uid);
        // Null or empty uids are ignored; "12345" opens the user centre for 12345L, while a
        // non-numeric value only prints the NumberFormatException.
        if (!TextUtils.isEmpty(uid)) {
            try {
                long user = Long.parseLong(uid);
                ActivityNavigator.startUserCenter(context, user);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void openPurse() {
        AbsNimLog.i(TAG, "openPurse：");
    }

    /******** 跳转房间 ********/
    @JavascriptInterface
    public void openRoom(String uid) {
        AppLogger.debug("WEB", "openRoom：" + uid);
        if (!TextUtils.isEmpty(uid)) {
            try {
                // Same parsing rules as openPersonPage; the parsed value is handed to
                // AVRoomActivity.startRoom.
                long user = Long.parseLong(uid);
                AVRoomActivity.startRoom(context, user);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /******** app跳转购买充值页面 ********/
    @JavascriptInterface
    public void openChargePage() {
        if (context != null) {
            MyWalletViewPagerActivity.start(context);
        }
    }

    /******** 装扮商城 ********/
    @JavascriptInterface
    public void openDecorateMallPage(int type) {
        // The page sends a 1-based tab, converted to a 0-based position: type 3 opens position 2
        // for the current user, and 0 or negative values are ignored.
        if (type <= 0) return;
        DecorationStoreActivity.startAtPosition(context, AuthModel.get().getCurrentUid(), type - 1);
    }

    @JavascriptInterface
    public String getRoomUid() {
        // Null reaches the page both when there is no current room and when its uid is 0; each
        // case is logged separately.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoom();
        if (roomInfo == null) {
            AppLogger.debug("WEB", "getRoomUid --> " + "currentRoom is null");
        }
        if (roomInfo != null && roomInfo.getUid() == 0) {
            AppLogger.debug("WEB", "getRoomUid --> " + "currentRoom.getUid == 0");
        }
        if (roomInfo != null && roomInfo.getUid() != 0) {
            return String.valueOf(roomInfo.getUid());
        } else {
            return null;
        }
    }

    /**
     * 派对游戏结束
     */
    @JavascriptInterface
    public void roomPartyGameOver() {
        EventBus.getDefault().post(new RoomPartyGameEvent().setGameOver());
    }

    /**
     * 获取房间麦位信息,以JSON格式传给H5
     */
    @JavascriptInterface
    public String getRoomMicNumberInfoForPartyGame() {
        return WebViewUtils.getRoomMicInfoJson();
    }


    /**
     * 人脸识别
     * 唤起人脸识别页面
     */
    @JavascriptInterface
    public void openFaceLiveness(String certifyId) {
        AppLogger.debug("WEB", "openFaceLiveness() called with: verifyToken = [" + certifyId + "]");
        // The verification result arrives later through the listener, not as a return value.
        RPVerify.start(context, certifyId, new RPEventListener() {
            @Override
            public void onFinish(final RPResult auditResult, final ErrorCode errorCode) {
                AppLogger.debug(TAG, "onFinish() called with: auditResult = [" + auditResult.code + ", " + auditResult.message + "], errorCode = [" + errorCode.code + ", " + errorCode.subCode +", "+errorCode.msg + "]");
                // Maps the result to a status: AUDIT_PASS gives 2, AUDIT_FAIL 1, AUDIT_NOT -1, and
                // any other result keeps -3; the status is posted in every case.
                int status = -3;
                if (auditResult == RPResult.AUDIT_PASS) {
                    status = 2;
                    // The cached login user is marked certified at once, then a server refresh of
                    // the current user is started.
                    UserInfo currLoginInfo = UserModel.get().getCacheLoginUserInfo();
                    if (currLoginInfo != null) {
                        currLoginInfo.setCertified(true);
                    }
                    UserModel.get().updateCurrentUserInfo().subscribe();
                } else if (auditResult == RPResult.AUDIT_FAIL) {
                    status = 1;
                } else if (auditResult == RPResult.AUDIT_NOT) {
                    status = -1;
                }
                EventBus.getDefault().post(new CertificationResultEvent().setStatus(status));
            }
        });
    }


}
