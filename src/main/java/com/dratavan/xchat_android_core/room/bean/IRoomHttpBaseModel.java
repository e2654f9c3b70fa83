/*
 * Declares the room-related server calls made by the app, such as room info, entering and leaving,
 * management, tasks, rankings and banners. Most return an RxJava Single that emits one result or
 * an error. quitUserRoom alone returns an Observable. upMicForOurService and downMicForOurService
 * return void, so callers get no completion or error signal from them.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.google.gson.JsonElement;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IRoomHttpBaseModel extends IModel {

    /**
     * Room ids come in as String in requestRoomInfo and requestEnterRoomInfo but as long
     * elsewhere; some methods take a room id and others a room owner's uid.
     */
    Single<RoomInfo> requestRoomInfo(String roomId);

    Single<RoomResult> openRoom(long uid, int type, String title, String password);

    /**
     * userRoomIn and getLimitRoomInfo keep the ServiceResult wrapper, so callers see the whole
     * server envelope rather than only the payload.
     */
    Single<ServiceResult<RoomInfo>> userRoomIn(String uid, long roomId);

    Single<RoomInfo> requestRoomInfoFromService(String roomUid);

    Single<RoomInfo> requestEnterRoomInfo(String roomId, int source, long followId, String shareUid, String token);

    Single<RoomInfo> closeScreen(long roomId, boolean isScreen);

    Single<List<UserInfo>> getRoomManagerList(long roomUid);

    /**
     * One overload takes no arguments and the other takes the room id explicitly.
     */
    Single<String> quitUserRoomV2();

    Single<String> quitUserRoomV2(long roomId);

    /**
     * This is the only call exposed as an Observable of ServiceResult, unlike the Single-based
     * quitUserRoomV2 overloads.
     */
    Observable<ServiceResult<String>> quitUserRoom();

    Single<RoomResult> getUserRoom(long roomUid);

    Single<String> switchRoomType(int type);

    Single<Activities> loadActivities();

    Single<Activities> loadRoomPlayCenter();

    Single<RoomHeaderInfo> getRoomHeaderInfo();

    Single<String> stopCountdown(int countdownId);

    Single<String> startCountdown(int seconds);

    Single<String> roomBlockUser(long roomId, long uid, int endTime);

    Single<RoomMsgPermitInfo> getSpeakPermit();

    Single<String> muteMemberText(long roomId, boolean mute, long targetId);

    Single<List<String>> loadRoomQuickMsg();

    Single<String> collectRoom(long roomUid);

    Single<String> cancelCollectRoom(long roomUid);

    Single<String> activityClickLog(String activityId, String clickType);

    Single<RoomTimeInfo> getRoomTimeTaskList(long uid);

    Single<String> notifyFans();

    /**
     * This and getRoomTimeTaskReceive emit an untyped Object, so callers must cast or ignore the
     * payload.
     */
    Single<Object> getRoomTimeTaskReach(long roomUid, int timingTaskId);

    Single<Object> getRoomTimeTaskReceive(long roomUid, int timingTaskId);

    Single<String> getLastLiveTime();

    Single<LiveCloseInfo> getLiveCloseInfo(long liveId);

    Single<RoomRankInfo> getMyRoomRank(long roomUid);

    Single<List<LiveTask>> getDailyLiveTaskList();

    Single<HourRankInfo> getHourRankList(long uid, int hour);

    Single<HomeBannerInfo> getRoomGiftBannerInfo();

    Single<String> onSendRoomMsg(long roomUid, long followId);

    Single<ServiceResult<JsonElement>> getLimitRoomInfo();

    Single<RoomTimeInfo> getTaskContributeList(long roomUid, int taskId);

    /**
     * It returns nothing, so any result or failure has to be handled inside the implementation.
     */
    void upMicForOurService();

    void downMicForOurService();

    Single<String> quitRoomForOurService();

    Single<String> addIsomerism();

    Single<String> removeIsomerism();

    Single<AudioRecommendedAnchorInfo> audioPlayerRecommendedAnchor(long roomUid);
}
