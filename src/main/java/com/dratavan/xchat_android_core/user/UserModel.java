/*
 * Keeps the signed-in user's profile and a small cache of other users' profiles, and wraps the
 * user-related HTTP calls as RxJava Singles. The singleton from get() needs init() first, which
 * registers it with EventBus and builds the Retrofit Api that every network method uses. Profile
 * reads go through getUserInfo, which routes the own uid to currentUserInfo, other uids to a
 * 50-entry LruCache, and misses to the server. updateCurrentUserInfo is the shared refresh that
 * the profile and photo edits chain onto, so a successful edit ends with currentUserInfo reloaded
 * and a LoginUserInfoUpdateEvent posted. onLogin fills currentUserInfo after phone-binding and
 * profile checks, and onLogout empties it and both caches.
 */
package com.dratavan.xchat_android_core.user;

import io.reactivex.rxjava3.functions.Function;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.bean.TagInfo;
import com.bralavan.melrevik.core.moments.bean.MomentListResult;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.LoginType;
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.UserListResult;
import com.dratavan.xchat_android_core.bean.response.result.UserResult;
import com.dratavan.xchat_android_core.im.BusinessUserInfoProvider;
import com.dratavan.xchat_android_core.level.event.CharmLevelUpEvent;
import com.dratavan.xchat_android_core.level.event.LevelUpEvent;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.FirstCharge;
import com.dratavan.xchat_android_core.user.bean.LoverInfo;
import com.dratavan.xchat_android_core.user.bean.NewUserInfo;
import com.dratavan.xchat_android_core.user.bean.NewUserPushInfo;
import com.dratavan.xchat_android_core.user.bean.RandomUserInfo;
import com.dratavan.xchat_android_core.user.bean.UserGameInfo;
import com.dratavan.xchat_android_core.user.bean.UserHonorAndRelationResponse;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.user.event.MsgMuteEvent;
import com.dratavan.xchat_android_core.user.event.NeedBindPhoneEvent;
import com.dratavan.xchat_android_core.user.event.NeedCompleteInfoEvent;
import com.dratavan.xchat_android_core.user.event.UpdateUserInfoEvent;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.StringTruncator;

import crypto.DesCipher;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import logging.AppLogger;

import network.ServiceFactory;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Implements IUserModel as a process-wide singleton; the private constructor means instances come
 * only from get().
 */
public final class UserModel extends BaseModel implements IUserModel {

    private static final String TAG = "UserModel";

    /**
     * Profile of the signed-in user, or null before onLogin or a refresh succeeds and after
     * onLogout; volatile so a value written inside an Rx callback is seen by readers on other
     * threads.
     */
    private volatile UserInfo currentUserInfo = null;

    /**
     * Other users' profiles keyed by uid, at most 50 entries, dropping the least recently used;
     * updateCurrentUserInfo and onlyUpdateLoginUserInfoCache also store the own profile here, but
     * getUserInfo never reads the own uid from it.
     */
    private volatile LruCache<Long, UserInfo> cache = new LruCache<>(50);
    /**
     * Maps a room id to a uid for saveMsgUid and getMsgUid, also capped at 50 entries and emptied
     * by onLogout.
     */
    private volatile LruCache<String, String> cacheUid = new LruCache<>(50);

    /**
     * Retrofit proxy built in init(); it stays null until then, so any network method called
     * before init() fails.
     */
    private Api api;

    private UserModel() {
    }

    /**
     * Last reply of isFirstCharge; null until that call succeeds, a gap that getFirstCharge covers
     * with a default.
     */
    private FirstCharge mFirstCharge;

    /**
     * The holder class is loaded, and the instance built, only on the first call, and the JVM's
     * class initialization makes that creation thread-safe without locking.
     */
    public static IUserModel get() {
        return Helper.INSTANCE;
    }

    private static final class Helper {
        public static final IUserModel INSTANCE = new UserModel();
    }

    @Override
    public void init() {
        EventBus eventBus = EventBus.getDefault();
        // The isRegistered check makes repeated init() calls harmless, since EventBus throws when
        // the same subscriber registers twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Each init() call replaces the Api proxy with a new one.
        this.api = ServiceFactory.create(Api.class);
    }

    /**
     * Persists the login method as a numeric code in BasicConfig: the five handled types map to 1
     * to 5 in the order checked, so PhonePlusCode stores 5, and any other type leaves the stored
     * code unchanged.
     */
    private void cacheLoginType(LoginType loginType) {
        if (loginType == LoginType.WeChat) {
            BasicConfig.INSTANCE.setLoginType(1);
        } else if (loginType == LoginType.QQ) {
            BasicConfig.INSTANCE.setLoginType(2);
        } else if (loginType == LoginType.OneKey) {
            BasicConfig.INSTANCE.setLoginType(3);
        } else if (loginType == LoginType.PhonePlusPwd) {
            BasicConfig.INSTANCE.setLoginType(4);
        } else if (loginType == LoginType.PhonePlusCode) {
            BasicConfig.INSTANCE.setLoginType(5);
        }
    }

    @Override
    public void unInit() {
        // Pairs with init(); after this the update-user and level-up events are no longer
        // delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Single<UserInfo> searchUserInfo(String keyword, int pageSize, int pageNo) {
        // The page size and page number are sent as strings in the search/user query.
        return api.searchUserInfo(keyword,
                String.valueOf(pageSize),
                String.valueOf(pageNo))
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> bindJPush(String registrationID) {
        // Sends the push registration id as a query parameter on jpush/bind.
        return api.bindJPush(registrationID).compose(RxHelper.handleIgnoreData());
    }

    @Override
    public String getAvatar() {
        // Never returns null: a missing user and a missing avatar both give an empty string.
        return currentUserInfo == null ? "" : currentUserInfo.getAvatar() == null ? "" : currentUserInfo.getAvatar();
    }

    @Override
    @Nullable
    public UserInfo getCacheLoginUserInfo() {
        // Reads the in-memory profile only, with no network call; null when nobody is signed in.
        return currentUserInfo;
    }

    @Override
    public String getNick() {
        // Like getAvatar, substitutes an empty string for a missing user or nick.
        UserInfo userInfo = getCacheLoginUserInfo();
        String nick = userInfo != null ? userInfo.getNick() : null;
        return nick == null ? "" : nick;
    }

    @Override
    public Single<UserInfo> getCurrentUserInfo() {
        // A uid of 0 means no session, so this fails at once with a localized message instead of
        // asking the server.
        if (AuthModel.get().getCurrentUid() == 0) {
            return Single.error(new Throwable(AppContextHolder.getContext().getString(R.string.md5_6cdfd9ef8396301e02602ca420a655cb)));
        }

        // Returns the held profile without refreshing it; callers needing fresh data use
        // updateCurrentUserInfo.
        if (getCacheLoginUserInfo() != null) {
            return Single.just(getCacheLoginUserInfo());
        }

        return updateCurrentUserInfo();
    }

    @Override
    public Single<MomentListResult> getDynamicUser(long uid) {
        return api.getDynamicUser(uid).compose(RxHelper.handleCommon());
    }

    @Override
    public String getExperLevelImgUrl() {
        // Returns null when nobody is signed in; otherwise reads the experience-level image URL
        // from the held profile's level data.
        return currentUserInfo != null ? currentUserInfo.getUserLevelVo().getExperUrl() : null;
    }

    @Override
    public FirstCharge getFirstCharge() {
        // Reads the field once into a local so the null check and the return see the same object.
        FirstCharge firstCharge = mFirstCharge;
        // Before isFirstCharge has succeeded, a new FirstCharge with charge set to true is built
        // on every call and not stored.
        if (firstCharge == null) {
            firstCharge = new FirstCharge();
            firstCharge.setCharge(true);
        }
        return firstCharge;
    }

    /* 通过uid获取UserInfo，如果本地有缓存，就采用缓存中的，否则从网络上拉取 */
    @Override
    public Single<UserInfo> getUserInfo(long uid) {
        // Zero and negative uids are rejected before any lookup.
        if (uid <= 0) {
            return Single.error(new Exception(AppContextHolder.getContext().getString(R.string.md5_2cb1eb7c155fbbe05039c5d84aa3df02)));
        }

        long myUid = AuthModel.get().getCurrentUid();
        // The signed-in user is served from currentUserInfo or fetched through
        // updateCurrentUserInfo, so the own profile never comes from the LRU cache here.
        if (myUid == uid) {
            return getCurrentUserInfo();
        }

        // A cache hit is returned without any age check; only a miss reaches the server.
        UserInfo user = cache.get(uid);
        if (user != null) {
            return Single.just(user);
        }
        return getUserInfoFromServer(uid);
    }

    @Override
    public Single<UserInfo> getUserInfoFromServer(long uid) {
        long myUid = AuthModel.get().getCurrentUid();
        // Asking for the own uid delegates to updateCurrentUserInfo, so currentUserInfo and
        // LoginUserInfoUpdateEvent stay in step with the fetch.
        if (uid == myUid) {
            return updateCurrentUserInfo();
        }
        return api.requestUserInfo(String.valueOf(uid))
                .compose(RxHelper.handleSchedulers())
                .flatMap(userResult -> {
                    UserInfo userInfo = userResult.getData();
                    // A reply without data becomes an error, so nothing null is cached or emitted.
                    if (userInfo == null) {
                        return Single.error(new Exception(AppContextHolder.getContext().getString(R.string.md5_d7a9e50f2eecfe195fbc26e85462f5f2)));
                    }

                    // The cache key is the uid inside the reply, not the requested uid.
                    cache.put(userInfo.getUid(), userInfo);
                    IUserInfoProvider userInfoProvider = NimUIKit.getUserInfoProvider();
                    // A non-empty remark is handed to the chat UI kit's user-info provider, but
                    // only when that provider is a BusinessUserInfoProvider; any other provider is
                    // left alone.
                    if (!TextUtils.isEmpty(userInfo.getUserRemark()) && userInfoProvider instanceof BusinessUserInfoProvider) {
                        ((BusinessUserInfoProvider) userInfoProvider).addUserRemark(String.valueOf(userInfo.getUid()), userInfo.getUserRemark());
                    }
                    return Single.just(userInfo);
                });
    }

    @Override
    public Single<List<UserInfo>> loadUserInfoByUids(List<String> uids) {
        // Ids are joined with commas for the uids query, so ["12", "34"] is sent as "12,34"; the
        // returned profiles are not put into the cache.
        String join = TextUtils.join(",", uids);
        return api.getUserInfoListUrl(join)
                .flatMap(userListResult -> {
                    if (userListResult.isSuccess()) {

                        // A successful reply whose list CollectionUtils reports empty is still
                        // turned into an error, so subscribers never receive an empty list.
                        if (!CollectionUtils.isEmpty(userListResult.getData())) {
                            return Single.just(userListResult.getData());
                        } else {
                            return Single.error(new Throwable(AppContextHolder.getContext().getString(R.string.md5_96914a556eebdd139e7913cc1162f66e)));
                        }

                    } else {
                        // On failure the server's message becomes the error text.
                        return Single.error(new Throwable(userListResult.getMessage()));
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<FirstCharge> isFirstCharge() {
        return api.isFirstCharge(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .flatMap(firstCharge -> {
                    // Stores the reply for getFirstCharge and writes its medal URL and charged
                    // flag to shared preferences under fixed keys, so both outlast the process.
                    mFirstCharge = firstCharge;
                    SharedPreferenceUtils.put("key_share_preference_medal_url", firstCharge.getFanUrl());
                    SharedPreferenceUtils.put("key_share_preference_had_charged", mFirstCharge.isCharge());
                    return Single.just(firstCharge);
                });
    }

    @Override
    public boolean isLover(long uid) {
        // Signed out, every uid answers false.
        if (currentUserInfo == null) {
            return false;
        }
        return currentUserInfo.getLoverUid() == uid;
    }

    @Override
    public Single<Boolean> isMissionHasReceive(long uid, String app) {
        // Asks the server whether the mission for this uid and app is already received.
        return api.isMissionHadReceive(uid, app).compose(RxHelper.handleCommon()).compose(RxHelper.handleSchedulers());
    }

    @Override
    public boolean isMyself(long uid) {
        // Compares with the held profile's uid rather than AuthModel's, so it answers false until
        // a profile is loaded even when a session exists.
        if (currentUserInfo == null) {
            return false;
        }
        return uid == currentUserInfo.getUid();
    }

    @Override
    public Single<UserHonorAndRelationResponse> loadUserHonorAndRelation(long uid) {
        // Passes a constructor for the response type to handleCommon, the same pattern
        // getLoverInfo and getUserAllRemark use.
        return api.loadUserHonorAndRelation(uid).compose(RxHelper.handleCommon(UserHonorAndRelationResponse::new));
    }

    @SuppressLint("CheckResult")
    @Override
    public Single<UserInfo> onLogin(final LoginType loginType) {

        // The uid comes from AuthModel, so the auth step must have set it before this runs; 0
        // leads to the error at the end.
        long uid = AuthModel.get().getCurrentUid();
        if (uid != 0) {
            // The login type is saved before the fetch, so it stays stored even when a later check
            // fails.
            cacheLoginType(loginType);
            return api.requestUserInfo(String.valueOf(uid))
                    .compose(RxHelper.handleSchedulers())
                    .flatMap(new Function<UserResult, SingleSource<UserInfo>>() {
                        @Override
                        public SingleSource<UserInfo> apply(UserResult userResult) throws Exception {
                            // A successful reply continues only when the phone is bound; otherwise
                            // NeedBindPhoneEvent with the login type is posted and the chain fails
                            // with currentUserInfo left unset.
                            if (userResult.isSuccess() && userResult.getData() != null) {
                                UserInfo userInfo = userResult.getData();
                                if (userInfo == null || userInfo.isBindPhone()) return Single.just(userResult.getData());
                                EventBus.getDefault().post(new NeedBindPhoneEvent(loginType));
                                return Single.error(new Throwable("need bind phone"));
                            } else {
                                // A failed fetch logs out only when no profile is held yet, so a
                                // failed re-fetch does not end a session that already has a
                                // profile; the logout runs on its own subscription and this chain
                                // still fails.
                                if (currentUserInfo == null) {
                                    AppLogger.info("Main", "user/get failed -> logout");
                                    AuthModel.get().logout()
                                            .subscribe();
                                }
                                return Single.error(new Throwable("invalid userInfo"));
                            }
                        }
                    })
                    .flatMap(new Function<UserInfo, SingleSource<UserInfo>>() {
                        @Override
                        public SingleSource<UserInfo> apply(UserInfo userInfo) throws Exception {
                            // A profile missing the nick or the avatar posts NeedCompleteInfoEvent
                            // and fails, so login completes only once both are present.
                            if (userInfo == null || (!TextUtils.isEmpty(userInfo.getNick()) && !TextUtils.isEmpty(userInfo.getAvatar()))) {
                                return Single.just(userInfo);
                            }
                            EventBus.getDefault().post(new NeedCompleteInfoEvent(loginType));
                            AppLogger.info("Main", "post event");
                            return Single.error(new Throwable("need nick and avatar"));
                        }
                    })
                    .doOnSuccess(userInfo -> {
                        // currentUserInfo is set only after both checks pass and before the events
                        // go out, so handlers calling getCacheLoginUserInfo see the new profile.
                        currentUserInfo = userInfo;
                        // sticky: MainActivity, started with the login, may register after the answer
                        EventBus.getDefault().postSticky(new LoginSuccessEvent());
                        // Unlike LoginSuccessEvent, this one is posted non-sticky.
                        EventBus.getDefault().post(new LoginUserInfoUpdateEvent());
                    });
        } else {
            // Same localized message that getCurrentUserInfo gives for a missing session.
            return Single.error(new Throwable(AppContextHolder.getContext().getString(R.string.md5_6cdfd9ef8396301e02602ca420a655cb)));
        }
    }

    @Override
    public void onLogout() {
        // Clears the signed-in profile and then both caches, so no profile or room mapping of the
        // previous user is served after the next login.
        currentUserInfo = null;
        if (cache != null) {
            cache.evictAll();
        }
        if (cacheUid != null) {
            cacheUid.evictAll();
        }
    }

    @SuppressLint("CheckResult")
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        // Delivered on the main thread; since the uid is the signed-in one, getUserInfoFromServer
        // delegates to updateCurrentUserInfo, and a successful refresh is followed by
        // MsgMuteEvent, while any error, including the no-session case, is only printed.
        getUserInfoFromServer(AuthModel.get().getCurrentUid()).subscribe((userInfo, throwable) -> {
            if (throwable == null) {
                EventBus.getDefault().post(new MsgMuteEvent());
            } else {
                throwable.printStackTrace();
            }
        });
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserCharmLevelUpEvent(CharmLevelUpEvent event) {
        // A charm level-up reloads the own profile so the level data in currentUserInfo matches
        // the server.
        updateCurrentUserInfo().subscribe();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLevelUpEvent(LevelUpEvent event) {
        // Same reload as for a charm level-up.
        updateCurrentUserInfo().subscribe();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onlyUpdateLoginUserInfoCache() {
        // Refreshes currentUserInfo and the cache like updateCurrentUserInfo, but posts no
        // LoginUserInfoUpdateEvent, so listeners are not notified.
        long uid = AuthModel.get().getCurrentUid();
        api.requestUserInfo(String.valueOf(uid))
                .compose(RxHelper.handleCommon())
                .subscribe(userInfo -> {
                    // The held profile and the cache entry for the current uid are replaced
                    // together.
                    currentUserInfo = userInfo;
                    cache.put(uid, userInfo);
                    // Same remark registration as in getUserInfoFromServer.
                    IUserInfoProvider userInfoProvider = NimUIKit.getUserInfoProvider();
                    if (!TextUtils.isEmpty(userInfo.getUserRemark()) && userInfoProvider instanceof BusinessUserInfoProvider) {
                        ((BusinessUserInfoProvider) userInfoProvider).addUserRemark(String.valueOf(userInfo.getUid()), userInfo.getUserRemark());
                    }
                });
    }

    @Override
    public Single<String> remarkNick(long uid, long remarkUid, String remarkName) {
        // uid is the user writing the remark and remarkUid the target, sent as the targetUid form
        // field.
        return api.remarkNick(uid, remarkUid, remarkName).compose(RxHelper.handleStringData());
    }

    @Override
    public Single<UserInfo> requestAddPhoto(String url) {
        // The session ticket and uid are read when this method is called, not when the Single is
        // subscribed.
        String ticket = AuthModel.get().getTicket();
        long uid = AuthModel.get().getCurrentUid();
        return api.addPhoto(ticket, url, String.valueOf(uid))
                .flatMap(new Function<ServiceResult, SingleSource<ServiceResult>>() {
                    @Override
                    public SingleSource<ServiceResult> apply(ServiceResult serviceData) throws Exception {
                        // A missing or failed reply becomes an error carrying the server message,
                        // or an empty message when there was no reply at all.
                        if (serviceData != null && serviceData.isSuccess()) {
                            return Single.just(serviceData);
                        } else {
                            String msg = serviceData == null ? "" : serviceData.getMessage();
                            return Single.error(new Throwable(msg));
                        }
                    }
                }).compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult, SingleSource<UserInfo>>() {
                    @Override
                    public SingleSource<UserInfo> apply(ServiceResult serviceData) throws Exception {
                        // After the upload succeeds the whole own profile is reloaded, so the
                        // Single emits the refreshed profile rather than the upload reply.
                        return updateCurrentUserInfo();
                    }
                });
    }

    @Override
    public Single<UserInfo> requestCompleteUserInfo(UserInfo completeInfo, String shareChannel, String shareUid, String roomUid, String shareCode, Long inviteCode) {
        if (StringTruncator.isEmpty(String.valueOf(completeInfo.getUid()))) {
            return Single.error(new Throwable(AppContextHolder.getContext().getString(R.string.md5_1db4fc80a46a33a231c95a9f71122d13)));
        }

        String ticket = AuthModel.get().getTicket();

        // Each optional value that StringTruncator reports empty becomes null, and Retrofit leaves
        // null form fields out of the body, so the server receives only the values given; a gender
        // of 0 or less is dropped the same way.
        String birthCompleteInfo = StringTruncator.isEmpty(completeInfo.getBirthStr()) ? null : String.valueOf(completeInfo.getBirthStr());
        String nickCompleteInfo = StringTruncator.isEmpty(completeInfo.getNick()) ? null : completeInfo.getNick();
        String avatarCompleteInfo = StringTruncator.isEmpty(completeInfo.getAvatar()) ? null : completeInfo.getAvatar();
        String genderCompleteInfo = completeInfo.getGender() <= 0 ? null : String.valueOf(completeInfo.getGender());

        String shareChannelCompleteInfo = StringTruncator.isEmpty(shareChannel) ? null : shareChannel;
        String shareUidCompleteInfo = StringTruncator.isEmpty(shareUid) ? null : shareUid;
        // roomUid is sent only when it is all digits: "4521" passes, while "room1" or "12 3" is
        // dropped.
        String roomUidCompleteInfo = StringTruncator.isEmpty(roomUid) || !isNumeric(roomUid) ? null : roomUid;
        String shareCodeCompleteInfo = TextUtils.isEmpty(shareCode) ? null : shareCode;
        // Signature, voice, voice length, region and description are passed as null, so completing
        // a profile never sends them.
        return api.updateUserInfo(ticket, String.valueOf(completeInfo.getUid()), birthCompleteInfo, nickCompleteInfo, avatarCompleteInfo, genderCompleteInfo, shareChannelCompleteInfo, shareUidCompleteInfo, roomUidCompleteInfo, null, null, null, null, null, shareCodeCompleteInfo, inviteCode)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<UserInfo, SingleSource<UserInfo>>() {
                    @Override
                    public SingleSource<UserInfo> apply(UserInfo userInfo) throws Exception {
                        // The update reply is discarded and the profile is fetched again, so
                        // currentUserInfo is fresh before the event below.
                        return updateCurrentUserInfo();
                    }
                })
                .doOnSuccess(userInfo -> {
                    // A non-sticky LoginSuccessEvent carrying the invite code is posted after the
                    // refresh, unlike the sticky one from onLogin.
                    LoginSuccessEvent event = new LoginSuccessEvent();
                    event.setInviteCode(inviteCode);
                    EventBus.getDefault().post(event);
                })
                .doOnError(throwable -> {

                });
    }

    @Override
    public void requestCompleteUserInfo(UserInfo completeInfo, String shareChannel, String shareUid, String roomUid) {
        // Fire-and-forget form with no share code or invite code; the caller gets neither the
        // result nor the error.
        requestCompleteUserInfo(completeInfo, shareChannel, shareUid, roomUid, null, null).subscribe();
    }

    @Override
    public Single<UserInfo> requestDeletePhoto(long pid) {
        String ticket = AuthModel.get().getTicket();
        long uid = AuthModel.get().getCurrentUid();
        // Same flow as requestAddPhoto: reject a failed or missing reply, then reload the own
        // profile.
        return api.deletePhoto(ticket, String.valueOf(uid), String.valueOf(pid))
                .flatMap(new Function<ServiceResult, SingleSource<ServiceResult>>() {
                    @Override
                    public SingleSource<ServiceResult> apply(ServiceResult serviceData) throws Exception {
                        if (serviceData != null && serviceData.isSuccess()) {
                            return Single.just(serviceData);
                        } else {
                            String msg = serviceData == null ? "" : serviceData.getMessage();
                            return Single.error(new Throwable(msg));
                        }
                    }
                }).compose(RxHelper.handleSchedulers())
                .flatMap(new Function<ServiceResult, SingleSource<UserInfo>>() {
                    @Override
                    public SingleSource<UserInfo> apply(ServiceResult serviceData) throws Exception {
                        return updateCurrentUserInfo();
                    }
                });
    }

    @Override
    public Single<UserInfo> requestUpdateUserInfo(@NonNull UserInfo userInfo) {
        if (StringTruncator.isEmpty(String.valueOf(userInfo.getUid()))) {
            return Single.error(new Throwable("empty uid"));
        }
        String ticket = AuthModel.get().getTicket();


        // Empty text fields and a non-positive voice length or gender become null and are left out
        // of the form, so an empty value cannot clear a field; userDesc is the exception and is
        // sent exactly as given.
        String birth = StringTruncator.isEmpty(userInfo.getBirthStr()) ? null : String.valueOf(userInfo.getBirthStr());
        String nick = StringTruncator.isEmpty(userInfo.getNick()) ? null : userInfo.getNick();
        String signature = StringTruncator.isEmpty(userInfo.getSignture()) ? null : userInfo.getSignture();
        String voice = StringTruncator.isEmpty(userInfo.getUserVoice()) ? null : userInfo.getUserVoice();
        String voiceDura = userInfo.getVoiceDura() <= 0 ? null : String.valueOf(userInfo.getVoiceDura());
        String avatar = StringTruncator.isEmpty(userInfo.getAvatar()) ? null : userInfo.getAvatar();
        String region = StringTruncator.isEmpty(userInfo.getRegion()) ? null : userInfo.getRegion();
        String userDesc = userInfo.getUserDesc();
        String gender = userInfo.getGender() <= 0 ? null : String.valueOf(userInfo.getGender());

        // The share and invite fields are null here, so only requestCompleteUserInfo ever sends
        // them.
        return api.updateUserInfo(ticket, String.valueOf(userInfo.getUid()), birth, nick, avatar, gender, null, null, null, signature, voice, voiceDura, region, userDesc, null, null)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<UserInfo, SingleSource<UserInfo>>() {
                    @Override
                    public SingleSource<UserInfo> apply(UserInfo userInfo) throws Exception {
                        // This lambda's parameter shadows the method argument; the update reply is
                        // ignored and the own profile is reloaded instead.
                        return updateCurrentUserInfo();
                    }
                });
    }

    @Override
    public Single<String> resetPayPwd(String oldPasswd, String newPasswd) {
        // Both passwords pass through DesCipher.encrypt before sending, and the request goes to
        // user/paymentPasswd/modify.
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        String oldPwd = DesCipher.encrypt(oldPasswd);
        String newPwd = DesCipher.encrypt(newPasswd);
        String ticket = AuthModel.get().getTicket();
        return api.resetPayPwd(uid, oldPwd, newPwd, ticket)
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> serviceData) throws Exception {
                        // On success the server body is replaced by a localized message; on
                        // failure the server message becomes the error.
                        if (serviceData.isSuccess()) {
                            return Single.just(AppContextHolder.getContext().getString(R.string.md5_faa357fc6ec3bff295e843fe953015ff));
                        } else {
                            return Single.error(new Throwable(serviceData.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    private boolean isNumeric(String str) {
        // The whole string must match, so "123" passes and "12a" fails; an empty string would also
        // match, which is why the caller tests for emptiness first.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    public void saveMsgUid(String roomId, String uid) {
        if (cacheUid != null) {
            // A later call with the same room id replaces the uid, and the entry can be evicted
            // once 50 newer rooms are stored.
            cacheUid.put(roomId, uid);
        }
    }

    @Override
    public Single<NobleInfo> getNobleDetailInfo(String nobleId) {
        return api.getNobleDetailInfo(nobleId)
                .compose(RxHelper.handleCommon())
                .compose(RxHelper.handleSchedulers());

    }

    @Override
    public String getMsgUid(String roomId) {
        // Null when the room was never saved, was evicted, or the caches were cleared by onLogout.
        return cacheUid != null ? cacheUid.get(roomId) : null;
    }

    @Override
    public Single<Object> getNewUserGift() {
        // Claims the gift for the uid current at call time.
        return api.getNewUserGift(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleSchAndExce());
    }

    @Override
    public Single<List<UserInfo.UserRemarkBean>> getUserAllRemark() {
        return api.getUserAllRemark(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<String> setPayPwd(String passwd) {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        // Unlike resetPayPwd this sends one encrypted password, and it goes to the
        // user/paymentPasswd/reset path.
        String pwd = DesCipher.encrypt(passwd);
        String ticket = AuthModel.get().getTicket();
        return api.setPayPwd(uid, pwd, ticket)
                .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> serviceData) throws Exception {
                        if (serviceData.isSuccess()) {
                            return Single.just(AppContextHolder.getContext().getString(R.string.md5_f6088e4ae24e551baa0f7a697b867695));
                        } else {
                            return Single.error(new Throwable(serviceData.getMessage()));
                        }
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> unbindJPush() {
        return api.unbindJPush().compose(RxHelper.handleStringData());
    }

    @Override
    public Single<UserInfo> updateCurrentUserInfo() {
        // The shared refresh for the own profile: getCurrentUserInfo falls back to it,
        // getUserInfoFromServer delegates own-uid requests to it, and the profile and photo edits
        // chain onto it.
        long uid = AuthModel.get().getCurrentUid();

        // Signed out, it fails with the same localized message as getCurrentUserInfo.
        if (uid == 0) {
            return Single.error(new Throwable(AppContextHolder.getContext().getString(R.string.md5_6cdfd9ef8396301e02602ca420a655cb)));
        }

        return api.requestUserInfo(String.valueOf(uid))
                .compose(RxHelper.handleSchedulers())
                .flatMap(new Function<UserResult, SingleSource<UserInfo>>() {
                    @Override
                    public SingleSource<UserInfo> apply(UserResult userResult) throws Exception {
                        UserInfo userInfo = userResult.getData();
                        // A reply without data fails here, leaving the held profile and cache
                        // untouched.
                        if (userInfo == null) {
                            return Single.error(new Exception(AppContextHolder.getContext().getString(R.string.md5_d7a9e50f2eecfe195fbc26e85462f5f2)));
                        }
                        // The held profile and the cache entry under the requested uid are updated
                        // together, before the remark is registered.
                        currentUserInfo = userInfo;
                        cache.put(uid, userInfo);
                        IUserInfoProvider userInfoProvider = NimUIKit.getUserInfoProvider();
                        if (!TextUtils.isEmpty(userInfo.getUserRemark()) && userInfoProvider instanceof BusinessUserInfoProvider) {
                            ((BusinessUserInfoProvider) userInfoProvider).addUserRemark(String.valueOf(userInfo.getUid()), userInfo.getUserRemark());
                        }


                        return Single.just(userInfo);
                    }
                })
                .doOnSuccess(userInfo -> EventBus.getDefault().post(new LoginUserInfoUpdateEvent()));
    }

    @Override
    public Single<List<UserGameInfo>> getGameWeek(long uid) {
        return api.getGameWeek(uid).compose(RxHelper.singleMainResult());
    }

    @Override
    public Single<LoverInfo> getLoverInfo(long uid) {
        return api.getLoverInfo(uid).compose(RxHelper.handleCommon(LoverInfo::new));
    }

    @Override
    public Single<ServiceResult<List<NewUserInfo>>> getNerUserList(int page, int pageSize) {
        // Returns the raw ServiceResult, so the caller must check success itself.
        return api.getNerUserList(page, pageSize).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<NewUserPushInfo> getNewUserPushSetting() {
        return api.getNewUserPushSetting().compose(RxHelper.handleCommon());
    }

    @Override
    public Single<RandomUserInfo> getRandomUserInfo() {
        return api.randomUserInfo()
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<List<TagInfo>> getRecommendTag() {
        return api.getRecommendTag().compose(RxHelper.handleCommon());
    }

    @Override
    public Single<String> getShareCode() {
        // The uid is read at call time; here schedulers are applied before handleBeanData, the
        // reverse order of searchUserInfo.
        return api.shareCode(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    @Override
    public Single<String> hideEnterRoom(long uid, boolean hide) {
        // The hide flag is sent as the label query parameter.
        return api.hideEnterRoom(uid, hide).compose(RxHelper.handleStringData());
    }

    @Override
    public Single<String> newUserClick(int type) {
        return api.newUserClick(type, AuthModel.get().getCurrentUid()).compose(RxHelper.handleStringData());
    }

    @Override
    public Single<String> nobleLevelUpWeChatCopy(int type) {
        return api.nobleLevelUpWeChatCopy(type, AuthModel.get().getCurrentUid()).compose(RxHelper.handleStringData());
    }

    @Override
    public Single<String> openOrClosePatriarchMode(String password, int status) {
        return api.openOrClosePatriarchMode(AuthModel.get().getCurrentUid(), password, status)
                .compose(RxHelper.singleMainResult(true));
    }

    @Override
    public Single<String> saveNewUserPushSetting(long receiveTimeBegin, long receiveTimeEnd, String tagIdsStr, boolean receiveStatus) {
        // All four settings go as query parameters together with the current uid.
        return api.saveNewUserPushSetting(AuthModel.get().getCurrentUid(), receiveTimeBegin, receiveTimeEnd, tagIdsStr, receiveStatus)
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<String> sendNewUserGiftPackageMsg(long uid) {
        return api.sendNewUserGiftPackageMsg(uid).compose(RxHelper.handleStringData());
    }

    @Override
    public Single<String> showOnlineState(boolean show) {
        // The boolean reaches the server as onlineShow 1 or 0.
        return api.showOnlineState(AuthModel.get().getCurrentUid(), show ? 1 : 0).compose(RxHelper.handleStringData());
    }

    @Override
    public Single<Object> updateRecommendTag(String tags) {
        // Only schedulers are applied, so the caller receives the raw reply typed as Object.
        return api.updateRecommendTag(tags).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> useOrDelete(long liveId, int status) {
        // status is passed through unchanged as a form field.
        return api.useOrDeleteTag(liveId, status).compose(RxHelper.singleMainResult(true));
    }

    private interface Api {

        @GET("user/get")
        Single<UserResult> requestUserInfo(@Query("uid") String uid);

        @GET("user/list")
        Single<UserListResult> getUserInfoListUrl(@Query("uids") String uids);

        @retrofit2.http.POST("jpush/bind")
        Single<ServiceResult<JsonElement>> bindJPush(@Query("registrationID") String registrationID);

        @retrofit2.http.POST("tpns/bind")
        Single<ServiceResult<String>> bindTPNS(@Query("token") String token);

        @retrofit2.http.POST("tpns/unbind")
        Single<ServiceResult<String>> unbindTPNS();

        @retrofit2.http.POST("jpush/unbind")
        Single<ServiceResult<String>> unbindJPush();

        /**
         * The one update endpoint behind both requestCompleteUserInfo and requestUpdateUserInfo;
         * each caller passes null for the fields it does not set.
         */
        @FormUrlEncoded
        @retrofit2.http.POST("user/v2/update")
        Single<UserResult> updateUserInfo(@retrofit2.http.Field("ticket") String ticket, @retrofit2.http.Field("uid") String uid,
                                          @retrofit2.http.Field("birth") String birth, @retrofit2.http.Field("nick") String nick,
                                          @retrofit2.http.Field("avatar") String avatar, @retrofit2.http.Field("gender") String gender,
                                          @retrofit2.http.Field("shareChannel") String shareChannel, @retrofit2.http.Field("shareUid") String shareUid,
                                          @retrofit2.http.Field("roomUid") String roomUid, @retrofit2.http.Field("signture") String signture,
                                          @retrofit2.http.Field("userVoice") String userVoice, @retrofit2.http.Field("voiceDura") String voiceDura,
                                          @retrofit2.http.Field("region") String region, @retrofit2.http.Field("userDesc") String userDesc, @retrofit2.http.Field("shareCode") String shareCode,
                                          @retrofit2.http.Field("inviteCode") Long inviteCode);


        @retrofit2.http.POST("photo/upload")
        Single<ServiceResult> addPhoto(@Query("ticket") String ticket,
                                       @Query("photoStr") String photoStr,
                                       @Query("uid") String uid);

        @retrofit2.http.POST("photo/delPhoto")
        Single<ServiceResult> deletePhoto(@Query("ticket") String ticket,

                                          @Query("uid") String uid,
                                          @Query("pid") String pid);

        @GET("search/user")
        Single<UserResult> searchUserInfo(@Query("key") String key,
                                          @Query("pageSize") String pageSize,
                                          @Query("pageNo") String pageNo);

        @GET("user/isfirstcharge")
        Single<ServiceResult<FirstCharge>> isFirstCharge(@Query("uid") long uid);


        @GET("newUser/pullIn/send/msg")
        Single<ServiceResult<String>> sendNewUserGiftPackageMsg(@Query("uid") long uid);

        /**
         * setPayPwd calls this with the encrypted new password only.
         */
        @retrofit2.http.POST("user/paymentPasswd/reset")
        Single<ServiceResult<String>> setPayPwd(@Query("uid") String uid,
                                                @Query("newPasswd") String newPasswd,
                                                @Query("ticket") String ticket);

        @FormUrlEncoded
        @retrofit2.http.POST("user/remark/name")
        Single<ServiceResult<String>> remarkNick(@retrofit2.http.Field("uid") long uid,
                                                 @retrofit2.http.Field("targetUid") long remarkUId,
                                                 @retrofit2.http.Field("remarkName") String remarkUName);
        /**
         * resetPayPwd calls this with both passwords already encrypted.
         */
        @retrofit2.http.POST("user/paymentPasswd/modify")
        Single<ServiceResult<String>> resetPayPwd(@Query("uid") String uid,
                                                  @Query("oldPasswd") String oldPasswd,
                                                  @Query("newPasswd") String newPasswd,
                                                  @Query("ticket") String ticket);


        @retrofit2.http.POST("newUser/pullIn/recvCoupon")
        Single<ServiceResult<Object>> getNewUserGift(@Query("uid") long uid);

        @GET("data/wechatCopy")
        Single<ServiceResult<String>> nobleLevelUpWeChatCopy(@Query("type") int type, @Query("uid") long uid);

        @GET("user/shareCode")
        Single<ServiceResult<String>> shareCode(@Query("uid") long uid);

        @GET("user/honorAndRelation")
        Single<ServiceResult<UserHonorAndRelationResponse>> loadUserHonorAndRelation(@Query("uid") long uid);

        @GET("data/newUserClick")
        Single<ServiceResult<String>> newUserClick(@Query("type") int type, @Query("uid") long uid);

        @GET("new/noble/get")
        Single<ServiceResult<NobleInfo>> getNobleDetailInfo(@Query("nobleId") String nobleId);

        @GET("user/v3/getDynamicUserV3")
        Single<ServiceResult<MomentListResult>> getDynamicUser(@Query("uid") long uid);


        @GET("userPush/setting/get")
        Single<ServiceResult<NewUserPushInfo>> getNewUserPushSetting();

        @GET("user/all/remark")
        Single<ServiceResult<List<UserInfo.UserRemarkBean>>> getUserAllRemark(@Query("uid") long uid);

        @retrofit2.http.POST("userPush/setting/save")
        Single<ServiceResult<String>> saveNewUserPushSetting(@Query("uid") long uid,
                                                             @Query("receiveTimeBegin") long receiveTimeBegin,
                                                             @Query("receiveTimeEnd") long receiveTimeEnd,
                                                             @Query("tagIdsStr") String tagIdsStr,
                                                             @Query("receiveStatus") boolean receiveStatus);

        @GET("user/v4/random")
        Single<ServiceResult<RandomUserInfo>> randomUserInfo();

        @retrofit2.http.POST("new/noble/hideenter")
        Single<ServiceResult<String>> hideEnterRoom(@Query("uid") long uid,
                                                    @Query("label") boolean hide);

        @GET("user/v3/recommend/tag")
        Single<ServiceResult<List<TagInfo>>> getRecommendTag();

        @retrofit2.http.POST("user/v3/update/recommend/tag")
        Single<ServiceResult<Object>> updateRecommendTag(@Query("tags") String tags);

        @FormUrlEncoded
        @retrofit2.http.POST("live/useOrDelete")
        Single<ServiceResult<String>> useOrDeleteTag(@retrofit2.http.Field("liveId") long liveId,
                                                     @retrofit2.http.Field("status") int status);

        @FormUrlEncoded
        @retrofit2.http.POST("game/v3/week")
        Single<ServiceResult<List<UserGameInfo>>> getGameWeek(@retrofit2.http.Field("uid") long uid);

        @FormUrlEncoded
        @retrofit2.http.POST("user/openOrClose")
        Single<ServiceResult<String>> openOrClosePatriarchMode(@retrofit2.http.Field("uid") long uid,
                                                               @retrofit2.http.Field("password") String password,
                                                               @retrofit2.http.Field("status") int status);

        @GET("user/lovers/info")
        Single<ServiceResult<LoverInfo>> getLoverInfo(@Query("uid") long uid);

        @retrofit2.http.POST("userInfo/onlineShowSet")
        Single<ServiceResult<String>> showOnlineState(@Query("uid") long uid, @Query("onlineShow") int onlineShow);

        @GET("user/list/new")
        Single<ServiceResult<List<NewUserInfo>>> getNerUserList(@Query("page") int page, @Query("pageSize") int pageSize);

        /**
         * Form-encoded check used by isMissionHasReceive.
         */
        @FormUrlEncoded
        @retrofit2.http.POST("mission/hasReceive")
        Single<ServiceResult<Boolean>> isMissionHadReceive(@retrofit2.http.Field("uid") long uid, @retrofit2.http.Field("app") String app);
    }
}
