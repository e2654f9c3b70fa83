/*
 * Declares the relationship and couple operations: day-lover renewal and task checks, courtship
 * card sending and replies, relationship lists and values, level checks, gift banner text and
 * relation effects.
 */
package com.dratavan.xchat_android_core.room.relationship;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.relationship.bean.CoupleCardRespondInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.CoupleTaskInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.DayLoverRenewAnchorInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.DayLoverRenewInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.RelationGiftBannerInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_core.room.relationship.bean.RelationshipCardSendResult;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Relationship and couple endpoints. Every call returns a Single stream.
 */
public interface IRelationshipModel extends IModel {
    /**
     * 查询郦梦是否过期
     */
    Single<DayLoverRenewInfo> checkDayLoverRenew();

    /**
     * 用户邀请主播参加郦梦，是否主播过期查询接口
     */
    Single<DayLoverRenewAnchorInfo> checkDayLoverAnchor();

    /**
     * Replies to a courtship card by its id: flag true agrees and false refuses. The
     * implementation sends the reply for the current user.
     */
    Single<CoupleCardRespondInfo> courtShipRespond(int courtShipId, boolean flag);

    /**
     * Loads the day-lover task detail for the given user's uid.
     */
    Single<CoupleTaskInfo> getDayLoveTaskDetail(long uid);

    /**
     * Claims a task. The implementation sends the uuid as the taskId parameter and returns a plain
     * string.
     */
    Single<String> getDayLoveTaskReceive(String uuid);

    /**
     * 郦梦续期
     */
    Single<DayLoverRenewInfo> getDayLoverRenew();

    /**
     * Lists the relationships of the given uid.
     */
    Single<List<Relationship>> loadRelationshipList(long uid);

    /**
     * Reads the relationship value between uid and targetUid, which the implementation sends as
     * uid and relationUid.
     */
    Single<Relationship> loadRelationshipValue(long uid, long targetUid);

    /**
     * Asks whether a level has been reached for the given uid and returns the server's Boolean.
     */
    Single<Boolean> reachLevel(long uid);

    /**
     * 用户送礼物展示文字提醒
     * @param uid
     * @param targetUid
     * @param giftId
     * @return
     */
    Single<RelationGiftBannerInfo> relationGiftBannerInfo(long uid, long targetUid, int giftId);

    /**
     * 跳级（升级）
     * @param uid
     * @param targetUid
     * @param relationType
     * @return
     */
    Single<ServiceResult<Relationship>> relationSkip(long uid, long targetUid, int relationType);

    /**
     * http获取房间当前用户之间的亲密度特效
     */
    Single<String> requestRelationEffect(long uid, long roomUid, List<Long> targetUidList);

    /**
     * Sends a courtship card with a gift to targetUserId; in the implementation the sender is
     * always the current user.
     */
    Single<RelationshipCardSendResult> sendRelationshipCard(long targetUserId, long giftId);

    /**
     * 发送亲密度礼物
     */
    Single<RelationshipCardSendResult> sendRelationshipGift(long uid, List<Long> userIds, long roomUid,
                                                         int giftId, int giftNum, int sendType, int giftSource,
                                                         boolean isWholeMic, String userAction,
                                                         String userActionBar);
}
