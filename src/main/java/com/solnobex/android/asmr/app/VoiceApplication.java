package com.solnobex.android.asmr.app;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bralavan.melrevik.audio.player.service.DownloadService;
import com.dratavan.xchat_android_core.Env;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.xchat_android_core.audio.AudioModel;
import com.dratavan.xchat_android_core.bills.BillModel;
import com.dratavan.xchat_android_core.bills.RadishGiftModel;
import com.dratavan.xchat_android_core.code.CodeModel;
import com.dratavan.xchat_android_core.decoration.backgroud.BackgroundModel;
import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.decoration.headwear.HeadwearModel;
import com.dratavan.xchat_android_core.decoration.model.DressModel;
import com.dratavan.xchat_android_core.decoration.model.PrettyModel;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.music.db.model.LocalMusicDbModel;
import com.dratavan.xchat_android_core.music.model.ShareMusicListModel;
import com.dratavan.xchat_android_core.pay.model.alipay.AliPayModel;
import com.dratavan.xchat_android_core.pay.model.wechatpay.WeChatPayModel;
import com.dratavan.xchat_android_core.radish.RadishModel;
import com.dratavan.xchat_android_core.redPacket.RedPacketModel;
import com.dratavan.xchat_android_core.room.box.BoxModel;
import com.dratavan.xchat_android_core.room.bralavan_chatroom.BralaVanRoomModel;
import com.dratavan.xchat_android_core.room.giftvalue.GiftValueModel;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.model.CpMatchConfigModel;
import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.room.model.RoomCharmModel;
import com.dratavan.xchat_android_core.room.model.RoomMedalModel;
import com.dratavan.xchat_android_core.room.model.RoomRankModel;
import com.dratavan.xchat_android_core.room.recommendpos.RecommendCardModel;
import com.dratavan.xchat_android_core.search.model.SearchModel;
import com.dratavan.xchat_android_core.settings.SettingsModel;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.sud_game.model.SudGameModel;
import com.dratavan.xchat_android_core.super_admin.model.SuperAdminModel;
import com.dratavan.xchat_android_core.team.model.TeamModel;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.vip.VipModel;
import com.dratavan.xchat_android_core.withdraw.WithdrawModel;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.domain.model.DomainConfigModel;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.im.BusinessUserInfoProvider;
import com.dratavan.xchat_android_core.manager.IMBroadcastManager;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.sp.SP;
import com.dratavan.xchat_android_core.utils.sp.SpUtilExt;
import com.dratavan.xchat_android_library.CommonApplication;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.evveza.im.WJSDK;
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager;
import com.mob.MobSDK;
import com.netease.nim.uikit.api.NimUIKit;
import com.solnobex.android.asmr.audio.MusicPlayerManager;
import com.solnobex.android.asmr.bean.AudioPlayState;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.dratavan.xchat_android_core.audio.AudioProductionModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import org.greenrobot.eventbus.EventBus;

import app.activity.ActivityLifecycleTracker;
import app.activity.NotifyDialogQueue;
import app.login.LoginEventHandler;
import app.media.MediaDownloadManager;
import audio.PlaylistChangedEvent;
import event.AudioPlayStateEvent;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * The application: sets up what the rest of the code reads at start, and holds the global audio
 * player with its play list, which MusicService's media session and the player screens drive.
 * The server address comes from the system property "voice.server" when it is set.
 */
public class VoiceApplication extends CommonApplication {

    /** The chat-room IM's app id; the code does not carry the real one. */
    private static final String WJ_APP_ID = "YOUR_WJ_IM_APP_ID";

    public static VoiceApplication instance;
    /**
     * The process-wide set-up (environment, server address, models, event subscribers) and the SDKs run once
     * per process; a test runner makes the application again in the same process.
     */
    private static boolean processSetUp;
    private static boolean sdksStarted;
    public static boolean mIsLogin;

    /** Play modes: 0 plays the list in order, 1 repeats the current track, 2 shuffles. */
    public MediaInfo currentMedia;
    public List<MediaInfo> playList = new ArrayList<>();
    public int playIndex = -1;
    public List<MediaInfo> mediaList = new ArrayList<>();
    public int currentIndex;
    public int playSeconds;

    private int playMode;
    private boolean paused;
    private boolean nightMode;
    private MediaPlayer player;
    /** While a work plays, tells the seconds played once a second. */
    private final Handler progress = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = () -> postPlayState(1);
    private final ActivityLifecycleTracker activityTracker = new ActivityLifecycleTracker();

    public static VoiceApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static boolean isDebug() {
        return Env.isDebug();
    }

    public static boolean isRealDebug() {
        return Env.isRealDebug();
    }

    public static boolean isDebugMode() {
        return BasicConfig.INSTANCE.isDebuggable();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.setContext(this);
        BasicConfig.INSTANCE.setAppContext(this);
        SharedPreferenceUtils.init(this);
        SP.install(this);
        registerActivityLifecycleCallbacks(activityTracker);
        if (processSetUp) {
            return;
        }
        processSetUp = true;
        // an error that reaches no subscriber (a request ended by its screen's close, a subscribe() with no error
        // callback) is logged, not thrown at the thread
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        Env.initEnv("debug", BasicConfig.INSTANCE.isDebuggable());
        String server = System.getProperty("voice.server");
        if (!TextUtils.isEmpty(server)) {
            UriProvider.SERVER_DEBUG = server;
            UriProvider.SERVER_STAGING = server;
            UriProvider.SERVER_RELEASE = server;
        }
        // the page getters add their path to the web base without a "/" of their own (most of them)
        String web = UriProvider.JAVA_WEB_URL + "/";
        UriProvider.initUri(web, web, web);
        DomainConfigModel.init(UriProvider.getServerUrl());
        initModels();
        LoginEventHandler.register();
        NotifyDialogQueue.getInstance().register();
        IMBroadcastManager.get().onCreate();
        // the refresh kernel brings no header or footer: without them autoRefresh() misses onRefresh, load-more never ends
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new View(context)));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new View(context)));
        if (!SpUtilExt.shouldShowPrivacyAgreement()) {
            initAppSdks();
        }
    }

    /** Makes the api of the REST models, whose init nothing else calls; they keep it for the whole process. */
    private void initModels() {
        InitialModel.get().initApi();
        AuthModel.get().init();
        UserModel.get().init();
        MarketVerifyModel.get().init();
        AttentionModel.get().init();
        AudioModel.get().init();
        AvRoomModel.get().init();
        BralaVanRoomModel.getInstance().init();
        BackgroundModel.get().init();
        BillModel.get().init();
        BoxModel.get().init();
        CarModel.get().init();
        CodeModel.get().init();
        CpMatchConfigModel.INSTANCE.init();
        DressModel.get().init();
        FamilyModel.Instance().init();
        FansLikeModel.getInstance().init();
        FileModel.get().init();
        GiftModel.get().init();
        GiftValueModel.get().init();
        HeadwearModel.get().init();
        HomeModel.get().init();
        LocalMusicDbModel.getInstance().init();
        MagicModel.get().init();
        ManagerModel.get().init();
        MicQueueModel.get().init();
        AliPayModel.get().init();
        WeChatPayModel.get().init();
        PrettyModel.get().init();
        RadishGiftModel.get().init();
        RadishModel.get().init();
        RecommendCardModel.get().init();
        RedPacketModel.get().init();
        RoomCharmModel.get().init();
        RoomMedalModel.get().init();
        RoomRankModel.get().init();
        SearchModel.getInstance().init();
        SettingsModel.get().init();
        ShareModel.get().init();
        ShareMusicListModel.getInstance().init();
        SudGameModel.initApi();
        SuperAdminModel.get().init();
        TeamModel.get().init();
        VipModel.getInstance().init();
        WithdrawModel.get().init();
        com.dratavan.xchat_android_core.radish.signin.SignInModel.getInstance().init();
        com.valvaza.melrevik.user_return.core.model.UserReturnModel.initApi();
    }

    /** Runs once the user has accepted the privacy terms: the IM SDKs, ShareSDK, the login-status observers and the attachment parser. */
    public void initAppSdks() {
        if (sdksStarted) {
            return;
        }
        sdksStarted = true;
        WJSDK.init(this, WJ_APP_ID);
        AudioEngineManager.get().installContext(this); // the room audio engines are built with it
        MobSDK.init(this);
        NimUIKit.init(this);
        NimUIKit.setUserInfoProvider(new BusinessUserInfoProvider());
        // registers the attachment parser on both IMs, then the login-status observers
        AuthModel.get().registerCustomAttachmentParser();
        // the chat room on the chat-room IM, with its message, kick, online and filter listeners
        // (client/init may pick the implementation again)
        ChatRoomManager.init();
        ChatRoomManager.getInstance().registerListener();
    }

    public void initSdksAfterLogin() {
        mIsLogin = true;
        setCrashUserId();
    }

    public void setCrashUserId() {
        CrashReport.setUserId(this, String.valueOf(AuthModel.get().getCurrentUid()));
    }

    public ActivityLifecycleTracker getActivityTracker() {
        return activityTracker;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public boolean isDarkMode() {
        return nightMode;
    }

    public boolean isDarkTheme() {
        return nightMode;
    }

    public boolean isPlainTheme() {
        return !nightMode;
    }

    public boolean isSkinEnabled() {
        return false;
    }

    public boolean isTipHidden() {
        return false;
    }

    public boolean isMerchantMode() {
        return false;
    }

    // ---- the global player and its play list ----

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlayListEmpty() {
        return playList == null || playList.isEmpty();
    }

    public boolean isSingleTrack() {
        return playList != null && playList.size() == 1;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setPlayList(List<MediaInfo> list, int position) {
        playList = new ArrayList<>(list);
        playAt(position);
    }

    public void addToPlayList(MediaInfo media) {
        int index = indexOf(media.getMediaId());
        if (index < 0) {
            playList.add(media);
            index = playList.size() - 1;
        }
        playAt(index);
    }

    public void removeFromPlayList(int position) {
        if (position < 0 || position >= playList.size()) {
            return;
        }
        playList.remove(position);
        if (position < playIndex) {
            playIndex--;
            currentIndex = playIndex;
            EventBus.getDefault().post(new PlaylistChangedEvent());
        } else if (position == playIndex) {
            if (playList.isEmpty()) {
                stopPlayback();
            } else {
                playAt(Math.min(position, playList.size() - 1));
            }
        }
    }

    public void clearPlayList() {
        stopPlayback();
        playList.clear();
        playIndex = -1;
        currentMedia = null;
        EventBus.getDefault().post(new PlaylistChangedEvent());
    }

    public void setPlayIndex(int index) {
        playIndex = index;
    }

    public void playAt(int position) {
        if (position < 0 || position >= playList.size()) {
            return;
        }
        playIndex = position;
        playMedia(playList.get(position), false);
    }

    /** Plays the media from its url, or from its cached file when fromCache is set and one exists. */
    public void playMedia(MediaInfo media, boolean fromCache) {
        int index = indexOf(media.getMediaId());
        if (index < 0) {
            playList.add(media);
            index = playList.size() - 1;
        }
        playIndex = index;
        currentMedia = media;
        // MainActivity's floating player bar reads the play list under these names
        mediaList = playList;
        currentIndex = index;
        EventBus.getDefault().post(new PlaylistChangedEvent());
        paused = false;
        playSeconds = 0;
        File cached = cacheFile(media);
        String source = fromCache && cached.isFile() ? cached.getPath() : media.getUrl();
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(mp -> {
                mp.start();
                postPlayState(0);
            });
            player.setOnCompletionListener(mp -> onTrackCompleted());
        }
        player.reset();
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (Exception e) {
            showToast(e.getMessage());
            return;
        }
        MusicPlayerManager.getInstance().updateMetadata(media);
        MusicPlayerManager.getInstance().updatePlayState(PlaybackStateCompat.STATE_PLAYING);
    }

    private void onTrackCompleted() {
        postPlayState(6);
        if (playMode == 1) {
            playAt(playIndex);
        } else {
            playNext();
        }
    }

    public void playNext() {
        if (isPlayListEmpty()) {
            return;
        }
        int next = playMode == 2 ? (int) (Math.random() * playList.size()) : (playIndex + 1) % playList.size();
        playAt(next);
    }

    public void playPrevious() {
        if (isPlayListEmpty()) {
            return;
        }
        playAt((playIndex - 1 + playList.size()) % playList.size());
    }

    public void pausePlayback() {
        if (isPlaying()) {
            player.pause();
            playSeconds = player.getCurrentPosition() / 1000;
            paused = true;
            MusicPlayerManager.getInstance().updatePlayState(PlaybackStateCompat.STATE_PAUSED);
            postPlayState(2);
        }
    }

    public void resumePlayback() {
        if (player != null && paused) {
            player.start();
            paused = false;
            MusicPlayerManager.getInstance().updatePlayState(PlaybackStateCompat.STATE_PLAYING);
            postPlayState(5);
        } else if (!isPlaying() && !isPlayListEmpty()) {
            playAt(Math.max(playIndex, 0));
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
        }
        paused = false;
        playSeconds = 0;
        MusicPlayerManager.getInstance().updatePlayState(PlaybackStateCompat.STATE_STOPPED);
        postPlayState(4);
    }

    /**
     * Tells the player's hearers its state: 0 a work starts, 1 the seconds played and left (right after a start or
     * a resume, then once a second while it plays), 2 paused, 4 stopped, 5 resumed, 6 finished.
     */
    private void postPlayState(int state) {
        progress.removeCallbacks(progressTick);
        AudioPlayState playState = new AudioPlayState();
        playState.setMediaInfo(currentMedia);
        playState.setState(state);
        if (isPlaying()) {
            playSeconds = player.getCurrentPosition() / 1000;
            playState.setExtTime(player.getDuration() / 1000 - playSeconds);
            progress.postDelayed(progressTick, state == 1 ? 1000 : 0);
        }
        playState.setPlaySeconds(playSeconds);
        EventBus.getDefault().post(new AudioPlayStateEvent(playState));
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        paused = false;
        postPlayState(4);
    }

    /** Seeks the current track; ms is the position in milliseconds. */
    public void seekToSecond(int ms) {
        if (player != null) {
            player.seekTo(ms);
            playSeconds = ms / 1000;
        }
    }

    // ---- caching media for offline play, through DownloadService ----

    /** Keeps the media's record in the offline cache (DownloadService fills it in), then downloads it. */
    public void cacheMedia(MediaInfo media, boolean quiet) {
        AudioProductionModel.getInstance().backupData(java.util.Collections.singletonList(media))
                .compose(RxHelper.handleSchedulers())
                .subscribe((ids, e) -> {
                    if (e != null) {
                        showToast(e.getMessage());
                        // No download starts, so the queue behind this media moves on
                        MediaDownloadManager.getInstance().processNext(true);
                        return;
                    }
                    DownloadService.requestDownload(this, media.getMediaId(), media.getUrl(),
                            cacheFile(media).getPath(), quiet);
                });
    }

    /** Resumes the stopped download of a media. */
    public void setPlaybackPosition(long mediaId) {
        DownloadService.requestResume(this, mediaId);
    }

    /** Stops the running download of a media. */
    public void seekTo(long mediaId) {
        DownloadService.requestStop(this, mediaId);
    }

    /** Cancels the download task of a media, so that it plays from its url again. */
    public void updateMediaUrl(long mediaId, String taskId) {
        DownloadService.requestCancel(this, mediaId, taskId);
    }

    private File cacheFile(MediaInfo media) {
        return new File(BasicConfig.INSTANCE.getMusicDir(), media.getMediaId() + ".mp3");
    }

    private int indexOf(long mediaId) {
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).getMediaId() == mediaId) {
                return i;
            }
        }
        return -1;
    }
}
