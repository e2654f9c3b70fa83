/*
 * Wraps a family group-chat backend in RxJava streams. A Retrofit Api, built once by init(),
 * declares the HTTP endpoints, and each public method fills in parameters, often the signed-in
 * user's uid from AuthModel, then shapes the response. The Observable-returning ITeamModel methods
 * subscribe on the io scheduler and deliver on the main thread, apart from queryJoin's early
 * error; the extra ServiceResult-returning methods only apply BaseModel.Transformer. Action
 * methods turn a successful ServiceResult into a localized message string and a failed one into an
 * error carrying the server's message, while query methods unwrap the bean with
 * RxHelper.handleBeanData(). Two in-memory fields, the current team and a per-chat TeamInfo map,
 * are written only through their setters and never by network calls here.
 */
package com.dratavan.xchat_android_core.team.model;

import io.reactivex.rxjava3.functions.Function;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyInfo;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyRecordsInfo;
import com.dratavan.xchat_android_core.team.bean.RespTeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamInfo;
import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;
import com.dratavan.xchat_android_core.team.bean.TeamTransactionInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import network.ServiceFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.POST;
import scheduler.SchedulerProvider;

public class TeamModel extends BaseModel implements ITeamModel {

    /**
     * Retrofit proxy for the endpoints declared in Api. It stays null until init() runs, so every
     * network method needs init() called first or it throws NullPointerException when it reaches
     * api.
     */
    private Api api;
    /**
     * Team the UI is working with; only setCurrentTeamInfo writes it, and volatile makes a write
     * on one thread visible to reads on another.
     */
    private volatile TeamInfo currentTeamInfo;
    /**
     * Per-chatId TeamInfo cache. Hashtable synchronizes each get and put, and it throws
     * NullPointerException for a null key or value, so neither chatId nor teamInfo may be null
     * here.
     */
    private volatile Map<String, TeamInfo> teamInfoMapCache = new Hashtable<>();

    /**
     * Private so the holder's instance is the only one.
     */
    private TeamModel() {
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the single TeamModel, on
     * the first get() call rather than when TeamModel itself loads.
     */
    private static class TeamModelHolder {
        private static TeamModel instance = new TeamModel();

        static TeamModel getInstance() {
            return instance;
        }
    }

    /**
     * Returns the shared instance typed as ITeamModel; the ServiceResult-returning extras below
     * are reachable only through a TeamModel reference.
     */
    public static ITeamModel get() {
        return TeamModelHolder.getInstance();
    }

    @Override
    public void init() {
        // Builds the Retrofit implementation of Api; calling init() again replaces the proxy with
        // a new one.
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Observable<String> addMemberToTeam(String chatId, String[] members) {
        // The signed-in user is sent as uid, the one performing the add, and the members array
        // supplies the targets.
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        StringBuilder memberStr = new StringBuilder();
        // Joins the ids with commas and no trailing separator: {"12","34","56"} becomes
        // "12,34,56", a single id stays as is, and an empty array yields an empty string.
        for (int x = 0; x < members.length; x++) {
            memberStr.append(members[x]);
            if (x < members.length - 1) {
                memberStr.append(",");
            }
        }
        // A success result is replaced by a fixed localized message. Any failure becomes an error
        // whose Throwable carries the server's message, so subscribers handle it in onError
        // instead of inspecting a result.
        return api.addSingleMemberToGroup(chatId, uid, memberStr.toString())
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            return Observable.just(AppContextHolder.getContext().getString(R.string.md5_37d257012909c441130773db191ddbf9));
                        }
                        return Observable.error(new Throwable(result.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Raw form that keeps the ServiceResult, so the caller checks isSuccess itself; setTeamManager
     * with false reaches the same endpoint with the operator filled in from the signed-in user.
     */
    public Observable<ServiceResult<String>> cancelManager(String chatId, String uid, String targetUid) {
        return api.cancelManager(chatId, uid, targetUid).compose(new BaseModel.Transformer<>());
    }

    @Override
    public void clearChattingHistory(String chatId) {
        // Clears the stored messages of the team session through the IM SDK's MsgService with
        // SessionTypeEnum.Team; it makes no call to the Api and returns nothing to wait on.
        NIMClient.getService(MsgService.class)
                .clearChattingHistory(chatId, SessionTypeEnum.Team);
    }

    /**
     * Takes members already joined into one string, whereas createTeam joins an array itself.
     */
    public Observable<ServiceResult<String>> createGroup(String familyId, String uid,
                                                      String icon, String name,
                                                      boolean isVerfy, String members) {
        return api.createGroup(familyId, uid, icon, name, isVerfy, members).compose(new BaseModel.Transformer<>());
    }

    @Override
    public Observable<String> createTeam(String familyId, String uid,
                                            String icon, String name,
                                            boolean isVerfy, String[] members) {
        // Same comma join as addMemberToTeam, but here uid is the caller's argument, not the
        // signed-in user.
        StringBuilder memberStr = new StringBuilder();
        for (int x = 0; x < members.length; x++) {
            memberStr.append(members[x]);
            if (x < members.length - 1) {
                memberStr.append(",");
            }
        }
        return api.createGroup(familyId, uid, icon, name, isVerfy, memberStr.toString())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Observable.just(AppContextHolder.getContext().getString(R.string.md5_cb7a0fd2f416a4f3f938d2fa741cb303));
                    }
                    // The explicit <String> type argument makes both lambda branches agree on
                    // ObservableSource<String>.
                    return Observable.<String>error(new Throwable(result.getMessage()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Observable<String> deleteTeam(String chatId, String uid) {
        // Removes the whole group for the given uid; success maps to its own fixed localized
        // message.
        return api.removeGroup(chatId, uid)
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            return Observable.just(AppContextHolder.getContext().getString(R.string.md5_c8a0bed9e76d7fe03c241121e847a112));
                        }
                        return Observable.error(new Throwable(result.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public TeamInfo getCurrentTeamInfo() {
        return currentTeamInfo;
    }

    /**
     * Raw group lookup; getTeamInfo is the unwrapped form that fills uid from the signed-in user.
     */
    public Observable<ServiceResult<TeamInfo>> getGroupInfo(String chatId, String uid) {
        return api.getGroupInfo(chatId, uid).compose(new BaseModel.Transformer<>());
    }

    @Override
    public Observable<TeamInfo> getTeamInfo(String chatId) {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        // The chatId travels under the tid query key, and handleBeanData turns
        // ServiceResult<TeamInfo> into the TeamInfo itself. The fetched team is not written to
        // teamInfoMapCache.
        return api.getGroupInfo(chatId, uid).compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public TeamInfo getTeamInfoCache(String chatId) {
        // Returns null when nothing was cached for chatId.
        return teamInfoMapCache.get(chatId);
    }

    @Override
    public Observable<Integer> getTeamMemberCount(String chatId) {
        return api.groupMemberCount(chatId).compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Observable<RespTeamMemberInfo> getTeamMemberList(String chatId, String page) {
        // Page size is fixed at 10 and sent as the string "10"; page is passed through exactly as
        // the caller gave it.
        return api.queryGroupMember(chatId, page, 10 + "").compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Raw form of getTeamMemberCount, keeping the ServiceResult wrapper.
     */
    public Observable<ServiceResult<Integer>> groupMemberCount(String chatId) {
        return api.groupMemberCount(chatId).compose(new BaseModel.Transformer<>());
    }

    /**
     * uid is the operator and targetUid the member removed; kickOutTeamMember fills the operator
     * from the signed-in user.
     */
    public Observable<ServiceResult<String>> groupMemberKickOut(String chatId, String uid, String targetUid) {
        return api.groupMemberKickOut(chatId, uid, targetUid).compose(new BaseModel.Transformer<>());
    }

    public Observable<ServiceResult<String>> groupMemberMute(String chatId, String uid, String targetUid, Boolean isMute) {
        return api.groupMemberMute(chatId, uid, targetUid, isMute).compose(new BaseModel.Transformer<>());
    }

    @Override
    public Observable<String> kickOutTeamMember(String chatId, String uid) {
        // dest_uid holds the signed-in user and is sent as the operator, while the uid argument
        // becomes targetUid.
        String dest_uid = String.valueOf(AuthModel.get().getCurrentUid());
        return api.groupMemberKickOut(chatId, dest_uid, uid)
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            // This success message resource is shared with muteNotification,
                            // muteTeamMember and both setTeamManager branches.
                            return Observable.just(AppContextHolder.getContext().getString(R.string.md5_eee203f54abd0680cb682e884876dabe));
                        }

                        return Observable.error(new Throwable(result.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Raw leave call; quiteTeam is the message-mapped form for the signed-in user.
     */
    public Observable<ServiceResult<String>> leaveGroup(String chatId, String uid) {
        return api.leaveGroup(chatId, uid).compose(new BaseModel.Transformer<>());
    }

    @Override
    public Observable<String> muteNotification(String chatId, String uid, Boolean ope) {
        // ope goes straight to the member mute endpoint; a null Boolean is left out of the
        // request, since Retrofit skips null @Query values.
        return api.optMessageNotify(chatId, uid, ope)
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            return Observable.just(AppContextHolder.getContext().getString(R.string.md5_eee203f54abd0680cb682e884876dabe));
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Observable<String> muteTeamMember(String chatId, String uid, Boolean isMute) {
        String dest_uid = String.valueOf(AuthModel.get().getCurrentUid());
        // The operator is the signed-in user and uid is the target; isMute is sent under the mute
        // key to the member disable endpoint.
        return api.groupMemberMute(chatId, dest_uid, uid, isMute)
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            return Observable.just(AppContextHolder.getContext().getString(R.string.md5_eee203f54abd0680cb682e884876dabe));
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Primitive boolean here, so ope is always present in the request, unlike the Boolean in
     * muteNotification.
     */
    public Observable<ServiceResult<String>> optMessageNotify(String chatId, String uid, boolean ope) {
        return api.optMessageNotify(chatId, uid, ope).compose(new BaseModel.Transformer<>());
    }

    @Override
    public Observable<List<TeamMemberInfo>> queryErbanNo(String chatId, String eabanNo, int page) {
        // page and the fixed size go as strings: page 2 sends page="2" and pageSize="10". eabanNo
        // is sent under the key query name.
        return api.queryGroupMemberByErbanNO(chatId, eabanNo, page + "", 10 + "")
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Raw list of a family's groups; no ITeamModel method calls this endpoint.
     */
    public Observable<ServiceResult<List<TeamInfo>>> queryFamilyGroups(String familyId, String uid) {
        return api.queryFamilyGroups(familyId, uid).compose(new BaseModel.Transformer<>());
    }

    public Observable<ServiceResult<RespTeamMemberInfo>> queryGroupMember(String chatId, String page, String pageSize) {
        return api.queryGroupMember(chatId, page, pageSize).compose(new BaseModel.Transformer<>());
    }

    /**
     * Raw member search with caller-chosen page size, where queryErbanNo fixes it at 10.
     */
    public Observable<ServiceResult<List<TeamMemberInfo>>> queryGroupMemberByErbanNO(String chatId,
                                                                                  String key,
                                                                                  String page,
                                                                                  String pageSize) {
        return api.queryGroupMemberByErbanNO(chatId, key, page, pageSize).compose(new BaseModel.Transformer<>());
    }

    @Override
    public Observable<List<TeamInfo>> queryJoin() {
        // Without a family there is no familyId to send, so this fails at once with a localized
        // error. That error is returned before the io and main-thread schedulers are applied, so
        // it reaches the subscriber on the subscribing thread.
        if (FamilyModel.Instance().getMyFamily() == null) {
            return Observable.error(new Throwable(AppContextHolder.getContext().getString(R.string.md5_0bad0f3a0fa4372f8edf3a08b55d1f1c)));
        }
        String familyId = FamilyModel.Instance().getMyFamily().getFamilyId();
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        // Unwraps ServiceResult<List<TeamInfo>> to the list of groups the signed-in user has
        // joined within the family.
        return api.queryJoin(familyId, uid).compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Observable<TeamTransactionInfo> queryTeamTransactionRecords(String chatId, int page) {
        // A null erbanNo is dropped from the query, so this page of 10 records carries no member
        // filter; searchTeamTransactionRecords is the same call with one.
        return api.queryTeamTransactionRecords(chatId, null, page, 10)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Observable<String> quiteTeam(String chatId) {
        // Leaves as the signed-in user, whose uid is built inline instead of taken as a parameter.
        return api.leaveGroup(chatId, String.valueOf(AuthModel.get().getCurrentUid()))
                .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ServiceResult<String> result) throws Exception {
                        if (result.isSuccess()) {
                            return Observable.just(AppContextHolder.getContext().getString(R.string.md5_b98f2098c375c5aeaf31480620765a6d));
                        } else {
                            return Observable.error(new Throwable(result.getMessage()));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Observable<ServiceResult<LuckyMoneyInfo>> receiveLuckyMoney(String redPacketId) {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        // Only threading is applied, with no unwrap, so the ServiceResult reaches the caller as is
        // and a failed claim arrives as a normal emission rather than an error.
        return api.receiveLuckyMoney(uid, redPacketId)
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Observable<LuckyMoneyRecordsInfo> receiveLuckyMoneyRecords(String redPacketId) {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        // Unwraps the claim records for the packet, queried as the signed-in user.
        return api.receiveLuckyMoneyRecord(uid, redPacketId)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Raw group removal; deleteTeam is the message-mapped form.
     */
    public Observable<ServiceResult<String>> removeGroup(String chatId, String uid) {
        return api.removeGroup(chatId, uid).compose(new BaseModel.Transformer<>());
    }

    @Override
    public Observable<TeamTransactionInfo> searchTeamTransactionRecords(String chatId, String erbanNo, int page) {
        // Same endpoint and fixed page size 10 as queryTeamTransactionRecords, with erbanNo added
        // as the filter.
        return api.queryTeamTransactionRecords(chatId, erbanNo, page, 10)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Observable<LuckyMoneyInfo> sendLuckyMoney(String chatId, double amount, int count, String message) {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        // chatId is sent under the tid key, amount as a double query value and count as an int; no
        // range checks on amount or count are made here.
        return api.sendLuckyMoney(uid, chatId, amount, count, message)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public void setCurrentTeamInfo(TeamInfo currentTeamInfo) {
        // Plain volatile write with no network call; passing null clears the current team.
        this.currentTeamInfo = currentTeamInfo;
    }

    /**
     * Raw set-manager call with an explicit operator uid.
     */
    public Observable<ServiceResult<String>> setManager(String chatId, String uid, String targetUid) {
        return api.setManager(chatId, uid, targetUid).compose(new BaseModel.Transformer<>());
    }

    @Override
    public void setTeamInfoCache(String chatId, TeamInfo teamInfo) {
        // Overwrites any earlier entry for chatId; a null teamInfo throws NullPointerException, so
        // this cannot remove an entry.
        teamInfoMapCache.put(chatId, teamInfo);
    }

    @Override
    public Observable<String> setTeamManager(String chatId, String uid, boolean setManager) {
        // The signed-in user is the operator, and uid is the member being promoted or demoted.
        String duid = String.valueOf(AuthModel.get().getCurrentUid());
        // true calls setManager and false calls cancelManager. Both branches map success to the
        // same localized message and failure to an error with the server's text.
        if (setManager) {
            return api.setManager(chatId, duid, uid)
                    .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(ServiceResult<String> result) throws Exception {
                            if (result.isSuccess()) {
                                return Observable.just(AppContextHolder.getContext().getString(R.string.md5_eee203f54abd0680cb682e884876dabe));
                            } else {
                                return Observable.error(new Throwable(result.getMessage()));
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(SchedulerProvider.mainThread());
        } else {
            return api.cancelManager(chatId, duid, uid)
                    .flatMap(new Function<ServiceResult<String>, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(ServiceResult<String> result) throws Exception {
                            if (result.isSuccess()) {
                                return Observable.just(AppContextHolder.getContext().getString(R.string.md5_eee203f54abd0680cb682e884876dabe));
                            } else {
                                return Observable.error(new Throwable(result.getMessage()));
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(SchedulerProvider.mainThread());
        }
    }

    @Override
    public Observable<TeamInfo> updateTeamIcon(String chatId, String icon) {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        // Only icon is non-null, and Retrofit omits null @Query values, so the request carries
        // chatId, uid and icon alone. The returned TeamInfo is unwrapped and emitted but not
        // cached.
        return api.updateGroupInfo(chatId, uid, icon, null, null)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Observable<TeamInfo> updateTeamJoinAuthMethod(String chatId, Boolean isVerify) {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        // Same update endpoint with only isVerify set; a null isVerify sends no field besides
        // chatId and uid.
        return api.updateGroupInfo(chatId, uid, null, null, isVerify)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Observable<TeamInfo> updateTeamName(String chatId, String teamName) {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        // Same update endpoint with only the name set.
        return api.updateGroupInfo(chatId, uid, null, teamName, null)
                .compose(RxHelper.handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    private interface Api {
        @POST("/family/group/create")
        Observable<ServiceResult<String>> createGroup(@Query("familyId") String familyId,
                                                   @Query("uid") String uid,
                                                   @Query("icon") String icon,
                                                   @Query("name") String name,
                                                   @Query("isVerify") Boolean isVerify,
                                                   @Query("members") String members);

        @POST("/family/group/remove")
        Observable<ServiceResult<String>> removeGroup(@Query("chatId") String chatId,
                                                   @Query("uid") String uid);


        @GET("/family/group/query")
        Observable<ServiceResult<List<TeamInfo>>> queryFamilyGroups(@Query("familyId") String familyId,
                                                                 @Query("uid") String uid);

        @GET("/family/group/queryJoin")
        Observable<ServiceResult<List<TeamInfo>>> queryJoin(@Query("familyId") String familyId,
                                                         @Query("uid") String uid);

        /**
         * Receives the chat id under the tid key, where most endpoints here use chatId.
         */
        @GET("/family/group/get")
        Observable<ServiceResult<TeamInfo>> getGroupInfo(@Query("tid") String tid,
                                                      @Query("uid") String uid);

        @GET("/family/group/member/queryMember")
        Observable<ServiceResult<RespTeamMemberInfo>> queryGroupMember(@Query("chatId") String chatId,
                                                                    @Query("page") String page,
                                                                    @Query("pageSize") String pageSize);

        @GET("/family/group/member/queryByErbanNo")
        Observable<ServiceResult<List<TeamMemberInfo>>> queryGroupMemberByErbanNO(@Query("chatId") String chatId,
                                                                               @Query("key") String erbanNo,
                                                                               @Query("page") String page,
                                                                               @Query("pageSize") String pageSize);

        @POST("/family/group/member/add")
        Observable<ServiceResult<String>> addSingleMemberToGroup(@Query("chatId") String chatId,
                                                         @Query("uid") String uid,
                                                         @Query("targetUids") String targetUids);

        @POST("/family/group/member/kick")
        Observable<ServiceResult<String>> groupMemberKickOut(@Query("chatId") String chatId,
                                                          @Query("uid") String uid,
                                                          @Query("targetUid") String targetUid);

        @POST("/family/group/member/mute")
        Observable<ServiceResult<String>> optMessageNotify(@Query("chatId") String chatId,
                                                        @Query("uid") String uid,
                                                        @Query("ope") Boolean ope);

        @POST("/family/group/member/count")
        Observable<ServiceResult<Integer>> groupMemberCount(@Query("chatId") String chatId);

        @POST("/family/group/member/disable")
        Observable<ServiceResult<String>> groupMemberMute(@Query("chatId") String chatId,
                                                       @Query("uid") String uid,
                                                       @Query("targetUid") String targetUid,
                                                       @Query("mute") Boolean mute);

        @POST("/family/group/member/leave")
        Observable<ServiceResult<String>> leaveGroup(@Query("chatId") String chatId,
                                                  @Query("uid") String uid);

        @POST("/family/group/member/setManager")
        Observable<ServiceResult<String>> setManager(@Query("chatId") String chatId,
                                                  @Query("uid") String uid,
                                                  @Query("targetUid") String targetUid);


        @POST("/family/group/member/unManager")
        Observable<ServiceResult<String>> cancelManager(@Query("chatId") String chatId,
                                                     @Query("uid") String uid,
                                                     @Query("targetUid") String targetUid);

        /**
         * Shared by the three updateTeam methods, each passing null for the fields it does not
         * set.
         */
        @POST("/family/group/update")
        Observable<ServiceResult<TeamInfo>> updateGroupInfo(@Query("chatId") String chatId,
                                                               @Query("uid") String uid,
                                                               @Query("icon") String icon,
                                                               @Query("name") String name,
                                                               @Query("isVerify") Boolean verify);

        @POST("/family/red_packet/claim")
        Observable<ServiceResult<LuckyMoneyInfo>> receiveLuckyMoney(@Query("uid") String uid,
                                                                 @Query("redPacketId") String redPacketId);

        @GET("/family/red_packet/record")
        Observable<ServiceResult<LuckyMoneyRecordsInfo>> receiveLuckyMoneyRecord(@Query("uid") String uid,
                                                                              @Query("redPacketId") String redPacketId);

        /**
         * tid receives the chatId that sendLuckyMoney passes in.
         */
        @POST("/family/red_packet/dispatch")
        Observable<ServiceResult<LuckyMoneyInfo>> sendLuckyMoney(@Query("uid") String uid,
                                                              @Query("tid") String tid,
                                                              @Query("amount") double amount,
                                                              @Query("count") int count,
                                                              @Query("message") String message);

        /**
         * Keyed by groupId rather than chatId; a null erbanNo is dropped from the query.
         */
        @GET("/family/group/money/record/week")
        Observable<ServiceResult<TeamTransactionInfo>> queryTeamTransactionRecords(@Query("groupId") String tid,
                                                                                @Query("erbanNo") String erbanNo,
                                                                                @Query("page") int page,
                                                                                @Query("pageSize") int pageSize);

    }
}
