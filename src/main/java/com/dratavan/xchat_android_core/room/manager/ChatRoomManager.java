/*
 * Routes chat-room traffic from the IM layer into shared room state, screen messages and app
 * events. A concrete subclass, chosen by the static init, registers its listeners once through
 * registerListener, and those callbacks feed dealChatMessage, dealChatRoomOnlineStatus and
 * handleKickOutEvent; notifications are switched on their notify type, while custom messages are
 * dispatched in dealCustomMessage on the attachment's first and second type codes. Outcomes are
 * written to the AvRoomDataManager singleton (current room info, the mic-slot SparseArray, member
 * and admin lists), pushed through the shared ChatRoomEventNotice, or posted on the default
 * EventBus. The three main callbacks first pass a room filter that drops traffic for any room
 * other than the current one. init has to run before getInstance, getModel or getUserListModel,
 * because all three read the static instance it sets.
 */
package com.dratavan.xchat_android_core.room.manager;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.evveza.im.business.chatroom.ChatRoomMessageBuilder;
import com.evveza.im.business.chatroom.constant.ChatRoomStatus;
import com.evveza.im.business.chatroom.entity.ChatRoomInfo;
import com.evveza.im.business.chatroom.entity.ChatRoomKickOutEvent;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.chatroom.entity.ChatRoomNotification;
import com.evveza.im.business.chatroom.entity.ChatRoomStatusChangeData;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.evveza.im.business.message.entity.MsgAttachment;
import com.bralavan.melrevik.core.red_bag.attach.RoomRedBagAppearAttachment;
import com.bralavan.melrevik.core.red_bag.attach.RoomRedBagNumUpdateAttachment;
import com.bralavan.melrevik.core.red_bag.attach.RoomRedBagSettlementAttachment;
import com.bralavan.melrevik.core.red_bag.bean.RedBagCalResult;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager;
import com.dratavan.xchat_android_core.audio_engine.BaseEngine;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.game.attachment.RoomGameMsgAttachment;
import com.dratavan.xchat_android_core.game.bean.GameInfo;
import com.dratavan.xchat_android_core.game.bean.GameRoomMsgContent;
import com.dratavan.xchat_android_core.game.bean.GameRoomMsgInfo;
import com.dratavan.xchat_android_core.game.event.RoomPartyGameEvent;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AllServiceGiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AllServiceHourRankAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AllServiceLuckyGiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AllServiceSignPrizeAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.CommonUserInfoAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.GiftBatchAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MagicCommonAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomCallingAnchorAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomLampAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomMaleUpAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomPickAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomPrivateChatAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomStageChangedAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomUpMicroTimeChangeAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomWaiveAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MultiGiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.ReceiveFireRewardAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomBoxPrizeAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomGiftValueAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomRedPacketAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomWishResultAttachment;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.manager.event.MatchRoomUpMicJudgeEvent;
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishResult;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.attachment.RefreshHourRankEvent;
import com.dratavan.xchat_android_core.room.attachment.RoomBanTextAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomCardUpgradeAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomHeaderInfoAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomLevelUpAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomRelationLevelUpAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomSendLevelGiftAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomTaskFinishedAttachment;
import com.dratavan.xchat_android_core.room.bean.AppChatRoomMember;
import com.dratavan.xchat_android_core.room.bean.AppMemberType;
import com.dratavan.xchat_android_core.room.bean.MatchRoomTimeInfo;
import com.dratavan.xchat_android_core.room.bean.RoomBanTextInfo;
import com.dratavan.xchat_android_core.room.bean.RoomBoxNotifyInfo;
import com.dratavan.xchat_android_core.room.bean.RoomHeaderInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomQueueMsgData;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataAttachment;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomVipUpMicAttachment;
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomAnnouncePickEvent;
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomHatEvent;
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomPickEvent;
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomVipEvent;
import com.dratavan.xchat_android_core.room.blind_date_room.event.BlindDateRoomVipUpMicEvent;
import com.dratavan.xchat_android_core.room.blind_date_room.event.QueuingChangedEvent;
import com.dratavan.xchat_android_core.room.event.AllServiceGiftEvent;
import com.dratavan.xchat_android_core.room.event.AllServiceHourRankEvent;
import com.dratavan.xchat_android_core.room.event.CoupleMatchSuccessEvent;
import com.dratavan.xchat_android_core.room.event.ExitRoomEvent;
import com.dratavan.xchat_android_core.room.event.GameRoomChangeGameEvent;
import com.dratavan.xchat_android_core.room.event.GameRoomHideEvent;
import com.dratavan.xchat_android_core.room.event.GameRoomShowEvent;
import com.dratavan.xchat_android_core.room.event.RoomBarrageEvent;
import com.dratavan.xchat_android_core.room.event.RoomBoxNotifyEvent;
import com.dratavan.xchat_android_core.room.event.RoomCardUpgradeEvent;
import com.dratavan.xchat_android_core.room.event.RoomDailyTaskFinishedEvent;
import com.dratavan.xchat_android_core.room.event.RoomLevelUpEvent;
import com.dratavan.xchat_android_core.room.event.RoomRefreshEvent;
import com.dratavan.xchat_android_core.room.event.RoomRelationLevelUpEvent;
import com.dratavan.xchat_android_core.room.event.RoomSendLevelGiftEvent;
import com.dratavan.xchat_android_core.room.event.ShowMatchTimeEvent;
import com.dratavan.xchat_android_core.room.face.DynamicFaceModel;
import com.dratavan.xchat_android_core.room.giftvalue.bean.GiftValueCommonUpdate;
import com.dratavan.xchat_android_core.room.giftvalue.bean.RoomGiftValue;
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.dratavan.xchat_android_core.room.helper.AppChatRoomExtensionHelper;
import com.dratavan.xchat_android_core.room.helper.ChatRoomMessagePrintHelper;
import com.dratavan.xchat_android_core.room.match_room.MatchRoomModel;
import com.dratavan.xchat_android_core.room.match_room.bean.CouplingMatchPrivateChatCard;
import com.dratavan.xchat_android_core.room.match_room.bean.MaleUpTips;
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomMicLampUser;
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomStage;
import com.dratavan.xchat_android_core.room.match_room.bean.PickResult;
import com.dratavan.xchat_android_core.room.match_room.event.CallStateEvent;
import com.dratavan.xchat_android_core.room.match_room.event.LampEvent;
import com.dratavan.xchat_android_core.room.match_room.event.MaleUpEvent;
import com.dratavan.xchat_android_core.room.match_room.event.PickResultEvent;
import com.dratavan.xchat_android_core.room.match_room.event.PrivateChatCardEvent;
import com.dratavan.xchat_android_core.room.match_room.event.ShowMatchRoomSuccessAnimationEvent;
import com.dratavan.xchat_android_core.room.match_room.event.StageChangedEvent;
import com.dratavan.xchat_android_core.room.match_room.event.WaiveEvent;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.room.model.RoomBaseModel;
import com.dratavan.xchat_android_core.room.model.inteface.IHomePartyUserListModel;
import com.dratavan.xchat_android_core.room.pk.attachment.RoomPkAttachment;
import com.dratavan.xchat_android_core.room.pk.bean.PkDataInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PkInviteRecordInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PkMsgInfo;
import com.dratavan.xchat_android_core.room.pk.event.PkBeInviteEvent;
import com.dratavan.xchat_android_core.room.pk.event.PkDataUpdateEvent;
import com.dratavan.xchat_android_core.room.pk.event.PkFailedEvent;
import com.dratavan.xchat_android_core.room.pk.event.PkInviteCancelEvent;
import com.dratavan.xchat_android_core.room.pk.event.PkInviteFailEvent;
import com.dratavan.xchat_android_core.room.pk.event.PkRankMatchFailEvent;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_core.room.queuing_mic.attachment.QueuingMicAttachment;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicInfo;
import com.dratavan.xchat_android_core.room.relationship.attachment.RelationHeadWearEffectAttachment;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_core.room.relationship.event.RelationEffectEvent;
import com.dratavan.xchat_android_core.room.team_battle.attachment.RoomTeamBattleAttachment;
import com.dratavan.xchat_android_core.room.team_battle.attachment.RoomTeamBattleClearGiftValueAttachment;
import com.dratavan.xchat_android_core.room.team_battle.bean.TeamBattleDataInfo;
import com.dratavan.xchat_android_core.room.team_battle.model.TeamBattleModel;
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.super_admin.attachment.SuperAdminOpAttachment;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.RoomWishResultEvent;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import redbag.RedBagSettlementEvent;
import redbag.RedBagNumUpdateEvent;
import redbag.RedBagAppearEvent;

import io.reactivex.rxjava3.functions.BiConsumer;

import logging.AppLogger;

import account.AccountTypeUtils;

import json.JsonUtils;

/**
 * 聊天室基类，处理聊天室事件的收发,扩展需要继承或分发
 *
 */
public abstract class ChatRoomManager {

    /**
     * Log tag for the first/second type-code trace printed at the top of dealCustomMessage's
     * dispatch.
     */
    private static final String TAG = "ChatRoomManager";

    //房间简介消息标识
    public static final String ROOM_INTRO_TAG = AppContextHolder.getContext().getString(R.string.md5_b67d22772ce2d39f2b33f227721415c2);

    /**
     * The shared notice object; most UI-facing results of this class (screen messages, mic
     * up/down, manager changes, kick notices) are pushed through it.
     */
    protected ChatRoomEventNotice notice = ChatRoomEventNotice.getInstance();
    /**
     * Read by the static getModel and dereferenced by handleKickOutEvent and joinAvRoom. This
     * class never assigns it, so it has to be set before those paths run or they throw a
     * NullPointerException.
     */
    protected volatile RoomBaseModel model;
    //重连之前缓存的房间排麦信息
    public RoomQueueInfo mCacheRoomQueueInfo;
    /**
     * Guards registerListener. It is set only after all six registrations have returned, so if one
     * of them throws the flag stays false and a later call repeats every registration.
     */
    private volatile boolean hasRegisted = false;
    /**
     * Prefix of the SharedPreferences key used by saveCurrentDayRoomId; the current uid is
     * appended, and the stored value is a day number followed by the comma-separated room uids
     * entered that day.
     */
    public static final String ROOM_ENTER_DAY = "current_day_room_id";
    /**
     * Set only by init; it stays null until init runs, and a later init call replaces it.
     */
    public static volatile ChatRoomManager instance;
    protected volatile IHomePartyUserListModel userListModel;
    private final long detailCustomMsgInterval = 500;
    /**
     * Built when the manager instance is built; the no-argument Handler constructor binds to the
     * constructing thread's Looper, so that thread needs one. joinAvRoom uses it to run the
     * 60-second statistics timer with message what 0.
     */
    protected MessageHandler handler = new MessageHandler();

    /**
     * Package-private, so only classes in this package can subclass; the singleton holders
     * referenced in init supply the instances.
     */
    ChatRoomManager() {
    }

    /**
     * Fetch room members by account ids.
     *
     * @param accounts the userId list of accounts
     * @return the total result of {@link List<ChatRoomMember>}
     */
    public abstract Single<List<ChatRoomMember>> fetchRoomMembersByIds(List<Long> accounts);

    /**
     * check room member is in room or not.
     *
     * @param account
     * @return
     */
    public abstract Single<ChatRoomMember> checkMemberInRoomById(long account);

    /**
     * Leave-mode open, close and notice methods are backend specific; each returns a Single that
     * only does its work once a caller subscribes.
     */
    public abstract Single<String> closeLeaveMode();

    public abstract Single<String> openLeaveMode();


    public abstract Single<ChatRoomMessage> sendLeaveModeMessage(long roomId, String nick, int gender, String avatar);

    public abstract Single<ChatRoomMessage> sendUpdateGiftEffectMsg(long roomId);

    public abstract Single<ChatRoomMessage> sendUpdateAudioQualityMsg(long roomId);

    /**
     * down micro phone.
     *
     * @return
     */
    public abstract Single<String> downMicroPhoneBySdk(int micPosition);


    /**
     * mark black list.
     *
     * @param account
     * @param isAdd
     * @return
     */
    public abstract Single<String> markBlackListBySdk(String roomId, String account, boolean isAdd);

    /**
     * mark black list.
     *
     * @param roomId
     * @param account
     * @param isAdd
     * @return
     */
    public abstract Single<ChatRoomMember> markBlackListBySdkSingle(String roomId, String account, boolean isAdd);

    /**
     * check is been blocked
     *
     * @param roomId
     * @param account
     * @return
     */
    public abstract Single<Boolean> checkIsBlockBySdk(String roomId, String account);

    /**
     * mark manager list
     *
     * @param account
     * @param isAdd
     */
    public abstract void markManagerListBySdk(String roomId, String account, boolean isAdd);


    /**
     * 贵族和VIP进入房间 ，发送sdk enter公告
     *
     * @param nobleInfo
     * @param nick
     * @param account
     * @return
     */
    public abstract Single<ChatRoomMessage> sendNobleInRoomMsgBySdk(NobleInfo nobleInfo, String nick, long account);

    /**
     * kick down micro call back.
     *
     * @param roomId
     * @param account
     * @return
     */
    public abstract Single<ChatRoomMessage> kickMicroPhoneBySdk(long roomId, String account, long position);


    /**
     * Called from dealChatMessage for both MICRO_STATUS_CHANGE and MICRO_MEMBER_CHANGE
     * notifications, so one implementation has to handle mic state and mic membership changes.
     */
    public abstract void chatRoomQueueChangeNotice(ChatRoomMessage message);

    /**
     * send tip msg
     *
     * @return
     */
    public abstract Single<ChatRoomMessage> sendChatRoomTipMsg(long uid, int resId);

    /**
     * send kick message
     *
     * @param targetUid account
     * @param reason    content
     * @return
     */
    public abstract Single<ChatRoomMessage> sendKickMemberFromRoomMsg(long roomId, long targetUid, String reason);

    /**
     * kick member from room
     *
     * @param targetUid id
     * @return
     */
    public abstract Single<String> kickMemberFromRoomBySdk(long roomId, long targetUid, Map<String, String> map);

    /**
     * kick member from room
     *
     * @param targetUid id
     * @return
     */
    public abstract Single<String> kickMemberFromRoomBySdk(long roomId, long targetUid, long operatedId, Map<String, String> map);

    public abstract Single<ChatRoomMessage> sendInviteMicroMsg(BaseInfo userInfo, int micPosition);

    public abstract Single<ChatRoomMessage> sendKickMicroMsg(long roomId, String account, long position);

    public abstract Single<ChatRoomMessage> sendMarkBlackListMsg(String roomId, String account, boolean isAdd, String content);


    //房间聊天消息过滤器
    protected abstract void registerMessageFilter();

    //房间聊天消息接收
    protected abstract void registerInComingRoomMessage();

    //被踢出的监听
    protected abstract void registerKickOutEvent();

    //在线状态监听
    protected abstract void registerOnlineStatusChange();

    /**
     * registerListener calls these hooks in a fixed order: incoming messages, kick-out, online
     * status, server message, message filter, then in-room ids.
     */
    protected abstract void registerServerMessage();

    protected abstract void registerHasInRoomIds();


    /**
     * Idempotent per instance: after one full pass every later call returns at once because of the
     * flag, so subclasses do not have to guard their register methods against repeats.
     */
    public void registerListener() {
        if (hasRegisted) return;
        registerInComingRoomMessage();
        registerKickOutEvent();
        registerOnlineStatusChange();
        registerServerMessage();
        registerMessageFilter();
        registerHasInRoomIds();
        hasRegisted = true;
    }

    /**
     * 聊天室信息更新通知
     *
     * @param message
     */
    public void chatRoomInfoUpdate(ChatRoomMessage message) {
        // The notification's remote extension carries a numeric type and JSON payloads. Type 2
        // refreshes mic slots, type 1 replaces the room info, type 3 does both with the mic slots
        // first, and any other type, or a missing extension, changes nothing.
        Map<String, String> remoteExt = message.getNotification().getRemoteExt();
        if (remoteExt != null) {
            Gson gson = new Gson();
            int type = NimAccountUtils.toInt(remoteExt.get("type"));
            if (type == 2) {
                roomQueueMicUpdate(remoteExt, gson);
            } else if (type == 1) {
                roomInfoUpdate(remoteExt, gson);
            } else if (type == 3) {
                roomQueueMicUpdate(remoteExt, gson);
                roomInfoUpdate(remoteExt, gson);
            }
        }
    }

    /**
     * update roomInfo
     *
     * @param map
     * @param gson
     */
    public void roomInfoUpdate(Map<String, String> map, Gson gson) {
        // Parses the "roomInfo" JSON and replaces the current room info object wholesale rather
        // than merging fields. An empty string or a null parse result leaves the current info and
        // the UI untouched.
        String roomInfoJson = map.get("roomInfo");
        if (!TextUtils.isEmpty(roomInfoJson)) {
            RoomInfo roomInfo = gson.fromJson(roomInfoJson, RoomInfo.class);
            if (roomInfo != null) {
                AvRoomDataManager.get().mCurrentRoomInfo = roomInfo;
                notice.noticeRoomInfoUpdate(roomInfo);
            }
        }
    }

    /**
     * 刷新麦位队列数据
     *
     * @param map
     * @param gson
     */
    public void roomQueueMicUpdate(Map<String, String> map, Gson gson) {
        // Reads "micInfo" and re-reads "type" from the same map to choose the payload shape: type
        // 2 is a single RoomMicInfo object, type 3 a JSON array of them applied one by one. Any
        // other type leaves the slots untouched even when micInfo is present.
        String roomMicInfo = map.get("micInfo");
        if (!TextUtils.isEmpty(roomMicInfo)) {
            int type = NimAccountUtils.toInt(map.get("type"));
            if (type == 2) {
                RoomMicInfo roomQueueInfo = gson.fromJson(roomMicInfo, RoomMicInfo.class);
                updateRoomQueueMicInfo(gson, roomQueueInfo);
            } else if (type == 3) {
                // The TypeToken subclass keeps the generic List<RoomMicInfo> element type at
                // runtime so Gson builds RoomMicInfo objects rather than maps.
                List<RoomMicInfo> roomMicInfoList = gson.fromJson(roomMicInfo, new TypeToken<List<RoomMicInfo>>() {
                }.getType());
                for (RoomMicInfo roomQueueInfo : roomMicInfoList) {
                    updateRoomQueueMicInfo(gson, roomQueueInfo);
                }
            }
        }
    }

    /**
     * Replaces the mic info of the slot whose key equals the payload's position and notifies the
     * UI. A null payload or a position with no slot in the queue map is ignored, so new slots are
     * never created here.
     */
    public void updateRoomQueueMicInfo(Gson gson, RoomMicInfo roomQueueInfo) {
        if (roomQueueInfo == null) return;
        SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        RoomQueueInfo queueInfo = mMicQueueMemberMap.get(roomQueueInfo.getPosition());
        if (queueInfo == null) return;
        queueInfo.mRoomMicInfo = roomQueueInfo;
        // Only when the slot holder is the room owner is the audio role changed: role 2 when the
        // slot's new mic info is muted, role 1 otherwise. Other occupants keep their role.
        if (queueInfo.mChatRoomMember != null && AvRoomDataManager.get().isOwner(queueInfo.mChatRoomMember.getUserId())) {
            AudioEngineManager.get().setRole(queueInfo.mRoomMicInfo.isMicMute() ? 2 : 1);
        }
        // The notice receives the position plus one, so slot key 0 is reported as 1 and slot key 3
        // as 4.
        notice.noticeMicPosStateChange(roomQueueInfo.getPosition() + 1, queueInfo);
    }

    /**
     * 发送文本消息
     *
     * @param chatMessage
     */
    public abstract Single<ChatRoomMessage> sendTextMsg(long roomId, String chatMessage);

    public abstract Single<ChatRoomMessage> sendNobleBarrageMsg(String msg);

    public abstract Single<ChatRoomMessage> sendImageMsg(long roomId, String path, String content);

    /**
     * 发送定制消息
     *
     * @param attachment
     * @return
     */
    public abstract Single<ChatRoomMessage> sendCustomMsg(long roomId, String content, CustomAttachment attachment);

    /**
     * 发送房间定制消息
     *
     * @param attachment
     * @return
     */
    public Single<ChatRoomMessage> sendCustomMsg(CustomAttachment attachment) {
        // Sends with an empty content string into the current room id through the overload below.
        return sendCustomMsg("", attachment);
    }

    /**
     * 发送房间定制消息
     *
     * @param content
     * @param attachment
     * @return
     */
    public Single<ChatRoomMessage> sendCustomMsg(String content, CustomAttachment attachment) {
        // Resolves the room id from AvRoomDataManager at call time, so the message targets
        // whatever room is current when this is invoked.
        return sendCustomMsg(AvRoomDataManager.get().getRoomId(), content, attachment);
    }

    public abstract Single<ChatRoomMessage> sendCloseOpenScreenMsg(long roomId, RoomInfo roomInfo);


    private void sendStatistics() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            long uid = AuthModel.get().getCurrentUid();
            long roomUid = roomInfo.getUid();
            String ticket = AuthModel.get().getTicket();
            Map<String, String> stringMap = new HashMap<>(3);
            stringMap.put("uid", String.valueOf(uid));
            stringMap.put("roomUid", String.valueOf(roomUid));
            stringMap.put("ticket", ticket);
        }

    }

    public Single<List<ChatRoomMessage>> pullChatRoomHistoryMessage(final int limit) {
        return null;
    }

    //是否隐藏进房消息
    boolean needToHideEnterMessage(ChatRoomMessage customMessage) {
        // Only the value "1" hides the enter message; "0" and every other value keep it visible.
        // Example: a sender whose noble resource returns "1" gets no enter line, while "0" or "2"
        // shows it.
        String hide = NobleUtil.getResource("enterHide", customMessage);
        if (hide.toLowerCase().equals("0")) {
            return false;
        }
        if (hide.toLowerCase().equals("1")) {
            return true;
        }
        return false;
    }

    public static void init() {
        // The default -1 selects the BralaVan implementation.
        init(-1);
    }

    public static void init(int fromFlow) {
        // Only 1 selects the NIM implementation. Every other value selects BralaVan.
        if (fromFlow == 1) {
            instance = NimChatRoomManager.SingletonHolder.INSTANCE;
        } else {
            instance = BralaVanChatRoomManager.SingletonHolder.INSTANCE;
        }
        // Runs after the instance is swapped, so room data is released on every init call,
        // including a repeat call that picks the same implementation again.
        AvRoomDataManager.get().chatRoomDataRelease(true);
    }

    public static ChatRoomManager getInstance() {
        // Returns null until init has run.
        return instance;
    }

    public static RoomBaseModel getModel() {
        // Dereferences the static instance, so calling this before init throws a
        // NullPointerException; the model may itself still be null if the subclass has not set it.
        return getInstance().model;
    }

    public static IHomePartyUserListModel getUserListModel() {
        // Same rule as getModel: instance must exist, and the returned model may be null.
        return getInstance().userListModel;
    }

    /**
     * 处理聊天室消息
     *
     * @param customMessage
     */
    protected void dealChatMessage(ChatRoomMessage customMessage) {
        // Central dispatcher for incoming room messages. After logging and the other-room filter,
        // notifications go to the switch below, custom messages to dealCustomMessage and text
        // messages straight to the screen; every other message type is dropped.
        AppLogger.debug("TP", ChatRoomMessagePrintHelper.print(customMessage));
        if (filterAnotherChatRoom(customMessage)) {
            return;
        }
        if (customMessage.getMsgType() == MsgTypeEnum.notification) {
            ChatRoomNotification notification = customMessage.getNotification();
            if(notification==null){
                return;
            }
            switch (notification.getNotifyType()) {
                case CHAT_ROOM_INFO_UPDATED:
                    AppLogger.info("CORE", "CHAT_ROOM_INFO_UPDATED");
                    // The update payload is the room extension map. It is serialised to JSON and
                    // read back as a RoomInfo, so only keys that match RoomInfo fields survive.
                    // Nothing happens unless both the new info and the current info exist.
                    ChatRoomInfo roomInfo = notification.getChatRoomInfo();
                    if (roomInfo == null) {
                        return;
                    }
                    String json = JsonUtils.toJson(AppChatRoomExtensionHelper.getExtension(roomInfo));
                    RoomInfo updateRoomInfo = JsonUtils.fromJson(json, RoomInfo.class);
                    RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    if (updateRoomInfo != null && currentRoomInfo != null) {
                        boolean newIsGameMode = updateRoomInfo.isGameMode();
                        boolean oldIsGameMode = currentRoomInfo.isGameMode();
                        GameInfo oldRoomGameInfo = currentRoomInfo.getRoomGameInfo();
                        GameInfo newRoomGameInfo = updateRoomInfo.getRoomGameInfo();
                        // A game change is reported only when both old and new game info are
                        // present and their ids differ; a null on either side counts as no change.
                        // Example: id 5 to id 7 posts GameRoomChangeGameEvent, null to id 7 does
                        // not.
                        boolean isChangeGame = false;
                        if (oldRoomGameInfo != null && newRoomGameInfo != null) {
                            isChangeGame = !Objects.equals(oldRoomGameInfo.getGameId(), newRoomGameInfo.getGameId());
                        }
                        // The new info is stored before any event is posted, so subscribers that
                        // read mCurrentRoomInfo see the updated room. Example: game mode going
                        // from false to true posts GameRoomShowEvent, true to false posts
                        // GameRoomHideEvent, unchanged posts neither.
                        AvRoomDataManager.get().mCurrentRoomInfo = updateRoomInfo;
                        if (!oldIsGameMode && newIsGameMode) {
                            EventBus.getDefault().post(new GameRoomShowEvent().setRoomUid(updateRoomInfo.getRoomId()));
                        }
                        if (oldIsGameMode && !newIsGameMode) {
                            EventBus.getDefault().post(new GameRoomHideEvent().setRoomUid(updateRoomInfo.getRoomId()));
                        }
                        if (isChangeGame) {
                            EventBus.getDefault().post(new GameRoomChangeGameEvent());
                        }
                        //修改音效模式
                        if (AvRoomDataManager.get().isOwnerOnMic()) {
                            AudioEngineManager.get().setASMRMode(AvRoomDataManager.get().isAnchorMode());
                        }
                        // The observable room data and the notice listeners are both updated, so
                        // observers on either path receive the same new RoomInfo.
                        AvRoomDataManager.get().getRoomData().updateValue(updateRoomInfo);
                        notice.noticeRoomInfoUpdate(updateRoomInfo);
                    }
                    break;
                // A super-admin entry is skipped entirely: the member lists are not updated and no
                // enter message is shown.
                case ENTER:
                    AppLogger.info("CORE", "ENTER");
                    //超管进入不处理
                    if (SuperAdminUtil.isSuperAdmin(customMessage.getNotification().getSource())) {
                        return;
                    }
                    UserInfo targetInfo = ChatRoomExtUtil.getUserInfo(customMessage);
                    // When the entering user is the current user, ban-text state and mute end time
                    // are copied from the notification source, so the local chat-ban state matches
                    // the server at entry.
                    if (targetInfo != null && Objects.equals(targetInfo.getUid(), AuthModel.get().getCurrentUid())) {
                        AvRoomDataManager.get().setBanText(notification.getSource().getUserId(), notification.getSource().isMuted());
                        AvRoomDataManager.get().setBanTextEndTime(notification.getSource().getMutedEndTime());
                    }
                    // Member bookkeeping runs before the hidden-noble check, so a noble with
                    // hidden entry is still recorded as present even though no intro, welcome or
                    // enter line is shown.
                    chatRoomMemberIn(customMessage, targetInfo);
                    if (targetInfo != null && targetInfo.getNobleInfo() != null && targetInfo.getNobleInfo().isRankLevel() && targetInfo.getNobleInfo().isHideEnter()) {
                        return;
                    }
                    sendDescMessage(customMessage);
                    // Passing null when the enter line should be hidden is safe here because
                    // addMessagesImmediately drops null messages.
                    ChatRoomMessage message = this.needToHideEnterMessage(customMessage) ? null : customMessage;
                    addMessagesImmediately(message);
                    break;
                case EXIT:
                    AppLogger.info("CORE", "EXIT");
                    // Member exit bookkeeping, including mic-down notice and admin removal,
                    // happens in chatRoomMemberExit.
                    chatRoomMemberExit(notification.getSource());

                    break;
                case KICKED:
                    // Only logged here; removal of the current user is driven by
                    // handleKickOutEvent.
                    AppLogger.info("CORE", "KICKED");
                    break;
                case ADD_BLACK:
                    AppLogger.info("CORE", "ADD_BLACK");
                    // Only the first target is reported, even if the notification lists several
                    // members.
                    if (!CollectionUtils.isEmpty(notification.getTargets())) {
                        ChatRoomMember chatRoom = notification.getTargets().get(0);
                        String account = String.valueOf(chatRoom.getUserId());
                        notice.noticeChatMemberBlackAdd(account);
                    }
                    break;

                case ADD_MUTE:
                    AppLogger.info("CORE", "ADD_MUTE");
                    // setupMuteData only changes state when the current user is among the targets.
                    setupMuteData(notification, true);
                    break;
                case REMOVE_MUTE:
                    AppLogger.info("CORE", "REMOVE_MUTE");
                    setupMuteData(notification, false);
                    break;
                case MICRO_STATUS_CHANGE:
                    AppLogger.info("CORE", "MICRO_STATUS_CHANGE");
                    chatRoomQueueChangeNotice(customMessage);
                    break;
                case MICRO_MEMBER_CHANGE:
                    AppLogger.info("CORE", "MICRO_MEMBER_CHANGE");
                    chatRoomQueueChangeNotice(customMessage);
                    break;
                // Each target replaces its entry in the member map keyed by the uid string. On-mic
                // targets also refresh their mic slot and trigger a queue update notice, once per
                // on-mic target, and if the current user is among them the cached user info is
                // reloaded without waiting for the result.
                case MEMBER_INFO_UPDATED:
                    AppLogger.info("CORE", "MEMBER_INFO_UPDATED");
                    java.util.List<ChatRoomMember> targets = notification.getTargets();
                    if (!CollectionUtils.isEmpty(targets)) {
                        for (ChatRoomMember target : targets) {
                            AvRoomDataManager.get().getRoomMemberMap().put(String.valueOf(target.getUserId()), target);
                            if (AvRoomDataManager.get().isOnMic(target.getUserId())) {
                                AvRoomDataManager.get().updateMicQueueMemberInfo(target);
                                notice.noticeQueueMemberInfoUpdate();
                            }
                            if (Objects.equals(target.getUserId(), AuthModel.get().getCurrentUid())) {
                                UserModel.get().updateCurrentUserInfo().subscribe();
                            }
                        }
                    }
                    break;
                // Role changes first try the old/new role ids from notifyExt, applied to the first
                // target only. The checks use contains, so a role string only needs to include the
                // numeric text of the role value, not equal it.
                case MEMBER_ROLE_UPDATE:
                    AppLogger.info("CORE", "MEMBER_ROLE_UPDATE");

                    Map<String, String> notifyExt = notification.getNotifyExt();
                    // Without notifyExt, the per-target fallback below is not reached either; the
                    // whole update is skipped.
                    if (notifyExt == null) {
                        AppLogger.info("CORE", "dealChatMessage: notifyExt is null in MEMBER_ROLE_UPDATE");
                        break;
                    }
                    String oldRole = notifyExt.get("old_role_id");
                    String newRole = notifyExt.get("new_role_id");
                    List<ChatRoomMember> roleTargets = notification.getTargets();
                    if (CollectionUtils.isEmpty(roleTargets)) {
                        AppLogger.info("CORE", "dealChatMessage: targets is empty in MEMBER_ROLE_UPDATE");
                        break;
                    }
                    AppLogger.info("CORE", String.format("dealChatMessage: role update: old_role: %s, new_role: %s", oldRole, newRole));
                    if (!TextUtils.isEmpty(oldRole) && !TextUtils.isEmpty(newRole)) {
                        ChatRoomMember target = roleTargets.get(0);
                        if (oldRole.contains(String.valueOf(AppMemberType.NORMAL.getValue()))
                                && newRole.contains(String.valueOf(AppMemberType.MANGER.getValue()))) {
                            addManagerMember(target);
                            notice.noticeManagerChange(true, String.valueOf(target.getUserId()));
                            // These breaks leave the outer switch, so a recognised
                            // normal-to-manager or manager-to-normal transition never reaches the
                            // per-target loop.
                            break;
                        }
                        if (oldRole.contains(String.valueOf(AppMemberType.MANGER.getValue()))
                                && newRole.contains(String.valueOf(AppMemberType.NORMAL.getValue()))) {
                            removeManagerMember(target);
                            notice.noticeManagerChange(false, String.valueOf(target.getUserId()));
                            break;
                        }
                    }
                    // Fallback when the role ids are missing or describe another transition: each
                    // target is classified by its own member type. NORMAL removes it from the
                    // managers, MANGER adds it, and any other type is left alone.
                    for (ChatRoomMember target : notification.getTargets()) {
                        AppMemberType appMemberType = AppChatRoomMember.getAppMemberType(target);
                        switch (appMemberType) {
                            case NORMAL:
                                //down admin
                                removeManagerMember(target);
                                notice.noticeManagerChange(false, String.valueOf(target.getUserId()));
                                break;
                            case MANGER:
                                //up admin
                                addManagerMember(target);
                                notice.noticeManagerChange(true, String.valueOf(target.getUserId()));
                                break;
                        }
                    }

                    break;
            }
        } else if (customMessage.getMsgType() == MsgTypeEnum.custom) {
            dealCustomMessage(customMessage);
        } else if (customMessage.getMsgType() == MsgTypeEnum.text) {
            addMessages(customMessage);
        }
    }

    /**
     * 聊天室在线状态变化处理
     *
     * @param statusChangeData
     */
    @SuppressLint("CheckResult")
    public void dealChatRoomOnlineStatus(ChatRoomStatusChangeData statusChangeData) {
        // Handles connection state for the current room only. ENTER_FAILED caches the user's mic
        // slot, IN_ROOM restores it and refreshes after a drop, LOSE_CONNECTION records the drop,
        // and SERVER_KICKED tears the room down; ENTERING only logs.
        if (filterAnotherChatRoom(statusChangeData)) {
            return;
        }
        long currentUid = AuthModel.get().getCurrentUid();
        if (statusChangeData.getChatRoomStatus() == ChatRoomStatus.ENTERING) {
            AppLogger.debug("CORE", "连接中...");
        } else if (statusChangeData.getChatRoomStatus() == ChatRoomStatus.ENTER_FAILED) {
            // The cached slot is only taken while the user is on a mic and the slot can be found
            // by account; otherwise the previous cache, possibly null, is kept.
            if (AvRoomDataManager.get().isOnMic(currentUid)) {
                RoomQueueInfo roomQueueInfo = AvRoomDataManager.get()
                        .getRoomQueueMemberInfoByAccount(String.valueOf(currentUid));
                if (roomQueueInfo == null) {
                    return;
                }
                //缓存自己的麦位信息,重新登录后使用
                mCacheRoomQueueInfo = new RoomQueueInfo(roomQueueInfo.mRoomMicInfo, roomQueueInfo.mChatRoomMember);
            }
        } else if (statusChangeData.getChatRoomStatus() == ChatRoomStatus.IN_ROOM) {
            AppLogger.debug("CORE", "聊天室已登录成功");
            // Receives null when no slot was cached, so the receiver has to accept a missing slot.
            notice.noticeImNetReLogin(mCacheRoomQueueInfo);
            // The room is refreshed only if a LOSE_CONNECTION came first; clearing the flag
            // afterwards stops a later reconnect without a drop from refreshing again.
            if (AvRoomDataManager.get().offNetworkConnectAgain) {
                EventBus.getDefault().post(new RoomRefreshEvent());
            }
            AvRoomDataManager.get().offNetworkConnectAgain = false;
            AudioEngineManager.get().setChatRoomOnlineStatus(true);
            Map<String, String> map = new HashMap<>(3);
            map.put("user_id", String.valueOf(currentUid));
            BasicConfig config = BasicConfig.INSTANCE;
            map.put("net_type", NetworkUtils.getNetworkType(config.getAppContext()));
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (roomInfo != null) {
                map.put("room_id", String.valueOf(roomInfo.getRoomId()));
            }
            StatisticManager.Instance().onEvent(config.getAppContext(),
                    StatisticsProtocol.Event.EVENT_RECONNECTION_ROOM_CHAT, "重连聊天室事", map);
        } else if (statusChangeData.getChatRoomStatus() == ChatRoomStatus.LOSE_CONNECTION) {
            // Setting this flag is what makes the next IN_ROOM post a RoomRefreshEvent.
            AvRoomDataManager.get().offNetworkConnectAgain = true;
            AudioEngineManager.get().setChatRoomOnlineStatus(false);
            Map<String, String> map = new HashMap<>(4);
            map.put("user_id", String.valueOf(currentUid));
            BasicConfig config = BasicConfig.INSTANCE;
            map.put("net_type", NetworkUtils.getNetworkType(config.getAppContext()));
            RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
            if (roomInfo != null) {
                map.put("room_id", String.valueOf(roomInfo.getRoomId()));
            }
            AppLogger.debug("CORE", "网络断开...");
            // is_on_mic encodes three cases: "0" not on a mic, "1" reported on a mic but no slot
            // matches the account, "2" the slot was found. Example: a listener gets "0", a mic
            // holder whose slot lookup succeeds gets "2".
            if (AvRoomDataManager.get().isOnMic(currentUid)) {
                if (AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(currentUid)) == null) {
                    map.put("is_on_mic", "1");
                } else {
                    map.put("is_on_mic", "2");
                }
            } else {
                map.put("is_on_mic", "0");
            }
            StatisticManager.Instance().onEvent(config.getAppContext(),
                    StatisticsProtocol.Event.EVENT_LOST_NETWORK, "断网事件", map);
        } else if (statusChangeData.getChatRoomStatus() == ChatRoomStatus.SERVER_KICKED) {
            AppLogger.info("CORE", "chatRoom online status: server kicked");
            AudioEngineManager.get().setChatRoomOnlineStatus(false);
            // The event is built before release, so it still carries the current room info;
            // reversing the order would send whatever release leaves behind.
            ChatRoomEventNotice.getInstance().getChatRoomEventObservable()
                    .onNext(new RoomEvent().setEvent(20).setRoomInfo(AvRoomDataManager.get().mCurrentRoomInfo));
            AvRoomDataManager.get().release();
            EventBus.getDefault().post(new ExitRoomEvent());
        }
    }

    /**
     * Tells the UI a super admin removed or blacklisted someone, using event code 200 and the
     * super-admin role value. A missing info block or target uid becomes an empty account string
     * instead of null.
     */
    private void noticeReceivedKickOrBlackBySAdmin(SuperAdminOpAttachment attachment) {
        String targetUid = attachment.getInfo() != null ? attachment.getInfo().getTargetUid() : null;
        String target = targetUid == null ? "" : targetUid;
        //通知界面踢人
        notice.getChatRoomEventObservable().onNext(new RoomEvent()
                .setEvent(200)
                .setHandlerRole(AppMemberType.SUPER_ADMIN.getValue())
                .setAccount(target));
    }

    /**
     * Dispatches custom messages by the attachment's first code and then its second code. Gift and
     * face messages are collected into the list and forwarded in one call after the switch; other
     * cases act at once. A return inside the switch also skips that final forwarding.
     */
    protected void dealCustomMessage(ChatRoomMessage customMessage) {
        MsgAttachment customAttachment = customMessage.getAttachment();
        if (customAttachment == null) {
            return;
        }
        ArrayList<ChatRoomMessage> messages = new ArrayList<>();
        //贴纸消息
        boolean isFaceMsg = false;
        //礼物消息
        boolean isGiftMsg = false;
        // The cast assumes every custom attachment here extends CustomAttachment; any other type
        // throws a ClassCastException.
        CustomAttachment attachment = (CustomAttachment) customMessage.getAttachment();
        // Room tips and kick-mic headers go to the screen before the switch, independent of their
        // second code.
        if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_ROOM_TIP || attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_KICK_MIC) {
            addMessages(customMessage);
        }
        int second = attachment.getSecond();
        AppLogger.info(TAG, "First :" + attachment.getFirst() + "    second:   " + second);
        switch (attachment.getFirst()) {
            case 9:
                messages.add(customMessage);
                isFaceMsg = true;
                break;
            case 3:
                // When the gift info is not embedded, it is looked up by id in the local gift list
                // and written back into the attachment, so GiftModel receives a message with the
                // info filled in.
                GiftAttachment giftAttachment = (GiftAttachment) customAttachment;
                GiftInfo giftInfo = giftAttachment.getGiftReceiveInfo().getGiftInfo();
                if (giftInfo == null) {
                    giftInfo = GiftModel.get().findGiftInfoById(giftAttachment.getGiftReceiveInfo().getGiftId());
                }
                giftAttachment.getGiftReceiveInfo().setGiftInfo(giftInfo);
                GiftModel.get().addNewGift(giftInfo);
                messages.add(customMessage);
                isGiftMsg = true;
                break;
            case 8: {
                RoomQueueMsgAttachment queueMsgAttachment = (RoomQueueMsgAttachment) customAttachment;
                long myUid = AuthModel.get().getCurrentUid();
                RoomQueueMsgData queueMsgData = queueMsgAttachment.getRoomQueueMsgData();
                // An invite (81) always notifies the invited slot; the screen line is added only
                // while the room is in queuing-mic mode and the message names a target.
                if (second == 81) {
                    notice.noticeInviteUpMic(queueMsgData.getMicPosition(), queueMsgData.getUid());
                    if (AvRoomDataManager.get().isQueuingMicro() && !TextUtils.isEmpty(queueMsgData.getTargetNick())) {
                        addMessages(customMessage);
                    }
                } else if (second == 82) {
                    // For a kick (82) aimed at the current user, the mic position is read before
                    // anything changes the queue, so the notice carries the slot the user is
                    // leaving. The screen line is added for everyone, and checkNoNeedMsg drops it
                    // when no target nick is set.
                    if (Objects.equals(queueMsgData.getUid(), String.valueOf(myUid))) {
                        int micPosition = AvRoomDataManager.get().getMicPosition(myUid);
                        notice.noticeKickDownMic(micPosition);
                    }
                    addMessages(customMessage);
                }
                break;
            }
            case 12:
                // 121 and 123 register the gift and are forwarded as gift messages, 121 after
                // filling in missing gift info by id; 122 and 125 are forwarded unchanged; every
                // other second code is ignored.
                if (second == 121) {
                    MultiGiftAttachment multiGiftAttachment = (MultiGiftAttachment) customAttachment;
                    GiftInfo multiGiftInfo = multiGiftAttachment.getMultiGiftReceiveInfo().getGift();
                    if (multiGiftInfo == null) {
                        multiGiftInfo = GiftModel.get().findGiftInfoById(multiGiftAttachment.getMultiGiftReceiveInfo().getGiftId());
                    }
                    multiGiftAttachment.getMultiGiftReceiveInfo().setGift(multiGiftInfo);
                    GiftModel.get().addNewGift(multiGiftInfo);
                    messages.add(customMessage);
                    isGiftMsg = true;
                } else if (second == 123) {
                    GiftBatchAttachment giftBatchAttachment = (GiftBatchAttachment) customAttachment;
                    GiftModel.get().addNewGift(giftBatchAttachment.getGiftMultiReceiverInfo().getGift());
                    messages.add(customMessage);
                    isGiftMsg = true;
                } else if (second == 122 || second == 125) {
                    messages.add(customMessage);
                    isGiftMsg = true;
                }
                break;
            case 14:
                NobleAttachment nobleAttachment = (NobleAttachment) customAttachment;
                NobleInfo nobleInfo = nobleAttachment.nobleInfo;
                Map<String, String> map = customMessage.getRemoteExt();
                // The noble info falls back to one built from the remote extension; without either
                // source the message is dropped and nothing below runs.
                if (nobleInfo == null && map != null) {
                    nobleInfo = new NobleInfo(map);
                }
                if (nobleInfo == null) {
                    return;
                }
                nobleAttachment.nobleInfo = nobleInfo;
                //开启守护和购买守护发一条公聊;
                if (second == 142 || second == 143) {
                    addMessagesImmediately(customMessage);
                }
                //进房通知
                if (second == 141) {
                    notice.noticeNobleMemberIn((NobleAttachment) customAttachment);
                } else if (second == 142 && NobleUtil.needShowSvgaOpenEffect(nobleInfo.getNobleId())) {
                    //开通贵族提示
                    notice.noticeOpenNoble((NobleAttachment) customAttachment);
                }
                break;
            case 16:
                // The local magic list is refreshed for every magic message, whatever its second
                // code, without waiting for the result.
                MagicModel.get().getLocalMagicList().subscribe();
                if (second == 161) {
                    // The instanceof guard keeps a 161 message with another attachment class from
                    // throwing; such a message is skipped.
                    if (customAttachment instanceof MagicCommonAttachment) {
                        MagicCommonAttachment magicCommonAttachment = (MagicCommonAttachment) customMessage.getAttachment();
                        notice.noticeReceivedMagic(magicCommonAttachment);
                        MagicModel.get().handleMagicGiftValue(attachment);
                        messages.add(customMessage);
                        isGiftMsg = true;
                    }
                }
                break;
            case 18:
                if (second == 181) {
                    RoomQueueMsgAttachment roomQueueMsgAttachment = (RoomQueueMsgAttachment) customAttachment;
                    notice.noticeReceivedKickRoom(roomQueueMsgAttachment);
                } else if (second == 182) {
                    RoomQueueMsgAttachment roomQueueMsgAttachment = (RoomQueueMsgAttachment) customAttachment;
                    notice.noticeReceivedAddBlack(roomQueueMsgAttachment);
                } else if (second == 183) {
                    // A ban-text record is stored only when it targets the current user; records
                    // for other users are ignored.
                    RoomBanTextInfo banTextInfo = ((RoomBanTextAttachment) customAttachment).getBanTextInfo();
                    if (banTextInfo != null && banTextInfo.getTargetUid() == AuthModel.get().getCurrentUid()) {
                        AvRoomDataManager.get().setRoomBanTextInfo(banTextInfo);
                    }
                }
                break;
            case 20:
                // The branch order matters: 202 only shows a line when the room's audio quality is
                // 2. A 202 in any other quality falls through to the final else and is passed on
                // as a room info update, as is any unlisted second code.
                if (second == 202 && AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().mCurrentRoomInfo.getAudioQuality() == 2) {
                    //房主开启高音质模式，公屏显示相关信息
                    addMessages(customMessage);
                } else if (second == 201) {
                    // The tip is added only when gift effects are turned off locally, so users who
                    // see the effects get no extra line.
                    if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
                        ChatRoomMessage tipMessage = ChatRoomMessageBuilder.createTipMessage(AvRoomDataManager.get().getRoomId());
                        tipMessage.setText(BasicConfig.INSTANCE.getString(R.string.gift_effects));
                        addMessages(tipMessage);
                    }
                } else if (second == 204) {
                    addMessages(customMessage);
                } else if (second == 205) {
                    //发送小提示
                    ReceiveFireRewardAttachment receiveFireRewardAttachment = (ReceiveFireRewardAttachment) customAttachment;
                    // The fire-reward attachment is wrapped in a new custom message sent as its
                    // own uid, so the screen shows it under that user rather than the original
                    // sender.
                    ChatRoomMessage message = ChatRoomMessageBuilder.createCustomMessage(receiveFireRewardAttachment.getUid(), receiveFireRewardAttachment);
                    addMessages(message);
                } else {
                    notice.noticeUpdateRoomInfo(attachment);
                }
                break;
            case 24:
                // 243 and 244 are shown on screen and posted as room level-ups; 245, 246 and 247
                // only post their events; other codes are ignored.
                if (second == 243 || second == 244) {
                    RoomLevelUpAttachment roomLevelUpAttachment = (RoomLevelUpAttachment) customAttachment;
                    addMessages(customMessage);
                    EventBus.getDefault().post(new RoomLevelUpEvent().setData(roomLevelUpAttachment.getInfo()));
                } else if (second == 245) {
                    RoomRelationLevelUpAttachment roomRelationLevelUpAttachment = (RoomRelationLevelUpAttachment) customAttachment;
                    EventBus.getDefault().post(new RoomRelationLevelUpEvent().setData(roomRelationLevelUpAttachment.getInfo()));
                } else if (second == 246) {
                    RoomCardUpgradeAttachment roomCardUpgradeAttachment = (RoomCardUpgradeAttachment) customAttachment;
                    EventBus.getDefault().post(new RoomCardUpgradeEvent(roomCardUpgradeAttachment.info));
                } else if (second == 247) {
                    RoomSendLevelGiftAttachment roomSendLevelGiftAttachment = (RoomSendLevelGiftAttachment) customAttachment;
                    EventBus.getDefault().post(new RoomSendLevelGiftEvent(roomSendLevelGiftAttachment.info));
                }
                break;
            case 30: {
                // The queuing info is read before the second code is checked. For 309 the queue
                // count is posted, a positive count also posts a mic-judge event with true, and a
                // missing info block is posted as count 0.
                QueuingMicInfo queuingMicInfo = ((QueuingMicAttachment) customAttachment).getQueuingMicInfo();
                if (second == 309) {
                    if (queuingMicInfo != null) {
                        EventBus.getDefault().post(new QueuingChangedEvent(queuingMicInfo.getQueueCount()));
                        if (queuingMicInfo.getQueueCount() > 0) {
                            EventBus.getDefault().post(new MatchRoomUpMicJudgeEvent(true));
                        }
                    } else {
                        EventBus.getDefault().post(new QueuingChangedEvent(0));
                    }
                }
                break;
            }
            case 33:
                // Only 339 reaches handlePartyGameMessage, which re-checks the message type and
                // codes itself.
                if (second != 339) {
                    break;
                }
                handlePartyGameMessage(customMessage);
                break;
            case 42:
                // Only 421 with a non-null payload updates the room gift values; a missing payload
                // is skipped.
                if (second == 421) {
                    RoomGiftValueAttachment roomGiftValueAttachment = (RoomGiftValueAttachment) customAttachment;
                    RoomGiftValue roomGiftValue = roomGiftValueAttachment.getRoomGiftValue();
                    if (roomGiftValue != null) {
                        GiftValueMrg.get().updateRoomGiftValue(roomGiftValue, true);
                    }
                }
                break;
            case 26:
                // 2610 and 2611 are shown without the level checks below. Every other code in this
                // group needs the cached login user and its level record, and returns early
                // without either.
                if (second == 2610 || second == 2611) {
                    addMessages(customMessage);
                    break;
                }
                UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                if (userInfo == null) return;
                UserLevelVo userLevelVo = userInfo.getUserLevelVo();
                if (userLevelVo == null) return;
                // Red packets (2616) are shown only outside pure mode and only when the user's
                // level is strictly above the limit. Example: level 11 with limit 10 shows it,
                // level 10 with limit 10 does not.
                if (second == 2616) {
                    RoomRedPacketAttachment redPacketAttachment = (RoomRedPacketAttachment) customMessage.getAttachment();
                    // 纯净模式不接收全麦红包消息
                    if (!AvRoomDataManager.get().isOpenPureMode()
                            && redPacketAttachment != null
                            && redPacketAttachment.getContentInfo() != null) {
                        if (userLevelVo.getExperLevelSeq() > redPacketAttachment.getContentInfo().getLevelLimit()) {
                            addMessages(customMessage);
                        }
                    }
                } else {
                    // Every other code in this group is read as a box-prize message, and a missing
                    // attachment or notify info stops processing.
                    RoomBoxPrizeAttachment roomBoxPrizeAttachment = (RoomBoxPrizeAttachment) customMessage.getAttachment();
                    if (roomBoxPrizeAttachment == null) return;
                    RoomBoxNotifyInfo roomBoxNotifyInfo = roomBoxPrizeAttachment.getBoxNotifyInfo();
                    if (roomBoxNotifyInfo == null) return;
                    // Strictly greater, as for red packets: a user exactly at the limit is not
                    // level enough.
                    boolean isLevelEnough = userLevelVo.getExperLevelSeq() > roomBoxNotifyInfo.getLevelLimit();
                    switch (second) {
                        case 261:
                            // 261 is only ever shown to the user who opened the box.
                            if (AuthModel.get().getCurrentUid() == roomBoxNotifyInfo.getUid()) {
                                addMessages(customMessage);
                            }
                            break;
                        case 262:
                        // 262 and 263 show every box line normally; in pure mode only the current
                        // user's own box lines appear.
                        case 263:
                            if (AvRoomDataManager.get().isOpenPureMode()) {
                                // 如果开启了纯净模式,则只收自己盲盒的消息
                                if (Objects.equals(roomBoxNotifyInfo.getUid(), AuthModel.get().getCurrentUid())) {
                                    addMessages(customMessage);
                                }
                            } else {
                                addMessages(customMessage);
                            }
                            break;
                        case 264:
                            // 264 follows the same pure-mode rule, but the box notify event is
                            // posted only outside pure mode.
                            if (AvRoomDataManager.get().isOpenPureMode()) {
                                // 如果开启了纯净模式,则只收自己盲盒的消息
                                if (Objects.equals(roomBoxNotifyInfo.getUid(), AuthModel.get().getCurrentUid())) {
                                    addMessages(customMessage);
                                }
                            } else {
                                addMessages(customMessage);
                                EventBus.getDefault().post(new RoomBoxNotifyEvent().setData(roomBoxNotifyInfo));
                            }
                            break;
                        case 2612:
                            // 只收自己的盲盒的消息
                            if (AuthModel.get().getCurrentUid() == roomBoxNotifyInfo.getUid() && isLevelEnough) {
                                addMessages(customMessage);
                            }
                            break;
                        case 2613:
                        case 2614:
                            // In pure mode the own-box rule replaces the level check, so the
                            // user's own 2613 or 2614 line is shown at any level; outside pure
                            // mode only the level decides.
                            if (AvRoomDataManager.get().isOpenPureMode()) {
                                // 如果开启了纯净模式,则只收自己盲盒的消息
                                if (Objects.equals(roomBoxNotifyInfo.getUid(), AuthModel.get().getCurrentUid())) {
                                    addMessages(customMessage);
                                }
                            } else {
                                if (isLevelEnough) {
                                    addMessages(customMessage);
                                }
                            }
                            break;
                        case 2615:
                            // 2615 uses the same rules as 2613 and 2614 and also posts the box
                            // notify event, but only on the non-pure, level-enough path.
                            if (AvRoomDataManager.get().isOpenPureMode()) {
                                if (Objects.equals(roomBoxNotifyInfo.getUid(), AuthModel.get().getCurrentUid())) {
                                    addMessages(customMessage);
                                }
                            } else {
                                if (isLevelEnough) {
                                    addMessages(customMessage);
                                    EventBus.getDefault().post(new RoomBoxNotifyEvent().setData(roomBoxNotifyInfo));
                                }
                            }
                            break;
                    }
                }
                break;
            case 69:
                // 698 posts the relation headwear effect with the sender uid, gender, relation
                // list and headwear taken from the attachment.
                if (second == 698) {
                    RelationHeadWearEffectAttachment relationHeadWearEffectAttachment = (RelationHeadWearEffectAttachment) customAttachment;
                    List<Relationship> relations = relationHeadWearEffectAttachment.getRelations();
                    EventBus.getDefault().post(new RelationEffectEvent(relationHeadWearEffectAttachment.getUid(),
                            relationHeadWearEffectAttachment.getGender(), relations, relationHeadWearEffectAttachment.getHeadWear()));
                }
                break;
            case 55: {
                // These checks are separate ifs, not an else chain. 555 acts only for managers or
                // the holder of mic position 1, who get the screen line, the completed call state
                // and a CallStateEvent.
                if (second == 555) {
                    if (AvRoomDataManager.get().isManager() || AvRoomDataManager.get().getMicPosition(AuthModel.get().getCurrentUid()) == 1) {
                        addMessages(customMessage);
                        MatchRoomModel.callAnchorCompleted();
                        EventBus.getDefault().post(new CallStateEvent());
                    }
                }
                // 559 resets the matching timer: timbre cleared, countdown set to 0, up-mic
                // judging turned off, the timer view refreshed and a statistics event sent.
                if (second == 559) {
                    AvRoomDataManager.get().setTimbre("");
                    AvRoomDataManager.get().setLoverMatchingCountdown(0L);
                    EventBus.getDefault().post(new MatchRoomUpMicJudgeEvent(false));
                    EventBus.getDefault().post(new ShowMatchTimeEvent());
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_OVER_TEN_MINUTES);
                }
                // 557 and 558 restart the countdown from the payload's expire seconds, timed from
                // the current wall clock, and refresh the timer view even when the payload is
                // missing.
                if (second == 557 || second == 558) {
                    MatchRoomUpMicroTimeChangeAttachment matchRoomUpMicroTimeChangeAttachment = (MatchRoomUpMicroTimeChangeAttachment) customAttachment;
                    MatchRoomTimeInfo matchRoomTimeInfo = matchRoomUpMicroTimeChangeAttachment.getInfo();
                    if (matchRoomTimeInfo != null) {
                        AvRoomDataManager.get().setLoverMatchingCountdown(matchRoomTimeInfo.getExpireSeconds());
                        AvRoomDataManager.get().setLoverMatchingSystemTime(System.currentTimeMillis());
                        AvRoomDataManager.get().setTimbre(matchRoomTimeInfo.getTimbre());
                    }
                    EventBus.getDefault().post(new ShowMatchTimeEvent());
                }
                break;
            }
            case 56: {
                // 561 posts a wish result only when one is present.
                if (second == 561) {
                    RoomWishResultAttachment roomWishResultAttachment = (RoomWishResultAttachment) customAttachment;
                    RoomWishResult result = roomWishResultAttachment.getResult();
                    if (result != null) {
                        EventBus.getDefault().post(new RoomWishResultEvent(result));
                    }
                }
                break;
            }
            case 57: {
                // For a stage change the shared match-room data is updated before
                // StageChangedEvent is posted, so subscribers read the new stage; reaching stage
                // three also starts the success animation.
                if (second == 572) {
                    MatchRoomStage stage = ((MatchRoomStageChangedAttachment) customAttachment).getStage();
                    if (stage == null) return;
                    MatchRoomModel.updateRoomData(stage);
                    EventBus.getDefault().post(new StageChangedEvent(stage));
                    MatchRoomModel.INSTANCE.stageChanged();
                    if (stage.isStageThree()) {
                        EventBus.getDefault().post(new ShowMatchRoomSuccessAnimationEvent());
                    }
                } else if (second == 577) {
                    // The calling-anchor line is shown to managers and to the holder of mic
                    // position 1 before the message text is checked, so a null text still adds the
                    // line but posts no event.
                    if (AvRoomDataManager.get().isManager() || AvRoomDataManager.get().getMicPosition(AuthModel.get().getCurrentUid()) == 1) {
                        addMessages(customMessage);
                        String msg = ((MatchRoomCallingAnchorAttachment) customAttachment).getMsg();
                        if (msg == null) return;
                        EventBus.getDefault().post(new CallStateEvent(msg));
                    }
                } else if (second == 576) {
                    // Pick, waive, lamp and male-up updates each store their data in
                    // MatchRoomModel before posting, and a null payload, or a waive uid of zero or
                    // less, stops without either.
                    PickResult pickResult = ((MatchRoomPickAttachment) customAttachment).getPickResult();
                    if (pickResult == null) return;
                    MatchRoomModel.updatePick(pickResult);
                    EventBus.getDefault().post(new PickResultEvent(pickResult));
                } else if (second == 578) {
                    long waive = ((MatchRoomWaiveAttachment) customAttachment).getMatchUid();
                    if (waive <= 0) return;
                    MatchRoomModel.updateWaive(waive);
                    EventBus.getDefault().post(new WaiveEvent());
                } else if (second == 574) {
                    MatchRoomMicLampUser lamp = ((MatchRoomLampAttachment) customAttachment).getLamp();
                    if (lamp == null) return;
                    MatchRoomModel.updateLampData(lamp);
                    EventBus.getDefault().post(new LampEvent(lamp));
                } else if (second == 575) {
                    MaleUpTips up = ((MatchRoomMaleUpAttachment) customAttachment).getUp();
                    if (up == null) return;
                    MatchRoomModel.updateRelationshipType(up);
                    EventBus.getDefault().post(new MaleUpEvent(up));
                } else if (second == 573) {
                    CouplingMatchPrivateChatCard data = ((MatchRoomPrivateChatAttachment) customAttachment).getPrivateChatData();
                    if (data == null) return;
                    EventBus.getDefault().post(new PrivateChatCardEvent(data));
                } else if (second == 571) {
                    UserInfo info = ((CommonUserInfoAttachment) customAttachment).getInfo();
                    if (info == null || info.getUid() <= 0) return;
                    EventBus.getDefault().post(new CoupleMatchSuccessEvent(info.getUid(), true));
                }
                break;
            }
            case 60:
                // 601 posts the finished daily task carried in the attachment.
                if (second == 601) {
                    RoomTaskFinishedAttachment roomTaskFinishedAttachment = (RoomTaskFinishedAttachment) customAttachment;
                    EventBus.getDefault().post(new RoomDailyTaskFinishedEvent().setLiveTask(roomTaskFinishedAttachment.getLiveTask()));
                }
                break;
            case 61:
                // The header info is stored even when null; the hour-rank refresh is posted only
                // when an hour-rank detail is present.
                if (second == 611) {
                    RoomHeaderInfo roomHeaderInfo = ((RoomHeaderInfoAttachment) customAttachment).getRoomHeaderInfo();
                    AvRoomDataManager.get().getRoomData().updateRoomHeaderInfo(roomHeaderInfo);
                    if (roomHeaderInfo != null && roomHeaderInfo.getHourRankDetail() != null) {
                        EventBus.getDefault().post(new RefreshHourRankEvent(roomHeaderInfo.getHourRankDetail()));
                    }
                }
                break;
            case 72:
                // Every message in this group is read as a blind-date data attachment before the
                // second code is checked. 721 to 724 post events carrying that data, 726 posts the
                // VIP uid, and other codes are ignored.
                BlindDateRoomDataInfo dataInfo = ((BlindDateRoomDataAttachment) customAttachment).getDataInfo();
                if (second == 721) {
                    EventBus.getDefault().post(new BlindDateRoomHatEvent().setDataInfo(dataInfo));
                } else if (second == 722) {
                    EventBus.getDefault().post(new BlindDateRoomVipEvent().setDataInfo(dataInfo));
                } else if (second == 723) {
                    EventBus.getDefault().post(new BlindDateRoomPickEvent().setDataInfo(dataInfo));
                } else if (second == 724) {
                    EventBus.getDefault().post(new BlindDateRoomAnnouncePickEvent().setDataInfo(dataInfo));
                } else if (second == 726) {
                    BlindDateRoomVipUpMicAttachment vipUpMicAttachment = (BlindDateRoomVipUpMicAttachment) customAttachment;
                    EventBus.getDefault().post(new BlindDateRoomVipUpMicEvent().setVipUid(vipUpMicAttachment.getVipUid()));
                }
                break;
            case 76:
                if (second == 762) {
                    // The barrage event is only built and posted when some subscriber is
                    // registered for it, so no conversion work is done otherwise.
                    if (EventBus.getDefault().hasSubscriberForEvent(RoomBarrageEvent.class)) {
                        RoomBarrageEvent event = new RoomBarrageEvent();
                        event.convert(customMessage);
                        EventBus.getDefault().post(event);
                    }
                }
                break;
            case 78:
                if (second == 781) {
                    RoomRedBagAppearAttachment roomRedBagAppearAttachment = (RoomRedBagAppearAttachment) customAttachment;
                    EventBus.getDefault().post(new RedBagAppearEvent().build(roomRedBagAppearAttachment.getInfo()));
                } else if (second == 782) {
                    // Settlement posts the result, adds each screen message built from the
                    // attachment, stores the red bag count from the result and then clears the
                    // local red bag info list.
                    RoomRedBagSettlementAttachment roomRedBagSettlementAttachment = (RoomRedBagSettlementAttachment) customAttachment;
                    RedBagCalResult calResult = roomRedBagSettlementAttachment.getInfo();
                    EventBus.getDefault().post(new RedBagSettlementEvent().build(calResult));
                    List<ChatRoomMessage> screenMessages = roomRedBagSettlementAttachment.createScreenMsg();
                    for (ChatRoomMessage msg : screenMessages) {
                        addMessages(msg);
                    }
                    AvRoomDataManager.get().setRedBagNum(calResult.getRedpacketNum());
                    AvRoomDataManager.get().cleanUpRedBagInfoList();
                } else if (second == 784) {
                    RoomRedBagNumUpdateAttachment roomRedBagNumUpdateAttachment = (RoomRedBagNumUpdateAttachment) customAttachment;
                    EventBus.getDefault().post(new RedBagNumUpdateEvent().build(roomRedBagNumUpdateAttachment.getInfo()));
                }
                break;
            case 80:
                // Both the message info and the invite record are read up front; each branch below
                // uses the one it needs.
                RoomPkAttachment roomPkAttachment = (RoomPkAttachment) customAttachment;
                PkMsgInfo pkMsgInfo = roomPkAttachment.getPkMsgInfo();
                PkInviteRecordInfo pkInviteRecordInfo = roomPkAttachment.getPkInviteRecordInfo();
                // 802 stores the PK data and posts an update. A screen line is added for
                // update-type data with a plus message and for a finished PK, and the failure
                // effect is posted only with a non-empty effect url and a registered subscriber.
                if (second == 802) {
                    PkDataInfo pkDataInfo = roomPkAttachment.getPkDataInfo();
                    if (pkDataInfo != null) {
                        PkModel.INSTANCE.setPkDataInfo(pkDataInfo);
                        EventBus.getDefault().post(new PkDataUpdateEvent().setData(pkDataInfo));
                        // 判断是否为 更新状态,展示对应公屏消息
                        if (pkDataInfo.getRoomVO().isUpdateType() && !TextUtils.isEmpty(pkDataInfo.getPlusMsg())) {
                            addMessages(customMessage);
                        }
                        if (pkDataInfo.isPkEnd()) {
                            addMessages(customMessage);
                            if (!TextUtils.isEmpty(pkDataInfo.getRoomVO().getMagicSvgUrl())
                                    && EventBus.getDefault().hasSubscriberForEvent(PkFailedEvent.class)) {
                                EventBus.getDefault().post(new PkFailedEvent()
                                        .setMagicSvgaUrl(pkDataInfo.getRoomVO().getMagicSvgUrl())
                                        .setMagicSvgaExpire(pkDataInfo.getRoomVO().getMagicSvgExpire()));
                            }
                        }
                    }
                } else if (second == 804) {
                    // Invite failure (804), new invite (801), invite cancel (807) and rank-match
                    // failure (805) are only posted for room managers.
                    if (pkMsgInfo != null && AvRoomDataManager.get().isManager()) {
                        EventBus.getDefault().post(new PkInviteFailEvent().setMsgInfo(pkMsgInfo));
                    }
                } else if (second == 801) {
                    if (pkInviteRecordInfo != null && AvRoomDataManager.get().isManager()) {
                        EventBus.getDefault().post(new PkBeInviteEvent(pkInviteRecordInfo));
                    }
                } else if (second == 807) {
                    if (pkMsgInfo != null && AvRoomDataManager.get().isManager()) {
                        EventBus.getDefault().post(new PkInviteCancelEvent().setMsgInfo(pkMsgInfo));
                    }
                } else if (second == 805) {
                    if (AvRoomDataManager.get().isManager()) {
                        EventBus.getDefault().post(new PkRankMatchFailEvent());
                    }
                } else if (second == 806 || second == 808) {
                    if (pkMsgInfo != null) {
                        addMessages(customMessage);
                    }
                }
                break;
            case 50:
                // A message in this group with another attachment class is dropped, and the
                // gift/face forwarding after the switch is skipped.
                if (!(customAttachment instanceof SuperAdminOpAttachment)) return;
                SuperAdminOpAttachment sAttachment = (SuperAdminOpAttachment) customAttachment;
                long currentUid = AuthModel.get().getCurrentUid();

                String targetUid = sAttachment.getInfo() != null ? sAttachment.getInfo().getTargetUid() : null;
                // Compared as strings, so a missing target uid never matches the current user.
                final boolean isMe = Objects.equals(String.valueOf(currentUid), targetUid);
                // 505 shows a line for everyone and sends the targeted user a kick-down notice,
                // passing the super-admin role value as its argument.
                if (second == 505) {
                    if (isMe) {
                        notice.noticeKickDownMic(AppMemberType.SUPER_ADMIN.getValue());
                    }
                    addMessages(customMessage);
                } else if (second == 504 || second == 503) {
                    addMessages(customMessage);
                } else if (second == 507 || second == 506) {
                    addMessages(customMessage);
                    noticeReceivedKickOrBlackBySAdmin(sAttachment);
                } else if (second == 501 || second == 502) {
                    addMessages(customMessage);
                }
                break;
            case 83:
                // 831 restores the team battle state from the payload and shows a line only when
                // the battle has ended or is in delay; a missing payload is logged and stops
                // processing.
                if (second == 831) {
                    TeamBattleDataInfo teamBattleDataInfo = ((RoomTeamBattleAttachment) customAttachment).getTeamBattleDataInfo();
                    if (teamBattleDataInfo == null) {
                        AppLogger.info("TP", "teamBattleDataInfo is null");
                        return;
                    }
                    TeamBattleModel.INSTANCE.restoreData(teamBattleDataInfo);
                    if (teamBattleDataInfo.isEnd() || teamBattleDataInfo.isDelay()) {
                        addMessages(customMessage);
                    }
                } else if (second == 832) {
                    // 832 clears the mic-queue charm values using the gift value carried by the
                    // attachment.
                    RoomTeamBattleClearGiftValueAttachment clearGiftValueAttachment = (RoomTeamBattleClearGiftValueAttachment) customAttachment;
                    RoomGiftValue giftValue = clearGiftValueAttachment.getGiftValue();
                    GiftValueMrg.get().updateMicQueueCharm(GiftValueCommonUpdate.clear(giftValue));
                }
                break;
            case 84:
                // 841, 842 and 845 all post AllServiceGiftEvent built from their own attachment
                // types; 843 posts the hour-rank event.
                if (second == 841) {
                    AllServiceGiftAttachment allServiceGiftAttachment = (AllServiceGiftAttachment) customAttachment;
                    EventBus.getDefault().post(new AllServiceGiftEvent(allServiceGiftAttachment.getAllServiceGiftInfo()));
                } else if (second == 842) {
                    AllServiceSignPrizeAttachment allServiceSignPrizeAttachment = (AllServiceSignPrizeAttachment) customAttachment;
                    EventBus.getDefault().post(new AllServiceGiftEvent(allServiceSignPrizeAttachment.getAllServiceGiftInfo()));
                } else if (second == 843) {
                    AllServiceHourRankAttachment allServiceHourRankAttachment = (AllServiceHourRankAttachment) customAttachment;
                    EventBus.getDefault().post(new AllServiceHourRankEvent(allServiceHourRankAttachment.getInfo()));
                } else if (second == 845) {
                    AllServiceLuckyGiftAttachment allServiceLuckyGiftAttachment = (AllServiceLuckyGiftAttachment) customAttachment;
                    EventBus.getDefault().post(new AllServiceGiftEvent(allServiceLuckyGiftAttachment.getAllServiceGiftInfo()));
                }
                break;
            case 86: {
                // Only 861 reaches the screen; other codes in this group are ignored.
                if(second == 861){
                    addMessages(customMessage);
                }
                break;
            }
            default:
                break;
        }
        // Face messages take priority over gift messages; each case sets at most one of the two
        // flags, so a batch never goes to both models.
        if (isFaceMsg) {
            DynamicFaceModel.get().onReceiveChatRoomMessages(messages);//贴纸消息
        } else if (isGiftMsg) {
            GiftModel.get().onReceiveChatRoomMessages(messages);//礼物消息
        }
    }


    /**
     * 处理派对游戏消息
     *
     * @param chatRoomMessage
     */
    private void handlePartyGameMessage(ChatRoomMessage chatRoomMessage) {
        // Handles party-game messages: text-bearing game messages go to the screen, and the game
        // message drives the room's current game through start, in-game and end states.
        if (chatRoomMessage == null) {
            return;
        }
        if (chatRoomMessage.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment attachment = (CustomAttachment) chatRoomMessage.getAttachment();
            int first = attachment.getFirst();
            int second = attachment.getSecond();
            // Re-checks the codes because this method does not trust its caller; any other custom
            // message is ignored.
            if (first == CustomAttachment.CUSTOM_MSG_GAME && second == CustomAttachment.CUSTOM_MSG_GAME_MSG) {
                RoomGameMsgAttachment roomGameMsgAttachment = (RoomGameMsgAttachment) chatRoomMessage.getAttachment();
                GameRoomMsgInfo gameMsg = roomGameMsgAttachment.getGameMsg();
                GameRoomMsgContent msgInfo = roomGameMsgAttachment.getMsgInfo();
                //派对房游戏文字消息发到聊天区
                if (gameMsg != null && msgInfo != null) {
                    addMessages(chatRoomMessage);
                }
                if (gameMsg != null) {
                    //游戏开始
                    if (gameMsg.isStart()) {
                        // A start builds a fresh current game with room game status 2 and the game
                        // id also used as the room game id, replacing any previous game.
                        GameInfo gameInfo = new GameInfo();
                        gameInfo.setGameUrl(gameMsg.getGameUrl());
                        gameInfo.setGamePicture(gameMsg.getGamePicture());
                        gameInfo.setGameId(gameMsg.getGameId());
                        gameInfo.setGameName(gameMsg.getGameName());
                        gameInfo.setRoomGameId(gameMsg.getGameId());
                        gameInfo.setRoomGameStatus(2);
                        AvRoomDataManager.get().setCurrentGame(gameInfo);
                        EventBus.getDefault().post(new RoomPartyGameEvent(gameMsg));
                        //游戏中
                    } else if (gameMsg.isInGame()) {
                        // In-game updates change the existing current game in place and skip the
                        // update when none is set, while the event is still posted.
                        GameInfo currentGame = AvRoomDataManager.get().getCurrentGame();
                        if (currentGame != null) {
                            currentGame.setRoomGameId(gameMsg.getGameId());
                            currentGame.setRoomGameStatus(2);
                        }
                        EventBus.getDefault().post(new RoomPartyGameEvent(gameMsg));
                        //游戏结束
                    } else if (gameMsg.isEnd()) {
                        // On end the event is posted before the current game is cleared, so
                        // subscribers running during the post can still read the ending game.
                        EventBus.getDefault().post(new RoomPartyGameEvent(gameMsg));
                        AvRoomDataManager.get().setCurrentGame(null);
                    }
                }
            }
        }
    }

    /**
     * 禁言操作
     *
     * @param notification
     * @param isAdd        添加/移除
     */
    private void setupMuteData(ChatRoomNotification notification, boolean isAdd) {
        // Only the current user's entry changes local state; mute changes for other members are
        // ignored here. The ban flag follows isAdd and the end time comes from the member record.
        List<ChatRoomMember> list = notification.getTargets();
        if (CollectionUtils.isEmpty(list)) return;
        for (ChatRoomMember member : list) {
            if (Objects.equals(member.getUserId(), AuthModel.get().getCurrentUid())) {

                AvRoomDataManager.get().setBanText(member.getUserId(), isAdd);
                //设置禁言结束时间
                AvRoomDataManager.get().setBanTextEndTime(member.getMutedEndTime());
            }
        }
    }

    /**
     * 操作用户上麦,同步聊天室
     */
    public synchronized void upMicroQueue(final String extension, String positionStr, Map<String, String> customInfo) {
        SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        if (!TextUtils.isEmpty(extension)) {
            JsonObject jsonObject = JsonUtils.parseJson(extension).getAsJsonObject();
            if (jsonObject == null) {
                return;
            }
            // positionStr has to hold a decimal integer; anything else makes Integer.parseInt
            // throw a NumberFormatException. A position with no slot in the queue map stops the
            // call.
            int position = Integer.parseInt(positionStr);
            RoomQueueInfo info = mMicQueueMemberMap.get(position);
            if (info == null) {
                return;
            }
            // Parsing also writes gender and group type onto the target slot as a side effect.
            AppChatRoomMember newMember = parseChatRoomMember(jsonObject, info);
            UserInfo cacheUserInfo = new UserInfo();
            cacheUserInfo.setUid(newMember.getUserId());
            cacheUserInfo.setNick(newMember.getNick());
            cacheUserInfo.setAvatar(newMember.getAvatar());
            cacheUserInfo.setGender(info.gender);
            int size = mMicQueueMemberMap.size();
            if (size > 0) {
                // The scan clears the incoming user from every slot, the target slot included, and
                // unmutes each remaining occupant's remote audio. Example: user 200 moving from
                // slot 2 to slot 3 leaves slot 2 empty.
                for (int i = 0; i < size; i++) {
                    RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.valueAt(i);
                    if (roomQueueInfo.mChatRoomMember != null && Objects.equals(roomQueueInfo.mChatRoomMember.getUserId(), newMember.getUserId())) {
                        roomQueueInfo.mChatRoomMember = null;
                    }
                    if (roomQueueInfo.mChatRoomMember != null) {
                        AudioEngineManager.get().setRemoteMute(roomQueueInfo.mChatRoomMember.getUserId(), false);
                    }
                }
            }
            // 该麦位已有他人时通知其被挤下麦
            RoomQueueInfo oldInfo = mMicQueueMemberMap.get(position);
            // This is the same slot object as info. Because of the scan above, the crowd notice
            // fires only when a different user held it. Example: slot 3 held user 100 and user 200
            // arrives, so user 100 is told slot 3 was taken.
            if (oldInfo != null && oldInfo.mChatRoomMember != null
                    && !Objects.equals(oldInfo.mChatRoomMember.getUserId(), newMember.getUserId())) {
                notice.noticeDownCrowdedMic(position, String.valueOf(oldInfo.mChatRoomMember.getUserId()));
            }

            // The custom info travels on the member object now placed in the slot.
            newMember.setCustomInfo(customInfo);
            info.mChatRoomMember = newMember;
            AudioEngineManager.get().setRemoteMute(newMember.getUserId(), false);
            // The audience role is set first whenever the owner is not on a mic. The owner branch
            // below may override it.
            if (!AvRoomDataManager.get().isOwnerOnMic()) {
                AudioEngineManager.get().setRole(BaseEngine.ROLE_AUDIENCE);
            }
            // The owner's role follows the slot's mute flag: broadcaster when unmuted and audience
            // when muted.
            if (AvRoomDataManager.get().isOwner(newMember.getUserId())) {
                // The slot's mic info has to be present here, since its mute flag is read without
                // a null check.
                if (!info.mRoomMicInfo.isMicMute()) {
                    AudioEngineManager.get().setRole(BaseEngine.ROLE_BROADCASTER);
                    //判断是否需要自动打开麦克
                    if (AvRoomDataManager.get().mIsNeedOpenMic) {
                        AudioEngineManager.get().setMute(true);
                        AvRoomDataManager.get().mIsNeedOpenMic = true;
                    }
                } else {
                    AudioEngineManager.get().setRole(BaseEngine.ROLE_AUDIENCE);
                }
            }
            // positionStr is parsed again for the notice, with the same rules as before.
            notice.noticeUpMic(Integer.parseInt(positionStr), String.valueOf(newMember.getUserId()));
        } else {
            AudioEngineManager.get().setRole(BaseEngine.ROLE_AUDIENCE);
        }
    }

    @NonNull
    private AppChatRoomMember parseChatRoomMember(JsonObject jsonObject, RoomQueueInfo info) {
        AppChatRoomMember newMember = new AppChatRoomMember();
        if (jsonObject.has("uid")) {
            newMember.setAccount(String.valueOf(jsonObject.get("uid").getAsInt()));
        }
        if (jsonObject.has("nick")) {
            newMember.setNick(jsonObject.get("nick").getAsString());
        }
        if (jsonObject.has("avatar")) {
            newMember.setAvatar(jsonObject.get("avatar").getAsString());
        }
        if (jsonObject.has("gender")) {
            info.gender = jsonObject.get("gender").getAsInt();
        }
        if (jsonObject.has("groupType")) {
            info.groupType = jsonObject.get("groupType").getAsInt();
        }
        return newMember;
    }

    /**
     * Empties the given mic slot and notifies the UI. An empty or unknown position, or a slot with
     * no member, changes nothing.
     */
    public void downMicroQueue(String micPosition) {
        if (TextUtils.isEmpty(micPosition)) return;
        int position = NimAccountUtils.toInt(micPosition);
        SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        if (!TextUtils.isEmpty(micPosition) && mMicQueueMemberMap != null) {
            RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.get(position);
            if (roomQueueInfo == null || roomQueueInfo.mChatRoomMember == null) return;
            ChatRoomMember chatRoomMember = roomQueueInfo.mChatRoomMember;
            UserInfo currentUserInfo = new UserInfo();
            currentUserInfo.setUid(chatRoomMember.getUserId());
            currentUserInfo.setNick(chatRoomMember.getNick());
            currentUserInfo.setAvatar(chatRoomMember.getAvatar());
            currentUserInfo.setGender(roomQueueInfo.gender);
            // The uid is captured before the slot is cleared, because the down-mic notice needs it
            // afterwards.
            String currentUserId = String.valueOf(roomQueueInfo.mChatRoomMember.getUserId());
            // When the owner leaves a mic, the role drops to audience and the auto open mic flag
            // is reset.
            if (AvRoomDataManager.get().isOwner(currentUserId)) {
                AudioEngineManager.get().setRole(BaseEngine.ROLE_AUDIENCE);
                //重置自动开麦标记
                AvRoomDataManager.get().mIsNeedOpenMic = false;
            }
            // Group type and gender are reset with the member, so a later occupant starts from 0
            // unless its own data sets them.
            roomQueueInfo.mChatRoomMember = null;
            roomQueueInfo.groupType = 0;
            roomQueueInfo.gender = 0;
            notice.noticeDownMic(position, currentUserId);
        }
    }

    /**
     * 添加消息至聊天区
     *
     * @param customMessage
     */
    public void addMessages(ChatRoomMessage customMessage) {
        // Normal screen path: nothing is shown while the public screen is closed, and null or
        // unneeded queue messages are filtered by checkNoNeedMsg before the notice.
        if (AvRoomDataManager.get().isCloseScreen()) return;
        if (customMessage != null && !checkNoNeedMsg(customMessage)) {
            notice.noticeReceiverMessage(customMessage);
        }
    }

    /**
     * Same filters as addMessages, but the notice is told to show the message at once.
     */
    public void addMessagesImmediately(ChatRoomMessage customMessage) {
        if (AvRoomDataManager.get().isCloseScreen())
            return;
        if (customMessage != null && !checkNoNeedMsg(customMessage)) {
            notice.noticeReceiverMessageImmediately(customMessage);
        }
    }

    /**
     * Bypasses the closed-screen check, the null check and checkNoNeedMsg, so callers must pass a
     * message meant to be shown regardless.
     */
    public void addCloseScreenMessages(ChatRoomMessage customMessage) {
        notice.noticeReceiverMessage(customMessage);
    }

    /**
     * Returns true for messages that should not be shown. Null is dropped, and custom messages
     * with second code 82, 181 or 182 are dropped only when their queue data names no target nick;
     * missing queue data keeps the message. Example: a mic kick without a target nick is hidden.
     */
    boolean checkNoNeedMsg(ChatRoomMessage customMessage) {
        if (customMessage == null) return true;
        if (customMessage.getMsgType() == MsgTypeEnum.custom) {
            // Only the second code is checked, and those three codes are then read as
            // RoomQueueMsgAttachment.
            CustomAttachment attachment = (CustomAttachment) customMessage.getAttachment();
            if (attachment.getSecond() == 82
                    || attachment.getSecond() == 181
                    || attachment.getSecond() == 182) {
                RoomQueueMsgAttachment queueAttachment = (RoomQueueMsgAttachment) attachment;
                RoomQueueMsgData data = queueAttachment.getRoomQueueMsgData();
                if (data == null) {
                    return false;
                }
                if (TextUtils.isEmpty(data.getTargetNick())) {
                    return true;
                }
            }
        }
        return false;
    }

    public abstract void pkCloseUpdateSelfMicInfo();

    /**
     * Static bridge that lets the static MessageHandler reach the private sendStatistics on a
     * given instance.
     */
    static void sendStatisticsFor(ChatRoomManager manager) {
        manager.sendStatistics();
    }

    public abstract void updateMyRoomRole();

    //聊天室相关重连
    public abstract Single<String> handleChatRoomReconnect(final long roomUid, RoomQueueInfo queueInfo);

    /**
     * 处理被踢出聊天室事件
     */
    public void handleKickOutEvent(ChatRoomKickOutEvent event) {
        // Handles the current user being kicked from the current room. When room info is still
        // present the server is told the user left, and in blind-date mode a pending queue
        // application is cancelled; the UI is then told and room data released last.
        if (filterAnotherChatRoom(event)) {
            return;
        }
        AppLogger.info("CORE", "收到踢人信息");
        String account = null, handleUid;
        // The kicked account comes from the remote extension and stays null when there is none.
        Map<String, String> extension = event.getRemoteExt();
        if (extension != null) {
            account = extension.get("account");
            handleUid = extension.get("handleUid");
        }
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            // Both server calls start without waiting for their result; the release below does not
            // depend on them.
            model.quitUserRoomV2().subscribe(); //在被踢的情况下，离开房间也需要通知
            // 相亲模式下先取消排麦
            if (AvRoomDataManager.get().isBlindDateMode() && AvRoomDataManager.get().myIsInQueue) {
                MicQueueModel.get().cancelApplyForQueuing().subscribe();
            }
        }

        notice.noticeKickOutChatMember(event, account);

        // Runs after the notice so UI handlers still see the room state while reacting to the
        // kick.
        AvRoomDataManager.get().release();
    }

    //用户进入房间
    @SuppressLint("CheckResult")
    public void joinAvRoom() {
        // Entry into the current room. Without a current room only a failure statistic is sent.
        // Otherwise the temp room is cleared, enter messages are refreshed, the 60-second
        // statistics timer is restarted and the server is told about the entry.
        final RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoom();
        if (roomInfo == null) {
            Map<String, String> map = new HashMap<>();
            map.put("state", "2");
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_party_join_failed, "进入房间失败");
            return;
        }
        //清空临时房间
        AvRoomDataManager.get().setTempRoom(null);
        //更新公频消息内容
        notice.noticeEnterMessages();
        //移除在线发送统计
        handler.removeMessages(0);
        //每60S 发送一次统计
        handler.sendEmptyMessageDelayed(0, 60 * 1000);
        long currentUid = AuthModel.get().getCurrentUid();
        //通知服务端用户进入房间
        model.userRoomIn(String.valueOf(currentUid), roomInfo.getUid()).subscribe((result, error) -> {
            if (error != null) {
                AppLogger.info("CORE", "user room in error：" + error);
                Map<String, String> map = new HashMap<>();
                map.put("state", "3");
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_party_join_failed, "进入房间失败");
            }
        });

        // The open-room timer starts only when the current user is the room owner.
        if (roomInfo.getUid() == currentUid) {
            StatisticManager.Instance().onEventStart(StatisticsProtocol.Event.EVENT_OPENROOM, "开房");
        }

        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_LIST_LABEL, "区分房间标签:" + roomInfo.getRoomTag());
        //用户自己在房间内停留的时长--开始
        StatisticManager.Instance().onEventStart(StatisticsProtocol.Event.EVENT_ROOM_LENGTH_OF_STAY_TIME, "在房间内停留时长");
        Map<String, String> map = new HashMap<>(2);
        map.put("userUid", AuthModel.get().getCurrentUid() + "");
        map.put("roomUid", roomInfo.getUid() + "");
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext()
                , StatisticsProtocol.Event.event_party_join
                , "进入房间", map);


    }

    public void chatRoomMemberExit(ChatRoomMember member) {
        // The member-out notice is sent even when no room is current; the rest runs only inside a
        // room.
        String account = String.valueOf(member.getUserId());
        notice.noticeRoomMemberOut(account);
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        // An on-mic member gets a down-mic notice for their slot, though the slot itself is not
        // cleared here.
        if (AvRoomDataManager.get().isOnMic(NimAccountUtils.toLong(account))) {
            int position = AvRoomDataManager.get().getMicPosition(account);
            notice.noticeDownMic(position, account);
        }
        AvRoomDataManager.get().removeChatRoomMember(member);
        // Admins are also removed from the manager list so admin bookkeeping matches the member
        // list.
        if (AppChatRoomMember.isChatRoomAdmin(member)) {
            removeManagerMember(member);
        }
    }

    @SuppressLint("CheckResult")
    public void chatRoomMemberIn(ChatRoomMessage chatRoomMessage, UserInfo targetInfo) {
        // The source member is appended to the all-member list and replaces any entry with the
        // same uid in the member map; the list is not checked for duplicates.
        ChatRoomMember tempMember = chatRoomMessage.getNotification().getSource();
        AvRoomDataManager.get().mRoomAllMemberList.add(tempMember);
        AvRoomDataManager.get().getRoomMemberMap().put(String.valueOf(tempMember.getUserId()), tempMember);
        if (targetInfo != null) {
            // When the entering user is the room owner, their medal is copied into the cached
            // login user and the room data.
            if (AvRoomDataManager.get().isOwner(targetInfo.getUid()) && UserModel.get().getCacheLoginUserInfo() != null) {
                UserModel.get().getCacheLoginUserInfo().setUserMedal(targetInfo.getUserMedal());
                AvRoomDataManager.get().getRoomData().updateRoomMedal(targetInfo.getUserMedal());
            }
        }
        // A noble with hidden entry stops here, after the member lists were updated, so admin
        // registration, the car effect and the member-in notice are all skipped.
        if (targetInfo != null && targetInfo.getNobleInfo() != null && targetInfo.getNobleInfo().isRankLevel() && targetInfo.getNobleInfo().isHideEnter()) {
            return;
        }
        if (AppChatRoomMember.isChatRoomAdmin(tempMember)) {
            addManagerMember(tempMember);
        }
        // Admin registration above does not need user info, but the car effect and the member-in
        // notice below do.
        if (targetInfo == null) return;
        //进入房间，车载效果
        CarInfo carInfo = targetInfo.getCarInfo();
        if (carInfo != null) {
            AppLogger.info("CORE", "notice.noticeCarMemberIn(carInfo.getEffect())");
            notice.noticeCarMemberIn(carInfo.getEffect(), carInfo.getVapEffect());
        }
        // The current user's own entry shows the car effect but not the member-in notice.
        if (Objects.equals(targetInfo.getUid(), AuthModel.get().getCurrentUid())) return;
        //房间公聊区人员进入变更
        //贵族进入公聊区变更
        notice.noticeRoomMemberIn(tempMember, targetInfo);
    }

    /**
     * 新增管理员
     */
    public void addManagerMember(ChatRoomMember account) {
        // A null member is ignored; otherwise it is handed to AvRoomDataManager's admin list.
        if (account == null) {
            return;
        }
        AvRoomDataManager.get().addAdminMember(account);

    }

    @SuppressLint("CheckResult")
    public void addManagerMember(final String account) {
        List<Long> list = new ArrayList<>(1);
        list.add(NimAccountUtils.toLong(account));
        fetchRoomMembersByIds(list).subscribe(new BiConsumer<List<ChatRoomMember>, Throwable>() {
            @Override
            public void accept(List<ChatRoomMember> chatRoomMembers, Throwable throwable) throws Exception {
                if (!CollectionUtils.isEmpty(chatRoomMembers)) {
                    final ChatRoomMember member = chatRoomMembers.get(0);
                    addManagerMember(member);
                    if (AvRoomDataManager.get().isOwner(member.getUserId())) {
                        AvRoomDataManager.get().mOwnerMember = member;
                    }
                    notice.noticeManagerChange(true, account);
                }
            }
        });
    }

    /**
     * 删除管理员
     */
    public void removeManagerMember(ChatRoomMember account) {
        // A null member is ignored; otherwise the admin entry is removed by uid string.
        if (account == null) {
            return;
        }
        String id = String.valueOf(account.getUserId());
        AvRoomDataManager.get().removeManagerMember(id);
    }

    @SuppressLint("CheckResult")
    public void removeManagerMember(final String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }

        List<Long> list = new ArrayList<>(1);
        list.add(NimAccountUtils.toLong(account));
        fetchRoomMembersByIds(list).subscribe(new BiConsumer<List<ChatRoomMember>, Throwable>() {
            @Override
            public void accept(List<ChatRoomMember> chatRoomMembers, Throwable throwable) throws Exception {
                if (!CollectionUtils.isEmpty(chatRoomMembers)) {
                    final ChatRoomMember member = chatRoomMembers.get(0);
                    if (AvRoomDataManager.get().isOwner(member.getUserId())) {
                        AvRoomDataManager.get().mOwnerMember = member;
                    }
                    removeManagerMember(member);
                    notice.noticeManagerChange(false, account);
                }
            }
        });

    }

    /**
     * The nick, gender and avatar are stored before event 60 is emitted so observers reading
     * AvRoomDataManager see them.
     */
    public void sendLeaveModeEvent(String nick, int gender, String avatar) {
        AvRoomDataManager.get().nick = nick;
        AvRoomDataManager.get().gender = gender;
        AvRoomDataManager.get().avatar = avatar;
        ChatRoomEventNotice.getInstance().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(60));
    }

    /**
     * Each what-0 message sends statistics for whatever instance is current when it fires, then
     * posts itself again in 60 seconds, so the chain repeats until removeMessages(0) is called.
     */
    protected static class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            sendStatisticsFor(getInstance());
            sendEmptyMessageDelayed(0, 60 * 1000);
        }
    }

    /**
     * 获取首条房间的欢迎语
     */
    public ChatRoomMessage getFirstMessageContent() {
        // Builds the room tip shown first. The session id is the current room id when
        // AvRoomDataManager is available, otherwise the cached user's uid, or 0 when there is no
        // cached user.
        long myUid = 0;
        if (UserModel.get().getCacheLoginUserInfo() != null) {
            myUid = UserModel.get().getCacheLoginUserInfo().getUid();
        }
        long sessionId;
        if (AvRoomDataManager.get() != null) {
            sessionId = AvRoomDataManager.get().getRoomId();
        } else {
            sessionId = myUid;
        }
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createTipMessage(sessionId);
        chatRoomMessage.setText(AccountTypeUtils.ROOM_TIP_TEXT);
        return chatRoomMessage;
    }

    /**
     * Null input is never filtered.
     */
    protected boolean filterAnotherChatRoom(ChatRoomMessage customMessage) {
        return customMessage != null && filterAnotherChatRoomInternal(String.valueOf(customMessage.getSessionId()));
    }

    /**
     * Kick events are compared by their room id; null is never filtered.
     */
    private boolean filterAnotherChatRoom(ChatRoomKickOutEvent customChatRoom) {
        return customChatRoom != null && filterAnotherChatRoomInternal(String.valueOf(customChatRoom.getRoomId()));
    }

    /**
     * Status changes are compared by their chat room id; null is never filtered.
     */
    private boolean filterAnotherChatRoom(ChatRoomStatusChangeData statusChangeData) {
        return statusChangeData != null && filterAnotherChatRoomInternal(String.valueOf(statusChangeData.getChatRoomId()));
    }

    /**
     * Returns false when no room is current, so everything passes before entry. Otherwise ids are
     * compared as strings, and a mismatch makes the SDK leave the other room; the message is
     * filtered only when both ids are non-empty. Example: current room 1001, message from 2002, so
     * room 2002 is left and the message dropped.
     */
    protected boolean filterAnotherChatRoomInternal(String roomId) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            //没进入房间
            return false;
        }
        String currentRoomId = String.valueOf(roomInfo.getRoomId());
        System.out.println("roomId: " + currentRoomId + ", sessionId: " + roomId);
        boolean anotherRoom = !Objects.equals(currentRoomId, roomId);
        if (anotherRoom) {
            NIMChatRoomSDK.getChatRoomService().exitChatRoom(roomId);
        }
        return !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(currentRoomId)
                && anotherRoom;
    }

    /**
     * The day number is whole days since the epoch in UTC, from milliseconds divided by 1000, 60,
     * 60 and 24. Example: 172,800,000 ms is day 2, so room 55 is stored as "2,55".
     */
    protected void resetCurrentDayRoomId(long rId) {
        String dateAndId = String.valueOf(System.currentTimeMillis() / 1000 / 60 / 60 / 24) + "," + String.valueOf(rId);
        SharedPreferenceUtils.put(ROOM_ENTER_DAY + AuthModel.get().getCurrentUid(), dateAndId);
    }

    /**
     * Returns true when the room was already recorded for today, false after recording it.
     * Example: stored "2,55" on day 2 returns true for 55, stores "2,55,66" for 66 and returns
     * false; on day 3 the value is reset to "3,66".
     */
    protected boolean saveCurrentDayRoomId(long rId) {
        String orF = (String) SharedPreferenceUtils.get(ROOM_ENTER_DAY + AuthModel.get().getCurrentUid(), "");
        if (!TextUtils.isEmpty(orF)) {
            String[] rIds = orF.split(",");
            if (rIds[0].equals(String.valueOf(System.currentTimeMillis() / 1000 / 60 / 60 / 24))) {

                String rIdStr = String.valueOf(rId);
                for (String r : rIds) {
                    if (r.equals(rIdStr)) {

                        return true;
                    }
                }
                SharedPreferenceUtils.put(ROOM_ENTER_DAY + AuthModel.get().getCurrentUid(), orF + "," + rId);
            } else {
                resetCurrentDayRoomId(rId);
            }
        } else {
            resetCurrentDayRoomId(rId);
        }
        return false;
    }

    /**
     * Adds the intro and welcome tips when the current user enters a room they do not own. The
     * introduction is shown only on the first entry to that room each day, while the welcome tip
     * is shown on every entry.
     */
    protected void sendDescMessage(ChatRoomMessage chatRoomMessage) {
        if (AvRoomDataManager.get().isRoomOwner()) {
            return;
        }
        ChatRoomNotification notification = chatRoomMessage.getNotification();
        if (notification == null) return;
        ChatRoomMember source = notification.getSource();
        if (source == null) {
            return;
        }
        long userId = source.getUserId();
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        if (Objects.equals(userId, AuthModel.get().getCurrentUid())) {
            //判断当天进入相应房间与否
            boolean didNotChangeRoom = saveCurrentDayRoomId(roomInfo.getUid());
            //处理我进入房间才添加房间公告
            String introduction = roomInfo.getIntroduction();
            if (!TextUtils.isEmpty(introduction) && !didNotChangeRoom) {
                ChatRoomMessage introMessage = ChatRoomMessageBuilder.createTipMessage(AvRoomDataManager.get().getRoomId());
                introMessage.setText(ROOM_INTRO_TAG + "\n" + introduction);
                addMessagesImmediately(introMessage);
            }
            //添加自己进入的欢迎语
            String msg = AccountTypeUtils.ROOM_WELCOME_TEXT;
            ChatRoomMessage welcomeMessage = ChatRoomMessageBuilder.createTipMessage(AvRoomDataManager.get().getRoomId());
            welcomeMessage.setText(msg);
            addMessagesImmediately(welcomeMessage);
        }
    }

}
