/*
 * Talks to the relationship, courtship and day-lover server endpoints and hands each response back
 * as an RxJava Single. A single instance is built through a holder class, and its constructor
 * creates the Retrofit Api at once, so the methods work without init. Each public method forwards
 * its arguments to one Api call and composes one RxHelper transformer: handleCommon for typed
 * data, handleStringData for string data, and handleSchedulers where the caller keeps the whole
 * ServiceResult.
 */
package com.dratavan.xchat_android_core.room.relationship;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.relationship.bean.CoupleCardRespondInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.CoupleTaskInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.DayLoverRenewAnchorInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.DayLoverRenewInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.RelationGiftBannerInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_core.room.relationship.bean.RelationshipCardSendResult;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import network.ServiceFactory;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 亲率度
 */

public class RelationshipModel implements IRelationshipModel {
    /**
     * Set once in the constructor and never reassigned.
     */
    private Api api;

    public static RelationshipModel getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Private so that only SingletonHolder can build the instance; ServiceFactory creates the
     * Retrofit proxy for the nested Api interface.
     */
    private RelationshipModel() {
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<DayLoverRenewAnchorInfo> checkDayLoverAnchor() {
        // Hits the same checkExpirePush path as checkDayLoverRenew; the two differ only in the
        // type the response is parsed into.
        return api.dayLoverAnchorCheck().compose(RxHelper.handleCommon());
    }

    @Override
    public Single<DayLoverRenewInfo> checkDayLoverRenew() {
        return api.dayLoverCheck().compose(RxHelper.handleCommon());
    }

    @Override
    public Single<CoupleCardRespondInfo> courtShipRespond(int courtShipId, boolean flag) {
        // The responder's uid is read from AuthModel at call time, and CoupleCardRespondInfo::new
        // is passed to handleCommon as a factory.
        return api.courtShipRespond(AuthModel.get().getCurrentUid(), courtShipId, flag)
                .compose(RxHelper.handleCommon(CoupleCardRespondInfo::new));
    }

    @Override
    public Single<CoupleTaskInfo> getDayLoveTaskDetail(long otherUid) {
        // otherUid is sent as the uid query parameter of the task detail request.
        return api.getDayLoveTaskDetail(otherUid).compose(RxHelper.handleCommon());
    }

    @Override
    public Single<String> getDayLoveTaskReceive(String uuid) {
        // The uuid argument becomes the taskId query value.
        return api.getDayLoveTaskReceive(uuid).compose(RxHelper.handleStringData());
    }

    @Override
    public Single<DayLoverRenewInfo> getDayLoverRenew() {
        return api.getDayLoverRenew().compose(RxHelper.handleCommon());
    }

    @Override
    public void init() {
        // Hands this instance to ModelHelper.initModel; the Api does not depend on this call,
        // since the constructor builds it.
        ModelHelper.initModel(this);
    }

    @Override
    public Single<List<Relationship>> loadRelationshipList(long otherUid) {
        // otherUid is sent as the uid query parameter.
        return api.relationshipList(otherUid)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<Relationship> loadRelationshipValue(long uid, long otherUid) {
        // uid and otherUid are sent as uid and relationUid, in that order.
        return api.relationValue(uid, otherUid).compose(RxHelper.handleCommon());
    }

    @Override
    public Single<Boolean> reachLevel(long otherUid) {
        // Sent as a POST whose uid travels in the query string, not in a form body.
        return api.reachLevel(otherUid).compose(RxHelper.handleCommon());
    }

    @Override
    public Single<RelationGiftBannerInfo> relationGiftBannerInfo(long uid, long targetUid, int giftId) {
        // A supplier of a fixed RelationGiftBannerInfo, built with -1.0F as its first value, is
        // given to handleCommon along with the call.
        return api.relationGiftBannerInfo(uid, targetUid, giftId)
                .compose(RxHelper.handleCommon(() -> new RelationGiftBannerInfo(-1.0F, "", 0)));
    }

    @Override
    public Single<ServiceResult<Relationship>> relationSkip(long uid, long targetUid, int relationType) {
        // Only handleSchedulers is applied, so the caller receives the whole ServiceResult rather
        // than an unwrapped Relationship and must read its fields itself.
        return api.relationSkip(uid, targetUid, relationType).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> requestRelationEffect(long uid, long roomUid, List<Long> targetUidLists) {
        // Retrofit repeats a List-typed @Query once per element, so targetUids [5, 9] becomes
        // targetUids=5&targetUids=9.
        return api.requestRelationEffect(uid, roomUid, targetUidLists).compose(RxHelper.handleStringData());
    }

    @Override
    public Single<RelationshipCardSendResult> sendRelationshipCard(long targetUserId, long giftId) {
        // The sender is the current user from AuthModel, and targetUserId is posted as
        // receiverUid.
        return api.sendCoupleCard(AuthModel.get().getCurrentUid(), targetUserId, giftId)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<RelationshipCardSendResult> sendRelationshipGift(long uid,
                                                                List<Long> userIds,
                                                                long roomUid,
                                                                int giftId,
                                                                int giftNum,
                                                                int sendType,
                                                                int giftSource,
                                                                boolean isWholeMic,
                                                                String userAction,
                                                                String userActionBar) {
        // A roomUid of 0 becomes null, and Retrofit leaves out any @Field whose value is null, so
        // 0 posts no roomUid while 1234 posts roomUid=1234. userIds is sent as one targetUids
        // field per element.
        return api.sendRelationshipGift(
                uid,
                userIds,
                roomUid == 0 ? null : Long.valueOf(roomUid),
                giftId,
                giftNum,
                sendType,
                giftSource,
                isWholeMic,
                userAction,
                userActionBar)
                .compose(RxHelper.handleCommon());
    }

    /**
     * The JVM creates INSTANCE once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final RelationshipModel INSTANCE = new RelationshipModel();

        static RelationshipModel get() {
            return INSTANCE;
        }
    }

    /**
     * Retrofit service interface: each method maps to one server path, and each response is
     * wrapped in a ServiceResult.
     */
    interface Api {

        @POST("lover/record/reachLevel")
        Single<ServiceResult<Boolean>> reachLevel(@Query("uid") long uid);

        /**
         * Shares its path with dayLoverAnchorCheck; Retrofit accepts two methods on one path with
         * different response types.
         */
        @GET("dayofLove/checkExpirePush")
        Single<ServiceResult<DayLoverRenewInfo>> dayLoverCheck();

        /**
         * 用户邀请主播参加乘梦，是否主播过期查询接口
         */
        @GET("dayofLove/checkExpirePush")
        Single<ServiceResult<DayLoverRenewAnchorInfo>> dayLoverAnchorCheck();

        @GET("dayofLove/chatClick")
        Single<ServiceResult<DayLoverRenewInfo>> getDayLoverRenew();

        /**
         * 获取乘梦多样性任务
         */
        @GET("dayofLove/task/detail")
        Single<ServiceResult<CoupleTaskInfo>> getDayLoveTaskDetail(@Query("uid") long targetUid);

        /**
         * 乘梦多样性任务领取
         */
        @POST("dayofLove/task/receive")
        Single<ServiceResult<String>> getDayLoveTaskReceive(@Query("taskId") String taskId);

        @GET("lover/record/relation/list")
        Single<ServiceResult<List<Relationship>>> relationshipList(@Query("uid") long uid);

        @GET("lover/record/relation/value")
        Single<ServiceResult<Relationship>> relationValue(@Query("uid") long uid,
                                                       @Query("relationUid") long relationUid);

        @GET("lover/record/relation/skip")
        Single<ServiceResult<Relationship>> relationSkip(@Query("uid") long uid,
                                                      @Query("relationUid") long relationUid,
                                                      @Query("relationType") int relationType);

        /**
         * A GET with a List query parameter; the ids are expanded as described at
         * requestRelationEffect.
         */
        @GET("room/relation/effects")
        Single<ServiceResult<String>> requestRelationEffect(@Query("uid") long uid,
                                                         @Query("roomUid") long roomUid,
                                                         @Query("targetUids") List<Long> targetUidLists);

        /**
         * Form-encoded POST. Every Field value is written into the request body.
         */
        @FormUrlEncoded
        @POST("relationGift/send")
        Single<ServiceResult<RelationshipCardSendResult>> sendRelationshipGift(
                @Field("uid") long uid,
                @Field("targetUids") List<Long> targetUids,
                @Field("roomUid") Long roomUid,
                @Field("giftId") int giftId,
                @Field("giftNum") int giftNum,
                @Field("sendType") int sendType,
                @Field("giftSource") int giftSource,
                @Field("isWholeMic") boolean isWholeMic,
                @Field("msg") String userAction,
                @Field("msg") String userActionBar);

        /**
         * Posts the sender, the receiver and the gift id as form fields.
         */
        @FormUrlEncoded
        @POST("lover/record/courtship")
        Single<ServiceResult<RelationshipCardSendResult>> sendCoupleCard(@Field("uid") long senderUid,
                                                                     @Field("receiverUid") long targetUid,
                                                                     @Field("giftId") long giftId);

        /**
         * receiveUid carries the uid of the gift's receiver.
         */
        @GET("relationGift/userValue")
        Single<ServiceResult<RelationGiftBannerInfo>> relationGiftBannerInfo(@Query("uid") long uid,
                                                                         @Query("receiveUid") long targetUid,
                                                                         @Query("giftId") int giftId);

        /**
         * 乘梦同意或拒绝
         */
        @FormUrlEncoded
        @POST("lover/record/courtship/respond")
        Single<ServiceResult<CoupleCardRespondInfo>> courtShipRespond(@Field("uid") long uid,
                                                  @Field("courtshipId") int courtshipId,
                                                  @Field("flag") boolean flag);
    }
}
