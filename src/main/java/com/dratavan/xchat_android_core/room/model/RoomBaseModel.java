/*
 * Room data layer that turns actions in a live room into HTTP calls through the Retrofit interface
 * Api and RxJava streams. init() must run first, because it builds mRoomService and every direct
 * request method reads that field. Most requests read the signed-in uid and ticket from AuthModel
 * and the current room from AvRoomDataManager. Each reply then passes through RxHelper
 * transformers, which yield the typed data and set threads. Member lists, mic queue, enter and
 * quit calls are handed to static helpers in AppContextHolder along with this instance. exitRoom
 * ties several steps together: it ends statistics events, emits a room event, reports success,
 * then tells the server and leaves the room.
 */
package com.dratavan.xchat_android_core.room.model;

import android.util.SparseArray;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;

import io.reactivex.rxjava3.functions.Consumer;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import helper.AppContextHolder;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.evveza.im.business.chatroom.constant.FetchSortType;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.exception.ErrorThrowable;
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.bean.Activities;
import com.dratavan.xchat_android_core.room.bean.AudioRecommendedAnchorInfo;
import com.dratavan.xchat_android_core.room.bean.HourRankInfo;
import com.dratavan.xchat_android_core.room.bean.IRoomHttpBaseModel;
import com.dratavan.xchat_android_core.room.bean.LiveCloseInfo;
import com.dratavan.xchat_android_core.room.bean.LiveTask;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_core.room.bean.RoomHeaderInfo;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.xchat_android_core.room.bean.Entry;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomMsgPermitInfo;
import com.dratavan.xchat_android_core.room.bean.RoomRankInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_core.room.bean.RoomTimeInfo;
import com.dratavan.xchat_android_core.room.event.RoomInfoEvent;
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.model.inteface.IRoomBaseModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.super_admin.model.SuperAdminModel;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.teen_mode.exception.PmRoomLimitException;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import network.ServiceFactory;

import callback.RequestCallback2;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import scheduler.SchedulerProvider;

/**
 * <p> 房间内基本数据接口 <p>
 *
 */
public class RoomBaseModel extends BaseModel implements IRoomHttpBaseModel, IRoomBaseModel {

    /**
     * Tag passed to AbsNimLog in exitRoom, so the server-quit and leave-room log lines share one
     * filter.
     */
    private static final String TAG = "RoomBaseModel";
    /**
     * Retrofit proxy for Api. It stays null until init() assigns it, so every method that calls
     * mRoomService throws NullPointerException if init() has not run.
     */
    protected Api mRoomService;
    protected Gson gson = new Gson();

    public static final int ROOM_SDK_TYPE_UNDEFINED = 0;
    public static final int ROOM_SDK_TYPE_NIM = 1;
    public static final int ROOM_SDK_TYPE_BRALAVAN = 2;
    public static final int ROOM_SDK_TYPE_ALL = 3;

    protected static final int ROOM_MEMBER_SIZE = 50;
    public static final String GET_ROOM_FROM_IMNET_ERROR = "-1101";

    @Override
    public void init() {
        // Builds the Api proxy through ServiceFactory and stores it in mRoomService. Request
        // methods read that field each time they are called, so a later init() affects only
        // requests built after it.
        mRoomService = ServiceFactory.create(Api.class);
    }

    /**
     * 获取房间信息
     */
    @Override
    public Single<RoomInfo> requestRoomInfo(String roomUid) {
        // Asks room/get for the room of roomUid, with the signed-in uid as intoUid. A reply with
        // code 30000 fails the Single with a PmRoomLimitException carrying RxHelper's message for
        // that reply, before handleBeanData sees it. Any other reply goes to handleBeanData, which
        // turns the RoomResult into the RoomInfo, and then to handleSchedulers.
        return mRoomService.getRoomInfo(roomUid, AuthModel.get().getCurrentUid())
                .flatMap(roomResult -> {
                    if (roomResult.getCode() == 30000) {
                        return Single.error(new PmRoomLimitException(RxHelper.getValidMessage(roomResult)));
                    } else {
                        return Single.just(roomResult);
                    }
                })
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    //获取房间信息
    public Single<RoomInfo> requestRoomInfoByUser(String account) {
        // Looks a room up by account: the same string goes out as the uid query and, converted by
        // NimAccountUtils.toLong, as intoUid. Unlike requestRoomInfo there is no 30000 mapping
        // here, so that code reaches handleBeanData unchanged.
        return mRoomService.getRoomInfo(account, NimAccountUtils.toLong(account))
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 请求房间详细信息（需带入房间密码）
     */
    @Override
    public Single<RoomInfo> requestEnterRoomInfo(String roomUid, int type, long followUid, String followNick, String data) {
        // The argument order differs from the Api signature. data is sent as the pwd query, type
        // as inRoomType, and followUid and followNick as they are; the signed-in uid goes as
        // intoUid. The same 30000-to-PmRoomLimitException step as in requestRoomInfo runs before
        // handleBeanData.
        return mRoomService.getEnterRoomInfo(roomUid, data, AuthModel.get().getCurrentUid(), type, followUid, followNick)
                .flatMap(roomResult -> {
                    if (roomResult.getCode() == 30000) {
                        return Single.error(new PmRoomLimitException(RxHelper.getValidMessage(roomResult)));
                    } else {
                        return Single.just(roomResult);
                    }
                })
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 获取房间信息
     */
    @Override
    public Single<RoomInfo> requestRoomInfoFromService(String roomUid) {
        // Uses pageType 0, so the RoomInfoEvent posted on success carries 0.
        return requestRoomInfoFromService(roomUid, 0);
    }

    /**
     * Same room/get request as requestRoomInfo, but bounded and broadcast. If no reply arrives
     * within 10 seconds, RxJava's timeout fails the Single with a TimeoutException. Code 30000
     * still becomes PmRoomLimitException. A good reply is posted to EventBus as a RoomInfoEvent
     * tagged with pageType before handleCommon processes it, so RoomInfoEvent subscribers see the
     * room even if the caller of this method ignores the result.
     */
    public Single<RoomInfo> requestRoomInfoFromService(String roomUid, int pageType) {
        return mRoomService.getRoomInfo(roomUid, AuthModel.get().getCurrentUid())
                .timeout(10, TimeUnit.SECONDS)
                .flatMap(roomResult -> {
                    if (roomResult.getCode() == 30000) {
                        return Single.error(new PmRoomLimitException(RxHelper.getValidMessage(roomResult)));
                    } else {
                        return Single.just(roomResult);
                    }
                })
                .doOnSuccess(new Consumer<RoomResult>() {
                    @Override
                    public void accept(RoomResult roomResult) throws Exception {
                        // All three checks must pass before anything is posted: a null, failed or
                        // data-less reply posts no event and still flows on to handleCommon.
                        if (roomResult != null && roomResult.isSuccess() && roomResult.getData() != null) {
                            EventBus.getDefault().post(new RoomInfoEvent(pageType, roomResult.getData()));
                        }
                    }
                })
                .compose(RxHelper.handleCommon());
    }

    /**
     * 通知后台用户退出房间
     */
    @Override
    public Observable<ServiceResult<String>> quitUserRoom() {
        // Posts the userroom/out form with uid, ticket and the id of
        // AvRoomDataManager.mCurrentRoomInfo, so a current room must be set. The request runs and
        // is disposed on the io scheduler and emits on the main thread. The raw ServiceResult is
        // returned without any RxHelper step.
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();
        String roomUid = String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId());
        return mRoomService.quitUserRoom(uid, ticket, roomUid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<String> quitUserRoomV2() {
        // Takes the room id from mCurrentRoomInfo, so a current room must be set; exitRoom uses
        // this overload.
        return quitUserRoomV2(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId());
    }

    @Override
    public Single<String> quitUserRoomV2(long roomUid) {
        // Posts userroom/outV2 with uid, the given room id and ticket as form fields;
        // handleStringData yields the reply as Single<String>.
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();
        return mRoomService.quitUserRoomV2(uid, roomUid, ticket)
                .compose(RxHelper.handleStringData());
    }

    //------------------------------------------后台接口--------------------------------------------

    @Override
    public Single<RoomInfo> closeScreen(long roomId, boolean act) {
        //超管身份下同时调用超管的房间操作接口
        if (SuperAdminUtil.isSuperAdmin()) {
            // For a super admin, the super-admin room operation also fires for the same roomId:
            // operation 9 when act is true, 10 when false. It is subscribed without waiting and
            // its outcome is ignored, so the regular closeScreen request below is sent however it
            // ends.
            SuperAdminModel.get()
                    .roomOperate(act ? 9 : 10, roomId)
                    .subscribe();
        }
        // Sends room/setCloseScreen with act as isCloseScreen plus uid and ticket as query
        // parameters, and yields the RoomInfo from the reply.
        return mRoomService.closeScreen(roomId, AuthModel.get().getCurrentUid(), act, AuthModel.get().getTicket())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Runs in a fixed order: gift-value down-mic, null-room guard, ending statistics events,
     * emitting a room event, reporting success, then the server quit and leaving the chat room.
     * The callback gets onSuccess before either network step finishes. A quitUserRoomV2 failure is
     * therefore only logged, and an openLeaveMode error just skips quitRoom.
     */
    @SuppressLint("CheckResult")
    /**
     * 退出房间
     */
    @Override
    public void exitRoom(RequestCallback2<RoomInfo> callback) {
        // The room object is read once, so every later step works on the same RoomInfo even if
        // AvRoomDataManager changes meanwhile.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        long currentUid = AuthModel.get().getCurrentUid();
        // This step runs before the null-room check. When isShowGiftValue and isOwnerOnMic both
        // hold, GiftValueMrg is asked to take the signed-in user's mic position down, even if no
        // current room is set.
        if (AvRoomDataManager.get().isShowGiftValue()) {
            if (AvRoomDataManager.get().isOwnerOnMic()) {
                int micPosition = AvRoomDataManager.get().getMicPosition(AuthModel.get().getCurrentUid());
                GiftValueMrg.get().requestDownMic(micPosition, String.valueOf(AuthModel.get().getCurrentUid()));
            }
        }
        // Without a room nothing else runs. The callback, if given, gets code 0 with the
        // exit_room_info_null string, and no statistics event is ended and the server is not told.
        if (roomInfo == null) {
            if (callback != null) {
                callback.onFail(0, BasicConfig.INSTANCE.getString(R.string.exit_room_info_null));
            }
            return;
        }
        String roomId = String.valueOf(roomInfo.getRoomId());

        // Only when the signed-in uid equals the room's uid is the open-room event ended, plus the
        // user-on-mic event if isOwnerOnMic holds. Each map is sized for its two entries.
        if (roomInfo.getUid() == currentUid) {
            Map<String, String> map = new HashMap<>(2);
            map.put("roomType", "" + roomInfo.getType());
            map.put("roomUid", "" + roomInfo.getUid());
            StatisticManager.Instance().onEventEnd(StatisticsProtocol.Event.EVENT_OPENROOM, "开房", map);

            if (AvRoomDataManager.get().isOwnerOnMic()) {
                Map<String, String> m = new HashMap<>(2);
                m.put("userUid", "" + AuthModel.get().getCurrentUid());
                m.put("roomUid", "" + roomInfo.getUid());
                StatisticManager.Instance().onEventEnd(StatisticsProtocol.Event.EVENT_USER_ON_MIC, "用户在麦上", m);
            }
        }

        // The stay-time event ends for every user who passes the null check, owner or not.
        Map<String, String> map = new HashMap<>(1);
        map.put("roomUid", "" + roomInfo.getUid());
        StatisticManager.Instance().onEventEnd(StatisticsProtocol.Event.EVENT_ROOM_LENGTH_OF_STAY_TIME, "在房间内停留时长", map);

        // Pushes a RoomEvent with event code 20 and this room onto the ChatRoomEventNotice
        // observable, so its listeners receive it before the callback's onSuccess.
        ChatRoomEventNotice.getInstance().getChatRoomEventObservable()
                .onNext(new RoomEvent().setEvent(20)
                        .setRoomInfo(roomInfo));

        // Success is reported here, before the server quit and room leave below have even been
        // sent.
        if (callback != null) {
            callback.onSuccess(roomInfo);
        }

        //通知后台 用户退出房间
        quitUserRoomV2()
                .subscribe(roomInfoServiceResult -> {
                    // Both outcomes are only logged at error level. Nothing is retried, and the
                    // caller has already been answered.
                    AbsNimLog.e(TAG, "quitUserRoom " + "通知服务端退出房间成功");
                }, throwable -> {
                    AbsNimLog.e(TAG, "quitUserRoom " + "通知服务端退出房间失败");
                });
        //房主先开启离开模式，成功后再退出房间
        if (AvRoomDataManager.get().isRoomOwner()) {
            // For the room owner, quitRoom is chained after openLeaveMode and runs only when it
            // completes with no error. Other users call quitRoom at once. Neither branch waits for
            // the quitUserRoomV2 request above.
            ChatRoomManager.getInstance()
                    .openLeaveMode()
                    .subscribe((ack, er) -> {
                        if (er == null) {
                            AbsNimLog.e(TAG, "roomOwner quitRoom[" + roomId + "]");
                            quitRoom(roomId);
                        }
                    });
        } else {
            AbsNimLog.e(TAG, "quitRoom[" + roomId + "]");
            quitRoom(roomId);
        }
    }

    @Override
    public Single<RoomResult> getUserRoom(long uid) {
        // Applies only handleSchedulers, without handleBeanData, so the caller receives the whole
        // RoomResult for that uid rather than its RoomInfo.
        return mRoomService.getUserRoom(String.valueOf(uid))
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<Activities> loadActivities() {
        // Requests charge/activity/list with type 2 and the current room id; handleCommon gets
        // Activities::new as the factory for its result.
        return mRoomService.loadActivities(2, AvRoomDataManager.get().getRoomId())
                .compose(RxHelper.handleCommon(Activities::new));
    }

    /***
     * 活动点击统计
     */
    @Override
    public Single<String> activityClickLog(String type, String id) {
        // Sends type and actId as form fields; RxHelper.singleMainResult yields the reply as
        // Single<String>.
        return mRoomService.activityClickLog(type, id).compose(RxHelper.singleMainResult());
    }

    /**
     * 通知粉丝
     */
    @Override
    public Single<String> notifyFans() {
        // Targets the room uid held by AvRoomDataManager, not a parameter, so it acts on whichever
        // room is current.
        return mRoomService.notifyFans(AvRoomDataManager.get().getRoomUid()).compose(RxHelper.handleStringData());
    }

    /**
     * 发送公屏消息
     */
    @Override
    public Single<String> onSendRoomMsg(long uid, long roomUid) {
        // Both ids are passed in by the caller and sent as form fields; this call does not read
        // AvRoomDataManager.
        return mRoomService.onSendRoomMsg(uid, roomUid).compose(RxHelper.handleStringData());
    }

    /**
     * 主播模式禁止公屏消息
     */
    @Override
    public Single<Boolean> getAnchorModeMsgLimit() {
        // Sends the signed-in uid to room/person/screen; handleCommon yields the Boolean from the
        // reply.
        return mRoomService.getAnchorModeMsgLimit(AuthModel.get().getCurrentUid()).compose(RxHelper.handleCommon());
    }

    /**
     * 去除异地房间池
     */
    @Override
    public Single<String> removeIsomerism() {
        // removeIsomerism and addIsomerism send the same pair, signed-in uid and current room id,
        // to the remove and add pool endpoints.
        return mRoomService.removeIsomerism(AuthModel.get().getCurrentUid(), AvRoomDataManager.get().getRoomId()).compose(RxHelper.singleMainResult());
    }

    /**
     * 添加异地房间池
     */
    @Override
    public Single<String> addIsomerism() {
        return mRoomService.addIsomerism(AuthModel.get().getCurrentUid(), AvRoomDataManager.get().getRoomId()).compose(RxHelper.singleMainResult());
    }

    /**
     * 切换是房间麦位模式
     */
    @Override
    public Single<String> switchRoomType(int type) {
        // Sends the current room uid with the new mic layout type to room/mic/edit.
        return mRoomService.switchRoomType(AvRoomDataManager.get().getRoomUid(), type).compose(RxHelper.handleStringData());
    }

    /**
     * 查询房间快捷语
     */
    @Override
    public Single<List<String>> loadRoomQuickMsg() {
        // Loads quick messages for the current room id; handleCommon yields the reply's
        // List<String>.
        return mRoomService.loadRoomQuickMsg(AvRoomDataManager.get().getRoomId()).compose(RxHelper.handleCommon());
    }

    /**
     * 获取 当前房间的信息 数据榜
     */

    @Override
    public Single<RoomHeaderInfo> getRoomHeaderInfo() {
        // Uses the current room uid; handleCommon receives RoomHeaderInfo::new as the factory for
        // its result.
        return mRoomService.getRoomHeaderInfo(AvRoomDataManager.get().getRoomUid())
                .compose(RxHelper.handleCommon(RoomHeaderInfo::new));
    }

    /**
     * 房间 任务 达成
     */

    @Override
    public Single<Object> getRoomTimeTaskReach(long roomId, int taskId) {
        // A successful reply is mapped to Boolean true, the value isSuccess has in that branch,
        // and the reply's data is dropped. A failed reply becomes a plain Throwable carrying the
        // server message. handleSchAndExce then applies to both paths.
        return mRoomService.getRoomTimeTaskReach(roomId, taskId)
                .flatMap(stringServiceResult -> {
                    if (stringServiceResult.isSuccess()) {
                        return Single.just(stringServiceResult.isSuccess());
                    } else {
                        return Single.error(new Throwable(stringServiceResult.getMessage()));
                    }
                })
                .compose(RxHelper.handleSchAndExce());
    }

    /**
     * 领取 房间 任务 数据
     */
    @Override
    public Single<Object> getRoomTimeTaskReceive(long roomId, int taskId) {
        // Same mapping as getRoomTimeTaskReach, success to true and failure to a Throwable with
        // the server message, against inroom/task/receive.
        return mRoomService.getRoomTimeTaskReceive(roomId, taskId)
                .flatMap(stringServiceResult -> {
                    if (stringServiceResult.isSuccess()) {
                        return Single.just(stringServiceResult.isSuccess());
                    } else {
                        return Single.error(new Throwable(stringServiceResult.getMessage()));
                    }
                })
                .compose(RxHelper.handleSchAndExce());
    }

    /**
     * 获取 房间 任务 数据
     */
    @Override
    public Single<RoomTimeInfo> getRoomTimeTaskList(long roomId) {
        // The roomId argument goes out as the roomId query; handleCommon uses RoomTimeInfo::new as
        // its factory.
        return mRoomService.getRoomTimeTaskList(roomId)
                .compose(RxHelper.handleCommon(RoomTimeInfo::new));
    }

    /**
     * 查询 发言权限
     */

    @Override
    public Single<RoomMsgPermitInfo> getSpeakPermit() {
        return mRoomService.getSpeakPermit()
                .compose(RxHelper.handleCommon(RoomMsgPermitInfo::new));
    }

    /**
     * 房间 任务 榜单 数据
     */

    @Override
    public Single<RoomTimeInfo> getTaskContributeList(long roomId, int page) {
        // Page size is fixed at 20; only the page number comes from the caller.
        return mRoomService.getTaskContributeList(roomId, page, 20)
                .compose(RxHelper.handleCommon(RoomTimeInfo::new));
    }

    /**
     * 获取 我的 房间等级 排行信息
     */

    @Override
    public Single<RoomRankInfo> getMyRoomRank(long roomId) {
        return mRoomService.getMyRoomRank(roomId)
                .compose(RxHelper.handleCommon(RoomRankInfo::new));
    }

    /**
     * 获取 礼物 轮播 配置信息
     */
    private final int TYPE_GIFT_BANNER = 7;

    @Override
    public Single<HomeBannerInfo> getRoomGiftBannerInfo() {
        // TYPE_GIFT_BANNER, value 7, is sent as the type query of home/v5/getFirstPageBanner, so
        // the room gift banner comes from that shared endpoint with a fixed type.
        return mRoomService.getRoomGiftBannerInfo(TYPE_GIFT_BANNER)
                .compose(RxHelper.handleCommon(HomeBannerInfo::new));
    }

    /***
     * 主播开播关播记录信息
     */
    @Override
    public Single<String> getLastLiveTime() {
        // Reads the current room uid; handleStringData yields the reply as Single<String>.
        return mRoomService.getLastLiveTime(AvRoomDataManager.get().getRoomUid())
                .compose(RxHelper.handleStringData());
    }

    /***
     * 每日任务
     */

    @Override
    public Single<List<LiveTask>> getDailyLiveTaskList() {
        // handleCommon gets ArrayList::new as the factory for the task list.
        return mRoomService.getDailyLiveTaskList(AvRoomDataManager.get().getRoomUid())
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    /***
     * 主播开播关播记录信息
     */
    @Override
    public Single<LiveCloseInfo> getLiveCloseInfo(long anchorId) {
        // The anchorId argument is sent unchanged as the anchorId query of live/close.
        return mRoomService.getLiveCloseInfo(anchorId)
                .compose(RxHelper.handleCommon(LiveCloseInfo::new));
    }

    /** 房间小时榜 **/
    @Override
    public Single<HourRankInfo> getHourRankList(long roomId, int hourType) {
        // roomId and hourType are passed through unchanged as the roomUid and hourType queries.
        return mRoomService.getHourRankList(roomId, hourType)
                .compose(RxHelper.handleCommon(HourRankInfo::new));
    }

    @Override
    public Single<AudioRecommendedAnchorInfo> audioPlayerRecommendedAnchor(long authorId) {
        return mRoomService.audioPlayerRecommendedAnchor(authorId)
                .compose(RxHelper.handleCommon(AudioRecommendedAnchorInfo::new));
    }

    /**
     * 收藏房间
     */
    @Override
    public Single<String> collectRoom(long roomId) {
        // collectRoom and cancelCollectRoom share the room/collection endpoint; only the operation
        // field differs, true here and false in cancelCollectRoom.
        return mRoomService.collectRoom(AuthModel.get().getCurrentUid(), roomId, true)
                .compose(RxHelper.handleStringData());
    }

    /**
     * 取消收藏房间
     */
    @Override
    public Single<String> cancelCollectRoom(long roomId) {
        return mRoomService.collectRoom(AuthModel.get().getCurrentUid(), roomId, false)
                .compose(RxHelper.handleStringData());
    }

    @Override
    public Single<List<UserInfo>> getRoomManagerList(long roomUid) {
        // The room uid comes from the caller; handleCommon uses ArrayList::new for the list of
        // managers.
        return mRoomService.getRoomManagerList(roomUid)
                .compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * 获取在线列表
     */
    @Override
    public Single<List<ChatRoomMember>> queryOnlineList(int type, boolean isNoble) {
        // This and the member, blacklist, mute, manager and mic-queue methods below are static
        // calls into AppContextHolder. Each passes this model as the first argument and its own
        // arguments unchanged.
        return AppContextHolder.queryOnlineList(this, type, isNoble);
    }

    /**
     * 获取在线列表（指定排序方式）
     */
    @Override
    public Single<List<ChatRoomMember>> queryOnlineList(int type, boolean isNoble, FetchSortType sortType) {
        return AppContextHolder.queryOnlineList(this, type, isNoble, sortType);
    }

    /**
     * 获取房间成员信息
     */
    @Override
    public Single<List<ChatRoomMember>> fetchRoomMembersByIds(List<Long> accounts) {
        return AppContextHolder.fetchRoomMembersByIds(this, accounts);
    }

    @Override
    public Single<String> muteMemberText(long uid, boolean open, long muteTime) {
        // open true sends action 1 and false sends 0. muteTime goes unchanged as the duration
        // field, and the room is the current room uid.
        return mRoomService.muteMemberText(uid, AvRoomDataManager.get().getRoomUid(), open ? 1 : 0, muteTime).compose(RxHelper.handleStringData());
    }

    @Override
    public Single markMemberBlack(String account, boolean isOpen) {
        // Returns a raw Single, whose element type is whatever AppContextHolder.markMemberBlack
        // yields.
        return AppContextHolder.markMemberBlack(this, account, isOpen);
    }

    /**
     * 获取管理列表
     */
    @Override
    public Single queryManagerList(int type) {
        return AppContextHolder.queryManagerList(this, type);
    }

    @Override
    public Single queryGuestList(int type, long uid, boolean refresh) {
        return AppContextHolder.queryGuestList(this, type, uid, refresh);
    }

    @Override
    public Single queryGuestList(int type, boolean refresh) {
        return AppContextHolder.queryGuestList(this, type, refresh);
    }

    @Override
    public Single queryNormalList(int type, boolean refresh) {
        return AppContextHolder.queryNormalList(this, type, refresh);
    }

    @Override
    public Single queryNormalList(long uid, int type, boolean refresh) {
        return AppContextHolder.queryNormalList(this, uid, type, refresh);
    }

    /**
     * 获取黑名单列表
     */
    @Override
    public Single<List<ChatRoomMember>> queryBlackList(int type, boolean refresh) {
        return AppContextHolder.queryBlackList(this, type, refresh);
    }

    /**
     * 获取禁言列表
     */
    @Override
    public Single<List<ChatRoomMember>> queryMuteList(long uid, int type, boolean refresh) {
        return AppContextHolder.queryMuteList(this, uid, type, refresh);
    }

    /**
     * 开播用户拉黑他人
     */
    @Override
    public Single<String> roomBlockUser(long roomId, long uid, int action) {
        // Sends roomId, uid and action straight through to room/block.
        return mRoomService.roomBlockUser(roomId, uid, action).compose(RxHelper.handleStringData());
    }

    /**
     * 设置/取消管理员
     */
    @Override
    public Single<String> markManagerList(long account, String ticket, boolean isSetManager) {
        return AppContextHolder.markManagerList(this, account, ticket, isSetManager);
    }

    @Override
    public Single<ChatRoomMember> markBlackList(long account, String ticket, boolean isOpen) {
        return AppContextHolder.markBlackList(this, account, ticket, isOpen);
    }

    /**
     * 开启倒计时
     */
    @Override
    public Single<String> startCountdown(int seconds) {
        // The signed-in user is both uid and targetUid. position is that user's own mic position
        // from AvRoomDataManager, so the countdown always targets the caller's own mic.
        // handleSchedulers runs after handleStringData.
        return mRoomService.startCountdown(AvRoomDataManager.get().getRoomUid(), AuthModel.get().getCurrentUid(), AuthModel.get().getCurrentUid(), AvRoomDataManager.get().getMicPosition(AuthModel.get().getCurrentUid()), seconds, AuthModel.get().getTicket())
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * 结束倒计时
     */
    @Override
    public Single<String> stopCountdown(int position) {
        // Unlike startCountdown, the mic position comes from the caller, not from
        // AvRoomDataManager. uid and targetUid are still both the signed-in user.
        return mRoomService.stopCountdown(AvRoomDataManager.get().getRoomUid(), AuthModel.get().getCurrentUid(), AuthModel.get().getCurrentUid(), position, AuthModel.get().getTicket())
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Observable startGetOnlineMemberNumberJob(long roomId) {
        // Returns a raw Observable from AppContextHolder for the given room id.
        return AppContextHolder.startGetOnlineMemberNumberJob(this, roomId);
    }

    /**
     * 管理麦序
     */
    @Override
    public Single<String> lockMicroPhone(int type, String micPosition, String ticket) {
        // lockMicroPhone and unLockMicroPhone forward type, the mic position text and the ticket
        // unchanged.
        return AppContextHolder.lockMicroPhone(this, type, micPosition, ticket);
    }

    @Override
    public Single<String> unLockMicroPhone(int type, String micPosition, String ticket) {
        return AppContextHolder.unLockMicroPhone(this, type, micPosition, ticket);
    }

    @Override
    public Single<String> openMicroPhone(int type, long uid) {
        return AppContextHolder.openMicroPhone(this, type, uid);
    }

    @Override
    public Single<String> closeMicroPhone(int type, long uid) {
        return AppContextHolder.closeMicroPhone(this, type, uid);
    }

    @Override
    public Single<String> upAiMicroPhone(int type, String micPosition, String ticket) {
        return AppContextHolder.upAiMicroPhone(this, type, micPosition, ticket);
    }

    /**
     * upMicroPhone has three overloads, all forwarding unchanged. The second adds isReportData;
     * the third takes position, type, user name, reportData and managerAction instead.
     */
    @Override
    public Single<String> upMicroPhone(int type, String micPosition, String ticket) {
        return AppContextHolder.upMicroPhone(this, type, micPosition, ticket);
    }

    @Override
    public Single<String> upMicroPhone(int type, String micPosition, String ticket, boolean isReportData) {
        return AppContextHolder.upMicroPhone(this, type, micPosition, ticket, isReportData);
    }

    @Override
    public Single<String> upMicroPhone(int newPosition, String type, String userName, boolean reportData, int managerAction) {
        return AppContextHolder.upMicroPhone(this, newPosition, type, userName, reportData, managerAction);
    }

    @Override
    public Single<SparseArray<RoomQueueInfo>> enterRoom(RoomInfo roomInfo, int position) {
        // Returns the SparseArray<RoomQueueInfo> that AppContextHolder.enterRoom produces for
        // roomInfo and position.
        return AppContextHolder.enterRoom(this, roomInfo, position);
    }

    @Override
    public Single<RoomResult> openRoom(long uid, int type, String gameId, String title) {
        // Subscribes on io and emits on the main thread, but applies no RxHelper transformer. A
        // reply whose code signals failure therefore still arrives as a success value holding the
        // whole RoomResult.
        return mRoomService.openRoom(uid, AuthModel.get().getTicket(), type, gameId, title)
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<ServiceResult<RoomInfo>> userRoomIn(String uid, long roomUid) {
        // Calls userroom/inV2 with uid, the signed-in ticket and the room uid as text, all as form
        // fields, and returns the raw ServiceResult<RoomInfo>.
        return mRoomService.userRoomInV2(uid, AuthModel.get().getTicket(), String.valueOf(roomUid))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<ServiceResult<JsonElement>> getLimitRoomInfo() {
        // Posts the signed-in uid to room/inRoomForParent, then applies handleSchAndExce before
        // handleRoomPmLimit. The data stays an unparsed JsonElement inside the ServiceResult.
        return mRoomService.inRoomForParent(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleSchAndExce())
                .compose(RxHelper.handleRoomPmLimit());
    }

    @Override
    public void quitRoom(String roomId) {
        // The String overload returns nothing, while the long overload below returns a Single.
        // exitRoom uses this String form with the room id as text.
        AppContextHolder.quitRoom(this, roomId);
    }

    @Override
    public Single quitRoom(long roomId) {
        return AppContextHolder.quitRoom(this, roomId);
    }

    /**
     * 退出房间
     */
    @Override
    public Single<Long> exitRoom(long roomId) {
        // Plain delegation to AppContextHolder.exitRoom; it does not run the statistics, event and
        // server steps of exitRoom(RequestCallback2).
        return AppContextHolder.exitRoom(this, roomId);
    }

    @Override
    public void upMicForOurService() {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();
        String roomUid;
        // A null current room leaves roomUid empty. String.valueOf on a room id never yields an
        // empty string, so the return below happens only when there is no current room.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            roomUid = String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId());
        } else {
            roomUid = "";
        }
        if (TextUtils.isEmpty(roomUid)) {
            return;
        }
        // Hands the up-mic record request to the inherited execute with callbacks that do nothing,
        // so both success and failure are ignored.
        execute(mRoomService.upmic(uid, roomUid, ticket)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(SchedulerProvider.mainThread())
                , new RequestCallback2<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFail(int code, String error) {

                    }
                });
    }

    @Override
    public void downMicForOurService() {
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        String ticket = AuthModel.get().getTicket();
        // Unlike upMicForOurService there is no room check here: mCurrentRoomInfo is read
        // directly, so a current room must be set.
        String roomUid = String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId());
        execute(mRoomService.downmic(uid, roomUid, ticket)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(SchedulerProvider.mainThread())
                , new RequestCallback2<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFail(int code, String error) {
                    }
                });
    }

    @Override
    public Single<String> quitRoomForOurService() {
        // The current room uid from AvRoomDataManager is sent as the uid form field of room/close,
        // together with the signed-in ticket.
        long uid = AvRoomDataManager.get().getRoomUid();
        String ticket = AuthModel.get().getTicket();
        return mRoomService.quiteRoomForOurService(String.valueOf(uid), ticket)
                .compose(RxHelper.handleStringData());
    }

    /**
     * 更新自己的麦序队列
     */
    @Override
    public Single updateMyMicQueue(int newPosition, String type, UserInfo myInfo) {
        // Raw Single from AppContextHolder; newPosition, type and myInfo are passed through
        // unchanged.
        return AppContextHolder.updateMyMicQueue(this, newPosition, type, myInfo);
    }

    @Override
    public Single sendInviteMicroMsg(long position, int firstChar) {
        // sendInviteMicroMsg has two overloads, by mic position and first character or by user
        // info and type, both forwarded unchanged.
        return AppContextHolder.sendInviteMicroMsg(this, position, firstChar);
    }

    @Override
    public Single sendInviteMicroMsg(BaseInfo data, int type) {
        return AppContextHolder.sendInviteMicroMsg(this, data, type);
    }

    @Override
    public Single<String> inviteUpMicroPhone(int position, long uid, String micInviteContainsCloseState) {
        return AppContextHolder.inviteUpMicroPhone(this, position, uid, micInviteContainsCloseState);
    }

    @Override
    public Single openOrCloseMicroPhone(int newPosition, int mPosition, long mUserId, String mUserName) {
        return AppContextHolder.openOrCloseMicroPhone(this, newPosition, mPosition, mUserId, mUserName);
    }

    @Override
    public void updateMicQueue(String type, String userId, String name) {
        AppContextHolder.updateMicQueue(this, type, userId, name);
    }

    @Override
    public Single<String> kickDownMicroPhone(int position) {
        return AppContextHolder.kickDownMicroPhone(this, position);
    }

    @Override
    public Single<String> downMicroPhone(int position) {
        return AppContextHolder.downMicroPhone(this, position);
    }

    @Override
    public Single<List<Entry<String, String>>> queryRoomMicInfo(long roomUid) {
        return AppContextHolder.queryRoomMicInfo(this, roomUid);
    }

    @Override
    public Single<Activities> loadRoomPlayCenter() {
        // Uses the v2 activity path with type 1 for the current room id; loadActivities uses the
        // v1 path with type 2.
        return mRoomService.loadRoomPlayCenter(1, AvRoomDataManager.get().getRoomId())
                .compose(RxHelper.handleCommon(Activities::new));
    }

    /**
     * Without a current room this fails at once with ErrorThrowable("50012") and sends nothing.
     * Otherwise it sends the room's uid, the signed-in uid and the ticket, subscribed on io.
     * Errors are replaced by the inherited getSingleCommonExceptionFunction, and the reply is
     * mapped by getSingleFunction. No observeOn is applied here, so results are not moved to the
     * main thread.
     */
    protected Single<List<OnlineChatMember>> getRoomNobleUsers() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }
        return mRoomService.getRoomNobleUsers(roomInfo.getUid(),
                AuthModel.get().getCurrentUid(),
                AuthModel.get().getTicket())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .onErrorResumeNext(getSingleCommonExceptionFunction())
                .flatMap(getSingleFunction());
    }

    @Override
    public void getNormalChatMember(String types, long roomId) {
        // Returns nothing; whatever AppContextHolder.getNormalChatMember produces is not handed
        // back through this method.
        AppContextHolder.getNormalChatMember(this, types, roomId);
    }

    /**
     * Created by ServiceFactory in init(). The paths are relative to the service base, and methods
     * marked FormUrlEncoded send their Field values as a form body.
     */
    public interface Api {
        /**
         * The no-cache header keeps each room lookup from being answered by an HTTP cache.
         * requestRoomInfo, requestRoomInfoByUser and requestRoomInfoFromService all call this.
         */
        @GET("room/get")
        @Headers("Cache-Control:no-cache")
        Single<RoomResult> getRoomInfo(@Query("uid") String roomUid, @Query("intoUid") long intoUid);

        /**
         * pwd carries the data argument of requestEnterRoomInfo, and inRoomType its type argument.
         */
        @GET("room/getV2")
        @Headers("Cache-Control: no-cache")
        Single<ServiceResult<RoomInfo>> getEnterRoomInfo(@Query("uid") String roomUid,
                                                         @Query("pwd") String roomPsw,
                                                         @Query("intoUid") long intoUid,
                                                         @Query("inRoomType") int inRoomType,
                                                         @Query("followUid") long followUid,
                                                         @Query("followNick") String followNick);

        @GET("room/manager/list")
        Single<ServiceResult<List<UserInfo>>> getRoomManagerList(@Query("roomUid") long roomUid);

        /**
         * Returns the whole RoomResult; getUserRoom hands it to callers without unwrapping.
         */
        @GET("userroom/get")
        Single<RoomResult> getUserRoom(@Query("uid") String roomUid);

        /**
         * 房间标签列表
         */
        @POST("room/tag/all")
        Single<ServiceResult<List<RoomSettingTabInfo>>> getRoomTagList(@Query("ticket") String ticket);

        @GET("user/v3/getSpeakPermit")
        Single<ServiceResult<RoomMsgPermitInfo>> getSpeakPermit();


        /**
         * 房间主头条 榜单 数据
         */
        @GET("room/headerInfo/get")
        Single<ServiceResult<RoomHeaderInfo>> getRoomHeaderInfo(@Query("roomUid") long roomUid);

        /**
         * 房间小时榜 数据
         */
        @GET("room/hour/rank/list")
        Single<ServiceResult<HourRankInfo>> getHourRankList(@Query("roomUid") long roomUid, @Query("hourType") int hourType);

        /**
         * 获取 我的 房间等级 排行信息
         */
        @GET("room/hour/rank/myrank")
        Single<ServiceResult<RoomRankInfo>> getMyRoomRank(@Query("roomUid") long roomUid);

        /**
         * 获取 当前房间 奖励 任务 数据
         */
        @GET("inroom/task/list")
        Single<ServiceResult<RoomTimeInfo>> getRoomTimeTaskList(@Query("roomId") long roomUid);

        /**
         * 房间 任务 达成
         */
        @GET("inroom/task/reach")
        Single<ServiceResult<Object>> getRoomTimeTaskReach(@Query("roomId") long roomId, @Query("taskId") int taskId);

        /**
         * 领取 当前房间贡献 任务
         */
        @GET("inroom/task/receive")
        Single<ServiceResult<Object>> getRoomTimeTaskReceive(@Query("roomId") long roomId, @Query("taskId") int taskId);

        /**
         * 房间 任务 贡献榜单
         */
        @GET("inroom/task/contributeList")
        Single<ServiceResult<RoomTimeInfo>> getTaskContributeList(@Query("roomId") long roomId, @Query("page") int page, @Query("pageSize") int pageSize);

        /**
         * 主播模式是否 禁止公屏
         */

        @GET("room/person/screen")
        Single<ServiceResult<Boolean>> getAnchorModeMsgLimit(@Query("uid") long roomId);

        /**
         * 房间页的礼物轮播
         */
        @GET("home/v5/getFirstPageBanner")
        Single<ServiceResult<HomeBannerInfo>> getRoomGiftBannerInfo(@Query("type") long roomId);

        /**
         * 上麦记录
         */
        @POST("room/mic/record/upmic")
        Single<ServiceResult<String>> upmic(@Query("micUid") String uid, @Query("roomId") String roomId, @Query("ticket") String ticket);


        /**
         * 主播关播记录信息
         */
        @GET("anchor/mission/live/time")
        Single<ServiceResult<String>> getLastLiveTime(@Query("roomUid") long roomUid);

        /**
         * 每日任务
         */
        @GET("anchor/mission/list")
        Single<ServiceResult<List<LiveTask>>> getDailyLiveTaskList(@Query("roomUid") long roomUid);

        /**
         * 下麦记录
         */
        @POST("room/mic/record/downmic")
        Single<ServiceResult<String>> downmic(@Query("micUid") String uid, @Query("roomId") String roomId, @Query("ticket") String ticket);

        /**
         * 用户退出房间
         */
        @FormUrlEncoded
        @POST("userroom/out")
        Observable<ServiceResult<String>> quitUserRoom(@Field("uid") String uid, @Field("ticket") String ticket, @Field("roomUid") String roomUid);

        /**
         * 用户退出房间 v2
         */
        @FormUrlEncoded
        @POST("userroom/outV2")
        Single<ServiceResult<String>> quitUserRoomV2(@Field("uid") String uid, @Field("roomUid") long roomId, @Field("ticket") String ticket);

        /**
         * 关闭房间
         */
        @FormUrlEncoded
        @POST("room/close")
        Single<ServiceResult<String>> quiteRoomForOurService(@Field("uid") String uid, @Field("ticket") String ticket);

        @POST("basicusers/record")
        Single<RoomResult> roomStatistics(@Query("uid") String currentUid, @Query("roomUid") String roomId, @Query("ticket") String s);

        /**
         * Sends query parameters and declares an untyped ServiceResult, while userRoomInV2 below
         * sends form fields and types its data as RoomInfo.
         */
        @POST("userroom/in")
        Single<ServiceResult> userRoomIn(@Query("uid") String currentUid, @Query("ticket") String s, @Query("roomUid") String roomId);

        /**
         * Called by userRoomIn with the signed-in ticket and the room uid as text.
         */
        @FormUrlEncoded
        @POST("userroom/inV2")
        Single<ServiceResult<RoomInfo>> userRoomInV2(@Field("uid") String currentUid, @Field("ticket") String s, @Field("roomUid") String roomId);

        /**
         * Same fields as updateRoomInfo plus a leading roomUid field that names the room to
         * change.
         */
        @FormUrlEncoded
        @POST("room/updateByAdmin")
        Single<ServiceResult<RoomInfo>> updateByAdmin(@Field("roomUid") long roomUid,
                                                      @Field("title") String title,
                                                      @Field("roomDesc") String roomDesc,
                                                      @Field("roomPwd") String roomPwd,
                                                      @Field("roomTag") String roomTag,
                                                      @Field("tagId") int tagId,
                                                      @Field("uid") long uid,
                                                      @Field("ticket") String ticket,
                                                      @Field("countryId") String countryId,
                                                      @Field("hasAnimationEffect") boolean hasAnimEffect,
                                                      @Field("audioQuality") int audioQuality);

        /**
         * Each argument becomes one form field; hasAnimEffect is sent under the name
         * hasAnimationEffect.
         */
        @FormUrlEncoded
        @POST("room/update")
        Single<ServiceResult<RoomInfo>> updateRoomInfo(@Field("title") String title,
                                                       @Field("roomDesc") String roomDesc,
                                                       @Field("roomPwd") String roomPwd,
                                                       @Field("roomTag") String roomTag,
                                                       @Field("tagId") int tagId,
                                                       @Field("uid") long uid,
                                                       @Field("ticket") String ticket,
                                                       @Field("countryId") String countryId,
                                                       @Field("hasAnimationEffect") boolean hasAnimEffect,
                                                       @Field("audioQuality") int audioQuality);

        /**
         * Called by openRoom, which supplies the signed-in ticket.
         */
        @FormUrlEncoded
        @POST("room/openV2")
        Single<RoomResult> openRoom(@Field("uid") long uid,
                                    @Field("ticket") String ticket,
                                    @Field("type") int type,
                                    @Field("gameId") String gameId,
                                    @Field("title") String title);


        /***
         * 主播中心用统计
         */
        @FormUrlEncoded
        @POST("basicusers/record")
        Single<ServiceResult<Object>> sendStatisticToService(@FieldMap Map<String, String> map);

        /***
         * 房间快捷语列表
         */
        @GET("room/swiftCopy/list")
        Single<ServiceResult<List<String>>> loadRoomQuickMsg(@Query("roomId") long itemId);

        @FormUrlEncoded
        @POST("room/block")
        Single<ServiceResult<String>> roomBlockUser(@Field("roomId") long roomId,
                                                    @Field("uid") long uid,
                                                    @Field("action") int action);

        /**
         * muteMemberText passes 1 or 0 as action and the mute time as duration.
         */
        @FormUrlEncoded
        @POST("room/mute")
        Single<ServiceResult<String>> muteMemberText(@Field("uid") long uid,
                                                     @Field("roomId") long roomId,
                                                     @Field("action") int noSpeak,
                                                     @Field("duration") long futureTime);

        @FormUrlEncoded
        @POST("room/live/notifyFans")
        Single<ServiceResult<String>> notifyFans(@Field("roomUid") long roomId);

        @FormUrlEncoded
        @POST("room/send/screen")
        Single<ServiceResult<String>> onSendRoomMsg(@Field("uid") long uid, @Field("roomUid") long roomUid);

        @GET("room/randomroom")
        Single<ServiceResult<AudioRecommendedAnchorInfo>> audioPlayerRecommendedAnchor(@Query("authorId") long roomId);

        /**
         * switchRoomType sends the current room uid as roomUid and its layout type as type.
         */
        @FormUrlEncoded
        @POST("room/mic/edit")
        Single<ServiceResult<String>> switchRoomType(@Field("roomUid") long roomId, @Field("type") int uid);

        /**
         * startCountdown fills both uid and targetUid with the signed-in uid.
         */
        @FormUrlEncoded
        @POST("room/mic/countdown/start")
        Single<ServiceResult<String>> startCountdown(@Field("roomUid") long roomId, @Field("uid") long uid, @Field("targetUid") long targetUid, @Field("position") int position, @Field("seconds") int seconds, @Field("ticket") String ticket);

        @FormUrlEncoded
        @POST("room/mic/countdown/stop")
        Single<ServiceResult<String>> stopCountdown(@Field("roomUid") long roomId, @Field("uid") long uid, @Field("targetUid") long targetUid, @Field("position") int position, @Field("ticket") String socketToken);

        //房间贵族用户列表
        @GET("noble/room/user/get")
        Single<ServiceResult<List<OnlineChatMember>>> getRoomNobleUsers(@Query("roomUid") long roomUid, @Query("uid") long currentUid, @Query("ticket") String ticket);

        /***
         * 活动点击统计
         */
        @POST("charge/activity/visit/log")
        @FormUrlEncoded
        Single<ServiceResult<String>> activityClickLog(@Field("type") String type, @Field("actId") String id);


        /**
         * loadActivities calls this with type 2.
         */
        @GET("charge/activity/list")
        Single<ServiceResult<Activities>> loadActivities(@Query("type") int type, @Query("roomId") long roomId);


        /**
         * loadRoomPlayCenter calls this with type 1.
         */
        @GET("charge/activity/v2/list")
        Single<ServiceResult<Activities>> loadRoomPlayCenter(@Query("type") int type, @Query("roomId") long roomId);

        /**
         * 去除异地房间池
         */
        @FormUrlEncoded
        @POST("room/removeIsomerismPoolForRoom")
        Single<ServiceResult<String>> removeIsomerism(@Field("uid") long uid, @Field("roomId") long roomId);

        /**
         * 添加异地房间池
         */
        @FormUrlEncoded
        @POST("room/addIsomerismPoolForRoom")
        Single<ServiceResult<String>> addIsomerism(@Field("uid") long uid, @Field("roomId") long roomId);

        /**
         * The data is left as a JsonElement, and getLimitRoomInfo passes it on unparsed.
         */
        @POST("room/inRoomForParent")
        Single<ServiceResult<JsonElement>> inRoomForParent(@Query("uid") long currentUid);


        /**
         * All four values go as query parameters on a POST with no form body.
         */
        @POST("room/setCloseScreen")
        Single<ServiceResult<RoomInfo>> closeScreen(@Query("roomId") long roomUid, @Query("uid") long currentUid, @Query("isCloseScreen") boolean act, @Query("ticket") String ticket);

        /**
         * operation is true from collectRoom and false from cancelCollectRoom.
         */
        @POST("room/collection")
        @FormUrlEncoded
        Single<ServiceResult<String>> collectRoom(@Field("uid") long uid, @Field("roomId") long roomId, @Field("operation") boolean collect);

        //获取开播或关播数据统计
        @GET("live/close")
        Single<ServiceResult<LiveCloseInfo>> getLiveCloseInfo(@Query("anchorId") long anchorId);

    }
}
