/*
 * Connects the NIM chat-room SDK to the app's ChatRoomManager contract. Observers registered by
 * the register methods feed incoming room messages, kick-outs, online-status changes and general
 * IM messages into handlers. Those handlers update the shared room state in AvRoomDataManager and
 * raise notices through the inherited notice object. Outgoing actions such as text, image and
 * custom messages, kicks, black-list and manager marks and queue updates are wrapped as RxJava
 * Singles, and most sends pass through sendChatRoomMessage, which attaches per-user extension data
 * before the SDK send. A mic seat cached when the connection drops is kept in mCacheRoomQueueInfo,
 * handed to the re-login notice and cleared by handleChatRoomReconnect.
 */
package com.dratavan.xchat_android_core.room.manager;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseArray;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.common.antispam.AntiSpamEvent;
import com.netease.nim.uikit.common.util.AntiSpamUtil;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.util.api.RequestResult;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.exception.ErrorThrowable;
import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_core.family.event.FamilyMineEvent;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomInfoAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomTipAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.SysMsgAttachment;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.msg.sys.ErbanSysMsgInfo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.bean.AppChatRoomKickOutEvent;
import com.dratavan.xchat_android_core.room.bean.AppChatRoomMember;
import com.dratavan.xchat_android_core.room.bean.AppChatRoomMessage;
import com.dratavan.xchat_android_core.room.bean.Entry;
import com.dratavan.xchat_android_core.room.bean.LeaveModeAttachment;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomQueueMsgData;
import com.dratavan.xchat_android_core.room.bean.RoomTipInfo;
import com.dratavan.xchat_android_core.room.exception.AntiSpamHitException;
import com.dratavan.xchat_android_core.room.helper.AppChatRoomExtensionHelper;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.NetworkUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import callback.RequestCallback2;

import logging.Logger;
import logging.AppLogger;

import json.JsonUtils;


import scheduler.SchedulerProvider;

/**
 * 聊天室通信实现类
 */
@Deprecated
public class NimChatRoomManager extends ChatRoomManager {
    /**
     * Log tag shared by every AppLogger call in this class.
     */
    private static final String TAG = "NimChatRoomManager";

    /**
     * Holder-class singleton: the JVM initializes INSTANCE the first time SingletonHolder is
     * touched, so the manager is built lazily and exactly once without explicit locking.
     */
    public static class SingletonHolder {
        public static final NimChatRoomManager INSTANCE = new NimChatRoomManager();
    }

    /**
     * Private so the only instance is the holder's; it fills the inherited model field with the
     * shared AvRoomModel, which downMicroPhoneBySdk delegates to.
     */
    private NimChatRoomManager() {
        model = AvRoomModel.get();
    }

    /**
     * Converts the SDK message to the app's message type and passes it to the inherited
     * addMessages overload that takes that type.
     */
    private void addMessages(ChatRoomMessage message) {
        addMessages(AppChatRoomMessage.convert(message));
    }

    /**
     * Same conversion as addMessages, but it delegates to the inherited immediate variant; the
     * member-enter branch of dealNimChatMessage uses it.
     */
    private void addMessagesImmediately(ChatRoomMessage message) {
        addMessagesImmediately(AppChatRoomMessage.convert(message));
    }

    /**
     * Dispatches one batch of incoming room messages by SDK type. Notifications are routed by
     * notification type to the queue, room-info, member, manager, black-list and role handlers,
     * custom messages go to the inherited dealCustomMessage, and text messages are queued through
     * addMessages. Messages of any other type fall through every branch and are dropped.
     */
    private void dealNimChatMessage(List<ChatRoomMessage> messages) {
        for (ChatRoomMessage message : messages) {
            // Each message is converted and checked first by the inherited filter, and a rejected
            // message skips all handling, including state updates.
            if (filterAnotherChatRoom(AppChatRoomMessage.convert(message))) continue;
            if (message.getMsgType() == MsgTypeEnum.notification) {
                NotificationAttachment attachment = (NotificationAttachment) message.getAttachment();
                // A notification without an attachment carries no type to route on, so it is
                // skipped.
                if (attachment == null)
                    continue;
                if (attachment.getType() == NotificationType.ChatRoomQueueChange) {
                    // Mic queue changes go to nimChatRoomQueueChangeNotice, which receives the raw
                    // SDK message because it casts the attachment itself.
                    nimChatRoomQueueChangeNotice(message);
                } else if (attachment.getType() == NotificationType.ChatRoomInfoUpdated) {
                    // Room info updates go to the inherited chatRoomInfoUpdate in app message
                    // form.
                    chatRoomInfoUpdate(AppChatRoomMessage.convert(message));
                } else if (attachment.getType() == NotificationType.ChatRoomMemberIn) {
                    // The descriptive message is sent before the hide check, so it goes out even
                    // when the enter notice itself is hidden.
                    sendDescMessage(AppChatRoomMessage.convert(message));
                    // When the enter notice should be hidden, the local reference becomes null and
                    // that null is what is handed to addMessagesImmediately; the member is still
                    // looked up and added to the local lists below.
                    if (needToHideEnterMessage(AppChatRoomMessage.convert(message)))
                        message = null;
                    addMessagesImmediately(message);
                    ChatRoomNotificationAttachment attach = (ChatRoomNotificationAttachment) attachment;
                    // Only the first target account is used; that member is fetched from the
                    // server and appended to the room member list.
                    chatRoomMemberIn(attach.getTargets().get(0));
                } else if (attachment.getType() == NotificationType.ChatRoomMemberExit) {
                    ChatRoomNotificationAttachment attach = (ChatRoomNotificationAttachment) attachment;
                    // Exit frees the account's mic seat and removes it from the member list; only
                    // the first target is processed.
                    chatRoomMemberExit(attach.getTargets().get(0));
                } else if (attachment.getType() == NotificationType.ChatRoomManagerAdd) {
                    ChatRoomNotificationAttachment attach = (ChatRoomNotificationAttachment) attachment;
                    // Manager changes update the inherited manager list for the first target only.
                    addManagerMember(attach.getTargets().get(0));
                } else if (attachment.getType() == NotificationType.ChatRoomManagerRemove) {
                    ChatRoomNotificationAttachment attach = (ChatRoomNotificationAttachment) attachment;
                    removeManagerMember(attach.getTargets().get(0));
                } else if (attachment.getType() == NotificationType.ChatRoomMemberBlackAdd) {
                    ChatRoomNotificationAttachment attach = (ChatRoomNotificationAttachment) attachment;
                    List<String> targets = attach.getTargets();
                    // Black-list additions only raise a notice here; local lists are not changed
                    // in this branch.
                    notice.noticeChatMemberBlackAdd(targets.get(0));
                } else if (attachment.getType() == NotificationType.ChatRoomMyRoomRoleUpdated) {
                    // Role updates can carry extension data in two places, and each one present is
                    // applied through AppChatRoomExtensionHelper with a null target map.
                    ChatRoomMessageExtension extension = message.getChatRoomMessageExtension();
                    if (attachment instanceof ChatRoomQueueChangeAttachment) {
                        AppChatRoomExtensionHelper.setExtension(((ChatRoomQueueChangeAttachment) attachment).getExtension(), null);
                    }
                    if (extension != null) {
                        AppChatRoomExtensionHelper.setExtension(extension.getSenderExtension(), null);
                    }

                }
            } else if (message.getMsgType() == MsgTypeEnum.custom) {
                AppChatRoomMessage appChatRoomMessage = AppChatRoomMessage.convert(message);
                dealCustomMessage(appChatRoomMessage);
            } else if (message.getMsgType() == MsgTypeEnum.text) {
                // Plain text goes through the queued addMessages, not the immediate variant used
                // for enter notices.
                addMessages(message);
            }
        }
    }

    /**
     * 过滤其它聊天室的状态变化
     */
    private boolean filterAnotherChatRoom(ChatRoomStatusChangeData data) {
        // Null data is never treated as belonging to another room; otherwise the decision is the
        // inherited check on the data's room id.
        return data != null && filterAnotherChatRoomInternal(data.roomId);
    }

    /**
     * Handles a member leaving: raises the exit notice, frees any mic seat held by the account,
     * and removes the account from the room member list and, when the removed entry was an admin,
     * from the manager list. Accounts are compared as strings against String.valueOf(userId), so
     * "100" matches a member whose user id is 100.
     */
    public void chatRoomMemberExit(String account) {
        // The notice goes out before the room check, so listeners hear of the exit even when no
        // room is current.
        notice.noticeRoomMemberOut(account);

        // Without a current room there is no local seat or member state to clean up.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }

        ChatRoomMember member = null;

        //删除队列中的麦上用户
        if (AvRoomDataManager.get().isOnMic(NimAccountUtils.toLong(account))) {
            // The seat map is scanned by index; its keys are mic positions and may be sparse, so
            // keyAt(i) rather than i is the position passed to noticeDownMic.
            SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
            int size = mMicQueueMemberMap.size();
            for (int i = 0; i < size; i++) {
                RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.valueAt(i);
                if (roomQueueInfo.mChatRoomMember != null && Objects.equals(String.valueOf(roomQueueInfo.mChatRoomMember.getUserId()), account)) {
                    // Clearing the member and resetting gender to 0 empties the seat locally while
                    // the seat object itself stays in the map.
                    roomQueueInfo.mChatRoomMember = null;
                    roomQueueInfo.gender = 0;
                    notice.noticeDownMic(mMicQueueMemberMap.keyAt(i), account);
                    // Stops at the first seat holding the account, so one exit frees at most one
                    // seat.
                    break;
                }
            }
        }

        //删除成员列表中的成员，如果用户是管理员，也需要删除管理员列表中所有的对应成员
        ListIterator<ChatRoomMember> iterator = AvRoomDataManager.get().mRoomAllMemberList.listIterator();
        // Records whether the removed entry was an admin so the manager list can be cleaned after
        // the loop.
        boolean admin = false;
        while (iterator.hasNext()) {
            ChatRoomMember current = iterator.next();
            // The loop runs over the whole list, so every entry for the account is removed, and
            // admin and member end up describing the last match. Removing through the iterator
            // avoids a ConcurrentModificationException.
            if (Objects.equals(String.valueOf(current.getUserId()), account)) {
                admin = AppChatRoomMember.isChatRoomAdmin(current);
                member = current;
                iterator.remove();
            }
        }
        // When nothing matched, admin stays false, so removeManagerMember is never reached with a
        // null member from here.
        if (admin)
            removeManagerMember(member);
    }

    /**
     * Looks up the entering account on the server and appends the result to the room member list,
     * and to the manager list when it is an admin. The Single is subscribed here and the returned
     * Disposable is discarded, which is what the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    public void chatRoomMemberIn(String account) {
        List<Long> uids = new ArrayList<>(1);
        uids.add(NimAccountUtils.toLong(account));
        // The BiConsumer receives either the member list or a throwable; the throwable is never
        // inspected, and only a non-empty list changes state.
        fetchRoomMembersByIds(uids).subscribe((chatRoomMembers, throwable) -> {
            if (!CollectionUtils.isEmpty(chatRoomMembers)) {
                // Only the first returned member is appended.
                ChatRoomMember member = chatRoomMembers.get(0);
                AvRoomDataManager.get().mRoomAllMemberList.add(member);
                if (AppChatRoomMember.isChatRoomAdmin(member)) {
                    addManagerMember(member);
                }
            }
        });
    }

    @Override
    public void chatRoomQueueChangeNotice(com.evveza.im.business.chatroom.entity.ChatRoomMessage message) {
    }

    /**
     * Asks the server whether one account is on a room's black list. The blocking syncRequest is
     * why the work is subscribed on the io scheduler; the result is delivered on the main thread.
     */
    @Override
    public Single<Boolean> checkIsBlockBySdk(String roomId, String account) {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                List<String> accounts = new ArrayList<>();
                accounts.add(account);
                RequestResult<List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember>> result =
                        NIMClient.syncRequest(NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(roomId, accounts));
                // Outcomes are checked in order: an SDK exception first, then any result code
                // other than 200, then an empty data list, which is reported with the
                // network-error string.
                if (result.exception != null) {
                    emitter.onError(result.exception);
                } else if (result.code != 200) {
                    emitter.onError(new Exception(BasicConfig.INSTANCE.getString(R.string.error_code, result.code)));
                } else if (CollectionUtils.isEmpty(result.data)) {
                    emitter.onError(new Exception(BasicConfig.INSTANCE.getString(R.string.netword_error)));
                } else {
                    // Only the first member is read, matching the single account requested.
                    emitter.onSuccess(result.data.get(0).isInBlackList());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Fetches the member with the given uid in the current room and converts it to the app type.
     * No subscribeOn or observeOn is applied here.
     */
    @Override
    public Single<ChatRoomMember> checkMemberInRoomById(long uid) {
        return Single.create(new SingleOnSubscribe<ChatRoomMember>() {
            @Override
            public void subscribe(SingleEmitter<ChatRoomMember> emitter) throws Exception {
                List<String> accounts = new ArrayList<>();
                accounts.add(String.valueOf(uid));
                // The room id is read from AvRoomDataManager at subscribe time, not taken from a
                // parameter.
                NIMChatRoomSDK.getChatRoomService().fetchRoomMembersByIds(String.valueOf(AvRoomDataManager.get().getRoomId()), accounts).setCallback(new RequestCallback<List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember> chatRoomMembers) {
                        if (!CollectionUtils.isEmpty(chatRoomMembers)) {
                            for (com.netease.nimlib.sdk.chatroom.model.ChatRoomMember member : chatRoomMembers) {
                                // A member matches when its account string equals the uid in
                                // decimal form; null entries are skipped.
                                if (member != null && Objects.equals(member.getAccount(), String.valueOf(uid))) {
                                    ChatRoomMember chatRoomMember = AppChatRoomMember.convert(member);
                                    emitter.onSuccess(chatRoomMember);
                                    return;
                                }
                            }
                        } else {
                            // An empty result means the user is not in the room and is reported
                            // with the not-in-room string.
                            emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.ta_no_in_room)));
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // Failure codes are formatted into the network-failed string.
                        emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.network_failed_code, code)));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        emitter.onError(exception);
                    }
                });
            }
        });
    }

    @Override
    public Single<String> closeLeaveMode() {
        return null;
    }

    /**
     * Converts each SDK message into the app message type in order; an empty input gives a fresh
     * empty list rather than null.
     */
    public List<com.evveza.im.business.chatroom.entity.ChatRoomMessage> convertToMessageList(List<ChatRoomMessage> chatRoomMessages) {
        List<com.evveza.im.business.chatroom.entity.ChatRoomMessage> appChatRoomMessages = new ArrayList<>();
        if (CollectionUtils.isEmpty(chatRoomMessages))
            return appChatRoomMessages;

        for (ChatRoomMessage message : chatRoomMessages) {
            appChatRoomMessages.add(AppChatRoomMessage.convert(message));
        }
        return appChatRoomMessages;
    }

    /**
     * Reacts to chat-room connection state: logs progress, snapshots the user's mic seat when the
     * link is lost, hands that snapshot to the re-login notice once logged in again, and reports
     * reconnect and network-loss statistics. Status changes that the filter assigns to another
     * room are ignored.
     */
    public void dealChatRoomOnlineStatus(ChatRoomStatusChangeData data) {
        if (filterAnotherChatRoom(data))
            return;

        // The current uid is read once and used for both the mic check and the statistics
        // payloads.
        long uid = AuthModel.get().getCurrentUid();
        if (data.status == StatusCode.CONNECTING) {
            AppLogger.info(TAG, "连接中...");
        } else if (data.status == StatusCode.UNLOGIN) {
            int enterErrorCode = NIMChatRoomSDK.getChatRoomService().getEnterErrorCode(data.roomId);
            // One particular enter error code gets an extra error log; the rest of the UNLOGIN
            // handling is the same for every code.
            if (enterErrorCode == 13002) {
                AppLogger.error(TAG, "聊天室状态异常！");
            }
            AppLogger.error(TAG, "聊天室在线状态变为UNLOGIN！");
            // The snapshot in mCacheRoomQueueInfo survives until LOGINED hands it on; a new
            // RoomQueueInfo is built, so later reassignment of the live seat's fields does not
            // clear it.
            if (AvRoomDataManager.get().isOnMic(uid)) {
                //不在麦上则无需记录
                RoomQueueInfo localInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(uid));
                // If no seat entry is found for the user, nothing is cached and the method
                // returns.
                if (localInfo == null) {
                    return;
                }
                //记录异常前本地存的在麦上的信息
                mCacheRoomQueueInfo = new RoomQueueInfo(localInfo.mRoomMicInfo, localInfo.mChatRoomMember);
            }
        } else if (data.status == StatusCode.LOGINING) {
            AppLogger.info(TAG, "登录中...");
        } else if (data.status == StatusCode.LOGINED) {
            AppLogger.info(TAG, "云信聊天室已登录成功");
            // The cache is null when no seat was snapshotted before the drop, and the notice
            // receives null then. It is not cleared here; handleChatRoomReconnect clears it.
            notice.noticeImNetReLogin(mCacheRoomQueueInfo);
            // Statistics payload: user_id and net_type always, room_id only when a room is
            // current; the network-loss event below uses the same keys plus is_on_mic.
            Map<String, String> ext = new HashMap<>(3);
            ext.put("user_id", String.valueOf(uid));
            ext.put("net_type", NetworkUtils.getNetworkType(BasicConfig.INSTANCE.getAppContext()));
            final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (roomInfo != null) {
                ext.put("room_id", String.valueOf(roomInfo.getRoomId()));
            }
            StatisticManager.Instance().onEvent(
                    BasicConfig.INSTANCE.getAppContext(),
                    StatisticsProtocol.Event.EVENT_RECONNECTION_ROOM_CHAT,
                    "重连聊天室事",
                    ext);
        } else
            // 如果你想监听被踢下线，在这里监听 wontAutoLogin 就好了
            if (data.status.wontAutoLogin()) {
                // Statuses that will not log in again automatically are only logged; no state is
                // cached or cleared.
                AppLogger.info(TAG, "需要重新登录（被踢或验证信息错误）...");
            } else
                // 网路断开通知
                if (data.status == StatusCode.NET_BROKEN) {
                    // is_on_mic records the seat state at the drop: "0" for not on a seat, "2" for
                    // on a seat with a local entry, which is also cached for restore, and "1" for
                    // on a seat with no local entry.
                    Map<String, String> ext = new HashMap<>(4);
                    ext.put("user_id", String.valueOf(uid));
                    ext.put("net_type", NetworkUtils.getNetworkType(BasicConfig.INSTANCE.getAppContext()));
                    final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    if (roomInfo != null) {
                        ext.put("room_id", String.valueOf(roomInfo.getRoomId()));
                    }
                    AppLogger.info(TAG, "网络断开...");

                    if (AvRoomDataManager.get().isOnMic(uid)) {//不在麦上则无需记录
                        RoomQueueInfo localInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(uid));
                        if (localInfo == null) {
                            // This path returns before the statistics call, so a "1" value is
                            // never actually reported.
                            ext.put("is_on_mic", "1");
                            return;
                        } else {
                            ext.put("is_on_mic", "2");
                            // Same snapshot as the UNLOGIN branch, so either status can feed the
                            // re-login restore.
                            mCacheRoomQueueInfo = new RoomQueueInfo(localInfo.mRoomMicInfo, localInfo.mChatRoomMember);
                        }
                    } else {
                        ext.put("is_on_mic", "0");
                    }
                    //事件统计，统计用户断网次数
                    StatisticManager.Instance().onEvent(
                            BasicConfig.INSTANCE.getAppContext(),
                            StatisticsProtocol.Event.EVENT_LOST_NETWORK,
                            "断网事件",
                            ext);
                }
    }

    @Override
    public Single<String> downMicroPhoneBySdk(int position) {
        // Delegates to the AvRoomModel set in the constructor; position is the seat index to
        // vacate.
        return model.downMicroPhone(position);
    }

    /**
     * Looks up several members of the current room at once and converts them to the app type. A
     * missing current room or an empty uid list fails with IllegalArgumentException before any
     * request is made; work is subscribed on the computation scheduler and delivered on the main
     * thread.
     */
    @Override
    public Single<List<ChatRoomMember>> fetchRoomMembersByIds(List<Long> uids) {
        return Single.create(new SingleOnSubscribe<List<ChatRoomMember>>() {
            @Override
            public void subscribe(SingleEmitter<List<ChatRoomMember>> emitter) throws Exception {
                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                if (roomInfo == null || CollectionUtils.isEmpty(uids)) {
                    emitter.onError(new IllegalArgumentException(BasicConfig.INSTANCE.getString(R.string.roominfo_null_or_account_null)));
                    return;
                }
                List<String> accounts = new ArrayList<>();
                // Uids are sent as decimal account strings, so 100L becomes "100".
                for (Long uid : uids) {
                    accounts.add(String.valueOf(uid));
                }
                NIMChatRoomSDK.getChatRoomService().fetchRoomMembersByIds(String.valueOf(roomInfo.getRoomId()), accounts).setCallback(new RequestCallback<List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember> chatRoomMembers) {
                        List<ChatRoomMember> list = new ArrayList<>();
                        // A null server list is treated as empty, so success always emits a list,
                        // possibly empty.
                        if (chatRoomMembers != null) {
                            for (com.netease.nimlib.sdk.chatroom.model.ChatRoomMember member : chatRoomMembers) {
                                list.add(AppChatRoomMember.convert(member));
                            }
                        }
                        emitter.onSuccess(list);
                    }

                    @Override
                    public void onFailed(int code) {
                        // Failure codes are formatted into the generic error-code string.
                        emitter.onError(new Exception(BasicConfig.INSTANCE.getString(R.string.error_code, code)));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        emitter.onError(exception);
                    }
                });
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(SchedulerProvider.mainThread());
    }

    //獲取隊列信息
    @Override
    @SuppressLint("CheckResult")
    public Single<String> handleChatRoomReconnect(long uid, RoomQueueInfo roomQueueInfo) {
        // Restores mic state after a chat-room reconnect. It reloads the seat list from the
        // server, copies each server seat's user fields into the matching local seat, and then
        // puts the user back on the seat cached before the drop if that seat is free or still
        // theirs. It finishes by clearing the shared cache and emitting "success".
        final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            // Without a current room there is nothing to restore, and the error carries a fixed
            // code string.
            return Single.error(new ErrorThrowable("50012"));
        }
        // The server reply is held back one second by delay before the local map is touched.
        return ChatRoomManager.getModel().queryRoomMicInfo(roomInfo.getRoomId())
                .delay(1, TimeUnit.SECONDS)
                .flatMap(list -> {
                    if (!CollectionUtils.isEmpty(list)) {
                        new JsonUtils();
                        for (Entry entry : list) {
                            // Entry keys are seat positions stored as strings; a key that is not a
                            // number throws NumberFormatException and fails the whole Single.
                            int pos = Integer.parseInt((String) entry.key);
                            // Only seats already present in the local map are refreshed; server
                            // positions with no local entry are ignored.
                            RoomQueueInfo info = AvRoomDataManager.get().mMicQueueMemberMap.get(pos);
                            if (info != null) {
                                // The entry value is a JSON object, and each of uid, nick, avatar,
                                // gender and groupType is applied only when present, so absent
                                // fields keep their local values.
                                JsonObject jsonObject = JsonUtils.parseJson((String) entry.value).getAsJsonObject();
                                if (jsonObject != null) {
                                    ChatRoomMember chatRoomMember = info.mChatRoomMember;
                                    // The fields are written only when the seat holds an
                                    // AppChatRoomMember; for an empty seat or another member type
                                    // even gender and groupType stay as they were.
                                    if (chatRoomMember instanceof AppChatRoomMember) {
                                        if (jsonObject.has("uid")) {
                                            int memberUid = jsonObject.get("uid").getAsInt();
                                            ((AppChatRoomMember) chatRoomMember).setAccount(String.valueOf(memberUid));
                                        }
                                        if (jsonObject.has("nick")) {
                                            String nick = jsonObject.get("nick").getAsString();
                                            ((AppChatRoomMember) chatRoomMember).setNick(nick);
                                        }
                                        if (jsonObject.has("avatar")) {
                                            String avatar = jsonObject.get("avatar").getAsString();
                                            ((AppChatRoomMember) chatRoomMember).setAvatar(avatar);
                                        }
                                        if (jsonObject.has("gender")) {
                                            int gender = jsonObject.get("gender").getAsInt();
                                            info.gender = gender;
                                        }
                                        if (jsonObject.has("groupType")) {
                                            int groupType = jsonObject.get("groupType").getAsInt();
                                            info.groupType = groupType;
                                        }
                                    }
                                }
                                // The refreshed seat is written back under its original string
                                // key.
                                AvRoomDataManager.get().addRoomQueueInfo((String) entry.key, info);
                            }
                        }
                    } else {
                        // An empty server list means there is no seat data, so all local mic
                        // members are reset.
                        AvRoomDataManager.get().resetMicMembers();
                    }

                    if (roomQueueInfo != null
                            && roomQueueInfo.mChatRoomMember != null
                            && roomQueueInfo.mRoomMicInfo != null) {//判断下原来麦上是否有用的本地缓存数据，没有可能被踢麦了

                        //根据断网之前缓存的麦位，拿到本地当前的队麦信息
                        RoomQueueInfo localInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(roomQueueInfo.mRoomMicInfo.getPosition());
                        // Account string of the cached seat holder, compared below with the
                        // current holder in the same string form.
                        String account = String.valueOf(roomQueueInfo.mChatRoomMember.getUserId());
                        if (localInfo != null && (localInfo.mChatRoomMember == null || Objects.equals(account, String.valueOf(localInfo.mChatRoomMember.getUserId())))) {//要确保缓存之前原来坑位上没人（即如果你断网之前的麦 本来就有人上，那你就是被踢麦了需要先下麦）
                            localInfo.mChatRoomMember = null;
                            // Example: the user held seat 3 before the drop. If seat 3 is now
                            // empty or still shows the user, the local entry is cleared and
                            // upMicroPhone claims it again; if another user now holds seat 3,
                            // nothing is done.
                            ChatRoomManager.getModel().upMicroPhone(roomQueueInfo.mRoomMicInfo.getPosition(), account, String.valueOf(uid), false);
                        }
                    }
                    // After this the next LOGINED notice receives null unless a new drop caches a
                    // seat again.
                    getInstance().mCacheRoomQueueInfo = null;
                    Logger.log("断网重连获取队列信息成功...." + list);
                    // The result string is "success" whether or not a seat was restored.
                    return Single.just("success");
                });
    }

    /**
     * 踢人出房
     */
    @Override
    public Single<String> kickMemberFromRoomBySdk(long roomId, long account, long time, Map<String, String> notifyExt) {
        // Kicks an account out of a room through the SDK, copying notifyExt into the Map<String,
        // Object> the SDK call takes. It resolves with the kick-success string, and failure codes
        // become the error-code string; work runs on io with results on the main thread.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                Map<String, Object> ext = new HashMap<>();
                for (String key : notifyExt.keySet()) {
                    ext.put(key, notifyExt.get(key));
                }
                NIMChatRoomSDK.getChatRoomService().kickMember(String.valueOf(roomId), String.valueOf(account), ext).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        emitter.onSuccess(BasicConfig.INSTANCE.getString(R.string.kick_out_success));
                    }

                    @Override
                    public void onFailed(int code) {
                        emitter.onError(new Exception(BasicConfig.INSTANCE.getString(R.string.error_code, code)));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        emitter.onError(exception);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<String> kickMemberFromRoomBySdk(long roomId, long account, Map<String, String> notifyExt) {
        // Overload without a time value; it passes 0.
        return kickMemberFromRoomBySdk(roomId, account, 0, notifyExt);
    }

    @Override
    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> kickMicroPhoneBySdk(long uid, String nick, long account) {
        // Only sends the kick-from-mic room message; no SDK queue change is made here.
        return sendKickMicroMsg(uid, nick, account);
    }

    /**
     * 拉黑成员
     */
    @Override
    public Single<String> markBlackListBySdk(String roomId, String account, final boolean isAdd) {
        // Adds or removes a black-list mark with a blocking SDK request, then vacates the mic seat
        // that getMicPosition reports for the account. The Single's value is the result of
        // downMicroPhoneBySdk, not the mark-success string, and the seat step runs both when
        // adding and when removing.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                RequestResult<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember> result =
                        NIMClient.syncRequest(NIMClient.getService(ChatRoomService.class).markChatRoomBlackList(isAdd, new MemberOption(roomId, account)));

                // Same error order as checkIsBlockBySdk: exception first, then any code other than
                // 200.
                if (result.exception != null) {
                    emitter.onError(result.exception);
                } else if (result.code != 200) {
                    emitter.onError(new Exception(BasicConfig.INSTANCE.getString(R.string.error_code, result.code)));
                } else {
                    emitter.onSuccess(BasicConfig.INSTANCE.getString(R.string.mark_black_success));
                }
            }
        }).flatMap(s -> {
            // The seat is resolved only after the mark succeeds, so the position reflects local
            // state at that moment.
            int pos = AvRoomDataManager.get().getMicPosition(account);
            return getInstance().downMicroPhoneBySdk(pos);
        }).subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Non-blocking variant that resolves with the updated member. Each failure shows a retry toast
     * before the error is emitted, and schedulers come from RxHelper.handleSchedulers.
     */
    @Override
    public Single<ChatRoomMember> markBlackListBySdkSingle(String roomId, String account, final boolean isAdd) {
        return Single.create(new SingleOnSubscribe<ChatRoomMember>() {
            @Override
            public void subscribe(SingleEmitter<ChatRoomMember> emitter) throws Exception {
                NIMClient.getService(ChatRoomService.class).markChatRoomBlackList(isAdd, new MemberOption(roomId, account)).setCallback(new RequestCallback<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember>() {
                    @Override
                    public void onSuccess(com.netease.nimlib.sdk.chatroom.model.ChatRoomMember param) {
                        emitter.onSuccess(AppChatRoomMember.convert(param));
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), BasicConfig.INSTANCE.getString(R.string.failed_try_again));
                        emitter.onError(new Throwable("error code: " + code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), BasicConfig.INSTANCE.getString(R.string.failed_try_again));
                        emitter.onError(exception);
                    }
                });
            }
        }).compose(RxHelper.handleSchedulers());
    }

    /**
     * 设置、撤销管理员
     */
    @Override
    public void markManagerListBySdk(String roomId, String account, final boolean isAdd) {
        // Sets or removes manager rights and updates the local manager list on success. The chain
        // is subscribed here and nothing is returned, so callers see the outcome only through the
        // local list and the retry toast on failure.
        Single.create(new SingleOnSubscribe<ChatRoomMember>() {
            @Override
            public void subscribe(SingleEmitter<ChatRoomMember> emitter) throws Exception {
                NIMClient.getService(ChatRoomService.class).markChatRoomManager(isAdd, new MemberOption(roomId, account)).setCallback(new RequestCallback<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember>() {
                    @Override
                    public void onSuccess(com.netease.nimlib.sdk.chatroom.model.ChatRoomMember param) {
                        // The local manager list changes only after the SDK confirms, in the
                        // direction given by isAdd.
                        if (isAdd) {
                            addManagerMember(AppChatRoomMember.convert(param));
                        } else {
                            removeManagerMember(AppChatRoomMember.convert(param));
                        }
                        emitter.onSuccess(AppChatRoomMember.convert(param));
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), BasicConfig.INSTANCE.getString(R.string.failed_try_again));
                        emitter.onError(new Throwable("error code: " + code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), BasicConfig.INSTANCE.getString(R.string.failed_try_again));
                        emitter.onError(exception);
                    }
                });
            }
        }).compose(RxHelper.handleSchedulers()).subscribe();
    }

    /**
     * Handles a seat offer or poll. The cast assumes a queue-change attachment, which
     * dealNimChatMessage ensures by calling this only for ChatRoomQueueChange notifications.
     */
    public void nimChatRoomQueueChangeNotice(ChatRoomMessage message) {
        ChatRoomQueueChangeAttachment queueChangeAttachment = (ChatRoomQueueChangeAttachment) message.getAttachment();
        String content = queueChangeAttachment.getContent();
        String key = queueChangeAttachment.getKey();
        // Change types other than POLL and OFFER are ignored.
        switch (queueChangeAttachment.getChatRoomQueueChangeType()) {
            case POLL:
                // POLL removes the seat for key locally before the owner check, so that check sees
                // the state after removal.
                downMicroQueue(key);
                // Ends the on-mic timing event with the current user's uid and the current room's
                // uid; the room info is read without a null check here.
                if (AvRoomDataManager.get().isOwnerOnMic()) {
                    Map<String, String> map = new HashMap<>(2);
                    map.put("userUid", "" + AuthModel.get().getCurrentUid());
                    map.put("roomUid", "" + AvRoomDataManager.get().mCurrentRoomInfo.getUid());
                    StatisticManager.Instance().onEventEnd(StatisticsProtocol.Event.EVENT_USER_ON_MIC, "用户在麦上", map);
                }
                break;
            case OFFER:
                HashMap<String, String> extensions = new HashMap<>();
                // The sender's extension is copied into a new map, so upMicroQueue receives the
                // sender's extra fields with the seat content.
                AppChatRoomExtensionHelper.setExtension(message.getChatRoomMessageExtension().getSenderExtension(), extensions);
                upMicroQueue(content, key, extensions);
                // Checked after upMicroQueue, so the start event depends on isOwnerOnMic in the
                // updated state.
                if (!AvRoomDataManager.get().isOwnerOnMic()) {
                    StatisticManager.Instance().onEventStart(StatisticsProtocol.Event.EVENT_USER_ON_MIC, "用户在麦上");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Single<String> openLeaveMode() {
        return null;
    }

    /**
     * 自己在麦上时更新自己的麦位信息
     */
    @Override
    public void pkCloseUpdateSelfMicInfo() {
        // Sends the current user's seat info to the server again with the cached login user data,
        // and does nothing when the user holds no seat. The Single is subscribed and its result
        // ignored.
        if (AvRoomDataManager.get().isOnMic(AuthModel.get().getCurrentUid())) {
            AvRoomModel.get().updateMyMicQueue(AvRoomDataManager.get().getMicPosition(AuthModel.get().getCurrentUid())
                    , String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId())
                    , UserModel.get().getCacheLoginUserInfo()).subscribe();
        }
    }

    @Override
    protected void registerHasInRoomIds() {
    }

    @Override
    protected void registerInComingRoomMessage() {
        // Empty batches are ignored; the rest go to dealNimChatMessage.
        Observer<List<ChatRoomMessage>> incomingMessageObserver = messages -> {
            if (CollectionUtils.isEmpty(messages))
                return;
            dealNimChatMessage(messages);
        };
        // Passing true registers the observer with the SDK.
        NIMChatRoomSDK.getChatRoomServiceObserve().observeReceiveMessage(incomingMessageObserver, true);
    }

    @Override
    protected void registerKickOutEvent() {
        // Kick-out events are converted to the app type before the inherited handleKickOutEvent
        // sees them.
        Observer<ChatRoomKickOutEvent> kickOutReceiver = event -> handleKickOutEvent(AppChatRoomKickOutEvent.convert(event));
        NIMChatRoomSDK.getChatRoomServiceObserve().observeKickOutEvent(kickOutReceiver, true);
    }

    @Override
    protected void registerMessageFilter() {
        // The filter lambda returns false for every message.
        NIMClient.getService(MsgService.class)
                .registerIMMessageFilter(message -> {
                    return false;
                });
    }

    @Override
    protected void registerOnlineStatusChange() {
        // Each online-status change is routed to dealChatRoomOnlineStatus.
        Observer<ChatRoomStatusChangeData> onlineStatusChangeObserver = this::dealChatRoomOnlineStatus;
        NIMChatRoomSDK.getChatRoomServiceObserve().observeOnlineStatus(onlineStatusChangeObserver, true);
    }

    /**
     * Watches IM messages from MsgServiceObserve for three attachment kinds. Noble notices refresh
     * the user's room role, family system messages become a FamilyMineEvent, and assistant
     * messages reset a preference flag; other messages are ignored.
     */
    @Override
    protected void registerServerMessage() {

        Observer<List<IMMessage>> incomingServerMsgObserver
                = messages -> {
            for (IMMessage msg : messages) {
                MsgAttachment attachment = msg.getAttachment();

                if (attachment instanceof NobleAttachment) {
                    final CustomAttachment customAttachment = (NobleAttachment) attachment;
                    // Only the type pairs 14/142 and 14/145 trigger a role refresh; other noble
                    // notices fall through with no action.
                    if (customAttachment.getFirst() == 14) {
                        switch (customAttachment.getSecond()) {
                            case 142:
                            case 145:
                                final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                                if (roomInfo != null && roomInfo.getRoomId() != 0) {
                                    // updateMyRoomRole fetches the user again from the server and
                                    // sends the role extension to the room.
                                    updateMyRoomRole();
                                    continue;
                                }
                                // Without a current room the notice is skipped, and the rest of
                                // the batch still moves on to the next message.
                                continue;
                        }
                    }
                } else if (attachment instanceof SysMsgAttachment) {
                    ErbanSysMsgInfo sysMsgInfo = ((SysMsgAttachment) attachment).getErbanSysMsgInfo();
                    if (sysMsgInfo == null) return;
                    Map<String, String> params = sysMsgInfo.getParams();
                    // Both familyId and actionType must be present, and actionType is converted to
                    // an int through NimAccountUtils.toInt.
                    if (params != null && params.get("familyId") != null
                            && params.get("actionType") != null) {
                        FamilyMineEvent familyMineEvent = new FamilyMineEvent();
                        familyMineEvent
                                .setFamilyId(String.valueOf(params.get("familyId")))
                                .setType(NimAccountUtils.toInt(params.get("actionType")));
                        // Posted on the app's own event bus, not on the greenrobot EventBus used
                        // for anti-spam.
                        app.event2.EventBus.getInstance().post(familyMineEvent);
                    }
                } else if (attachment instanceof AssistantAttachment) {
                    AssistantAttachment assistantAttachment = (AssistantAttachment) attachment;
                    // Router types 7 and 8 set the IS_CHECK_MY_DECORATION preference to false.
                    if (assistantAttachment.getRouterType() == 7 ||
                            assistantAttachment.getRouterType() == 8)
                        SharedPreferenceUtils.put("IS_CHECK_MY_DECORATION", false);

                }
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingServerMsgObserver, true);
    }

    /**
     * Sends a room message after attaching per-user profile data. It gathers the sender and, for
     * custom messages, every seat holder, and fetches from the server any whose cached remote
     * extension is missing. Each member's extension is flattened into a map keyed by uid, which is
     * set as both local and remote extension before the SDK send.
     */
    public Single<ChatRoomMessage> sendChatRoomMessage(final ChatRoomMessage message, final boolean resend) {
        // A null message throws at once, before any Single is built.
        if (message == null) {
            throw new IllegalArgumentException("ChatRoomMessage can't be null!");
        }

        // These lists are created per call and shared by all stages, so each returned Single
        // should be subscribed only once; a second subscription would append to the same lists.
        final List<String> uninitializedAccounts = new ArrayList<>();
        final List<ChatRoomMember> initializedAccounts = new ArrayList<>();
        return Single.create((SingleOnSubscribe<List<ChatRoomMember>>) emitter -> {
            // The sender counts as initialized when its cached member has a remote extension;
            // otherwise its account is queued for a server fetch.
            ChatRoomMember localChatRoomMember = AvRoomDataManager.get().getChatRoomMember(message.getFromAccount());
            if (localChatRoomMember != null && localChatRoomMember.getRemoteExt() != null) {
                initializedAccounts.add(localChatRoomMember);
            } else {
                uninitializedAccounts.add(message.getFromAccount());
            }
            // Only custom messages pull in the seat holders, so text and image sends carry only
            // the sender's data.
            if (message.getMsgType() == MsgTypeEnum.custom) {
                SparseArray<RoomQueueInfo> roomQueueInfoSparseArray = AvRoomDataManager.get().mMicQueueMemberMap;
                for (int i = 0; i < roomQueueInfoSparseArray.size(); i++) {
                    // Seats without a member are skipped, and holders are split by the same
                    // remote-extension test.
                    RoomQueueInfo queueInfo = roomQueueInfoSparseArray.get(roomQueueInfoSparseArray.keyAt(i));
                    if (queueInfo == null) {
                        continue;
                    }
                    if (queueInfo.mChatRoomMember != null) {
                        if (queueInfo.mChatRoomMember.getRemoteExt() != null) {
                            initializedAccounts.add(queueInfo.mChatRoomMember);
                        } else {
                            uninitializedAccounts.add(String.valueOf(queueInfo.mChatRoomMember.getUserId()));
                        }
                    }
                }
            }
            // The emitted list is initializedAccounts itself, not a copy.
            emitter.onSuccess(initializedAccounts);

        }).subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(chatRoomMembers -> {
                    // Uninitialized accounts are parsed back to longs for fetchRoomMembersByIds; a
                    // non-numeric account string would throw NumberFormatException.
                    if (!CollectionUtils.isEmpty(uninitializedAccounts)) {
                        List<Long> uids = new ArrayList<>();
                        for (String account : uninitializedAccounts) {
                            uids.add(Long.valueOf(account));
                        }
                        return fetchRoomMembersByIds(uids);
                    } else {
                        return Single.just(chatRoomMembers);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(chatRoomMembers -> {
                    // When no fetch happened, chatRoomMembers is initializedAccounts itself, so
                    // addAll doubles its entries; the result map is keyed by uid, so the
                    // duplicates collapse to one entry each.
                    initializedAccounts.addAll(chatRoomMembers);
                    Map<String, Object> resultMap = new HashMap<>(initializedAccounts.size());
                    for (ChatRoomMember account : initializedAccounts) {
                        Map<String, String> extension = account.getRemoteExt();
                        // A member contributes only when its remote extension has a key equal to
                        // its own uid string; members without that key are left out.
                        if (extension != null && extension.get(String.valueOf(account.getUserId())) != null) {
                            Map<String, Object> map = new HashMap<>();
                            String encodeStr = extension.get(String.valueOf(account.getUserId()));
                            // The remote extension is merged first and custom info second, so a
                            // custom-info key overwrites a same-named extension key; the
                            // decoration keys removed next are dropped whichever source supplied
                            // them.
                            map.putAll(extension);
                            map.putAll(account.getCustomInfo());
                            map.remove("banner");
                            map.remove("open_effect");
                            map.remove("halo");
                            map.remove("headwear");
                            map.remove("recommend");
                            map.remove("pic");
                            map.remove("cardbg");
                            map.remove("zonebg");

                            // Example: member 100 with extension {"100": x, "level": "5"} and
                            // custom info {"banner": y} ends up as resultMap {"100": {"100": x,
                            // "level": "5"}}.
                            resultMap.put(String.valueOf(account.getUserId()), map);
                        }
                    }
                    // The same map is set as local and remote extension, so the sender's own copy
                    // carries the data receivers get.
                    message.setLocalExtension(resultMap);
                    message.setRemoteExtension(resultMap);
                    return Single.create(new SingleOnSubscribe<ChatRoomMessage>() {
                        @Override
                        public void subscribe(SingleEmitter<ChatRoomMessage> emitter) throws Exception {
                            // resend is passed to the SDK unchanged.
                            NIMChatRoomSDK.getChatRoomService().sendMessage(message, resend).setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    emitter.onSuccess(message);
                                }

                                @Override
                                public void onFailed(int i) {
                                    // A failure code is wrapped in FailReasonException with the
                                    // message "fail", so the code stays readable by subscribers.
                                    emitter.onError(new FailReasonException("fail", i));
                                }

                                @Override
                                public void onException(Throwable throwable) {
                                    emitter.onError(throwable);
                                }
                            });
                        }
                    });
                })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Callback adapter over the Single form that always sends with resend false. On success the
     * callback gets the original message object; on failure it gets code 0 and the throwable's
     * message, so a FailReasonException code is not forwarded.
     */
    @SuppressLint("CheckResult")
    public void sendChatRoomMessage(ChatRoomMessage message, RequestCallback2<ChatRoomMessage> callback2) {
        sendChatRoomMessage(message, false)
                .subscribe((chatRoomMessage, throwable) -> {
                    if (callback2 != null) {
                        if (throwable == null) {
                            callback2.onSuccess(message);
                        } else {
                            callback2.onFail(0, throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * After the SDK accepts the message, the original SDK message is converted to the app type;
     * the emitted message1 is that same object.
     */
    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> sendChatRoomMessageSingle(final ChatRoomMessage message, final boolean resend) {
        return sendChatRoomMessage(message, resend)
                .flatMap(message1 -> Single.just(AppChatRoomMessage.convert(message)));
    }

    /**
     * Loads the target's user info first, then builds a room-tip custom message with the sender's
     * uid and nick and the target's nick and uid, sent in the current room with the given subType.
     */
    @Override
    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> sendChatRoomTipMsg(final long targetUid, final int subType) {
        return UserModel.get().getUserInfo(targetUid).flatMap(new Function<UserInfo, Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage>>() {
            @Override
            public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> apply(UserInfo userInfo) throws Exception {
                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                final UserInfo myUserInfo = UserModel.get().getCacheLoginUserInfo();
                // The current room, the target info and the cached login user must all be present;
                // otherwise the Single fails with a plain exception and nothing is sent.
                if (roomInfo != null && userInfo != null && myUserInfo != null) {
                    RoomTipAttachment attachment = new RoomTipAttachment(CustomAttachment.CUSTOM_MSG_HEADER_TYPE_ROOM_TIP, subType);
                    RoomTipInfo roomTipInfo = new RoomTipInfo();
                    roomTipInfo.setUid(myUserInfo.getUid());
                    roomTipInfo.getData().setNick(myUserInfo.getNick());
                    roomTipInfo.getData().setTargetNick(userInfo.getNick());
                    roomTipInfo.getData().setTargetUid(targetUid);
                    attachment.setTipsInfo(roomTipInfo);

                    final ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomInfo.getRoomId() + "", attachment);
                    return sendChatRoomMessageSingle(chatRoomMessage, false);
                }
                return Single.error(new Exception("roomInfo or userInfo or myUserInfo is null !"));
            }
        });
    }

    @Override
    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> sendCloseOpenScreenMsg(long roomId, RoomInfo roomInfo) {
        // Attachment with type pair 20/203 carrying the given room info, sent to roomId; the
        // update messages further down use 20/202 and 20/201.
        RoomInfoAttachment attachment = new RoomInfoAttachment(20, 203);
        attachment.roomInfo = roomInfo;
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomId), attachment);

        return sendChatRoomMessageSingle(chatRoomMessage, false);
    }

    @Override
    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> sendCustomMsg(long roomId, String text, CustomAttachment customAttachment) {
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomId), customAttachment);
        // The text is set as message content alongside the attachment.
        chatRoomMessage.setContent(text);
        return sendChatRoomMessageSingle(chatRoomMessage, false);
    }

    @Override
    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> sendImageMsg(long roomId, String imagePath, String imageName) {
        // Empty and whitespace-only paths are rejected before any file access.
        if (TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(imagePath.trim())) {
            return Single.error(new ErrorThrowable(BasicConfig.INSTANCE.getString(R.string.imagePath_null)));
        } else {
            File file = new File(imagePath);
            // A path to a missing file fails with the file-null string instead of reaching the
            // SDK.
            if (!file.exists()) {
                return Single.error(new ErrorThrowable(BasicConfig.INSTANCE.getString(R.string.file_null)));
            }
            ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomImageMessage(String.valueOf(roomId), file, imageName);
            return sendChatRoomMessageSingle(chatRoomMessage, false);
        }
    }

    /**
     * Sends a seat-invite message with type pair 8/81 for the given position, naming the user in
     * baseInfo as target and the current user as handler. Without a current room it fails before
     * building anything.
     */
    @Override
    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> sendInviteMicroMsg(BaseInfo baseInfo, int position) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }
        final long micUid = baseInfo.getUid();
        final long uid = micUid;
        return Single.create(new SingleOnSubscribe<ChatRoomMessage>() {
            @Override
            public void subscribe(SingleEmitter<ChatRoomMessage> emitter) throws Exception {
                RoomQueueMsgAttachment at = new RoomQueueMsgAttachment(8, 81);
                RoomQueueMsgData data = new RoomQueueMsgData();
                data.setUid(String.valueOf(micUid));
                data.setHandleUid(AuthModel.get().getCurrentUid());
                data.setHandleNick(UserModel.get().getNick());
                data.setTargetNick(baseInfo.getNick());
                data.setMicPosition(position);
                data.setGroupType(baseInfo.getGroupType());
                at.setRoomQueueMsgData(data);
                emitter.onSuccess(ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomInfo.getRoomId()), at));
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .filter(new Predicate<ChatRoomMessage>() {
                    @Override
                    public boolean test(ChatRoomMessage chatRoomMessage) throws Exception {
                        // && binds tighter than ||, so the invite is dropped when the target
                        // already holds a seat and the current user is neither owner nor admin, or
                        // when position is Integer.MIN_VALUE. A dropped invite leaves the Maybe
                        // empty, and toSingle then fails with NoSuchElementException.
                        if (AvRoomDataManager.get().isOnMic(uid)
                                && !AvRoomDataManager.get().isRoomOwner()
                                && !AvRoomDataManager.get().isRoomAdmin()
                                || position == Integer.MIN_VALUE) {
                            return false;
                        }
                        return true;
                    }
                }).toSingle()
                .flatMap(new Function<ChatRoomMessage, Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage>>() {
                    @Override
                    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> apply(ChatRoomMessage chatRoomMessage) throws Exception {
                        return sendChatRoomMessageSingle(chatRoomMessage, false);
                    }
                }).doOnSuccess(t -> {
                    // When the current user is queuing for the mic, the sent invite is also added
                    // to the local message list.
                    if (AvRoomDataManager.get().isQueuingMicro()) {
                        addMessages(t);
                    }
                });
    }

    @Override
    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> sendKickMemberFromRoomMsg(long roomId, long uid, String name) {
        // Type pair 18/181 names the target uid and nick and the acting user; the black-list
        // message below uses 18/182.
        RoomQueueMsgAttachment at = new RoomQueueMsgAttachment(18, 181);
        RoomQueueMsgData data = new RoomQueueMsgData();
        data.setUid(String.valueOf(uid));
        data.setHandleUid(AuthModel.get().getCurrentUid());
        data.setHandleNick(UserModel.get().getNick());
        data.setTargetNick(name);
        at.setRoomQueueMsgData(data);
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomId), at);
        return sendChatRoomMessageSingle(chatRoomMessage, false);
    }

    /**
     * Sends a kick-from-seat message with type pair 8/82, unless the target's noble level forbids
     * it.
     */
    @Override
    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> sendKickMicroMsg(long uid, String nick, long account) {
        RoomQueueMsgAttachment at = new RoomQueueMsgAttachment(8, 82);
        RoomQueueMsgData data = new RoomQueueMsgData();
        data.setUid(String.valueOf(uid));
        data.setHandleUid(AuthModel.get().getCurrentUid());
        data.setHandleNick(UserModel.get().getNick());
        data.setTargetNick(nick);
        at.setRoomQueueMsgData(data);
        // The account parameter is used as the room id for the message.
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(account), at);
        SparseArray<RoomQueueInfo> micQueue = AvRoomDataManager.get().mMicQueueMemberMap;
        // The target's seat is looked up for the noble check; if the map has no entry at that
        // position, the message is sent without the check.
        int position = AvRoomDataManager.get().getMicPosition(uid);
        RoomQueueInfo roomQueueInfo = micQueue.get(position);
        if (roomQueueInfo != null) {
            String level = (String) NobleUtil.getResource("level", roomQueueInfo.mChatRoomMember);
            String nobleName = NobleUtil.getNobleName(level);
            // When canKickMicroOrNot rejects the target's level, the Single fails with a message
            // naming the noble title and nothing is sent.
            if (!NobleUtil.canKickMicroOrNot(level)) {
                return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.ta_no_kick_out_mic, nobleName)));
            }
        }
        return sendChatRoomMessageSingle(chatRoomMessage, false);
    }

    @Override
    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> sendLeaveModeMessage(long roomUid, String nick, int gender, String avatar) {
        // The leave-mode event is raised before the message is built, so it happens even if
        // sending later fails.
        sendLeaveModeEvent(nick, gender, avatar);
        LeaveModeAttachment leaveModeAttachment = new LeaveModeAttachment();
        // String.valueOf turns a null nick into the text "null" rather than leaving the field
        // null.
        leaveModeAttachment.nick = String.valueOf(nick);
        leaveModeAttachment.gender = gender;
        leaveModeAttachment.avatar = avatar;
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomUid), leaveModeAttachment);
        return sendChatRoomMessageSingle(chatRoomMessage, false);
    }

    @Override
    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> sendMarkBlackListMsg(String roomId, String account, boolean isAdd, String name) {
        // Same payload shape as the kick-from-room message, with roomId as the message target and
        // account as the uid.
        RoomQueueMsgAttachment at = new RoomQueueMsgAttachment(18, 182);
        RoomQueueMsgData data = new RoomQueueMsgData();
        data.setUid(String.valueOf(account));
        data.setHandleUid(AuthModel.get().getCurrentUid());
        data.setHandleNick(UserModel.get().getNick());
        data.setTargetNick(name);
        at.setRoomQueueMsgData(data);
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomId), at);
        return sendChatRoomMessageSingle(chatRoomMessage, false);
    }

    @Override
    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> sendNobleBarrageMsg(String nick) {
        return null;
    }

    /**
     * Announces a noble purchase in the current room with a 14/141 attachment. A missing room
     * fails early; a null noble info, an empty nick or a uid of 0 empties the chain, so toSingle
     * fails with NoSuchElementException and nothing is sent.
     */
    @Override
    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> sendNobleInRoomMsgBySdk(final NobleInfo buyNobleInfo, final String nick, final long uid) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }
        return Single.create(new SingleOnSubscribe<ChatRoomMessage>() {
            @Override
            public void subscribe(SingleEmitter<ChatRoomMessage> emitter) throws Exception {
                NobleAttachment at = new NobleAttachment(14, 141);
                at.uid = uid;
                at.nick = nick;
                at.nobleInfo = buyNobleInfo;
                emitter.onSuccess(ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(roomInfo.getRoomId()), at));
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .filter(chatRoomMessage -> buyNobleInfo == null || TextUtils.isEmpty(nick) || uid == 0 ? false : true).toSingle()
                .flatMap(chatRoomMessage -> sendChatRoomMessageSingle(chatRoomMessage, false));
    }

    @Override
    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> sendTextMsg(long account, String content) {
        // Empty and whitespace-only content is rejected before a message is built.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            return Single.error(new ErrorThrowable(BasicConfig.INSTANCE.getString(R.string.message_null)));
        } else {
            // The account parameter is used as the room id.
            ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(String.valueOf(account), content);
            // A local anti-spam hit posts an AntiSpamEvent on the greenrobot EventBus and fails
            // with AntiSpamHitException; the message is never sent.
            if (AntiSpamUtil.checkLocalAntiSpam(chatRoomMessage)) {
                EventBus.getDefault().post(new AntiSpamEvent());
                return Single.error(new AntiSpamHitException(BasicConfig.INSTANCE.getString(R.string.send_text_check_no)));
            } else {
                return sendChatRoomMessageSingle(chatRoomMessage, false);
            }
        }
    }

    @Override
    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> sendUpdateAudioQualityMsg(long account) {
        // Carries the current room info, which may be null, with type pair 20/202; account is used
        // as the room id.
        RoomInfoAttachment attachment = new RoomInfoAttachment(20, 202);
        attachment.roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(account), attachment);
        return sendChatRoomMessageSingle(chatRoomMessage, false);
    }

    @Override
    public Single<com.evveza.im.business.chatroom.entity.ChatRoomMessage> sendUpdateGiftEffectMsg(long account) {
        // Same as the audio-quality message but with type pair 20/201.
        RoomInfoAttachment attachment = new RoomInfoAttachment(20, 201);
        attachment.roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(account), attachment);
        return sendChatRoomMessageSingle(chatRoomMessage, false);
    }

    /**
     * Fetches the user from the server so the room role reflects current level and headwear data,
     * then pushes that data to the current room as the member extension. The chain is subscribed
     * here and its result ignored.
     */
    @Override
    public void updateMyRoomRole() {
        // Without a logged-in uid, meaning 0 or negative, there is no role to update.
        final long uid = AuthModel.get().getCurrentUid();
        if (uid <= 0)
            return;
        UserModel.get().getUserInfoFromServer(uid).flatMap(new Function<UserInfo, Single<String>>() {
            @Override
            public Single<String> apply(UserInfo userInfo) throws Exception {
                if (userInfo == null) {
                    return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.no_get_user_info)));
                }
                return Single.create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(SingleEmitter<String> emitter) throws Exception {
                        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                        // The room is read inside the inner Single, so it is the room current when
                        // the user info arrives.
                        if (roomInfo == null || roomInfo.getRoomId() == 0) {
                            emitter.onError(new Exception(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
                            return;
                        }

                        long roomId = roomInfo.getRoomId();
                        NobleInfo nobleInfo = userInfo.getNobleInfo();
                        UserLevelVo userLevelVo = userInfo.getUserLevelVo();
                        HeadWearInfo userHeadwear = userInfo.getUserHeadwear();

                        ChatRoomMemberUpdate chatRoomMemberUpdate = new ChatRoomMemberUpdate();
                        Map<String, Object> chatRoomExtensionMap = new HashMap<>(1);
                        Map<String, Object> userInfoRole = new HashMap<>();

                        // userFansMap starts null and is passed into each toMap, whose return
                        // value is carried forward; with neither level nor headwear data it stays
                        // null and the extension map stays empty.
                        Map<String, Object> userFansMap = null;
                        if (userLevelVo != null) {
                            userFansMap = userLevelVo.toMap(userFansMap);
                        }
                        if (userHeadwear != null) {
                            userFansMap = userHeadwear.toMap(userFansMap);
                        }
                        if (userFansMap != null && userFansMap.size() > 0) {
                            // The new-user flag is added only when some level or headwear data
                            // exists, and the whole map is stored under the uid string.
                            userFansMap.put(UserInfo.IS_NEW_USER, userInfo.isNewUser());
                            chatRoomExtensionMap.put(String.valueOf(uid), userFansMap);
                        }

                        chatRoomMemberUpdate.setExtension(chatRoomExtensionMap);
                        // The same map is passed as the member update's extension and as the
                        // notify extension.
                        NIMChatRoomSDK.getChatRoomService().updateMyRoomRole(String.valueOf(roomId), chatRoomMemberUpdate, true, chatRoomExtensionMap);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(SchedulerProvider.mainThread());
            }
        }).subscribe();
    }

    /**
     * Updates one queue entry's extension on the server. The position is sent as its decimal
     * string, so seat 2 becomes "2". Emits true on success; failure codes become the error-code
     * string; work runs on io with results on the main thread.
     */
    public Single<Boolean> updateQueueEx(final long roomId, final int position, String exts) {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                NIMChatRoomSDK.getChatRoomService().updateQueueEx(String.valueOf(roomId), String.valueOf(position), exts
                        , true).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        emitter.onSuccess(true);
                    }

                    @Override
                    public void onFailed(int code) {
                        emitter.onError(new Exception(BasicConfig.INSTANCE.getString(R.string.error_code, code)));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        emitter.onError(exception);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }
}
