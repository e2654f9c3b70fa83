/*
 * Connects the app's room state in AvRoomDataManager to the chat room SDK's ChatRoomService,
 * wrapping each callback-style SDK call in an RxJava Single or Observable that makes the call only
 * when subscribed. Entering a room runs enterRoom, then querySdkRoomMicroInfoList, which stores
 * the room info and fetches the mic queue, then initMicQueue, which rebuilds the local mic map
 * that later mic operations read. init must run first: it registers the instance on EventBus so
 * RoomQueueEvent posts, such as the one from queryRoomMicInfo, reach initMicQueue. Leaving runs
 * exitRoom, which clears local state first and then quits on the server. Mic lock, mute, seat and
 * kick calls, plus member list queries, read the current room id from the same shared manager.
 */
package com.dratavan.xchat_android_core.room.bralavan_chatroom;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.evveza.im.WJSDK;
import com.evveza.im.business.CallBack;
import com.evveza.im.business.ErrorResult;
import com.evveza.im.business.chatroom.ChatRoomService;
import com.evveza.im.business.chatroom.constant.ChatRoomMemberType;
import com.evveza.im.business.chatroom.constant.FetchSortType;
import com.evveza.im.business.chatroom.constant.MicroMICStatus;
import com.evveza.im.business.chatroom.constant.MicroPositionStatus;
import com.evveza.im.business.chatroom.entity.ChatRoomInfo;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomMemberOption;
import com.evveza.im.business.chatroom.entity.ChatRoomMemberWrapper;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.chatroom.entity.EnterChatRoomData;
import com.evveza.im.business.chatroom.entity.EnterChatRoomResultData;
import com.evveza.im.business.chatroom.entity.MicroInfo;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager;
import com.dratavan.xchat_android_core.audio_engine.BaseEngine;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.exception.ErrorThrowable;
import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_core.game.bean.GameInfo;
import com.dratavan.xchat_android_core.kick.KickModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.bean.AppChatRoomMember;
import com.dratavan.xchat_android_core.room.bean.AppMemberType;
import com.dratavan.xchat_android_core.room.bean.Entry;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.count_down_timer.MicCountDownTimerManager;
import com.dratavan.xchat_android_core.room.event.RoomQueueEvent;
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.dratavan.xchat_android_core.room.helper.AppChatRoomExtensionHelper;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_core.room.model.RoomBaseModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.super_admin.model.SuperAdminModel;
import com.dratavan.xchat_android_core.super_admin.util.SaAttachmentFactory;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import logging.AppLogger;

import json.JsonUtils;

import logging.Logger;
import network.ServiceFactory;

import org.greenrobot.eventbus.ThreadMode;

import scheduler.SchedulerProvider;

/**
 * One shared instance, reached through getInstance; most methods read the current room from
 * AvRoomDataManager rather than from their own fields.
 */
public class BralaVanRoomModel extends RoomBaseModel implements IBralaVanRoomModel{

    /**
     * Action codes that markBlackList passes to roomBlockUser: 1 when mark is true and 0 when it
     * is false.
     */
    public static final int ACTION_BLOCK_USER = 1;
    public static final int ACTION_UN_BLOCK_USER = 0;

    private static final String TAG = "BralaVanRoomModel";

    /**
     * Built by ServiceFactory in init and null until init has run.
     */
    private Api bralaVanApi;

    /**
     * Protected, so normal callers go through getInstance while subclasses can still extend the
     * class.
     */
    protected BralaVanRoomModel() {

    }

    /**
     * Lazy and thread-safe: the JVM initializes SingletonHolder, and with it INSTANCE, only on the
     * first call.
     */
    public static BralaVanRoomModel getInstance() {
        return BralaVanRoomModel.SingletonHolder.getInstance();
    }

    private static class SingletonHolder {
        private static final BralaVanRoomModel INSTANCE = new BralaVanRoomModel();

        static BralaVanRoomModel getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Declares no endpoints; it is only handed to ServiceFactory.create in init.
     */
    public interface Api {

    }

    /**
     * avSwitch 1 makes openOrCloseMicroPhone send MicroMICStatus.MUTE for this position, with a
     * null operator.
     */
    @Override
    public Single<String> closeMicroPhone(int micPosition, long uid) {
        return openOrCloseMicroPhone(micPosition, 1, uid, null);
    }

    /**
     * Asks the SDK to take whoever sits at micPosition in the current room off the mic. Success
     * emits the localized down-mic text, and failure emits a FailReasonException carrying the SDK
     * message and code.
     */
    @Override
    public Single<String> downMicroPhone(int micPosition) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return null;
        }
        AvRoomDataManager.get().getRoomQueueMemberUidByMicPosition(micPosition);
        return Single.create(emitter -> WJSDK.getService(ChatRoomService.class).downMic(roomInfo.getRoomId(), micPosition, new CallBack<Void, ErrorResult>() {
            @Override
            public void onSuccess(Void data) {
                emitter.onSuccess(BasicConfig.INSTANCE.getString(R.string.down_micro_success));
            }

            @Override
            public void onFail(ErrorResult errorResult) {
                AbsNimLog.e(TAG, "downMicroPhone onFail: " + errorResult);
                emitter.onError(new FailReasonException(errorResult.getErrorMsg(), errorResult.getErrorCode()));
            }
        }));
    }

    /**
     * Enters the SDK chat room using the room id and entry token, then loads the mic queue. retry
     * resubscribes the whole enter step on error, so enterChatRoom is called again: with
     * retryCount 2 there are up to three attempts before the error reaches the subscriber. The mic
     * queue step runs only after a successful entry.
     */
    @Override
    public Single<SparseArray<RoomQueueInfo>> enterRoom(RoomInfo roomInfo, int retryCount) {
        EnterChatRoomData enterChatRoomData = EnterChatRoomData.create(roomInfo.getRoomId(), roomInfo.getIntoRoomToken());
        return Single.<EnterChatRoomResultData>create(emitter -> {
            AbsNimLog.e(TAG, "enterChatRoomData: " + enterChatRoomData);
            long time = System.currentTimeMillis();
            // A one-element array lets the anonymous callback store a timestamp, since captured
            // locals must be effectively final.
            long[] temp = new long[1];
            AbsNimLog.e(TAG, "enterRoom: start internal");
            WJSDK.getService(ChatRoomService.class).enterChatRoom(enterChatRoomData, new CallBack<EnterChatRoomResultData,ErrorResult>() {
                @Override
                public void onSuccess(EnterChatRoomResultData data) {
                    AbsNimLog.e(TAG, "onSuccess() called with: enterChatRoomResultData = [" + data + "]");
                    temp[0] = System.currentTimeMillis();
                    AbsNimLog.e(TAG, "enterRoom: onSuccess: callback : " + (temp[0] - time));
                    emitter.onSuccess(data);
                }
                @Override
                public void onFail(ErrorResult errorResult) {
                    // Runs on every failed attempt, including attempts that retry later succeeds,
                    // so one entry can report the join-failure event several times.
                    Map<String, String> params = new HashMap<>();
                    params.put("state", "4");
                    params.put("BralaVanState", String.valueOf(errorResult.getErrorCode()));
                    StatisticManager.Instance().onEvent(
                            StatisticsProtocol.Event.event_party_join_failed, //事件ID
                            "进入房间失败"); //事件label

                    AbsNimLog.e(TAG, "enterRoom onFail: " + errorResult);
                    emitter.onError(new FailReasonException(errorResult.getErrorMsg(), errorResult.getErrorCode()));
                }
            });
        }).retry(retryCount).flatMap(data -> querySdkRoomMicroInfoList(data)).compose(RxHelper.handleSchedulers());
    }

    /**
     * Leaves the current room for uid. It first ends the statistics timers, then runs these steps
     * in order: clear local data and send room event 20, call quitUserRoomV2, open leave mode if
     * isRoomOwner holds, and exit the SDK room by room id. An error at any step skips the steps
     * after it.
     */
    @Override
    public Single<Long> exitRoom(long uid) {
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        long currUid = AuthModel.get().getCurrentUid();
        // Runs before the null-room check. When both isShowGiftValue and isOwnerOnMic hold,
        // GiftValueMrg gets a down-mic request for the current user's mic position.
        if (AvRoomDataManager.get().isShowGiftValue() && AvRoomDataManager.get().isOwnerOnMic()) {
            int micPosition = AvRoomDataManager.get().getMicPosition(AuthModel.get().getCurrentUid());
            GiftValueMrg.get().requestDownMic(micPosition, String.valueOf(AuthModel.get().getCurrentUid()));
        }
        if (currentRoomInfo == null) {
            String errorMsg = BasicConfig.INSTANCE.getString(R.string.exit_room_info_null);
            return Single.error(new Throwable(errorMsg));
        } else {
            // 自己退出房间
            if (uid == currUid) {
                Map<String, String> info = new HashMap<>(2);
                info.put("roomType", "" + currentRoomInfo.getType());
                info.put("roomUid", "" + uid);
                StatisticManager.Instance().onEventEnd(StatisticsProtocol.Event.EVENT_OPENROOM, "开房", info);

                if (AvRoomDataManager.get().isOwnerOnMic()) {
                    Map<String, String> onMicInfo = new HashMap<>(2);
                    onMicInfo.put("userUid", "" + AuthModel.get().getCurrentUid());
                    onMicInfo.put("roomUid", "" + uid);
                    StatisticManager.Instance().onEventEnd(StatisticsProtocol.Event.EVENT_USER_ON_MIC, "用户在麦上", onMicInfo);
                }
            }
            // The stay-time event ends for any uid, while the open-room and on-mic events above
            // end only when uid is the current user.
            Map<String, String> roomStayTimeInfo = new HashMap<>(1);
            roomStayTimeInfo.put("roomUid", String.valueOf(uid));
            StatisticManager.Instance().onEventEnd(StatisticsProtocol.Event.EVENT_ROOM_LENGTH_OF_STAY_TIME, "在房间内停留时长", roomStayTimeInfo);

            // 退出房间之前先清除成员
            return Single.create(emitter -> {
                // Runs on the main thread before any network step, so local room data is already
                // cleared if a later quit call fails. currentRoomInfo was captured earlier, so the
                // event still carries it.
                AvRoomDataManager.get().release();
                ChatRoomEventNotice.getInstance().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(20).setRoomInfo(currentRoomInfo));
                emitter.onSuccess(uid);
            }).subscribeOn(SchedulerProvider.mainThread())
                    .flatMap(o -> quitUserRoomV2(uid))
                    .flatMap(s -> {
                        if (AvRoomDataManager.get().isRoomOwner()) {
                            // 房主退出先进入离开模式
                            return ChatRoomManager.getInstance().openLeaveMode();
                        }
                        return Single.just(s);
                    })
                    .flatMap(s -> {
                        // quitRoom(long) sends this room id to exitChatRoom and emits it on
                        // success, so the Long that exitRoom emits is the room id, not uid.
                        AbsNimLog.e(TAG, "quitRoom[" + currentRoomInfo.getRoomId() + "]");
                        return quitRoom(currentRoomInfo.getRoomId());
                    });
        }
    }

    /**
     * Same query with DESC as the default sort.
     */
    protected Single<List<ChatRoomMember>> fetchRoomMembers(ChatRoomMemberType memberType, long offsetTokenId, int limit, boolean reverse) {
        return fetchRoomMembers(memberType, offsetTokenId, limit, reverse, FetchSortType.DESC);
    }

    /**
     * Pages members of one type in the current room: up to limit entries starting from
     * offsetTokenId, each unwrapped from its ChatRoomMemberWrapper. With no current room it fails
     * at once with ErrorThrowable "50012" and never calls the SDK.
     */
    protected Single<List<ChatRoomMember>> fetchRoomMembers(ChatRoomMemberType memberType, long offsetTokenId, int limit, boolean reverse, FetchSortType sortType) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }

        return Single.<List<ChatRoomMember>>create(emitter -> {
            // The room id is read again from AvRoomDataManager at subscribe time, not taken from
            // the roomInfo checked above.
            WJSDK.getService(ChatRoomService.class).fetchRoomMembersByType(AvRoomDataManager.get().getRoomId(), memberType, offsetTokenId, limit, reverse, sortType, new CallBack<List<ChatRoomMemberWrapper>, ErrorResult>() {
                @Override
                public void onSuccess(List<ChatRoomMemberWrapper> chatRoomMemberWrappers) {
                    List<ChatRoomMember> memberWrappers = new ArrayList<>();
                    // A null or empty SDK result becomes an empty list, so subscribers never
                    // receive null.
                    if (CollectionUtils.isEmpty(chatRoomMemberWrappers)) {
                        emitter.onSuccess(new ArrayList<>());
                    } else {
                        for(ChatRoomMemberWrapper wrapper : chatRoomMemberWrappers) {
                            memberWrappers.add(wrapper.getChatRoomMember());
                        }
                        emitter.onSuccess(memberWrappers);
                    }
                }

                @Override
                public void onFail(ErrorResult errorResult) {
                    emitter.onError(new FailReasonException(errorResult.getErrorMsg(), errorResult.getErrorCode()));
                }
            });

        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }

    /**
     * Looks up specific members of the current room by uid. A null wrapper list yields an empty
     * list. The call is subscribed on the computation scheduler and results are delivered on the
     * main thread.
     */
    @Override
    public Single<List<ChatRoomMember>> fetchRoomMembersByIds(List<Long> uids) {

        return Single.<List<ChatRoomMember>>create(emitter -> {
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;

            // Checked inside create, so a missing room or an empty uid list shows up as an
            // IllegalArgumentException error at subscribe time, not at call time.
            if (roomInfo == null || CollectionUtils.isEmpty(uids)) {
                emitter.onError(new IllegalArgumentException(BasicConfig.INSTANCE.getString(R.string.roominfo_null_or_account_null)));
                return;
            }

            WJSDK.getService(ChatRoomService.class).fetchRoomMembersByIds(roomInfo.getRoomId(), uids, FetchSortType.DESC, new CallBack<List<ChatRoomMemberWrapper>, ErrorResult>() {
                @Override
                public void onSuccess(List<ChatRoomMemberWrapper> chatRoomMemberWrappers) {
                    List<ChatRoomMember> memberArrays = new ArrayList<>();
                    if (chatRoomMemberWrappers != null) {
                        for (ChatRoomMemberWrapper romMemberWrapper :chatRoomMemberWrappers) {
                            memberArrays.add(romMemberWrapper.getChatRoomMember());
                        }
                    }
                    emitter.onSuccess(memberArrays);

                }

                @Override
                public void onFail(ErrorResult errorResult) {
                    emitter.onError(new FailReasonException(errorResult.getErrorMsg(), errorResult.getErrorCode()));
                }
            });


        }).subscribeOn(Schedulers.computation()).observeOn(SchedulerProvider.mainThread());

    }

    /**
     * Fetches up to 100 NORMAL members of the room whose id is parsed from account, sorted DESC.
     * It rebuilds AvRoomDataManager's member caches from them: the map keyed by uid string, the
     * full member list, and the fixed, admin and owner slots chosen by AppMemberType.
     */
    @Override
    public void getNormalChatMember(String account, long targetUid) {
        WJSDK.getService(ChatRoomService.class).fetchRoomMembersByType(NimAccountUtils.toLong(account), ChatRoomMemberType.NORMAL, 0,
                100, false, FetchSortType.DESC, new CallBack<List<ChatRoomMemberWrapper>, ErrorResult>() {
                    @Override
                    public void onSuccess(List<ChatRoomMemberWrapper> chatRoomMemberWrappers) {
                        List<ChatRoomMember> chatRoomMembers = new ArrayList<>();
                        // A null or empty result leaves the existing caches as they were, because
                        // clearMembers runs only when there is data to replace them.
                        if (CollectionUtils.isEmpty(chatRoomMemberWrappers)) {
                            return;
                        }
                        AvRoomDataManager.get().clearMembers();
                        for(ChatRoomMemberWrapper wrapper : chatRoomMemberWrappers) {
                            ChatRoomMember temp = wrapper.getChatRoomMember();
                            chatRoomMembers.add(temp);
                            AvRoomDataManager.get().getRoomMemberMap().put(String.valueOf(temp.getUserId()), temp);
                        }
                        // The full list is replaced by assignment, but the fixed list and the
                        // admin set are added to, so they start from whatever clearMembers left.
                        AvRoomDataManager.get().mRoomAllMemberList = chatRoomMembers;
                        for (ChatRoomMember chatRoomMember : chatRoomMembers) {
                            AppMemberType memberType = AppChatRoomMember.getAppMemberType(chatRoomMember);
                            // Types other than NORMAL, MANGER and OWNER match no case and end up
                            // only in the map and the full list.
                            switch (memberType) {
                                case NORMAL:
                                    AvRoomDataManager.get().mRoomFixedMemberList.add(chatRoomMember);
                                    break;
                                case MANGER:
                                    AvRoomDataManager.get().addAdminMember(chatRoomMember);
                                    break;
                                case OWNER:
                                    AvRoomDataManager.get().mOwnerMember = chatRoomMember;
                                    break;
                            }
                        }
                        // One manager-change notice goes out after the whole list is sorted, so
                        // listeners see the final admin set.
                        ChatRoomEventNotice.getInstance().noticeManagerChange();
                        Logger.log("进入房间获取固定成员成功,人数:" + chatRoomMembers.size());
                    }

                    @Override
                    public void onFail(ErrorResult throwable) {

                    }
                });
    }

    /**
     * Must run before mic queue events can be handled, because initMicQueue(RoomQueueEvent)
     * receives events only after this registration.
     */
    @Override
    public void init() {
        super.init();
        EventBus.getDefault().register(this);
        bralaVanApi = ServiceFactory.create(Api.class);
    }

    /**
     * Rebuilds the local mic queue from a full SDK snapshot, running on the main thread when the
     * event is posted. For each MicroInfo it builds a RoomMicInfo holding the position state, mic
     * state and ext. Position -1 goes to the owner slot and every other position goes into
     * mMicQueueMemberMap under its position. Seated members get delayed audio playback and an
     * up-mic notice, and every position, empty or not, is handed to MicCountDownTimerManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initMicQueue(RoomQueueEvent event) {
        // 先找到自己所在麦的位置
        long uid = AuthModel.get().getCurrentUid();
        // Read before the map is cleared; the same lookup after the loop gives newMicPos for the
        // comparison below.
        int oldMicPos = AvRoomDataManager.get().getMicPosition(String.valueOf(uid));

        SparseArray<RoomQueueInfo> micQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        // Cleared in place rather than replaced, so anyone holding this SparseArray sees the new
        // contents.
        if (micQueueMemberMap != null && micQueueMemberMap.size() > 0) {
            micQueueMemberMap.clear();
        }
        List<MicroInfo> microInfos = event.getMicroInfos();
        for (MicroInfo microInfo : microInfos) {
            RoomMicInfo roomMicInfo = new RoomMicInfo(microInfo.getPosition());
            roomMicInfo.setPosState(microInfo.getPositionStatus());
            roomMicInfo.setMicState(microInfo.getMicStatus());
            // roomMicInfo has no member yet at this point, so the queue info starts empty and is
            // filled below only when the seat is taken.
            RoomQueueInfo roomQueueInfo = new RoomQueueInfo(roomMicInfo, roomMicInfo.getChatRoomMember());
            ChatRoomMember chatRoomMember = microInfo.getChatRoomMember();
            if (chatRoomMember != null) {
                // 用户进入房间就初始化麦上用户的成员信息
                roomQueueInfo.setMChatRoomMember(microInfo.getChatRoomMember());
                roomMicInfo.setChatRoomMember(microInfo.getChatRoomMember());

                // Every seated member, the current user included, triggers delayStartPlay with
                // their user id.
                AudioEngineManager.get().delayStartPlay(roomQueueInfo.mChatRoomMember.getUserId());

                ChatRoomEventNotice.getInstance().noticeMemberUpMic(microInfo.getPosition(),
                        String.valueOf(microInfo.getChatRoomMember().getUserId()));
            }

            roomMicInfo.setExt(microInfo.getExt());
            // The owner seat is stored apart from the numbered map, so mMicQueueMemberMap never
            // holds position -1.
            if (Objects.equals(microInfo.getPosition(), -1)) { //房主位麦
                AvRoomDataManager.get().setRoomOwnerQueueInfo(roomQueueInfo);
            } else {
                micQueueMemberMap.put(microInfo.getPosition(), roomQueueInfo);
            }
            // Called after the queue info is complete, so the timer manager sees the final member
            // and ext for the position.
            MicCountDownTimerManager.getInstance().handleMicQueueChanged(microInfo, roomQueueInfo);
        }

        int newMicPos = AvRoomDataManager.get().getMicPosition(String.valueOf(uid));
        // Only a change from seated to unseated counts, e.g. oldMicPos 3 and newMicPos MIN_VALUE;
        // then the user's audio role is set to audience and one down-mic notice goes out. Users
        // who were never seated are left alone.
        if (oldMicPos != Integer.MIN_VALUE && newMicPos == Integer.MIN_VALUE) {
            AudioEngineManager.get().setRole(BaseEngine.ROLE_AUDIENCE);
            ChatRoomEventNotice
                    .getInstance()
                    .noticeDownMic(Integer.MIN_VALUE, String.valueOf(uid));
        }
    }

    /**
     * Applies a snapshot directly on the calling thread. querySdkRoomMicroInfoList uses this so
     * the map is ready before it is emitted; ThreadMode.MAIN affects only events posted through
     * EventBus.
     */
    public void initMicQueue(List<MicroInfo> microInfos) {
        initMicQueue(new RoomQueueEvent().setMicroInfos(microInfos));
    }

    /**
     * Takes the invite path of upMic, which calls the SDK's inviteUpMic with operatorUid; account
     * is parsed to a long uid first.
     */
    @Override
    public Single<String> inviteUpMicroPhone(int position, long operatorUid, String account) {
        return upMic(NimAccountUtils.toLong(account), position, true, operatorUid);
    }

    /**
     * Resolves the uid at micPosition from the local queue when the method is called, then asks
     * the SDK to kick that uid from the position.
     */
    @Override
    public Single<String> kickDownMicroPhone(int micPosition) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return null;
        }
        String uid = AvRoomDataManager.get().getRoomQueueMemberUidByMicPosition(micPosition);
        return Single.create(emitter -> WJSDK.getService(ChatRoomService.class).kickChatRoomMic(roomInfo.getRoomId(), NimAccountUtils.toLong(uid), micPosition, new CallBack<Void, ErrorResult>() {
            @Override
            public void onSuccess(Void data) {
                // GiftValueMrg and MicCountDownTimerManager learn of the down-mic before the
                // success text is emitted.
                GiftValueMrg.get().requestDownMic(micPosition, uid);
                MicCountDownTimerManager.getInstance().requestDownMic(micPosition, uid);
                emitter.onSuccess(BasicConfig.INSTANCE.getString(R.string.down_micro_success));
            }

            @Override
            public void onFail(ErrorResult errorResult) {
                AbsNimLog.e(TAG, "kickDownMicroPhone onFail: " + errorResult);
                emitter.onError(new FailReasonException(errorResult.getErrorMsg(), errorResult.getErrorCode()));
            }
        }));
    }

    /**
     * Sets the position to LOCK through updateMicPosition and emits "Success"; the returned
     * MicroInfo list is not read.
     */
    @Override
    public Single<String> lockMicroPhone(int position, String operatorUid, String operateToAccount) {
        return Single.<String>create(emitter -> WJSDK.getService(ChatRoomService.class).updateMicPosition(AvRoomDataManager.get().getRoomId(), position, MicroPositionStatus.LOCK, new CallBack<List<MicroInfo>, ErrorResult>() {
            @Override
            public void onSuccess(List<MicroInfo> data) {
                emitter.onSuccess("Success");
            }

            @Override
            public void onFail(ErrorResult errorResult) {
                AbsNimLog.e(TAG, "lockMicroPhone onFail: " + errorResult);
                emitter.onError(new FailReasonException(errorResult.getErrorMsg(), errorResult.getErrorCode()));
            }
        })).compose(RxHelper.handleSchedulers()).doOnSuccess(s -> {
            if (SuperAdminUtil.isSuperAdmin()) {
                SuperAdminModel.get().roomOperate(2, position).subscribe();
                ChatRoomManager.getInstance().sendCustomMsg(SaAttachmentFactory.
                        createMuteOrLockChatRoomMessage(position, 2))
                        .doOnSuccess(chatRoomMessage -> {
                            KickModel.get().onSendRoomMessageSuccess(chatRoomMessage);
                        })
                        .subscribe();
            }
        });
    }

    /**
     * Fetches the member for account, emits the first entry, and starts roomBlockUser with action
     * 1 to block or 0 to unblock.
     */
    @Override
    public Single<ChatRoomMember> markBlackList(long targetUid, String account, boolean mark) {
        ChatRoomMemberOption memberOption = new ChatRoomMemberOption(targetUid, NimAccountUtils.toLong(account));
        memberOption.setEnable(mark);
        List<Long> list = new ArrayList<>();
        list.add(NimAccountUtils.toLong(account));
        // An empty fetch result makes get(0) throw, and RxJava turns that into an error of this
        // Single.
        return fetchRoomMembersByIds(list)
                .flatMap(chatRoomMembers -> Single.just(chatRoomMembers.get(0)))
                .flatMap(o -> {
                    // Subscribed on its own, so a block failure does not fail this Single, and the
                    // member can be emitted before the block completes.
                    roomBlockUser(targetUid, NimAccountUtils.toLong(account),
                            mark ? ACTION_BLOCK_USER : ACTION_UN_BLOCK_USER).subscribe();
                    return Single.just(o);
                }).compose(RxHelper.handleSchedulers());
    }

    /**
     * Delegates to ManagerModel, passing targetUid as a string.
     */
    @Override
    public Single<String> markManagerList(long targetUid, String operatorUid, boolean mark) {
        return ManagerModel.get().markManager(String.valueOf(targetUid), operatorUid, mark);
    }

    @Override
    public Single<ChatRoomMember> markMemberBlack(String account, boolean mark) {
        // Passes the current room id as targetUid, so roomBlockUser receives the room id as its
        // first argument.
        return markBlackList(AvRoomDataManager.get().getRoomId(), account, mark);
    }

    /**
     * avSwitch 0 selects MicroMICStatus.OPEN.
     */
    @Override
    public Single<String> openMicroPhone(int micPosition, long uid) {
        return openOrCloseMicroPhone(micPosition, 0, uid, null);
    }

    /**
     * Sets the voice state of a mic position: avSwitch 0 opens it and 1 mutes it.
     */
    @Override
    public Single<String> openOrCloseMicroPhone(int micPosition, int avSwitch, long uid, String operatorUid) {
        // Runs at call time, before subscription and whatever the SDK result: a super admin muting
        // a position reports room operation 3.
        if (SuperAdminUtil.isSuperAdmin() && avSwitch == 1) {
            SuperAdminModel.get().roomOperate(3, micPosition).subscribe();
        }
        return Single.create((SingleOnSubscribe<String>) emitter -> {
            // OPEN is the default, so any avSwitch other than 1 opens the mic; for example 2 acts
            // like 0.
            MicroMICStatus microMICStatus = MicroMICStatus.OPEN;
            if (avSwitch == 0) {
                microMICStatus = MicroMICStatus.OPEN;
            } else if (avSwitch == 1) {
                microMICStatus = MicroMICStatus.MUTE;
            }
            WJSDK.getService(ChatRoomService.class).updateMicVoice(AvRoomDataManager.get().getRoomId(), micPosition, microMICStatus, new CallBack<List<MicroInfo>, ErrorResult>() {
                @Override
                public void onSuccess(List<MicroInfo> data) {
                    emitter.onSuccess("Success");
                }

                @Override
                public void onFail(ErrorResult errorResult) {
                    AbsNimLog.e(TAG, "openOrCloseMicroPhone onFail: " + errorResult);
                    emitter.onError(new FailReasonException(errorResult.getErrorMsg(), errorResult.getErrorCode()));
                }
            });

        }).compose(RxHelper.handleSchedulers()).doOnSuccess(s -> {
            // After a successful mute, a super admin also sends a mute message whose sent result
            // goes to KickModel; every other success is only logged.
            if (avSwitch == 1 && SuperAdminUtil.isSuperAdmin()) {
                ChatRoomManager.getInstance().sendCustomMsg(SaAttachmentFactory.
                        createMuteOrLockChatRoomMessage(micPosition, 1))
                        .doOnSuccess(chatRoomMessage -> {
                            KickModel.get().onSendRoomMessageSuccess(chatRoomMessage);
                        })
                        .subscribe();
            } else {
                AppLogger.info(TAG, "openOrCloseMicroPhone " +
                        "Success: " + (avSwitch == 1 ? "闭麦成功" : "开麦成功"));
            }
        });


    }

    /**
     * First page of BLOCK members.
     */
    @Override
    public Single<List<ChatRoomMember>> queryBlackList(int limit, boolean reverse) {
        return fetchRoomMembers(ChatRoomMemberType.BLOCK, 0, limit, reverse);
    }

    /**
     * Guests here are NORMAL members paged from offset.
     */
    @Override
    public Single<List<ChatRoomMember>> queryGuestList(int limit, long offset, boolean reverse) {
        return fetchRoomMembers(ChatRoomMemberType.NORMAL, offset, limit, reverse);
    }

    /**
     * NORMAL members from the start; the body matches queryNormalList and queryOnlineList with the
     * same arguments.
     */
    @Override
    public Single<List<ChatRoomMember>> queryGuestList(int limit, boolean reverse) {
        return fetchRoomMembers(ChatRoomMemberType.NORMAL, 0, limit, reverse);
    }

    /**
     * Reads the manager list for the room owner's uid and converts each UserInfo to a
     * ChatRoomMember in order.
     */
    @Override
    public Single<List<ChatRoomMember>> queryManagerList(int limit) {
        return getRoomManagerList(AvRoomDataManager.get().getRoomUid()).flatMap(list -> {
            List<ChatRoomMember> members = new ArrayList<>();
            for(UserInfo info : list) {
                ChatRoomMember chatRoomMember = AppChatRoomMember.convert(info);
                members.add(chatRoomMember);
            }
            return Single.just(members);
        });
    }

    /**
     * MUTE members paged from offset.
     */
    @Override
    public Single<List<ChatRoomMember>> queryMuteList(long offset, int limit, boolean reverse) {
        return fetchRoomMembers(ChatRoomMemberType.MUTE, offset, limit, reverse);
    }

    /**
     * Same NORMAL query, starting at offset 0.
     */
    @Override
    public Single<List<ChatRoomMember>> queryNormalList(int limit, boolean reverse) {
        return fetchRoomMembers(ChatRoomMemberType.NORMAL, 0, limit, reverse);
    }

    /**
     * Same NORMAL query paged from offset.
     */
    @Override
    public Single<List<ChatRoomMember>> queryNormalList(long offset, int limit, boolean reverse) {
        return fetchRoomMembers(ChatRoomMemberType.NORMAL, offset, limit, reverse);
    }

    /**
     * NORMAL members from the start, using the default DESC sort.
     */
    @Override
    public Single<List<ChatRoomMember>> queryOnlineList(int limit, boolean reverse) {
        return fetchRoomMembers(ChatRoomMemberType.NORMAL, 0, limit, reverse);
    }

    /**
     * Same as above, with a sort order chosen by the caller.
     */
    @Override
    public Single<List<ChatRoomMember>> queryOnlineList(int limit, boolean reverse, FetchSortType sortType) {
        return fetchRoomMembers(ChatRoomMemberType.NORMAL, 0, limit, reverse, sortType);
    }

    /**
     * Fetches the mic queue for roomId and uses it two ways. It posts the whole list as a
     * RoomQueueEvent for initMicQueue, and it emits one Entry per occupied position. For example,
     * position 2 held by uid 100 gives Entry("2", "{\"uid\":\"100\",...}"), where gender and
     * groupType are added when the member's custom info holds a userInfo JSON string. Empty
     * positions are skipped.
     */
    @Override
    public Single<List<Entry<String, String>>> queryRoomMicInfo(long roomId) {
        return Single.create(new SingleOnSubscribe<List<Entry<String, String>>>() {
            @Override
            public void subscribe(SingleEmitter<List<Entry<String, String>>> emitter) throws Exception {
                WJSDK.getService(ChatRoomService.class).queueMic(roomId, new CallBack<List<MicroInfo>, ErrorResult>() {
                    @Override
                    public void onSuccess(List<MicroInfo> data) {
                        // Posted before the list is built, so the local queue is rebuilt on the
                        // main thread even if this Single's subscriber does nothing with the
                        // result.
                        EventBus.getDefault().post(new RoomQueueEvent().setMicroInfos(data));

                        List<Entry<String, String>> list = new ArrayList<>();
                        for (MicroInfo value : data) {
                            ChatRoomMember chatRoomMember = value.getChatRoomMember();
                            if (chatRoomMember == null) {
                                continue;
                            }
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("uid", String.valueOf(chatRoomMember.getUserId()));
                            // Cast to String, so a missing value gives null; an empty or missing
                            // value leaves only uid in the JSON.
                            String userInfoJson = (String) value.getChatRoomMember().getCustomInfo().get("userInfo");
                            if (!TextUtils.isEmpty(userInfoJson)) {
                                Gson gson = new Gson();
                                UserInfo userInfo = gson.fromJson(userInfoJson, UserInfo.class);
                                jsonObject.addProperty("gender", userInfo.getGender());
                                jsonObject.addProperty("groupType", userInfo.getGroupType());
                            }
                            list.add(new Entry<>(String.valueOf(value.getPosition()), jsonObject.toString()));
                        }
                        emitter.onSuccess(list);
                    }

                    @Override
                    public void onFail(ErrorResult errorResult) {
                        AbsNimLog.e(TAG, "queryRoomMicInfo onFail: " + errorResult);
                        emitter.onError(new FailReasonException(errorResult.getErrorMsg(), errorResult.getErrorCode()));
                    }
                });

            }
        }).subscribeOn(Schedulers.io()).observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Exits the SDK chat room with the given id and emits that same id on success. It does not
     * touch local state; exitRoom clears that first.
     */
    @Override
    public Single<Long> quitRoom(long uid) {
        return Single.create(new SingleOnSubscribe<Long>() {
            @Override
            public void subscribe(SingleEmitter<Long> emitter) throws Exception {
                WJSDK.getService(ChatRoomService.class).exitChatRoom(uid, new CallBack<String, ErrorResult>() {
                    @Override
                    public void onSuccess(String data) {
                        AbsNimLog.e(TAG, "quit bralaVan room success");
                        emitter.onSuccess(uid);
                    }

                    @Override
                    public void onFail(ErrorResult errorResult) {
                        AbsNimLog.e(TAG, "quit bralaVan room failed " + errorResult);
                        emitter.onError(new FailReasonException(errorResult.getErrorMsg(), errorResult.getErrorCode()));
                    }
                });
            }
        });
    }

    /**
     * Fire-and-forget exit: the SDK result is only logged. An empty id does nothing, and a
     * non-numeric one makes Long.parseLong throw NumberFormatException before anything is
     * released.
     */
    @Override
    public void quitRoom(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            WJSDK.getService(ChatRoomService.class).exitChatRoom(Long.parseLong(uid), new CallBack<String, ErrorResult>() {
                @Override
                public void onSuccess(String data) {
                    AbsNimLog.e(TAG, "quit bralaVan room success");
                }

                @Override
                public void onFail(ErrorResult errorResult) {
                    AbsNimLog.e(TAG, "quit bralaVan room failed " + errorResult);
                }
            });
            // Local room data is released right after the call is made, without waiting for the
            // callback.
            AvRoomDataManager.get().release();
        }
    }

    /**
     * Wraps the uid in a BaseInfo and sends through the same ChatRoomManager call as the other
     * overload.
     */
    @Override
    public Single<ChatRoomMessage> sendInviteMicroMsg(long uid, int position) {
        BaseInfo baseInfo = new BaseInfo(uid);
        return ChatRoomManager.getInstance().sendInviteMicroMsg(baseInfo, position);
    }

    @Override
    public Single<ChatRoomMessage> sendInviteMicroMsg(BaseInfo baseInfo, int position) {
        return ChatRoomManager.getInstance().sendInviteMicroMsg(baseInfo, position);
    }

    /**
     * Each subscription makes one fetchRoomInfo call and either emits one ChatRoomInfo and
     * completes or errors. Repeated counts come only from resubscribing, and both subscribe and
     * dispose run on the computation scheduler.
     */
    @Override
    public Observable<ChatRoomInfo> startGetOnlineMemberNumberJob(long roomId) {
        return Observable.create(new ObservableOnSubscribe<ChatRoomInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ChatRoomInfo> emitter) throws Exception {
                WJSDK.getService(ChatRoomService.class).fetchRoomInfo(roomId, new CallBack<ChatRoomInfo, ErrorResult>() {
                    @Override
                    public void onSuccess(ChatRoomInfo data) {
                        emitter.onNext(data);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFail(ErrorResult errorResult) {
                        AbsNimLog.e(TAG, "startGetOnlineMemberNumberJob onFail: " + String.valueOf(errorResult));
                        emitter.onError(new FailReasonException(errorResult.getErrorMsg(), errorResult.getErrorCode()));
                    }
                });
            }
        }).subscribeOn(Schedulers.computation()).unsubscribeOn(Schedulers.computation());
    }

    /**
     * Sets the position to UNLOCK through updateMicPosition, with no super-admin steps after
     * success.
     */
    @Override
    public Single<String> unLockMicroPhone(int position, String operatorUid, String operateToAccount) {
        return Single.<String>create(emitter -> WJSDK.getService(ChatRoomService.class).updateMicPosition(AvRoomDataManager.get().getRoomId(), position, MicroPositionStatus.UNLOCK, new CallBack<List<MicroInfo>, ErrorResult>() {
            @Override
            public void onSuccess(List<MicroInfo> data) {
                emitter.onSuccess("Success");
            }

            @Override
            public void onFail(ErrorResult errorResult) {
                AbsNimLog.e(TAG, "unLockMicroPhone onFail: " + errorResult);
                emitter.onError(new FailReasonException(errorResult.getErrorMsg(), errorResult.getErrorCode()));
            }
        })).compose(RxHelper.handleSchedulers());
    }

    /**
     * Seats operateToAccount at position through the plain upMic path. The position must exist in
     * the local queue, otherwise the call fails with ErrorThrowable "50012". Unlike upMicroPhone,
     * there is no lock check.
     */
    @Override
    @SuppressLint("CheckResult")
    public Single<String> upAiMicroPhone(int position, String operatorUid, String operateToAccount) {
        RoomQueueInfo requestQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(position);
        if (requestQueueInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }
        ChatRoomMember chatRoomMember = requestQueueInfo.mChatRoomMember;

        // Proceeds only when the position has mic info and nobody sits there; every other case
        // falls through to an empty Throwable.
        if (requestQueueInfo.mRoomMicInfo != null) {
            if (chatRoomMember == null) {
                return upMic(NimAccountUtils.toLong(operateToAccount), position, false, NimAccountUtils.toInt(operatorUid));
            }
        }
        return Single.error(new Throwable());
    }

    /**
     * invite true calls the SDK's inviteUpMic with operatorUid; false calls upMic, which takes no
     * operator. Both emit the localized success text, and both turn every SDK failure into a
     * Throwable with the generic failure text, so the SDK code does not reach the caller.
     */
    public Single<String> upMic(long targetUid, int position, boolean invite, long operatorUid){
        if (invite) {
            return Single.<String>create(emitter -> WJSDK.getService(ChatRoomService.class).inviteUpMic(targetUid, operatorUid, position, new CallBack<Void, ErrorResult>() {
                @Override
                public void onSuccess(Void data) {
                    emitter.onSuccess(BasicConfig.INSTANCE.getString(R.string.update_mic_success));
                }

                @Override
                public void onFail(ErrorResult errorResult) {
                    AbsNimLog.e(TAG, "inviteUpMic onFail: " + errorResult);
                    emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.update_mic_failed)));
                }
            })).compose(RxHelper.handleSchedulers());
        }

        // Plain seat request for targetUid at position.
        return Single.<String>create(emitter -> WJSDK.getService(ChatRoomService.class).upMic(targetUid, position, new CallBack<Void, ErrorResult>() {
            @Override
            public void onSuccess(Void data) {
                emitter.onSuccess(BasicConfig.INSTANCE.getString(R.string.update_mic_success));
            }

            @Override
            public void onFail(ErrorResult errorResult) {
                AbsNimLog.e(TAG, "upMic onFail: " + errorResult);
                emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.update_mic_failed)));
            }
        })).compose(RxHelper.handleSchedulers());
    }

    /**
     * Goes straight to the SDK upMic with operator 0, skipping the lock and occupancy checks that
     * the five-argument overload makes.
     */
    @Override
    public Single<String> upMicroPhone(int position, String operatorUid, String operateToAccount) {
        return upMic(NimAccountUtils.toLong(operateToAccount), position, false, 0);
    }

    /**
     * groupType defaults to 0.
     */
    @Override
    public Single<String> upMicroPhone(int position, String operatorUid, String operateToAccount, boolean roomManager) {
        return upMicroPhone(position, operatorUid, operateToAccount, roomManager, 0);
    }

    /**
     * Checks the local queue before seating operateToAccount. A missing position fails with
     * ErrorThrowable "50012", and an occupied seat ends with update_mic_failed. For example,
     * locked position 3 with an ordinary operator and roomManager false fails; the same request
     * with roomManager true and an empty seat goes ahead.
     */
    @SuppressLint("CheckResult")
    @Override
    public Single<String> upMicroPhone(int position, String operatorUid, String operateToAccount, boolean roomManager, int groupType) {
        RoomQueueInfo requestQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(position);
        if (requestQueueInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }
        ChatRoomMember chatRoomMember = requestQueueInfo.mChatRoomMember;
        RoomMicInfo requestMicInfo = requestQueueInfo.mRoomMicInfo;
        if (requestMicInfo != null) {
            // A lock blocks the request only when the operator is neither owner nor admin and
            // roomManager is false.
            if (requestMicInfo.isMicLock()
                    && !AvRoomDataManager.get().isRoomOwner(operatorUid) && !AvRoomDataManager.get().isRoomAdmin(operatorUid) && !roomManager) {
                return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.update_mic_failed)));
            }
            if (chatRoomMember == null) {
                AtomicReference<UserInfo> userInfoAtomicReference = new AtomicReference<>();

                // When the operator is the logged-in user, the cached login info is used and no
                // network lookup happens. In both branches groupType is written onto that UserInfo
                // object before upMic runs, and a null info fails.
                if (Objects.equals(operatorUid, String.valueOf(AuthModel.get().getCurrentUid()))) {
                    userInfoAtomicReference.set(UserModel.get().getCacheLoginUserInfo());
                    if (userInfoAtomicReference.get() != null) {
                        userInfoAtomicReference.get().setGroupType(groupType);
                        // roomManager is passed as upMic's invite flag, so a manager request takes
                        // the inviteUpMic path with the operator.
                        return upMic(NimAccountUtils.toLong(operateToAccount), position, roomManager, NimAccountUtils.toInt(operatorUid));
                    }
                    return Single.error(new Throwable("upMicroPhone: user info is null"));
                }

                // For another operator, their info is fetched first, and upMic starts only after
                // it arrives.
                return UserModel.get().getUserInfo(NimAccountUtils.toLong(operatorUid))
                        .flatMap(userInfo -> {
                            if (userInfo != null) {
                                userInfoAtomicReference.set(userInfo);
                                userInfoAtomicReference.get().setGroupType(groupType);
                                return upMic(NimAccountUtils.toLong(operateToAccount), position, roomManager, NimAccountUtils.toInt(operatorUid));
                            }
                            return Single.error(new Throwable("upMicroPhone: user info is null"));
                        });

            }

        }
        return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.update_mic_failed)));
    }

    /**
     * Reads userInfo's fields when called, so userInfo must be non-null. The Single itself only
     * emits "success" through RxHelper's schedulers and makes no SDK call.
     */
    @Override
    public Single<String> updateMyMicQueue(int micPosition, String uid, UserInfo userInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(userInfo.getUid()));
        map.put("nick", userInfo.getNick());
        map.put("avatar", userInfo.getAvatar());
        map.put("gender", String.valueOf(userInfo.getGender()));
        map.put("groupType", String.valueOf(userInfo.getGroupType()));
        return Single.<String>create(emitter -> {
            emitter.onSuccess("success");
        }).compose(RxHelper.handleSchedulers());
    }

    /**
     * Second stage of enterRoom. It maps the enter result's room extension onto a RoomInfo and
     * stores it as the current room, then fetches the mic queue, applies it with initMicQueue and
     * emits AvRoomDataManager's mic queue map. A null ChatRoomInfo fails before anything is
     * stored.
     */
    private Single<SparseArray<RoomQueueInfo>> querySdkRoomMicroInfoList(EnterChatRoomResultData e) {

        ChatRoomInfo chatRoomInfo = e.getChatRoomInfo();
        if (chatRoomInfo == null) {
            return Single.error(new Throwable("chatRoomInfo is null"));
        }

        long roomId = chatRoomInfo.getRoomId();
        // The extension is converted to JSON and back to map it onto RoomInfo.
        RoomInfo roomInfo = JsonUtils.fromJson(JsonUtils.toJson(AppChatRoomExtensionHelper.getExtension(chatRoomInfo)), RoomInfo.class);
        AbsNimLog.e(TAG, "querySdkRoomMicroInfoList - roomInfo:" + roomInfo);
        RoomInfo onLineRoom = AvRoomDataManager.get().getCurrentRoom();
        AbsNimLog.e(TAG, "before currentRoom: " + onLineRoom);
        // Game info is read from the room that was current before this entry so it can be carried
        // over below.
        GameInfo onLineGameInfo = null;
        if (onLineRoom != null) {
            if (onLineRoom.isGameMode()
                    && onLineRoom.getRoomGameInfo() != null) {
                onLineGameInfo = onLineRoom.getRoomGameInfo();
            }
        }
        GameInfo newGameInfo = null;
        if (roomInfo != null) {
            if (roomInfo.isGameMode()
                    && roomInfo.getRoomGameInfo() != null) {
                newGameInfo = roomInfo.getRoomGameInfo();
            }
        }
        // Stored at once, so the current room is updated before the mic queue call even starts.
        AvRoomDataManager.get().setCurrentRoom(roomInfo);
        // Applies when the previous room had game info and the new data is in game mode but has
        // none. The old game info is then saved as the room's game VO JSON and the room is stored
        // again, so re-entering a game room whose extension lacks game info keeps the previous
        // game.
        if (onLineGameInfo != null
                && newGameInfo == null
                && roomInfo.isGameMode()) {
            roomInfo.setRoomGameInfo(null);
            roomInfo.setRoomGameVo(JsonUtils.toJson(onLineGameInfo));
            AvRoomDataManager.get().setCurrentRoom(roomInfo);
        }
        AbsNimLog.e(TAG, "after currentRoom: " + AvRoomDataManager.get().getCurrentRoom());

        // 获取麦序列表
        long time = System.currentTimeMillis();
        long[] temp = new long[1];
        // The queueMic call runs under RxHelper's schedulers, and the flatMap after it applies the
        // snapshot.
        return Single.create(new SingleOnSubscribe<List<MicroInfo>>() {
            @Override
            public void subscribe(SingleEmitter<List<MicroInfo>> emitter) throws Exception {
                Log.e(TAG, "enterRoom: querySdkRoomMicroInfoList internal");
                WJSDK.getService(ChatRoomService.class).queueMic(roomId, new CallBack<List<MicroInfo>, ErrorResult>() {
                    @Override
                    public void onSuccess(List<MicroInfo> data) {
                        temp[0] = System.currentTimeMillis();
                        Log.e(TAG, "enterRoom: querySdkRoomMicroInfoList onSuccess: callback : " + (temp[0] - time));
                        emitter.onSuccess(data);
                    }

                    @Override
                    public void onFail(ErrorResult errorResult) {
                        AbsNimLog.e(TAG, "queryRoomMicInfo onFail: " + errorResult);
                        emitter.onError(new FailReasonException(errorResult.getErrorMsg(), errorResult.getErrorCode()));
                    }
                });
            }
        }).compose(RxHelper.handleSchedulers()).flatMap(microInfos -> {
            // Called directly rather than posted, so the map is fully rebuilt before it is
            // emitted.
            initMicQueue(microInfos);
            temp[0] = System.currentTimeMillis();
            Log.e(TAG, "enterRoom: querySdkRoomMicroInfoList: callback : " + (temp[0] - time));
            // Emits the object AvRoomDataManager holds in mMicQueueMemberMap, so later changes to
            // that map are visible through the emitted reference.
            return Single.just(AvRoomDataManager.get().mMicQueueMemberMap);
        });
    }


}
