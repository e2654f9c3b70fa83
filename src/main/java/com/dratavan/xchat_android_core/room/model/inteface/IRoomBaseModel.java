/*
 * Declares the room operations a room model offers its callers. These cover getting room info,
 * entering, leaving and closing rooms, seats and mics, member lists and their moderation, room
 * tasks, ranks and favourites. Most calls return an RxJava Single, which emits one result or one
 * error per subscription. A few are void and give the caller no completion signal.
 * startGetOnlineMemberNumberJob returns an Observable, which may emit many times. Several methods
 * hand back the ServiceResult or JsonElement wrapper unopened, so unwrapping is left to the
 * caller.
 */
package com.dratavan.xchat_android_core.room.model.inteface;

import android.util.SparseArray;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;

import callback.RequestCallback2;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.room.bean.Activities;
import com.dratavan.xchat_android_core.room.bean.AudioRecommendedAnchorInfo;
import com.dratavan.xchat_android_core.room.bean.HourRankInfo;
import com.dratavan.xchat_android_core.room.bean.LiveCloseInfo;
import com.dratavan.xchat_android_core.room.bean.LiveTask;
import com.dratavan.xchat_android_core.room.bean.RoomHeaderInfo;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.xchat_android_core.room.bean.Entry;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomMsgPermitInfo;
import com.dratavan.xchat_android_core.room.bean.RoomRankInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.bean.RoomTimeInfo;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.evveza.im.business.chatroom.constant.FetchSortType;
import com.google.gson.JsonElement;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;

/**
 * What callers ask of RoomBaseModel.
 */
public interface IRoomBaseModel extends IModel {

    /**
     * Takes the room uid as a String, where most calls below take a long.
     */
    Single<RoomInfo> requestRoomInfo(String roomUid);

    Single<RoomInfo> requestEnterRoomInfo(String roomUid, int type, long followUid, String followNick, String data);

    Single<RoomInfo> requestRoomInfoFromService(String roomUid);

    /**
     * Emits the whole ServiceResult, so the caller checks its code and data itself; the
     * quitUserRoomV2 overloads below emit a plain String instead.
     */
    Observable<ServiceResult<String>> quitUserRoom();

    Single<String> quitUserRoomV2();

    /**
     * Same call as the overload above, but the caller names the room by its uid.
     */
    Single<String> quitUserRoomV2(long roomUid);

    Single<RoomInfo> closeScreen(long roomId, boolean act);

    /**
     * Reports through a RequestCallback2 rather than a Single; exitRoom(long) further down is the
     * reactive form and emits a Long.
     */
    void exitRoom(RequestCallback2<RoomInfo> callback);

    Single<RoomResult> getUserRoom(long uid);

    Single<Activities> loadActivities();

    Single<String> activityClickLog(String type, String id);

    Single<String> notifyFans();

    Single<String> onSendRoomMsg(long uid, long roomUid);

    Single<Boolean> getAnchorModeMsgLimit();

    Single<String> removeIsomerism();

    Single<String> addIsomerism();

    Single<String> switchRoomType(int type);

    Single<List<String>> loadRoomQuickMsg();

    Single<RoomHeaderInfo> getRoomHeaderInfo();

    Single<Object> getRoomTimeTaskReach(long roomId, int taskId);

    Single<Object> getRoomTimeTaskReceive(long roomId, int taskId);

    Single<RoomTimeInfo> getRoomTimeTaskList(long roomId);

    Single<RoomMsgPermitInfo> getSpeakPermit();

    Single<RoomTimeInfo> getTaskContributeList(long roomId, int page);

    Single<RoomRankInfo> getMyRoomRank(long roomId);

    Single<HomeBannerInfo> getRoomGiftBannerInfo();

    Single<String> getLastLiveTime();

    Single<List<LiveTask>> getDailyLiveTaskList();

    Single<LiveCloseInfo> getLiveCloseInfo(long anchorId);

    Single<HourRankInfo> getHourRankList(long roomId, int hourType);

    Single<AudioRecommendedAnchorInfo> audioPlayerRecommendedAnchor(long authorId);

    Single<String> collectRoom(long roomId);

    Single<String> cancelCollectRoom(long roomId);

    Single<List<UserInfo>> getRoomManagerList(long roomUid);

    Single<List<ChatRoomMember>> queryOnlineList(int type, boolean isNoble);

    /**
     * Same query as the overload above, but the caller also picks the FetchSortType order.
     */
    Single<List<ChatRoomMember>> queryOnlineList(int type, boolean isNoble, FetchSortType sortType);

    Single<List<ChatRoomMember>> fetchRoomMembersByIds(List<Long> accounts);

    Single<String> muteMemberText(long uid, boolean open, long muteTime);

    /**
     * A raw Single, like several member-list, mic-queue and invite calls below, so subscribers
     * receive its item as Object and must know the type the implementation emits.
     */
    Single markMemberBlack(String account, boolean isOpen);

    Single queryManagerList(int type);

    Single queryGuestList(int type, long uid, boolean refresh);

    Single queryGuestList(int type, boolean refresh);

    Single queryNormalList(int type, boolean refresh);

    Single queryNormalList(long uid, int type, boolean refresh);

    Single<List<ChatRoomMember>> queryBlackList(int type, boolean refresh);

    Single<List<ChatRoomMember>> queryMuteList(long uid, int type, boolean refresh);

    Single<String> roomBlockUser(long roomId, long uid, int action);

    Single<String> markManagerList(long account, String ticket, boolean isSetManager);

    Single<ChatRoomMember> markBlackList(long account, String ticket, boolean isOpen);

    Single<String> startCountdown(int seconds);

    Single<String> stopCountdown(int position);

    /**
     * A raw Observable: unlike the Single calls it may emit many items, each seen by subscribers
     * as Object.
     */
    Observable startGetOnlineMemberNumberJob(long roomId);

    Single<String> lockMicroPhone(int type, String micPosition, String ticket);

    Single<String> unLockMicroPhone(int type, String micPosition, String ticket);

    Single<String> openMicroPhone(int type, long uid);

    Single<String> closeMicroPhone(int type, long uid);

    Single<String> upAiMicroPhone(int type, String micPosition, String ticket);

    Single<String> upMicroPhone(int type, String micPosition, String ticket);

    Single<String> upMicroPhone(int type, String micPosition, String ticket, boolean isReportData);

    /**
     * The last of four upMicroPhone overloads; it takes the seat as an int and the mic type as a
     * String, the reverse of the three above.
     */
    Single<String> upMicroPhone(int newPosition, String type, String userName, boolean reportData, int managerAction);

    /**
     * Emits a SparseArray of RoomQueueInfo, keyed by int.
     */
    Single<SparseArray<RoomQueueInfo>> enterRoom(RoomInfo roomInfo, int position);

    Single<RoomResult> openRoom(long uid, int type, String gameId, String title);

    Single<ServiceResult<RoomInfo>> userRoomIn(String uid, long roomUid);

    /**
     * Emits the ServiceResult with untyped JSON data, which the caller parses.
     */
    Single<ServiceResult<JsonElement>> getLimitRoomInfo();

    /**
     * Gives no result back; quitRoom(long) below returns a raw Single to subscribe to.
     */
    void quitRoom(String roomId);

    Single quitRoom(long roomId);

    Single<Long> exitRoom(long roomId);

    /**
     * Void, like downMicForOurService, so callers cannot learn from it whether the call succeeded.
     */
    void upMicForOurService();

    void downMicForOurService();

    Single<String> quitRoomForOurService();

    Single updateMyMicQueue(int newPosition, String type, UserInfo myInfo);

    Single sendInviteMicroMsg(long position, int firstChar);

    Single sendInviteMicroMsg(BaseInfo data, int type);

    /**
     * The mic state goes as a String flag, not a boolean.
     */
    Single<String> inviteUpMicroPhone(int position, long uid, String micInviteContainsCloseState);

    Single openOrCloseMicroPhone(int newPosition, int mPosition, long mUserId, String mUserName);

    void updateMicQueue(String type, String userId, String name);

    Single<String> kickDownMicroPhone(int position);

    Single<String> downMicroPhone(int position);

    /**
     * Each Entry pairs two Strings, and the list comes in the order the implementation gives.
     */
    Single<List<Entry<String, String>>> queryRoomMicInfo(long roomUid);

    Single<Activities> loadRoomPlayCenter();

    /**
     * Void: any member list it gets is not handed back through this call.
     */
    void getNormalChatMember(String types, long roomId);
}
