/*
 * Keeps the signed-in user's family (guild) state in one process-wide object and wraps the family
 * REST endpoints as RxJava Observables. init() must run before any request method, because it
 * creates the Retrofit proxy that every request uses. Most request methods first read the current
 * uid from AuthModel and fail early when it is not positive. They then call the private Api
 * interface and turn a ServiceResult into either a value or an error carrying the server message.
 * The cached myFamily is refreshed on login, on FamilyMineEvent and by several request methods.
 * Changes made through setMyFamily also post a FamilyUpdateEvent, so listeners can redraw.
 */
package com.dratavan.xchat_android_core.family.model;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.functions.Function;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.family.bean.FamilyCustomServiceInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyPlazaInfo;
import com.dratavan.xchat_android_core.family.bean.FindBannerInfo;
import com.dratavan.xchat_android_core.family.bean.response.RespFamilyGameList;
import com.dratavan.xchat_android_core.family.bean.response.RespFamilyRankList;
import com.dratavan.xchat_android_core.family.bean.response.familyPlaza.RespFamily;
import com.dratavan.xchat_android_core.family.bean.response.memberList.RespFamilymember;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.FamilyMoneyManagementInfo;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.TradeMoneyRecord;
import com.dratavan.xchat_android_core.family.event.FamilyCurrencyUpdateEvent;
import com.dratavan.xchat_android_core.family.event.FamilyMineEvent;
import com.dratavan.xchat_android_core.family.event.FamilyUpdateEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import logging.Logger;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.event2.EventBusUtils;

import network.ServiceFactory;

/**
 * @Description : 工会管理model
 */
@Deprecated
public class FamilyModel extends BaseModel implements IFamilyModel {

    /**
     * Retrofit proxy for the private Api interface. It is assigned only in init(), so it stays
     * null until init() has been called.
     */
    private Api api;

    /**
     * Cached result of loadFamilyCustomServiceInfo. It is set on the first successful load and is
     * not cleared on logout, so later calls reuse it without a network request.
     */
    private FamilyCustomServiceInfo customServiceInfo;

    /**
     * The current user's family as last synced. It is null when the user has no family, after
     * logout, after exitFamily, or before the first sync finishes.
     */
    private FamilyInfo myFamily;

    /**
     * Holds the FamilyMineEvent subscription made in registerFamilyEvent for the lifetime of the
     * singleton.
     */
    private CompositeDisposable mCompositeDisposable;


    private FamilyModel() {
        EventBus.getDefault().register(this);
        registerFamilyEvent();
    }

    /**
     * Returns the single instance through the interface type, so only methods declared in
     * IFamilyModel are reachable without a cast.
     */
    public static IFamilyModel Instance() {
        return SingletonHolder.get();
    }

    /**
     * Holder idiom: the JVM creates the instance the first time get() touches this class, and
     * class initialization runs only once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static FamilyModel instance = new FamilyModel();

        static FamilyModel get() {
            return instance;
        }
    }

    /**
     * 根据用户id获取所在工会id
     */
    private Observable<FamilyInfo> loadFamilyIdByUid(String uid) {
        // Unwraps the ServiceResult to its FamilyInfo payload through handleBeanData, then applies
        // the shared Transformer.
        return api.loadFamilyIdByUid(uid)
                .compose(RxHelper.handleBeanData())
                .compose(new Transformer<FamilyInfo>());
    }

    /**
     * On every FamilyMineEvent the cached family is re-read from the server. Types 9 through 12
     * also post a FamilyCurrencyUpdateEvent for listeners that show balances.
     */
    private void registerFamilyEvent() {
        mCompositeDisposable = new CompositeDisposable();
        EventBusUtils.subscribe(FamilyMineEvent.class, mCompositeDisposable,
                new Consumer<FamilyMineEvent>() {
                    @Override
                    public void accept(FamilyMineEvent familyMineEvent) throws Exception {
                        // Fire-and-forget resync: the emitted string is ignored, and the sync
                        // updates myFamily itself through setMyFamily.
                        syncMyFamilyFromServer().subscribe();
                        // This check runs right after the sync is started and does not depend on
                        // the sync's result, so the currency event is posted even if the sync
                        // later fails.
                        if (familyMineEvent.getType() == 11
                                || familyMineEvent.getType() == 12
                                || familyMineEvent.getType() == 9
                                || familyMineEvent.getType() == 10) {
                            EventBusUtils.post(new FamilyCurrencyUpdateEvent());
                        }
                    }
                });
    }

    /**
     * Replaces the cached family with freshly loaded data when the IDs match, or when the loaded
     * family reports enterStatus 1. For example, with cached id "5", a load of family "5" replaces
     * it, while a load of family "7" with enterStatus 0 is ignored. Unlike setMyFamily, it posts
     * no FamilyUpdateEvent, and a null argument changes nothing.
     */
    private void sameAsMyFamily(FamilyInfo familyInfo) {
        if (familyInfo == null) {
            return;
        }
        if ((myFamily != null && myFamily.getFamilyId().equals(familyInfo.getFamilyId())) || familyInfo.getEnterStatus() == 1) {
            myFamily = familyInfo;
        }
    }

    /**
     * Only place that both changes the cache and broadcasts the change. Passing null posts
     * FamilyUpdateEvent(null), which is how logout and exit are announced.
     */
    private void setMyFamily(FamilyInfo familyInfo) {
        myFamily = familyInfo;
        EventBusUtils.post(new FamilyUpdateEvent(familyInfo));
    }


    @Override
    public Observable<String> applyJoinFamily(String familyId, String content) {
        // A uid of zero or below means nobody is signed in. The method then returns an error
        // Observable with a localized message and makes no request.
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return Observable.error(new Exception(AppContextHolder.getContext().getString(R.string
                    .md5_794e1eceb16b7fa09f862e32adca8391)));
        }

        // On success the server's own message becomes the emitted value. On failure that message
        // is wrapped in an Exception, so subscribers receive it through onError.
        return api.applyJoinFamily(familyId, String.valueOf(uid), content)
                .compose(new Transformer<ServiceResult<Void>>())
                .flatMap(new Function<ServiceResult<Void>, ObservableSource<? extends String>>() {
                    @Override
                    public ObservableSource<? extends String> apply(ServiceResult<Void> result)
                            throws Exception {
                        if (result.isSuccess()) {
                            return Observable.just(result.getMessage());
                        } else {
                            return Observable.error(new Exception(result.getMessage()));
                        }
                    }
                });
    }

    @Override
    public Observable<String> contributeCurrency(double count) {

        // Same sign-in guard as the other methods, but this one fails with a Throwable instead of
        // an Exception. Subscribers get the localized message either way.
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string
                    .md5_a20435153d07447654955a95d175a697)));
        }
        // The amount is sent as a double query parameter named amount.
        return api.contributeCurrency(String.valueOf(uid), count)
                .compose(new Transformer<ServiceResult<String>>())
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            // Posting the currency event before emitting lets balance listeners
                            // refresh. The emitted text is a fixed localized string, not the
                            // server message.
                            EventBusUtils.post(new FamilyCurrencyUpdateEvent());
                            return Observable.just(AppContextHolder.getContext().getString(R.string
                                    .md5_54195fc2a5fe9f8205e62d5705130d8e));
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    @Override
    public Observable<String> exitFamily() {
        // The family to leave is taken from the cache, so exit is possible only after a successful
        // sync has set myFamily.
        if (myFamily == null) {
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string
                    .md5_6a5b961e21cb0b5f64901a442f988312)));
        }

        final long uid = AuthModel.get().getCurrentUid();
        // Unlike most methods here, this guard tests only for zero.
        if (uid == 0) {
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string
                    .md5_794e1eceb16b7fa09f862e32adca8391)));
        }
        // uid is captured as final because the nested callbacks below use it again after the
        // request completes.
        return api.exitFamily(myFamily.getFamilyId(), String.valueOf(uid))
                .compose(new Transformer<ServiceResult<String>>())
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    @SuppressLint("CheckResult")
                    public ObservableSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            // Clears the cache and broadcasts null before the success string is
                            // emitted, so listeners see the exit first.
                            setMyFamily(null);
                            // Fetches the user's info and sets familyId to "0" on the object that
                            // is returned. Its outcome does not affect the Observable returned by
                            // exitFamily, and errors are only logged.
                            UserModel.get().getUserInfo(uid)
                                    .subscribe(new BiConsumer<UserInfo, Throwable>() {
                                        @Override
                                        public void accept(UserInfo userInfo, Throwable throwable) throws Exception {
                                            if (throwable != null) {
                                                Logger.log("获取用户信息出错了..");
                                                return;
                                            }
                                            userInfo.setFamilyId("0");

                                        }
                                    });

                            return Observable.just(AppContextHolder.getContext().getString(R.string
                                    .md5_8e65eb41cd3642c625a81d8c4518cb40));
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    @Nullable
    @Override
    public FamilyCustomServiceInfo getCustomServiceInfo() {
        // Null until loadFamilyCustomServiceInfo has succeeded once.
        return customServiceInfo;
    }

    @Nullable
    @Override
    public FamilyInfo getMyFamily() {
        // Returns the cached value without any network request. It may be stale or null right
        // after login, until syncMyFamilyFromServer completes.
        return myFamily;
    }

    /**
     * Pages through members of the family who are not in the group tid, filtered by key. The
     * ServiceResult is unwrapped to RespFamilymember through handleBeanData.
     */
    @Override
    public Observable<RespFamilymember> getNotInTeamMember(String tid, String key, int page, int
            pageSize) {

        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string
                    .md5_a20435153d07447654955a95d175a697)));
        }
        return api.getNotInTeamMember(String.valueOf(uid), tid, key, page, pageSize)
                .compose(RxHelper.<RespFamilymember>handleBeanData())
                .compose(new Transformer<RespFamilymember>());
    }

    @Override
    public void init() {
        // Must be called before any request method, because every request goes through api.
        api = ServiceFactory.create(Api.class);
    }

    /**
     * The current user is sent as the inviter and the uid argument as the invited user.
     */
    @Override
    public Observable<String> inviteIntoFamily(final String uid) {
        long myUid = AuthModel.get().getCurrentUid();
        if (myUid <= 0) {
            return Observable.error(new Exception(AppContextHolder.getContext().getString(R.string
                    .md5_794e1eceb16b7fa09f862e32adca8391)));
        }

        return api.inviteIntoFamily(String.valueOf(myUid), uid)
                .compose(new Transformer<ServiceResult<Void>>())
                .flatMap(new Function<ServiceResult<Void>, ObservableSource<? extends String>>() {
                    @Override
                    public ObservableSource<? extends String> apply(ServiceResult<Void> result) throws
                            Exception {
                        if (result.isSuccess()) {
                            return Observable.just(result.getMessage());
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Has no sign-in guard and no success check. The caller supplies uid and inspects the
     * ServiceResult itself, and type is forwarded unchanged.
     */
    public Observable<ServiceResult<Void>> inviteIntoFamilyAccept(String uid, String inviteId,
                                                                  int type) {
        return api.inviteIntoFamilyAccept(uid, inviteId, type)
                .compose(new Transformer<ServiceResult<Void>>());
    }

    @Override
    public Observable<String> joinFamilyGroup(String chatId, String message) {
        // Sign-in guard, as in the other request methods.
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return Observable.error(new Exception(AppContextHolder.getContext().getString(R.string
                    .md5_794e1eceb16b7fa09f862e32adca8391)));
        }
        // Here the success check runs before the Transformer, so the Transformer wraps the
        // resulting String stream rather than the raw ServiceResult. On success a fixed localized
        // string is emitted.
        return api.joinFamilyGroup(chatId, String.valueOf(uid), message)
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            return Observable.just(AppContextHolder.getContext().getString(R.string
                                    .md5_2ab2627cb77e52386f1aa3528048863f));
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                }).compose(new Transformer<String>());
    }

    @Override
    public Observable<String> kickOutFamily(String targetId) {

        // uid is a boxed Long here, and the comparison below unboxes it.
        Long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string
                    .md5_7845679e410a20894d301963d715600c)));
        }
        // The current user is sent as the actor and targetId as the member removed. On success a
        // fixed localized string is emitted; on failure the server message becomes the error.
        return api.kickOutFamily(String.valueOf(uid), targetId)
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            return Observable.just(AppContextHolder.getContext().getString(R.string
                                    .md5_18b142f3750e921060f90d6dfade72a4));
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                }).compose(new Transformer<String>());
    }

    @Override
    public Observable<List<FindBannerInfo>> loadFamilyBanner() {
        // Needs no signed-in user, and the banner list is unwrapped from the ServiceResult through
        // handleBeanData.
        return api.loadFamilyBanner()
                .compose(RxHelper.<List<FindBannerInfo>>handleBeanData())
                .compose(new Transformer<List<FindBannerInfo>>());
    }

    @Override
    public Observable<FamilyMoneyManagementInfo> loadFamilyBillSummary() {

        // Requests the summary with the current user as targetUid.
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string
                    .md5_a20435153d07447654955a95d175a697)));
        }
        return api.loadFamilyBillSummary(String.valueOf(uid))
                .compose(new Transformer<ServiceResult<FamilyMoneyManagementInfo>>())
                .flatMap(new Function<ServiceResult<FamilyMoneyManagementInfo>,
                        ObservableSource<FamilyMoneyManagementInfo>>() {
                    @Override
                    public ObservableSource<FamilyMoneyManagementInfo> apply(ServiceResult<FamilyMoneyManagementInfo> result) throws Exception {
                        if (result.isSuccess()) {
                            FamilyMoneyManagementInfo data = result.getData();
                            // Copies totalAmount into the cached family and rebroadcasts it, so
                            // FamilyUpdateEvent listeners see the new balance. If there is no
                            // cached family, the summary is still emitted unchanged.
                            if (myFamily != null) {
                                myFamily.setFamilyMoney(data.getTotalAmount());
                                setMyFamily(myFamily);
                            }
                            return Observable.just(data);
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                });
    }

    @Override
    public Observable<FamilyCustomServiceInfo> loadFamilyCustomServiceInfo() {

        // A cached value is returned even when no user is signed in, because this check comes
        // before the uid guard.
        if (customServiceInfo != null) {
            return Observable.just(customServiceInfo);
        }

        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string
                    .md5_a20435153d07447654955a95d175a697)));
        }
        // Uses handleSchedulers instead of the shared Transformer, then checks success by hand. A
        // successful result is stored before it is emitted.
        return api.loadFamilyCustomServiceInfo(String.valueOf(uid))
                .compose(RxHelper.<ServiceResult<FamilyCustomServiceInfo>>handleSchedulers())
                .flatMap(new Function<ServiceResult<FamilyCustomServiceInfo>, ObservableSource<FamilyCustomServiceInfo>>() {
                    @Override
                    public ObservableSource<FamilyCustomServiceInfo> apply(ServiceResult<FamilyCustomServiceInfo> result) throws Exception {
                        if (result.isSuccess()) {
                            customServiceInfo = result.getData();
                            return Observable.just(customServiceInfo);
                        }
                        return Observable.error(new Throwable(result.getMessage()));
                    }
                });
    }

    /**
     * Unwraps the response twice: handleBeanData yields RespFamilyGameList, and the flatMap then
     * emits only its games list.
     */
    @Override
    public Observable<List<FamilyGameInfo>> loadFamilyGameList(String familyId, int page, int
            pageSize) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string
                    .md5_794e1eceb16b7fa09f862e32adca8391)));
        }
        // The current user, the family and the paging values are all sent as query parameters.
        return api.loadFamilyGameList(String.valueOf(uid), familyId, page, pageSize)
                .compose(RxHelper.<RespFamilyGameList>handleBeanData())
                .compose(new Transformer<RespFamilyGameList>())
                .flatMap(new Function<RespFamilyGameList, ObservableSource<List<FamilyGameInfo>>>() {
                    @Override
                    public ObservableSource<List<FamilyGameInfo>> apply(RespFamilyGameList respFamilyGameList)
                            throws Exception {
                        return Observable.just(respFamilyGameList.getGames());
                    }
                });
    }

    /**
     * Also used by syncMyFamilyFromServer. Every successful load passes through sameAsMyFamily,
     * which may silently replace the cached family.
     */
    @Override
    public Observable<FamilyInfo> loadFamilyHomeInfo(String familyId) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return Observable.error(new Exception(AppContextHolder.getContext().getString
                    (R.string.md5_b7d08145804cd35972ac0871385efac4)));
        }
        return api.loadFamilyHomeInfo(familyId, String.valueOf(uid))
                .compose(new Transformer<ServiceResult<FamilyInfo>>())
                .flatMap(new Function<ServiceResult<FamilyInfo>, ObservableSource<FamilyInfo>>() {
                    @Override
                    public ObservableSource<FamilyInfo> apply(ServiceResult<FamilyInfo> result) throws Exception {
                        if (result.isSuccess()) {
                            // Runs before emission, so subscribers that read getMyFamily() already
                            // see the refreshed object.
                            sameAsMyFamily(result.getData());
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new Exception(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * The page size is fixed at 20. Page and page size are sent as strings because the endpoint
     * declares them as String query values.
     */
    @Override
    public Observable<RespFamily> loadFamilyInfoList(int page) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string
                    .md5_794e1eceb16b7fa09f862e32adca8391)));
        }
        return api.loadFamilyInfoList(String.valueOf(uid), String.valueOf(page), String
                .valueOf(20))
                .compose(RxHelper.<RespFamily>handleBeanData())
                .compose(new Transformer<RespFamily>());
    }

    /**
     * Has no sign-in guard, and whose records are listed depends only on targetUid from the
     * caller. Paging and time are forwarded unchanged.
     */
    @Override
    public Observable<TradeMoneyRecord> loadFamilyMemberBillRecordList(String targetUid, String
            page, String pageSize, String time) {
        return api.loadFamilyMemberBillRecordList(targetUid, page, pageSize, time)
                .compose(RxHelper.<TradeMoneyRecord>handleBeanData())
                .compose(new Transformer<TradeMoneyRecord>());
    }

    /**
     * Lists a family's members page by page, with the current user sent as the requester.
     */
    @Override
    public Observable<RespFamilymember> loadFamilyMemberList(String familyId, String page, String
            pageSize) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string
                    .md5_a20435153d07447654955a95d175a697)));
        }
        return api.loadFamilyMemberList(String.valueOf(uid), familyId, page, pageSize)
                .compose(RxHelper.<RespFamilymember>handleBeanData())
                .compose(new Transformer<RespFamilymember>());
    }

    /**
     * Loads the plaza data for the current user, unwrapped from the ServiceResult through
     * handleBeanData.
     */
    @Override
    public Observable<FamilyPlazaInfo> loadFamilyPlaza() {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string
                    .md5_a20435153d07447654955a95d175a697)));
        }
        return api.loadFamilyPlaza(String.valueOf(uid))
                .compose(RxHelper.<FamilyPlazaInfo>handleBeanData())
                .compose(new Transformer<FamilyPlazaInfo>());
    }

    /**
     * Needs no signed-in user. type, page and pageSize go to the server unchanged.
     */
    @Override
    public Observable<RespFamilyRankList> loadFamilyRankingList(int type, String page, String pageSize) {
        return api.loadFamilyRankingList(type, page, pageSize)
                .compose(RxHelper.<RespFamilyRankList>handleBeanData())
                .compose(new Transformer<RespFamilyRankList>());
    }

    /**
     * Needs no signed-in user and never touches the cache. It uses handleSchedulers rather than
     * the shared Transformer.
     */
    @Override
    public Observable<FamilyInfo> loadFamilySimpleInfo(String familyId) {
        return api.loadFamilySimpleInfo(familyId)
                .compose(RxHelper.<FamilyInfo>handleBeanData())
                .compose(RxHelper.<FamilyInfo>handleSchedulers());
    }

    /**
     * Expects myFamily to be set, because the success branch writes into it.
     */
    @Override
    public Observable<String> modifyFamilyInfo(String familyId, String familyName, final String
            inputfile, final String verifyType) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string
                    .md5_88ad629096082424a25b8e2349b88f85)));
        }
        return api.modifyFamilyInfo(String.valueOf(uid), familyId, familyName, inputfile,
                verifyType)
                .compose(new Transformer<ServiceResult<FamilyInfo>>())
                .flatMap(new Function<ServiceResult<FamilyInfo>, ObservableSource<? extends String>>() {
                    @Override
                    public ObservableSource<? extends String> apply(ServiceResult<FamilyInfo> result)
                            throws Exception {
                        if (result.isSuccess()) {
                            // Only fields whose request argument was non-empty are copied from the
                            // response. For example, sending only familyName "abc" updates the
                            // cached name and leaves the icon and verifyType as they were.
                            if (!TextUtils.isEmpty(verifyType)) {
                                myFamily.setVerifyType(result.getData().getVerifyType());
                            }
                            if (!TextUtils.isEmpty(familyName)) {
                                myFamily.setFamilyName(result.getData().getFamilyName());
                            }
                            if (!TextUtils.isEmpty(inputfile)) {
                                myFamily.setFamilyIcon(result.getData().getFamilyIcon());
                            }
                            // Rebroadcasts the same cached object so listeners pick up the edited
                            // fields.
                            setMyFamily(myFamily);
                            return Observable.just(AppContextHolder.getContext().getString(R.string
                                    .md5_69be671786f62ce872f87de1ab761746));
                        }
                        return Observable.error(new Throwable(result.getMessage()));
                    }
                });
    }

    /**
     * Runs on the main thread. It starts a family resync, and loads customer-service info only
     * when none is cached yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        //登录成功之后查询工会信息
        Logger.logWithTag("FamilyModel", "用户登录成功后....");
        syncMyFamilyFromServer().subscribe();
        if (getCustomServiceInfo() == null) {
            loadFamilyCustomServiceInfo().subscribe();
        }

    }

    /**
     * Clears and broadcasts a null family. customServiceInfo is left cached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        //登出成功后清空工会信息
        Logger.logWithTag("FamilyModel", "用户登出成功后....");
        setMyFamily(null);
    }

    @Override
    public Observable<FamilyInfo> refreshFamilyCurrencyAmount() {
        // Relies on loadFamilyBillSummary having already written the new total into myFamily. It
        // then emits that cached family, or an error when the user has none.
        return this.loadFamilyBillSummary().flatMap(new Function<FamilyMoneyManagementInfo,
                ObservableSource<FamilyInfo>>() {
            @Override
            public ObservableSource<FamilyInfo> apply(FamilyMoneyManagementInfo familyMoneyManagementInfo)
                    throws Exception {
                if (myFamily != null) {
                    return Observable.just(myFamily);
                } else {
                    return Observable.error(new Throwable(AppContextHolder.getContext().getString(R
                            .string.md5_8798bb72a815e51694759d2c3d0b7aee)));
                }

            }
        });
    }

    @Override
    public Observable<RespFamily> searchFamilyInfos(String key, int page) {

        // Sign-in guard, as in the other request methods.
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string
                    .md5_794e1eceb16b7fa09f862e32adca8391)));
        }
        // The page size is fixed at 20, as in loadFamilyInfoList. The success check is done by
        // hand before the Transformer.
        return api.searchFamilyInfos(String.valueOf(uid), key, String.valueOf(page), String
                .valueOf(20))
                .flatMap(new Function<ServiceResult<RespFamily>, ObservableSource<RespFamily>>() {
                    @Override
                    public ObservableSource<RespFamily> apply(ServiceResult<RespFamily> result)
                            throws Exception {
                        if (result.isSuccess()) {
                            return Observable.just(result.getData());
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .compose(new Transformer<RespFamily>());
    }

    /**
     * Searches members of familyId by key, page by page.
     */
    @Override
    public Observable<RespFamilymember> searchFamilyMemberList(String familyId, String page, String
            pageSize, String key) {
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string
                    .md5_a20435153d07447654955a95d175a697)));
        }
        // The current user is sent as the requester, and the result is unwrapped to
        // RespFamilymember through handleBeanData.
        return api.searchFamilyMemberList(String.valueOf(uid), familyId, page, pageSize, key)
                .compose(RxHelper.<RespFamilymember>handleBeanData())
                .compose(new Transformer<RespFamilymember>());
    }

    /**
     * Two-step sync: first ask which family the user belongs to, then load that family's full
     * details and cache them.
     */
    @Override
    public Observable<String> syncMyFamilyFromServer() {
        final long uid = AuthModel.get().getCurrentUid();
        // With no signed-in user it emits a normal string instead of an error and leaves the cache
        // unchanged. Login-triggered callers therefore see no failure.
        if (uid <= 0) {
            return Observable.just(AppContextHolder.getContext().getString(R.string
                    .md5_7a31eafe27c581e68d491c92cfcf8d82));
        }
        // Step one: ask the server which family the current user belongs to.
        return api.loadFamilyIdByUid(String.valueOf(uid))
                .compose(new Transformer<ServiceResult<FamilyInfo>>())
                .flatMap(new Function<ServiceResult<FamilyInfo>, Observable<FamilyInfo>>() {
                    @Override
                    public Observable<FamilyInfo> apply(ServiceResult<FamilyInfo> familyInfo) throws
                            Exception {
                        if (familyInfo.isSuccess()) {
                            FamilyInfo data = familyInfo.getData();
                            // An empty FamilyInfo is emitted because Observable.just rejects null.
                            // The next step then decides by familyId whether to cache or clear.
                            if (data == null) {
                                //使用空值对象
                                return Observable.just(new FamilyInfo());
                            }
                            // Step two runs loadFamilyHomeInfo, which repeats the sign-in guard
                            // and also applies sameAsMyFamily before this chain calls setMyFamily.
                            return loadFamilyHomeInfo(data.getFamilyId());
                        } else {
                            return Observable.error(new Throwable(familyInfo.getMessage()));
                        }
                    }
                })
                .flatMap(new Function<FamilyInfo, ObservableSource<? extends String>>() {
                    @Override
                    public ObservableSource<? extends String> apply(FamilyInfo familyInfo) throws Exception {
                        // A non-null familyId caches and broadcasts the family. Otherwise the
                        // cache is cleared and null is broadcast, so listeners learn that the user
                        // has no family.
                        if (familyInfo.getFamilyId() != null) {
                            setMyFamily(familyInfo);
                        } else {
                            setMyFamily(null);
                        }
                        return Observable.just(AppContextHolder.getContext().getString(R.string
                                .md5_52b85c9108c92c7844c7e2ce64395f99));
                    }
                });
    }

    @Override
    public Observable<String> transferCurrency(String targetUid, double count) {
        // Sign-in guard, as in the other request methods.
        long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0) {
            return Observable.error(new Exception(AppContextHolder.getContext().getString(R.string
                    .md5_794e1eceb16b7fa09f862e32adca8391)));
        }
        // The current user is sent as payer and targetUid as receiver. The amount is sent as a
        // double query parameter.
        return api.transferCurrency(String.valueOf(uid), targetUid, count)
                .compose(new Transformer<ServiceResult<String>>())
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            // Like contributeCurrency, it posts a currency update on success. It
                            // emits the server's message rather than a fixed string.
                            EventBusUtils.post(new FamilyCurrencyUpdateEvent());
                            return Observable.just(result.getMessage());
                        }
                        return Observable.error(new Throwable(result.getMessage()));
                    }
                });

    }

    private interface Api {

        /**
         * 获取工会信息列表
         */
        @GET("family/list")
        Observable<ServiceResult<RespFamily>> loadFamilyInfoList(
                @Query("uid") String uid,
                @Query("page") String page,
                @Query("pageSize") String pageSize);


        /**
         * 申请加入工会
         */
        @POST("family/apply")
        @FormUrlEncoded
        Observable<ServiceResult<Void>> applyJoinFamily(
                @Field("familyId") String familyId,
                @Field("uid") String uid,
                @Field("content") String content);

        /**
         * 工会贡献
         */
        @POST("family/money/donate")
        Observable<ServiceResult<String>> contributeCurrency(
                @Query("uid") String uid,
                @Query("amount") double donateAmount);

        /**
         * 退出工会
         */
        @POST("family/quit")
        Observable<ServiceResult<String>> exitFamily(
                @Query("familyId") String familyId,
                @Query("uid") String uid);

        /**
         * 该工会未入群的成员列表
         */
        @GET("family/disJoin")
        Observable<ServiceResult<RespFamilymember>> getNotInTeamMember(
                @Query("uid") String uid,
                @Query("tid") String tid,
                @Query("key") String key,
                @Query("page") int page,
                @Query("pageSize") int pageSize);

        /**
         * 邀请用户加入公会
         *
         * @param targetId 用户id
         */
        @POST("family/invite")
        Observable<ServiceResult<Void>> inviteIntoFamily(
                @Query("uid") String uid,
                @Query("targetId") String targetId);

        /**
         * 接受/拒绝邀请用户加入公会
         */
        @POST("family/invitation/accept")
        Observable<ServiceResult<Void>> inviteIntoFamilyAccept(
                @Query("uid") String uid,
                @Query("inviteId") String inviteId,
                @Query("type") int type);


        /**
         * 加入工会群
         */
        @POST("family/group/member/join")
        Observable<ServiceResult<String>> joinFamilyGroup(
                @Query("chatId") String familyChatId,
                @Query("uid") String uid,
                @Query("message") String message);

        /**
         * 踢出某人
         */
        @POST("family/kick")
        Observable<ServiceResult<String>> kickOutFamily(
                @Query("uid") String uid,
                @Query("targetId") String targetId);

        /**
         * 发现-工会banner
         */
        @GET("family/v3/banner")
        Observable<ServiceResult<List<FindBannerInfo>>> loadFamilyBanner();


        /**
         * 获取工会账单汇总
         */
        @GET("family/money/summary")
        Observable<ServiceResult<FamilyMoneyManagementInfo>> loadFamilyBillSummary(
                @Query("targetUid") String targetUid);

        /**
         * 获取客服信息
         */
        @GET("family/customservice")
        Observable<ServiceResult<FamilyCustomServiceInfo>> loadFamilyCustomServiceInfo(
                @Query("uid") String uid);


        /**
         * 获取工会游戏列表
         *
         * @param familyId 工会ID
         * @param page     页数
         * @param pageSize 每页条数
         * @return 游戏列表
         */
        @GET("family/game/list")
        Observable<ServiceResult<RespFamilyGameList>> loadFamilyGameList(
                @Query("uid") String uid,
                @Query("familyId") String familyId,
                @Query("page") int page,
                @Query("pageSize") int pageSize);

        /**
         * 获取工会首页信息
         */
        @GET("family/detail")
        Observable<ServiceResult<FamilyInfo>> loadFamilyHomeInfo(
                @Query("familyId") String familyId, @Query("uid") String uid);


        /**
         * 根据用户id获取所在工会信息
         */
        @GET("family/userFamily")
        Observable<ServiceResult<FamilyInfo>> loadFamilyIdByUid(
                @Query("uid") String uid);

        /**
         * 查看交易记录列表
         */
        @GET("family/member/money/record")
        Observable<ServiceResult<TradeMoneyRecord>> loadFamilyMemberBillRecordList(
                @Query("targetUid") String targetUid,
                @Query("page") String page,
                @Query("pageSize") String pageSize,
                @Query("time") String time);

        /**
         * 获取会员列表
         */
        @GET("family/allFamilymembers")
        Observable<ServiceResult<RespFamilymember>> loadFamilyMemberList(
                @Query("uid") String uid,
                @Query("familyId") String familyId,
                @Query("page") String page,
                @Query("pageSize") String pageSize);


        /**
         * 获取工会广场数据
         */
        @GET("family/square")
        Observable<ServiceResult<FamilyPlazaInfo>> loadFamilyPlaza(
                @Query("uid") String uid);

        /**
         * 获取工会排行榜数据
         */
        @GET("family/charm/rank")
        Observable<ServiceResult<RespFamilyRankList>> loadFamilyRankingList(
                @Query("type") int type,
                @Query("page") String page,
                @Query("pageSize") String pageSize);

        /**
         * 获取工会信息
         */
        @GET("family/familyInfo")
        Observable<ServiceResult<FamilyInfo>> loadFamilySimpleInfo(@Query("familyId") String familyId);


        /**
         * 修改工会信息
         */
        @POST("family/modify")
        Observable<ServiceResult<FamilyInfo>> modifyFamilyInfo(
                @Query("uid") String uid,
                @Query("familyId") String familyId,
                @Query("familyName") String familyName,
                @Query("inputfile") String inputfile,
                @Query("verifyType") String verifyType);


        /**
         * 搜索公会信息，id或者名称
         */
        @GET("family/family/search")
        Observable<ServiceResult<RespFamily>> searchFamilyInfos(
                @Query("uid") String uid,
                @Query("key") String key,
                @Query("page") String page,
                @Query("pageSize") String pageSize);

        /**
         * 获取会员列表，模糊查询，id或者名字
         */
        @GET("family/familymember")
        Observable<ServiceResult<RespFamilymember>> searchFamilyMemberList(
                @Query("uid") String uid,
                @Query("familyId") String familyId,
                @Query("page") String page,
                @Query("pageSize") String pageSize,
                @Query("key") String key);


        /**
         * 转账
         */
        @POST("family/money/trade")
        Observable<ServiceResult<String>> transferCurrency(
                @Query("uid") String uid,
                @Query("targetUid") String targetUid,
                @Query("amount") double amount);
    }

}
