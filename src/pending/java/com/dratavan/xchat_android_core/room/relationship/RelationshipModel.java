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

import io.reactivex.rxjava3.core.u_2;

import java.util.List;

import network.ServiceFactory;

import http.FormEncoded;
import http.FormField;
import http.GetRequest;
import http.PostRequest;
import http.QueryParam;

/**
 * 亲率度
 */

public class RelationshipModel implements IRelationshipModel {
    /**
     * Created in the private constructor, so api is ready as soon as the singleton exists. init()
     * only registers through ModelHelper.
     */
    private Api api;

    public static RelationshipModel getInstance() {
        return SingletonHolder.get();
    }

    private RelationshipModel() {
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public u_2<DayLoverRenewAnchorInfo> checkDayLoverAnchor() {
        // This uses the same path as dayLoverCheck. Only the bean the response is parsed into
        // differs.
        return api.dayLoverAnchorCheck().compose(RxHelper.handleCommon());
    }

    @Override
    public u_2<DayLoverRenewInfo> checkDayLoverRenew() {
        return api.dayLoverCheck().compose(RxHelper.handleCommon());
    }

    @Override
    public u_2<CoupleCardRespondInfo> courtShipRespond(int courtShipId, boolean flag) {
        // The signed-in user's uid is sent as the responder. CoupleCardRespondInfo::new is the
        // fallback supplier given to handleCommon.
        return api.courtShipRespond(AuthModel.get().getCurrentUid(), courtShipId, flag)
                .compose(RxHelper.handleCommon(CoupleCardRespondInfo::new));
    }

    @Override
    public u_2<CoupleTaskInfo> getDayLoveTaskDetail(long otherUid) {
        // otherUid goes out as the "uid" query parameter.
        return api.getDayLoveTaskDetail(otherUid).compose(RxHelper.handleCommon());
    }

    @Override
    public u_2<String> getDayLoveTaskReceive(String uuid) {
        // The payload is a plain String, so handleStringData is used instead of handleCommon.
        return api.getDayLoveTaskReceive(uuid).compose(RxHelper.handleStringData());
    }

    @Override
    public u_2<DayLoverRenewInfo> getDayLoverRenew() {
        return api.getDayLoverRenew().compose(RxHelper.handleCommon());
    }

    @Override
    public void init() {
        ModelHelper.initModel(this);
    }

    @Override
    public u_2<List<Relationship>> loadRelationshipList(long otherUid) {
        // The given uid is sent as "uid". Callers choose whose list is loaded.
        return api.relationshipList(otherUid)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public u_2<Relationship> loadRelationshipValue(long uid, long otherUid) {
        return api.relationValue(uid, otherUid).compose(RxHelper.handleCommon());
    }

    @Override
    public u_2<Boolean> reachLevel(long otherUid) {
        return api.reachLevel(otherUid).compose(RxHelper.handleCommon());
    }

    @Override
    public u_2<RelationGiftBannerInfo> relationGiftBannerInfo(long uid, long targetUid, int giftId) {
        // The supplier yields RelationGiftBannerInfo(-1.0F, "", 0) as the fallback value.
        return api.relationGiftBannerInfo(uid, targetUid, giftId)
                .compose(RxHelper.handleCommon(() -> new RelationGiftBannerInfo(-1.0F, "", 0)));
    }

    @Override
    public u_2<ServiceResult<Relationship>> relationSkip(long uid, long targetUid, int relationType) {
        // Only schedulers are applied here. The raw ServiceResult reaches the caller, which must
        // check its result itself.
        return api.relationSkip(uid, targetUid, relationType).compose(RxHelper.handleSchedulers());
    }

    @Override
    public u_2<String> requestRelationEffect(long uid, long roomUid, List<Long> targetUidLists) {
        return api.requestRelationEffect(uid, roomUid, targetUidLists).compose(RxHelper.handleStringData());
    }

    @Override
    public u_2<RelationshipCardSendResult> sendRelationshipCard(long targetUserId, long giftId) {
        return api.sendCoupleCard(AuthModel.get().getCurrentUid(), targetUserId, giftId)
                .compose(RxHelper.handleCommon());
    }

    @Override
    public u_2<RelationshipCardSendResult> sendRelationshipGift(long uid,
                                                                List<Long> userIds,
                                                                long roomUid,
                                                                int giftId,
                                                                int giftNum,
                                                                int sendType,
                                                                int giftSource,
                                                                boolean isWholeMic,
                                                                String userAction,
                                                                String userActionBar) {
        // A roomUid of 0 becomes null, so no room id is sent. Any other value is boxed as is.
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
     * Holder idiom. INSTANCE is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final RelationshipModel INSTANCE = new RelationshipModel();

        static RelationshipModel get() {
            return INSTANCE;
        }
    }

    /**
     * Endpoint definitions, with paths relative to the ServiceFactory base.
     */
    interface Api {

        @PostRequest("lover/record/reachLevel")
        u_2<ServiceResult<Boolean>> reachLevel(@QueryParam("uid") long uid);

        @GetRequest("dayofLove/checkExpirePush")
        u_2<ServiceResult<DayLoverRenewInfo>> dayLoverCheck();

        /**
         * 用户邀请主播参加乘梦，是否主播过期查询接口
         */
        @GetRequest("dayofLove/checkExpirePush")
        u_2<ServiceResult<DayLoverRenewAnchorInfo>> dayLoverAnchorCheck();

        @GetRequest("dayofLove/chatClick")
        u_2<ServiceResult<DayLoverRenewInfo>> getDayLoverRenew();

        /**
         * 获取乘梦多样性任务
         */
        @GetRequest("dayofLove/task/detail")
        u_2<ServiceResult<CoupleTaskInfo>> getDayLoveTaskDetail(@QueryParam("uid") long targetUid);

        /**
         * 乘梦多样性任务领取
         */
        @PostRequest("dayofLove/task/receive")
        u_2<ServiceResult<String>> getDayLoveTaskReceive(@QueryParam("taskId") String taskId);

        @GetRequest("lover/record/relation/list")
        u_2<ServiceResult<List<Relationship>>> relationshipList(@QueryParam("uid") long uid);

        /**
         * The other user goes out as "relationUid".
         */
        @GetRequest("lover/record/relation/value")
        u_2<ServiceResult<Relationship>> relationValue(@QueryParam("uid") long uid,
                                                       @QueryParam("relationUid") long relationUid);

        @GetRequest("lover/record/relation/skip")
        u_2<ServiceResult<Relationship>> relationSkip(@QueryParam("uid") long uid,
                                                      @QueryParam("relationUid") long relationUid,
                                                      @QueryParam("relationType") int relationType);

        /**
         * The whole targetUidLists list is passed as the "targetUids" query value.
         */
        @GetRequest("room/relation/effects")
        u_2<ServiceResult<String>> requestRelationEffect(@QueryParam("uid") long uid,
                                                         @QueryParam("roomUid") long roomUid,
                                                         @QueryParam("targetUids") List<Long> targetUidLists);

        /**
         * Form-encoded POST. Every FormField value is written into the request body.
         */
        @FormEncoded
        @PostRequest("relationGift/send")
        u_2<ServiceResult<RelationshipCardSendResult>> sendRelationshipGift(
                @FormField("uid") long uid,
                @FormField("targetUids") List<Long> targetUids,
                @FormField("roomUid") Long roomUid,
                @FormField("giftId") int giftId,
                @FormField("giftNum") int giftNum,
                @FormField("sendType") int sendType,
                @FormField("giftSource") int giftSource,
                @FormField("isWholeMic") boolean isWholeMic,
                @FormField("msg") String userAction,
                @FormField("msg") String userActionBar);

        /**
         * The sender goes out as "uid" and the target as "receiverUid".
         */
        @FormEncoded
        @PostRequest("lover/record/courtship")
        u_2<ServiceResult<RelationshipCardSendResult>> sendCoupleCard(@FormField("uid") long senderUid,
                                                                     @FormField("receiverUid") long targetUid,
                                                                     @FormField("giftId") long giftId);

        /**
         * The target user goes out as "receiveUid".
         */
        @GetRequest("relationGift/userValue")
        u_2<ServiceResult<RelationGiftBannerInfo>> relationGiftBannerInfo(@QueryParam("uid") long uid,
                                                                         @QueryParam("receiveUid") long targetUid,
                                                                         @QueryParam("giftId") int giftId);

        /**
         * 乘梦同意或拒绝
         */
        @FormEncoded
        @PostRequest("lover/record/courtship/respond")
        u_2<ServiceResult<CoupleCardRespondInfo>> courtShipRespond(@FormField("uid") long uid,
                                                  @FormField("courtshipId") int courtshipId,
                                                  @FormField("flag") boolean flag);
    }
}
