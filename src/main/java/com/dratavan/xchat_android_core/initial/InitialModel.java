/*
 * Fetches the app's startup configuration from the client/init endpoint and caches it through
 * DemoCache with a save time. It also copies its values into this singleton's switch fields and
 * into other modules. init() shares one in-flight request among callers and, on success, runs
 * cacheInitData, which also saves the splash record and starts a background download of its
 * picture. The cache readers treat data older than 24 hours as absent, and getCacheInitInfoOnly
 * then starts a forced init in the background. initApi must run before init or loadInitInfo, since
 * both call the Retrofit api it creates.
 */
package com.dratavan.xchat_android_core.initial;

import io.reactivex.rxjava3.functions.Function;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.certification.CertificationModel;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.initial.bean.BoxInfo;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;
import com.dratavan.xchat_android_core.initial.error.InitialError;
import com.dratavan.xchat_android_core.report_msg.model.ReportMsgModel;
import com.dratavan.xchat_android_core.room.face.DynamicFaceModel;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Future;

import network.ServiceFactory;
import retrofit2.http.GET;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class InitialModel extends BaseModel implements IInitialModel {
    private static final String TAG = "InitialModel";
    /**
     * 24 hours in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long TIME_EXPIRED = 24 * 60 * 60 * 1000L;
    /**
     * Volatile so that the double-checked locking in get() never lets another thread see a partly
     * built instance.
     */
    private static volatile IInitialModel model;
    private Api api;
    /**
     * Shared Single for the request in flight; set together with requesting in init() and cleared
     * in doFinally, so callers arriving during a request get the same result instead of sending a
     * second call.
     */
    private Single<InitInfo> initResultSingle;
    private boolean requesting;
    /**
     * Becomes true after the first successful init; from then on init(false) fails at once instead
     * of fetching again.
     */
    private boolean success;

    public static final String KEY_UPDATE_URL = "key_update_url";

    /**
     * Built from the latest init result by cacheInitData; getBoxInfo fetches when it is still
     * null.
     */
    private BoxInfo boxInfo;

    private boolean reportSwitch;
    private boolean shuMeiSwitch;
    private boolean yiDunSwitch;
    private boolean roomSwitch;
    private boolean captchaSwitch;
    private boolean purseSwitch;
    private int teenagerMode;
    /**
     * Local clock minus the server's currentTime when the result was cached, in ms; e.g. local
     * 1,000,500 and server 1,000,000 give 500.
     */
    private long timeDiff;
    private int chatRoomSdkType;

    private InitialModel() {
    }

    /**
     * Saves a successful result and copies its values into this model and other modules. The
     * exchange rate is applied only when non-zero, and certification type, comment guide, game
     * time and game frequency only when positive, so such a value from the server keeps the
     * previous setting; the boolean switches are overwritten every time.
     */
    private void cacheInitData(InitInfo info) {
        if (info == null) return;
        DemoCache.saveInitInfo(info);
        // This save time is what the 24-hour checks in the cache readers compare against.
        DemoCache.saveInitInfoSavingTime(System.currentTimeMillis());

        if (null != info.getFaceJson()) {

            DynamicFaceModel.get().onReceiveOnlineFaceJson(info.getFaceJson().getJson());
        }

        if (info.getSplashVo() != null) {
            DemoCache.saveSplashInfo(info.getSplashVo());
            // The splash record is saved before its picture, and the download runs asynchronously,
            // so the picture file may not exist yet when the readers below next look for it.
            downloadSplashPicture(info.getSplashVo().getPict());
        }

        if (info.getExchangeGoldRate() != 0) {
            SharedPreferenceUtils.setExchangeGoldRate(info.getExchangeGoldRate());
        }

        boxInfo = initBoxInfo(info);

        if (info.getCertificationType() > 0) {
            CertificationModel.get().setCertificationType(info.getCertificationType());
        }

        if (info.getCommentGuide() > 0) {
            CertificationModel.get().setCommentGuide(info.getCommentGuide());
        }

        if (info.getGameTime() > 0) {
            ImGameMode.TIME = info.getGameTime();
        }

        if (info.getGameFrequency() > 0) {
            ImGameMode.gameFrequency = info.getGameFrequency();
        }

        ImGameMode.gameSwitch = info.isGameSwitch();

        captchaSwitch = info.isCaptchaSwitch();
        timeDiff = System.currentTimeMillis() - NimAccountUtils.toLong(info.getCurrentTime());

        reportSwitch = info.isReportSwitch();
        if (reportSwitch) {
            ReportMsgModel.getInstance();
        }
        teenagerMode = info.getTeenagerMode();

        // Only a non-empty Android URL overwrites the stored update URL, so a missing one keeps
        // the last saved value.
        if (info.getUpdateUrl() != null && !TextUtils.isEmpty(info.getUpdateUrl().getAndroidUrl())) {
            SharedPreferenceUtils.put(KEY_UPDATE_URL, info.getUpdateUrl().getAndroidUrl());
        }
        chatRoomSdkType = info.getSdkType();
        chatRoomSdkType = 2;
        // ChatRoomManager is set up with the same value that getChatRoomSdkType later returns from
        // this field.
        ChatRoomManager.init(chatRoomSdkType);
        roomSwitch = info.isRoomSwitch();
        shuMeiSwitch = info.isShuMeiSwitch();
        yiDunSwitch = info.isYiDunSwitch();
    }

    /**
     * Returns early for an empty URL, or when the stored picture path equals pict and that file
     * exists. Otherwise it fetches the original-size image as a file through Glide on an io thread
     * and stores the file's absolute path. On failure it stores an empty path, so the cache
     * readers report no splash.
     */
    private void downloadSplashPicture(String pict) {
        if (TextUtils.isEmpty(pict)) {
            return;
        }
        if (pict.equals(DemoCache.readSplashPicture()) && new File(pict).exists()) {
            return;
        }
        Single.create((SingleOnSubscribe<Boolean>) emitter -> {
            // 下载图片
            final Future<File> future = Glide.with(BasicConfig.INSTANCE.getAppContext())
                    .asFile()
                    .load(pict)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL); // Target.SIZE_ORIGINAL开启原图模式
            try {
                // future.get() blocks until Glide finishes, which is why this runs on
                // Schedulers.io.
                final File file = future.get();
                if (file != null) {
                    DemoCache.saveSplashPicture(file.getAbsolutePath()); // 保存下载好的图片路径
                }
                emitter.onSuccess(true);
            } catch (Exception e) {
                DemoCache.saveSplashPicture("");
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }

    /**
     * The first check skips the lock once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from creating two instances.
     */
    public static IInitialModel get() {
        if (model == null) {
            synchronized (InitialModel.class) {
                if (model == null) {
                    model = new InitialModel();
                }
            }
        }
        return model;
    }

    @Override
    public boolean isPurseSwitchOn() {
        // Reads the flag from cached data, not a field; when the cache is over 24 hours old
        // getCacheInitInfoOnly returns null and starts a refresh, and this returns false.
        if (getCacheInitInfoOnly() == null) {
            return false;
        } else {
            return getCacheInitInfoOnly().isPurseSwitch();
        }

    }

    /**
     * Copies only the two box-opening fields into a new BoxInfo.
     */
    private BoxInfo initBoxInfo(InitInfo info) {
        BoxInfo boxInfo = new BoxInfo();
        boxInfo.setOpenBoxSwitch(info.isOpenBoxSwitch());
        boxInfo.setOpenBoxSwitchLevelNo(info.getOpenBoxSwitchLevelNo());
        return boxInfo;
    }

    @Override
    public Single<BoxInfo> getBoxInfo() {
        // Uses the copy built by cacheInitData when there is one; otherwise fetches through
        // loadInitInfo, which skips cacheInitData, and keeps only the box fields.
        if (boxInfo != null) {
            return Single.just(boxInfo);
        } else {
            return loadInitInfo().flatMap((Function<InitInfo, SingleSource<BoxInfo>>)
                    initInfo -> {
                        boxInfo = initBoxInfo(initInfo);
                        return Single.just(boxInfo);
                    });
        }
    }

    @Override
    public boolean isReportSwitch() {
        return reportSwitch;
    }

    @Override
    public boolean isShuMeiSwitch() {
        return shuMeiSwitch;
    }

    @Override
    public boolean isYiDunSwitch() {
        return yiDunSwitch;
    }

    @Override
    public boolean isRoomSwitch() {
        // Super admins always get false. A false field is rechecked against the cache, because the
        // field is only set when cacheInitData runs.
        if (SuperAdminUtil.isSuperAdmin()) return false;
        if (!roomSwitch) {
            InitInfo info = getCacheInitInfoOnly();
            if (info != null) {
                roomSwitch = info.isRoomSwitch();
            } else {
                // The forced init is started without waiting, so this call still returns false and
                // only a later call can see the new value.
                init(true).subscribe();
            }
        }
        return roomSwitch;
    }

    @Override
    public InitInfo getCacheInitInfo() {
        // A save 25 hours ago gives 90,000,000 ms, which exceeds 86,400,000, so the cache counts
        // as expired.
        int timeOutTime = 24 * 60 * 60 * 1000;
        // Stricter than getCacheInitInfoOnly: null also when the data has no splash record or its
        // picture is not saved as an existing file, and a missing file restarts the download; no
        // init is started here.
        long time = System.currentTimeMillis() - DemoCache.readInitInfoSavingTime();
        if (time > timeOutTime) return null;
        InitInfo info = DemoCache.readInitInfo();
        if (info == null) {
            return null;
        }
        if (info.getSplashVo() == null) {
            return null;
        } else {// 有广告闪屏的话，检查是否缓存了图片
            String pict = DemoCache.readSplashPicture();
            if (TextUtils.isEmpty(pict)) {
                return null;
            } else {// 检查是否下载了该图片,不存在则重新下载
                if (!new File(pict).exists()) {
                    downloadSplashPicture(info.getSplashVo().getPict());
                    return null;
                }
            }
        }
        return info;
    }

    @Override
    public InitInfo getCacheInitInfoOnly() {
        // Returns the stored data while it is under 24 hours old; once expired it fires init(true)
        // and returns null right away, so callers see null until the refresh saves new data.
        int timeOutTime = 24 * 60 * 60 * 1000;
        long time = System.currentTimeMillis() - DemoCache.readInitInfoSavingTime();
        if (time > timeOutTime) {
            init(true).subscribe();                 // 异步拉新数据
            return null;
        } else {
            return DemoCache.readInitInfo();
        }
    }

    @Override
    public boolean isCaptchaSwitch() {
        return captchaSwitch;
    }

    @Override
    public SplashComponent getLocalSplashVo() {
        // Same checks as getCacheInitInfo but on the separately saved splash record, so a splash
        // can come back even when the stored InitInfo is absent.
        int timeOutTime = 24 * 60 * 60 * 1000;
        long time = System.currentTimeMillis() - DemoCache.readInitInfoSavingTime();
        if (time > timeOutTime) return null;

        SplashComponent splashComponent = DemoCache.readSplashInfo();
        if (splashComponent == null) {
            return null;
        } else {
            String pict = DemoCache.readSplashPicture();         // 检查是否缓存了图片
            if (TextUtils.isEmpty(pict)) {
                return null;
            } else {
                if (!new File(pict).exists()) {                  // 检查是否下载了该图片
                    downloadSplashPicture(splashComponent.getPict());
                    return null;
                }
            }
            return splashComponent;
        }
    }

    @Override
    public Single<InitInfo> loadInitInfo() {
        // A plain fetch: unlike init it shares no request, sets no flags and caches nothing; a
        // failed result becomes an error carrying the server message, delivered on the Android
        // main thread.
        return api.init()
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ServiceResult<InitInfo>, SingleSource<InitInfo>>() {
                    @Override
                    public SingleSource<InitInfo> apply(ServiceResult<InitInfo> result) throws Exception {
                        if (result.isSuccess()) {
                            return Single.just(result.getData());
                        } else {
                            return Single.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public int getTeenagerMode() {
        return teenagerMode;
    }

    @Override
    public long getTimeDiff() {
        return timeDiff;
    }

    @Override
    public Map<String, String> getLoverMap() {
        // Null when the cache is expired or empty; the expired case also starts a background
        // refresh.
        if (getCacheInitInfoOnly() == null) return null;
        return getCacheInitInfoOnly().getLoverMap();
    }

    @Override
    public Single<InitInfo> init(boolean force) {
        // Callers during a request get the same Single. After one success, init(false) errors with
        // a string-resource message, and only init(true) fetches again.
        if (requesting && initResultSingle != null) {
            return initResultSingle;
        }
        if (!force && success) {
            return Single.error(new Exception(AppContextHolder.getContext().getString(R.string.md5_4e0e44e468248b70eefbf4c67e81b322)));
        }
        requesting = true;
        // The server timestamp goes to CurrentTimeUtils even when the result fails; a null or
        // failed result, or missing data, becomes InitialError, the only error logged as a
        // failed-init event. The final cache() runs the request once on first subscription and
        // replays its result to every later subscriber, so the side effects are not repeated.
        initResultSingle = api.init().flatMap(initInfoServiceResult -> {
            if (initInfoServiceResult != null) {
                CurrentTimeUtils.initTime(initInfoServiceResult.getTimestamp());

                if (initInfoServiceResult.isSuccess() && initInfoServiceResult.getData() != null) {
                    return Single.just(initInfoServiceResult.getData());
                }
            }
            return Single.error(new InitialError(AppContextHolder.getContext().getString(R.string.md5_7e3375912db77ea1a0ae4ed7df506d4d)));
        }).compose(RxHelper.<InitInfo>handleSchedulers()).doFinally(() -> {
            requesting = false;
            initResultSingle = null;
        }).doOnError(throwable -> {
            if (throwable instanceof InitialError) {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_APP_INIT_FAILED, AppContextHolder.getContext().getString(R.string.md5_ab94e2c30b3cf0fd11eea477f70dcbaf));
            }
        }).doOnSuccess(initInfo -> {
            success = true;
            if (initInfo != null) {
                cacheInitData(initInfo);
            } else {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_APP_INIT_EMPTY, AppContextHolder.getContext().getString(R.string.md5_03869700787d97ba23592ea2139875f0));
            }
        }).cache();
        return initResultSingle;
    }

    @Override
    public void initApi() {
        // Must run before init or loadInitInfo, since both call api.
        api = ServiceFactory.create(Api.class);

    }

    @Override
    public int getChatRoomSdkType() {
        int chatRoomSdkType = this.chatRoomSdkType;
        // Zero means cacheInitData has not run. The cache is read only for the log line, and
        // reading it may start a background refresh, but 2 is returned either way.
        if (chatRoomSdkType == 0) {
            InitInfo info = getCacheInitInfoOnly();
            if (info != null) {
                AbsNimLog.e("Auth", "initInfo in getChatRoomSdkType: " + info.getSdkType());
            } else {
                AbsNimLog.e("Auth", "initInfo in cache is null");
            }
            chatRoomSdkType = 2;
        }
        return chatRoomSdkType;
    }

    /**
     * Retrofit interface created in initApi; its one GET on client/init returns the init data
     * wrapped in ServiceResult.
     */
    private interface Api {
        @GET("client/init")
        Single<ServiceResult<InitInfo>> init();
    }
}
