/*
 * Wraps the room-settings HTTP endpoints and exposes each call as an RxJava Single, or for room
 * info as an Observable handed to a callback. Each public method fills in request values itself.
 * The current user's uid comes from AuthModel at call time, and the admin variants also take the
 * room uid from AvRoomDataManager. Server replies arrive as ServiceResult and are unwrapped in one
 * of three ways: by an inline isSuccess check, by RxHelper transformers, or by the base class's
 * exception and unwrap functions. Network work is subscribed on the io scheduler, and results are
 * observed on SchedulerProvider's main thread, either explicitly or through the RxHelper
 * transformers.
 */
package com.dratavan.xchat_android_core.room.model;

import io.reactivex.rxjava3.functions.Function;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.BaseMvpModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import network.ServiceFactory;

import callback.RequestCallback2;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import scheduler.SchedulerProvider;

public class RoomSettingModel extends BaseMvpModel {

    /**
     * Retrofit proxy created once per instance in the constructor and shared by every request
     * method; it is final, so it is never replaced.
     */
    private final RoomSettingService mRoomSettingService;

    public RoomSettingModel() {
        mRoomSettingService = ServiceFactory.create(RoomSettingService.class);
    }

    /**
     * Holder idiom: the JVM initialises SingletonHolder only on the first getInstance call, so
     * INSTANCE is built lazily and class initialisation makes that thread-safe; the public
     * constructor can still create further instances.
     */
    private static class SingletonHolder {
        private static final RoomSettingModel INSTANCE = new RoomSettingModel();
    }

    public static RoomSettingModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Posts the room uid and the uids string unchanged as form fields. On isSuccess it emits the
     * localised invite-success text; otherwise it errors with the server's message.
     */
    public Single<String> invite(long roomUid, String uids){
        return mRoomSettingService.invite(roomUid, uids)
                .flatMap(new Function<ServiceResult<String>, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult<String> roomInfoServiceResult) throws Exception {
                        if(roomInfoServiceResult.isSuccess()){
                            return Single.just(BasicConfig.INSTANCE.getString(R.string.room_invite_success));
                        }else{
                            // A plain Throwable carrying only the server message, so onError
                            // receives that text and no error code.
                            return Single.error(new Throwable(roomInfoServiceResult.getMessage()));
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * 房间暂离:离开模式关闭接口
     */
    public Single<String> leaveModeClose(long roomUid) {
        // Sends roomUid as a query parameter with no body. On success it emits a fixed string
        // resource, and scheduling and error mapping are left to RxHelper.handleSchAndExce.
        return mRoomSettingService.leaveModeClose(roomUid)
                .flatMap(new Function<ServiceResult<String>, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult<String> Result) throws Exception {
                        if (Result.isSuccess()) {
                            return Single.just(AppContextHolder.getContext().getString(R.string.md5_8a3140f96ba5c5df5560d0bd27aa4cd8));
                        } else {
                            return Single.error(new Throwable(Result.getMessage()));
                        }
                    }
                }).compose(RxHelper.handleSchAndExce());
    }

    /**
     * 房间暂离:离开模式开启接口
     */
    public Single<String> leaveModeOpen(long roomUid) {
        // Same flow as leaveModeClose, but it also passes the current uid, converted with
        // String.valueOf, as the "uid" query parameter.
        return mRoomSettingService.leaveModeOpen(roomUid, String.valueOf(AuthModel.get().getCurrentUid()))
                .flatMap(new Function<ServiceResult<String>, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult<String> Result) throws Exception {
                        if (Result.isSuccess()) {
                            return Single.just(AppContextHolder.getContext().getString(R.string.md5_5f3160e82bc0c5278923b609841e588b));
                        } else {
                            return Single.error(new Throwable(Result.getMessage()));
                        }
                    }
                }).compose(RxHelper.handleSchAndExce());
    }

    /**
     * Reads the current uid when called, builds the Observable on io with main-thread delivery,
     * and hands it with the callback to the inherited execute, so the result reaches
     * finishSubscriber rather than a returned stream.
     */
    public void requestRoomInfoFromService(String roomId, RequestCallback2<RoomInfo> finishSubscriber) {
        long uid = AuthModel.get().getCurrentUid();
        Observable<ServiceResult<RoomInfo>> serviceResultObservable =
                mRoomSettingService.requestRoomInfoFromService(roomId, uid)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(SchedulerProvider.mainThread());
        execute(serviceResultObservable, finishSubscriber);
    }

    /**
     * 获取房间标签
     */
    public Single<List<RoomSettingTabInfo>> requestTagAll(int tagType){
        // onErrorResumeNext sits before flatMap, so the common exception function only sees
        // failures from the request itself. The unwrapped List from getSingleFunction, and any
        // error it raises, pass through untouched.
        return mRoomSettingService.requestTagAll(tagType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(getSingleCommonExceptionFunction())
                .flatMap(getSingleFunction())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * The current uid is read here rather than taken as a parameter; RxHelper.handleStringData
     * then turns the ServiceResult<String> into a Single<String>.
     */
    public Single<String> saveRoomNotice(String content, String endTime, String repeatCycle, String repeatCollect) {
        // Arguments are passed in the order the service declares them, which differs from this
        // method's parameter order. Each value goes to the @Field at its position.
        return mRoomSettingService.saveRoomNotice(endTime, repeatCycle, AuthModel.get().getCurrentUid(), content, repeatCollect)
                .compose(RxHelper.handleStringData());
    }

    /**
     * Uses the same io, error-resume, unwrap and main-thread chain as requestTagAll, so failures
     * reach subscribers through the common exception function.
     */
    public Single<RoomInfo> updateByAdmin(long roomId, String title, String desc, String password, String notice,
                                      String voiceUrl, int voiceSecond, long backgroundId, String backgroundUrl, boolean giftEffectSwitch, int audioQuality, boolean isPureMode) {
        // Form fields bind by argument position, not by Java name. When reordering or adding
        // arguments here, match them to the @Field order in RoomSettingService.
        return mRoomSettingService.updateByAdmin(roomId, title, desc, password, notice, voiceUrl, voiceSecond, backgroundId
                , giftEffectSwitch, audioQuality, isPureMode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(getSingleCommonExceptionFunction())
                .flatMap(getSingleFunction())
                .observeOn(SchedulerProvider.mainThread());
    }

    public Single<RoomInfo> updateRoomInfo(String title, String desc, String password, String notice,
                                      String voiceUrl, int voiceSecond, long backgroundId, String backgroundUrl, boolean giftEffectSwitch, int audioQuality, String roomTag, boolean isPureMode) {
        return mRoomSettingService.updateRoomInfo(title, desc, password, notice, voiceUrl, voiceSecond, backgroundId
                , giftEffectSwitch, audioQuality, roomTag, isPureMode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(getSingleCommonExceptionFunction())
                .flatMap(getSingleFunction())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Admin-side pure-mode toggle: sends the given roomId plus the current uid to
     * room/updateByAdmin and unwraps the returned RoomInfo.
     */
    public Single<RoomInfo> updateRoomPureMode(long roomId, boolean isPureMode) {
        return mRoomSettingService.updateRoomPureMode(roomId, AuthModel.get().getCurrentUid(), isPureMode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(getSingleCommonExceptionFunction())
                .flatMap(getSingleFunction())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Owner variant of the pure-mode toggle; it sends only the current uid and the flag to
     * room/update.
     */
    public Single<RoomInfo> updateRoomPureModeForOwner(boolean isPureMode) {
        return mRoomSettingService.updateRoomPureModeOwner(AuthModel.get().getCurrentUid(), isPureMode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(getSingleCommonExceptionFunction())
                .flatMap(getSingleFunction())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * RxHelper.handleCommon, given a RoomInfo constructor reference, does the result handling
     * instead of the explicit scheduler chain used above.
     */
    public Single<RoomInfo> updateRoomPkInviteSwitch(boolean pkInviteSwitch, boolean isPureMode) {
        return mRoomSettingService.updateRoomPk(AuthModel.get().getCurrentUid(), pkInviteSwitch, isPureMode)
                .compose(RxHelper.handleCommon(RoomInfo::new));
    }

    /**
     * The room uid is read from AvRoomDataManager at call time, so it reflects whatever room that
     * manager holds when this runs.
     */
    public Single<RoomInfo> updateRoomPkInviteSwitchByAdmin(boolean pkInviteSwitch, boolean isPureMode) {
        return mRoomSettingService.updateRoomPkByAdmin(AvRoomDataManager.get().getRoomUid(),
                AuthModel.get().getCurrentUid(), pkInviteSwitch, isPureMode)
                .compose(RxHelper.handleCommon(RoomInfo::new));
    }

    /**
     * Sends only uid and introduction to room/update; other room fields are not part of this form.
     */
    public Single<RoomInfo> updateRoomAnnouncement(String roomNotice) {
        return mRoomSettingService.updateRoomAnnouncement(AuthModel.get().getCurrentUid(), roomNotice)
                .compose(RxHelper.handleCommon(RoomInfo::new));
    }
    
    /**
     * Admin counterpart of updateRoomAnnouncement, adding roomUid from AvRoomDataManager.
     */
    public Single<RoomInfo> updateRoomAnnouncementByAdmin(String roomNotice) {
        return mRoomSettingService.updateRoomAnnouncementByAdmin(AvRoomDataManager.get().getRoomUid(),
                AuthModel.get().getCurrentUid(), roomNotice)
                .compose(RxHelper.handleCommon(RoomInfo::new));
    }

    public interface RoomSettingService {
        @POST("room/leave/mode/close")
        Single<ServiceResult<String>> leaveModeClose(@Query("roomUid") long roomId);

        @POST("room/leave/mode/open")
        Single<ServiceResult<String>> leaveModeOpen(@Query("roomUid") long roomId, @Query("uid") String uid);

        /**
         * Sends the first argument as "uid" and the second as "intoUid"; callers bind by position,
         * not by the Java names.
         */
        @GET("room/get")
        Observable<ServiceResult<RoomInfo>> requestRoomInfoFromService(@Query("uid") String uid, @Query("intoUid") long intoUid);

        @FormUrlEncoded
        @POST("room/invite")
        Single<ServiceResult<String>> invite(@Field("roomUid") long roomUid, @Field("uids") String uids);

        @POST("room/tag/all")
        Single<ServiceResult<List<RoomSettingTabInfo>>> requestTagAll(@Query("type") int tagType);

        @FormUrlEncoded
        @POST("room/notice")
        Single<ServiceResult<String>> saveRoomNotice(@Field("title") String title,
                                                  @Field("tagId") String tagId, @Field("uid") long uid, @Field("avatar") String avatar, @Field("noticeTime") String noticeTime);

        @FormUrlEncoded
        @POST("room/update")
        Single<ServiceResult<RoomInfo>> updateRoomInfo(@Field("title") String title, @Field("roomDesc") String desc,
                                                   @Field("introduction") String notice, @Field("roomPwd") String password,
                                                   @Field("roomTag") String voiceUrl, @Field("tagId") int voiceSecond,
                                                   @Field("uid") long backgroundId,
                                                   @Field("hasAnimationEffect") boolean giftEffectSwitch,
                                                   @Field("audioQuality") int audioQuality, @Field("limitType") String limitType, @Field("isPureMode") boolean isPureMode);

        /**
         * Same layout as updateRoomInfo with roomUid first and no limitType field.
         */
        @FormUrlEncoded
        @POST("room/updateByAdmin")
        Single<ServiceResult<RoomInfo>> updateByAdmin(@Field("roomUid") long roomUid,
                                                   @Field("title") String title, @Field("roomDesc") String desc,
                                                   @Field("introduction") String notice, @Field("roomPwd") String password,
                                                   @Field("roomTag") String voiceUrl, @Field("tagId") int voiceSecond,
                                                   @Field("uid") long backgroundId,
                                                   @Field("hasAnimationEffect") boolean giftEffectSwitch,
                                                   @Field("audioQuality") int audioQuality, @Field("isPureMode") boolean isPureMode);

        @FormUrlEncoded
        @POST("room/update")
        Single<ServiceResult<RoomInfo>> updateRoomAnnouncement(@Field("uid") long uid, @Field("introduction") String roomNotice);

        @FormUrlEncoded
        @POST("room/updateByAdmin")
        Single<ServiceResult<RoomInfo>> updateRoomAnnouncementByAdmin(@Field("roomUid") long roomId,
                                                                   @Field("uid") long uid,
                                                                   @Field("introduction") String roomNotice);

        @FormUrlEncoded
        @POST("room/update")
        Single<ServiceResult<RoomInfo>> updateRoomPk(@Field("uid") long uid,
                                                  @Field("pkInviteSwitch") boolean pkInviteSwitch,
                                                  @Field("isPureMode") boolean isPureMode);

        @FormUrlEncoded
        @POST("room/updateByAdmin")
        Single<ServiceResult<RoomInfo>> updateRoomPkByAdmin(@Field("roomUid") long roomId, @Field("uid") long uid,
                                                         @Field("pkInviteSwitch") boolean pkInviteSwitch,
                                                         @Field("isPureMode") boolean isPureMode);

        /**
         * Admin pure-mode form: roomUid, uid and isPureMode only.
         */
        @FormUrlEncoded
        @POST("room/updateByAdmin")
        Single<ServiceResult<RoomInfo>> updateRoomPureMode(@Field("roomUid") long roomId,
                                                        @Field("uid") long uid,
                                                        @Field("isPureMode") boolean isPureMode);

        /**
         * Owner pure-mode form: no roomUid, just uid and isPureMode.
         */
        @FormUrlEncoded
        @POST("room/update")
        Single<ServiceResult<RoomInfo>> updateRoomPureModeOwner(@Field("uid") long uid,
                                                             @Field("isPureMode") boolean isPureMode);

    }

}
