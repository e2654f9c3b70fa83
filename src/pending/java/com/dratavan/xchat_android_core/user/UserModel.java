package com.dratavan.xchat_android_core.user;

import ah.o_2;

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

import ej.c_2;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import logging.AppLogger;

import network.ServiceFactory;

import org.greenrobot.eventbus.ThreadMode;

import tj.e_2;
import tj.f_2;
import tj.t_2;

public final class UserModel extends BaseModel implements IUserModel {

    private static final String TAG = "UserModel";

    private volatile UserInfo currentUserInfo = null;

    private volatile LruCache<Long, UserInfo> cache = new LruCache<>(50);
    private volatile LruCache<String, String> cacheUid = new LruCache<>(50);

    private Api api;

    private UserModel() {
    }

    private FirstCharge mFirstCharge;

    public static IUserModel get() {
        return Helper.INSTANCE;
    }

    private static final class Helper {
        public static final IUserModel INSTANCE = new UserModel();
    }

    @Override
    public void init() {
        c_2 eventBus = c_2.c();
        if (!eventBus.k(this)) {
            eventBus.q(this);
        }
        this.api = ServiceFactory.create(Api.class);
    }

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
        c_2.c().s(this);
    }

    @Override
    public Single<UserInfo> searchUserInfo(String keyword, int pageSize, int pageNo) {
        return api.searchUserInfo(keyword,
                String.valueOf(pageSize),
                String.valueOf(pageNo))
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> bindJPush(String registrationID) {
        return api.bindJPush(registrationID).compose(RxHelper.handleIgnoreData());
    }

    @Override
    public String getAvatar() {
        return currentUserInfo == null ? "" : currentUserInfo.getAvatar() == null ? "" : currentUserInfo.getAvatar();
    }

    @Override
    @Nullable
    public UserInfo getCacheLoginUserInfo() {
        return currentUserInfo;
    }

    @Override
    public String getNick() {
        UserInfo userInfo = getCacheLoginUserInfo();
        String nick = userInfo != null ? userInfo.getNick() : null;
        return nick == null ? "" : nick;
    }

    @Override
    public Single<UserInfo> getCurrentUserInfo() {
        if (AuthModel.get().getCurrentUid() == 0) {
            return Single.error(new Throwable(AppContextHolder.getContext().getString(R.string.md5_6cdfd9ef8396301e02602ca420a655cb)));
        }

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
        return currentUserInfo != null ? currentUserInfo.getUserLevelVo().getExperUrl() : null;
    }

    @Override
    public FirstCharge getFirstCharge() {
        FirstCharge firstCharge = mFirstCharge;
        if (firstCharge == null) {
            firstCharge = new FirstCharge();
            firstCharge.setCharge(true);
        }
        return firstCharge;
    }

    /* 通过uid获取UserInfo，如果本地有缓存，就采用缓存中的，否则从网络上拉取 */
    @Override
    public Single<UserInfo> getUserInfo(long uid) {
        if (uid <= 0) {
            return Single.error(new Exception(AppContextHolder.getContext().getString(R.string.md5_2cb1eb7c155fbbe05039c5d84aa3df02)));
        }

        long myUid = AuthModel.get().getCurrentUid();
        if (myUid == uid) {
            return getCurrentUserInfo();
        }

        UserInfo user = cache.get(uid);
        if (user != null) {
            return Single.just(user);
        }
        return getUserInfoFromServer(uid);
    }

    @Override
    public Single<UserInfo> getUserInfoFromServer(long uid) {
        long myUid = AuthModel.get().getCurrentUid();
        if (uid == myUid) {
            return updateCurrentUserInfo();
        }
        return api.requestUserInfo(String.valueOf(uid))
                .compose(RxHelper.handleSchedulers())
                .flatMap(userResult -> {
                    UserInfo userInfo = userResult.getData();
                    if (userInfo == null) {
                        return Single.error(new Exception(AppContextHolder.getContext().getString(R.string.md5_d7a9e50f2eecfe195fbc26e85462f5f2)));
                    }

                    cache.put(userInfo.getUid(), userInfo);
                    IUserInfoProvider userInfoProvider = NimUIKit.getUserInfoProvider();
                    if (!TextUtils.isEmpty(userInfo.getUserRemark()) && userInfoProvider instanceof BusinessUserInfoProvider) {
                        ((BusinessUserInfoProvider) userInfoProvider).addUserRemark(String.valueOf(userInfo.getUid()), userInfo.getUserRemark());
                    }
                    return Single.just(userInfo);
                });
    }

    @Override
    public Single<List<UserInfo>> loadUserInfoByUids(List<String> uids) {
        String join = TextUtils.join(",", uids);
        return api.getUserInfoListUrl(join)
                .flatMap(userListResult -> {
                    if (userListResult.isSuccess()) {

                        if (!CollectionUtils.isEmpty(userListResult.getData())) {
                            return Single.just(userListResult.getData());
                        } else {
                            return Single.error(new Throwable(AppContextHolder.getContext().getString(R.string.md5_96914a556eebdd139e7913cc1162f66e)));
                        }

                    } else {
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
                    mFirstCharge = firstCharge;
                    SharedPreferenceUtils.put("key_share_preference_medal_url", firstCharge.getFanUrl());
                    SharedPreferenceUtils.put("key_share_preference_had_charged", mFirstCharge.isCharge());
                    return Single.just(firstCharge);
                });
    }

    @Override
    public boolean isLover(long uid) {
        if (currentUserInfo == null) {
            return false;
        }
        return currentUserInfo.getLoverUid() == uid;
    }

    @Override
    public Single<Boolean> isMissionHasReceive(long uid, String app) {
        return api.isMissionHadReceive(uid, app).compose(RxHelper.handleCommon()).compose(RxHelper.handleSchedulers());
    }

    @Override
    public boolean isMyself(long uid) {
        if (currentUserInfo == null) {
            return false;
        }
        return uid == currentUserInfo.getUid();
    }

    @Override
    public Single<UserHonorAndRelationResponse> loadUserHonorAndRelation(long uid) {
        return api.loadUserHonorAndRelation(uid).compose(RxHelper.handleCommon(UserHonorAndRelationResponse::new));
    }

    @SuppressLint("CheckResult")
    @Override
    public Single<UserInfo> onLogin(final LoginType loginType) {

        long uid = AuthModel.get().getCurrentUid();
        if (uid != 0) {
            cacheLoginType(loginType);
            return api.requestUserInfo(String.valueOf(uid))
                    .compose(RxHelper.handleSchedulers())
                    .flatMap(new o_2<UserResult, SingleSource<UserInfo>>() {
                        @Override
                        public SingleSource<UserInfo> apply(UserResult userResult) throws Exception {
                            if (userResult.isSuccess() && userResult.getData() != null) {
                                UserInfo userInfo = userResult.getData();
                                if (userInfo == null || userInfo.isBindPhone()) return Single.just(userResult.getData());
                                c_2.c().m(new NeedBindPhoneEvent(loginType));
                                return Single.error(new Throwable("need bind phone"));
                            } else {
                                if (currentUserInfo == null) {
                                    AppLogger.info("Main", "user/get failed -> logout");
                                    AuthModel.get().logout()
                                            .subscribe();
                                }
                                return Single.error(new Throwable("invalid userInfo"));
                            }
                        }
                    })
                    .flatMap(new o_2<UserInfo, SingleSource<UserInfo>>() {
                        @Override
                        public SingleSource<UserInfo> apply(UserInfo userInfo) throws Exception {
                            if (userInfo == null || (!TextUtils.isEmpty(userInfo.getNick()) && !TextUtils.isEmpty(userInfo.getAvatar()))) {
                                return Single.just(userInfo);
                            }
                            c_2.c().m(new NeedCompleteInfoEvent(loginType));
                            AppLogger.info("Main", "post event");
                            return Single.error(new Throwable("need nick and avatar"));
                        }
                    })
                    .doOnSuccess(userInfo -> {
                        currentUserInfo = userInfo;
                        c_2.c().m(new LoginSuccessEvent());
                        c_2.c().m(new LoginUserInfoUpdateEvent());
                    });
        } else {
            return Single.error(new Throwable(AppContextHolder.getContext().getString(R.string.md5_6cdfd9ef8396301e02602ca420a655cb)));
        }
    }

    @Override
    public void onLogout() {
        currentUserInfo = null;
        if (cache != null) {
            cache.evictAll();
        }
        if (cacheUid != null) {
            cacheUid.evictAll();
        }
    }

    @SuppressLint("CheckResult")
    @ej.l_2(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        getUserInfoFromServer(AuthModel.get().getCurrentUid()).subscribe((userInfo, throwable) -> {
            if (throwable == null) {
                c_2.c().m(new MsgMuteEvent());
            } else {
                throwable.printStackTrace();
            }
        });
    }

    @ej.l_2(threadMode = ThreadMode.MAIN)
    public void onUserCharmLevelUpEvent(CharmLevelUpEvent event) {
        updateCurrentUserInfo().subscribe();
    }

    @ej.l_2(threadMode = ThreadMode.MAIN)
    public void onUserLevelUpEvent(LevelUpEvent event) {
        updateCurrentUserInfo().subscribe();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onlyUpdateLoginUserInfoCache() {
        long uid = AuthModel.get().getCurrentUid();
        api.requestUserInfo(String.valueOf(uid))
                .compose(RxHelper.handleCommon())
                .subscribe(userInfo -> {
                    currentUserInfo = userInfo;
                    cache.put(uid, userInfo);
                    IUserInfoProvider userInfoProvider = NimUIKit.getUserInfoProvider();
                    if (!TextUtils.isEmpty(userInfo.getUserRemark()) && userInfoProvider instanceof BusinessUserInfoProvider) {
                        ((BusinessUserInfoProvider) userInfoProvider).addUserRemark(String.valueOf(userInfo.getUid()), userInfo.getUserRemark());
                    }
                });
    }

    @Override
    public Single<String> remarkNick(long uid, long remarkUid, String remarkName) {
        return api.remarkNick(uid, remarkUid, remarkName).compose(RxHelper.handleStringData());
    }

    @Override
    public Single<UserInfo> requestAddPhoto(String url) {
        String ticket = AuthModel.get().getTicket();
        long uid = AuthModel.get().getCurrentUid();
        return api.addPhoto(ticket, url, String.valueOf(uid))
                .flatMap(new o_2<ServiceResult, SingleSource<ServiceResult>>() {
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
                .flatMap(new o_2<ServiceResult, SingleSource<UserInfo>>() {
                    @Override
                    public SingleSource<UserInfo> apply(ServiceResult serviceData) throws Exception {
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

        String birthCompleteInfo = StringTruncator.isEmpty(completeInfo.getBirthStr()) ? null : String.valueOf(completeInfo.getBirthStr());
        String nickCompleteInfo = StringTruncator.isEmpty(completeInfo.getNick()) ? null : completeInfo.getNick();
        String avatarCompleteInfo = StringTruncator.isEmpty(completeInfo.getAvatar()) ? null : completeInfo.getAvatar();
        String genderCompleteInfo = completeInfo.getGender() <= 0 ? null : String.valueOf(completeInfo.getGender());

        String shareChannelCompleteInfo = StringTruncator.isEmpty(shareChannel) ? null : shareChannel;
        String shareUidCompleteInfo = StringTruncator.isEmpty(shareUid) ? null : shareUid;
        String roomUidCompleteInfo = StringTruncator.isEmpty(roomUid) || !isNumeric(roomUid) ? null : roomUid;
        String shareCodeCompleteInfo = TextUtils.isEmpty(shareCode) ? null : shareCode;
        return api.updateUserInfo(ticket, String.valueOf(completeInfo.getUid()), birthCompleteInfo, nickCompleteInfo, avatarCompleteInfo, genderCompleteInfo, shareChannelCompleteInfo, shareUidCompleteInfo, roomUidCompleteInfo, null, null, null, null, null, shareCodeCompleteInfo, inviteCode)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new o_2<UserInfo, SingleSource<UserInfo>>() {
                    @Override
                    public SingleSource<UserInfo> apply(UserInfo userInfo) throws Exception {
                        return updateCurrentUserInfo();
                    }
                })
                .doOnSuccess(userInfo -> {
                    LoginSuccessEvent event = new LoginSuccessEvent();
                    event.setInviteCode(inviteCode);
                    c_2.c().m(event);
                })
                .doOnError(throwable -> {

                });
    }

    @Override
    public void requestCompleteUserInfo(UserInfo completeInfo, String shareChannel, String shareUid, String roomUid) {
        requestCompleteUserInfo(completeInfo, shareChannel, shareUid, roomUid, null, null).subscribe();
    }

    @Override
    public Single<UserInfo> requestDeletePhoto(long pid) {
        String ticket = AuthModel.get().getTicket();
        long uid = AuthModel.get().getCurrentUid();
        return api.deletePhoto(ticket, String.valueOf(uid), String.valueOf(pid))
                .flatMap(new o_2<ServiceResult, SingleSource<ServiceResult>>() {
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
                .flatMap(new o_2<ServiceResult, SingleSource<UserInfo>>() {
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


        String birth = StringTruncator.isEmpty(userInfo.getBirthStr()) ? null : String.valueOf(userInfo.getBirthStr());
        String nick = StringTruncator.isEmpty(userInfo.getNick()) ? null : userInfo.getNick();
        String signature = StringTruncator.isEmpty(userInfo.getSignture()) ? null : userInfo.getSignture();
        String voice = StringTruncator.isEmpty(userInfo.getUserVoice()) ? null : userInfo.getUserVoice();
        String voiceDura = userInfo.getVoiceDura() <= 0 ? null : String.valueOf(userInfo.getVoiceDura());
        String avatar = StringTruncator.isEmpty(userInfo.getAvatar()) ? null : userInfo.getAvatar();
        String region = StringTruncator.isEmpty(userInfo.getRegion()) ? null : userInfo.getRegion();
        String userDesc = userInfo.getUserDesc();
        String gender = userInfo.getGender() <= 0 ? null : String.valueOf(userInfo.getGender());

        return api.updateUserInfo(ticket, String.valueOf(userInfo.getUid()), birth, nick, avatar, gender, null, null, null, signature, voice, voiceDura, region, userDesc, null, null)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers())
                .flatMap(new o_2<UserInfo, SingleSource<UserInfo>>() {
                    @Override
                    public SingleSource<UserInfo> apply(UserInfo userInfo) throws Exception {
                        return updateCurrentUserInfo();
                    }
                });
    }

    @Override
    public Single<String> resetPayPwd(String oldPasswd, String newPasswd) {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        String oldPwd = DesCipher.encrypt(oldPasswd);
        String newPwd = DesCipher.encrypt(newPasswd);
        String ticket = AuthModel.get().getTicket();
        return api.resetPayPwd(uid, oldPwd, newPwd, ticket)
                .flatMap(new o_2<ServiceResult<String>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(ServiceResult<String> serviceData) throws Exception {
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
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    public void saveMsgUid(String roomId, String uid) {
        if (cacheUid != null) {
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
        return cacheUid != null ? cacheUid.get(roomId) : null;
    }

    @Override
    public Single<Object> getNewUserGift() {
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
        String pwd = DesCipher.encrypt(passwd);
        String ticket = AuthModel.get().getTicket();
        return api.setPayPwd(uid, pwd, ticket)
                .flatMap(new o_2<ServiceResult<String>, SingleSource<String>>() {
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
        long uid = AuthModel.get().getCurrentUid();

        if (uid == 0) {
            return Single.error(new Throwable(AppContextHolder.getContext().getString(R.string.md5_6cdfd9ef8396301e02602ca420a655cb)));
        }

        return api.requestUserInfo(String.valueOf(uid))
                .compose(RxHelper.handleSchedulers())
                .flatMap(new o_2<UserResult, SingleSource<UserInfo>>() {
                    @Override
                    public SingleSource<UserInfo> apply(UserResult userResult) throws Exception {
                        UserInfo userInfo = userResult.getData();
                        if (userInfo == null) {
                            return Single.error(new Exception(AppContextHolder.getContext().getString(R.string.md5_d7a9e50f2eecfe195fbc26e85462f5f2)));
                        }
                        currentUserInfo = userInfo;
                        cache.put(uid, userInfo);
                        IUserInfoProvider userInfoProvider = NimUIKit.getUserInfoProvider();
                        if (!TextUtils.isEmpty(userInfo.getUserRemark()) && userInfoProvider instanceof BusinessUserInfoProvider) {
                            ((BusinessUserInfoProvider) userInfoProvider).addUserRemark(String.valueOf(userInfo.getUid()), userInfo.getUserRemark());
                        }


                        return Single.just(userInfo);
                    }
                })
                .doOnSuccess(userInfo -> c_2.c().m(new LoginUserInfoUpdateEvent()));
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
        return api.shareCode(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleBeanData());
    }

    @Override
    public Single<String> hideEnterRoom(long uid, boolean hide) {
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
        return api.saveNewUserPushSetting(AuthModel.get().getCurrentUid(), receiveTimeBegin, receiveTimeEnd, tagIdsStr, receiveStatus)
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<String> sendNewUserGiftPackageMsg(long uid) {
        return api.sendNewUserGiftPackageMsg(uid).compose(RxHelper.handleStringData());
    }

    @Override
    public Single<String> showOnlineState(boolean show) {
        return api.showOnlineState(AuthModel.get().getCurrentUid(), show ? 1 : 0).compose(RxHelper.handleStringData());
    }

    @Override
    public Single<Object> updateRecommendTag(String tags) {
        return api.updateRecommendTag(tags).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> useOrDelete(long liveId, int status) {
        return api.useOrDeleteTag(liveId, status).compose(RxHelper.singleMainResult(true));
    }

    private interface Api {

        @f_2("user/get")
        Single<UserResult> requestUserInfo(@t_2("uid") String uid);

        @f_2("user/list")
        Single<UserListResult> getUserInfoListUrl(@t_2("uids") String uids);

        @tj.o_2("jpush/bind")
        Single<ServiceResult<JsonElement>> bindJPush(@t_2("registrationID") String registrationID);

        @tj.o_2("tpns/bind")
        Single<ServiceResult<String>> bindTPNS(@t_2("token") String token);

        @tj.o_2("tpns/unbind")
        Single<ServiceResult<String>> unbindTPNS();

        @tj.o_2("jpush/unbind")
        Single<ServiceResult<String>> unbindJPush();

        @e_2
        @tj.o_2("user/v2/update")
        Single<UserResult> updateUserInfo(@tj.c_2("ticket") String ticket, @tj.c_2("uid") String uid,
                                          @tj.c_2("birth") String birth, @tj.c_2("nick") String nick,
                                          @tj.c_2("avatar") String avatar, @tj.c_2("gender") String gender,
                                          @tj.c_2("shareChannel") String shareChannel, @tj.c_2("shareUid") String shareUid,
                                          @tj.c_2("roomUid") String roomUid, @tj.c_2("signture") String signture,
                                          @tj.c_2("userVoice") String userVoice, @tj.c_2("voiceDura") String voiceDura,
                                          @tj.c_2("region") String region, @tj.c_2("userDesc") String userDesc, @tj.c_2("shareCode") String shareCode,
                                          @tj.c_2("inviteCode") Long inviteCode);


        @tj.o_2("photo/upload")
        Single<ServiceResult> addPhoto(@t_2("ticket") String ticket,
                                       @t_2("photoStr") String photoStr,
                                       @t_2("uid") String uid);

        @tj.o_2("photo/delPhoto")
        Single<ServiceResult> deletePhoto(@t_2("ticket") String ticket,

                                          @t_2("uid") String uid,
                                          @t_2("pid") String pid);

        @f_2("search/user")
        Single<UserResult> searchUserInfo(@t_2("key") String key,
                                          @t_2("pageSize") String pageSize,
                                          @t_2("pageNo") String pageNo);

        @f_2("user/isfirstcharge")
        Single<ServiceResult<FirstCharge>> isFirstCharge(@t_2("uid") long uid);


        @f_2("newUser/pullIn/send/msg")
        Single<ServiceResult<String>> sendNewUserGiftPackageMsg(@t_2("uid") long uid);

        @tj.o_2("user/paymentPasswd/reset")
        Single<ServiceResult<String>> setPayPwd(@t_2("uid") String uid,
                                                @t_2("newPasswd") String newPasswd,
                                                @t_2("ticket") String ticket);

        @e_2
        @tj.o_2("user/remark/name")
        Single<ServiceResult<String>> remarkNick(@tj.c_2("uid") long uid,
                                                 @tj.c_2("targetUid") long remarkUId,
                                                 @tj.c_2("remarkName") String remarkUName);
        @tj.o_2("user/paymentPasswd/modify")
        Single<ServiceResult<String>> resetPayPwd(@t_2("uid") String uid,
                                                  @t_2("oldPasswd") String oldPasswd,
                                                  @t_2("newPasswd") String newPasswd,
                                                  @t_2("ticket") String ticket);


        @tj.o_2("newUser/pullIn/recvCoupon")
        Single<ServiceResult<Object>> getNewUserGift(@t_2("uid") long uid);

        @f_2("data/wechatCopy")
        Single<ServiceResult<String>> nobleLevelUpWeChatCopy(@t_2("type") int type, @t_2("uid") long uid);

        @f_2("user/shareCode")
        Single<ServiceResult<String>> shareCode(@t_2("uid") long uid);

        @f_2("user/honorAndRelation")
        Single<ServiceResult<UserHonorAndRelationResponse>> loadUserHonorAndRelation(@t_2("uid") long uid);

        @f_2("data/newUserClick")
        Single<ServiceResult<String>> newUserClick(@t_2("type") int type, @t_2("uid") long uid);

        @f_2("new/noble/get")
        Single<ServiceResult<NobleInfo>> getNobleDetailInfo(@t_2("nobleId") String nobleId);

        @f_2("user/v3/getDynamicUserV3")
        Single<ServiceResult<MomentListResult>> getDynamicUser(@t_2("uid") long uid);


        @f_2("userPush/setting/get")
        Single<ServiceResult<NewUserPushInfo>> getNewUserPushSetting();

        @f_2("user/all/remark")
        Single<ServiceResult<List<UserInfo.UserRemarkBean>>> getUserAllRemark(@t_2("uid") long uid);

        @tj.o_2("userPush/setting/save")
        Single<ServiceResult<String>> saveNewUserPushSetting(@t_2("uid") long uid,
                                                             @t_2("receiveTimeBegin") long receiveTimeBegin,
                                                             @t_2("receiveTimeEnd") long receiveTimeEnd,
                                                             @t_2("tagIdsStr") String tagIdsStr,
                                                             @t_2("receiveStatus") boolean receiveStatus);

        @f_2("user/v4/random")
        Single<ServiceResult<RandomUserInfo>> randomUserInfo();

        @tj.o_2("new/noble/hideenter")
        Single<ServiceResult<String>> hideEnterRoom(@t_2("uid") long uid,
                                                    @t_2("label") boolean hide);

        @f_2("user/v3/recommend/tag")
        Single<ServiceResult<List<TagInfo>>> getRecommendTag();

        @tj.o_2("user/v3/update/recommend/tag")
        Single<ServiceResult<Object>> updateRecommendTag(@t_2("tags") String tags);

        @e_2
        @tj.o_2("live/useOrDelete")
        Single<ServiceResult<String>> useOrDeleteTag(@tj.c_2("liveId") long liveId,
                                                     @tj.c_2("status") int status);

        @e_2
        @tj.o_2("game/v3/week")
        Single<ServiceResult<List<UserGameInfo>>> getGameWeek(@tj.c_2("uid") long uid);

        @e_2
        @tj.o_2("user/openOrClose")
        Single<ServiceResult<String>> openOrClosePatriarchMode(@tj.c_2("uid") long uid,
                                                               @tj.c_2("password") String password,
                                                               @tj.c_2("status") int status);

        @f_2("user/lovers/info")
        Single<ServiceResult<LoverInfo>> getLoverInfo(@t_2("uid") long uid);

        @tj.o_2("userInfo/onlineShowSet")
        Single<ServiceResult<String>> showOnlineState(@t_2("uid") long uid, @t_2("onlineShow") int onlineShow);

        @f_2("user/list/new")
        Single<ServiceResult<List<NewUserInfo>>> getNerUserList(@t_2("page") int page, @t_2("pageSize") int pageSize);

        @e_2
        @tj.o_2("mission/hasReceive")
        Single<ServiceResult<Boolean>> isMissionHadReceive(@tj.c_2("uid") long uid, @tj.c_2("app") String app);
    }
}
