/*
 * Turns custom notifications from the NIM SDK into app events. A single instance, created through
 * a holder class, builds one observer in its constructor; init registers that observer and unInit
 * removes it, with isInit keeping init from registering twice. Each notification's content is
 * parsed as a fastjson object and dispatched on its integer "first" and "second" codes. Most codes
 * deserialize the "data" object into a bean and post it on the default EventBus. A few codes do
 * local work instead, such as starting a log upload or saving a say-hi message to local chat
 * history.
 */
package com.dratavan.xchat_android_core.manager;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.bralavan.melrevik.core.moments.attachment.UnReadCountAttachment;
import com.bralavan.melrevik.core.moments.moment.MomentModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.event.BigCustomerPushEvent;
import com.dratavan.xchat_android_core.event.HomeAlbumUpdateEvent;
import com.dratavan.xchat_android_core.event.MsgLimitEvent;
import com.dratavan.xchat_android_core.game.bean.GameFastMatchNotification;
import com.dratavan.xchat_android_core.game.bean.GameInviteInfo;
import com.dratavan.xchat_android_core.game.event.GameFastMatchEvent;
import com.dratavan.xchat_android_core.game.event.GameInviteEvent;
import com.dratavan.xchat_android_core.im.custom.attachment.VoiceBottleSayHiAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CoupleMatchingInvitation;
import com.dratavan.xchat_android_core.im.friend.MsgLimitChangeInfo;
import com.dratavan.xchat_android_core.miniworld.event.MWChatTopicEvent;
import com.dratavan.xchat_android_core.miniworld.event.MWGroupChatMemberEvent;
import com.dratavan.xchat_android_core.noble.NobleLevelUpPushEvent;
import com.dratavan.xchat_android_core.noble.NobleLevelUpPushInfo;
import com.dratavan.xchat_android_core.pay.event.ChargeCustomNotificationEvent;
import com.dratavan.xchat_android_core.room.event.RoomLiveWarningEvent;
import com.dratavan.xchat_android_core.room.relationship.bean.RelationshipCardSendResult;
import com.dratavan.xchat_android_core.room.relationship.event.ReceiveRelationshipCardEvent;
import com.dratavan.xchat_android_core.statistic.LogModel;
import com.dratavan.xchat_android_core.teen_mode.LimitNotice;
import com.dratavan.xchat_android_core.teen_mode.event.ImPushMsgPmLimitTimeEvent;
import com.dratavan.xchat_android_core.user.event.UpdateUserInfoEvent;
import moment.event.UnReadCountEvent;
import logging.AppLogger;
import json.JsonUtils;

public class IMSystemMsgManager {
    private static final String TAG = "IMSystemMsgManager";
    /**
     * Only init and unInit change this flag; it stops a second init call from registering the
     * observer again before unInit runs.
     */
    private boolean isInit = false;
    /**
     * Built once in the constructor, so init and unInit pass the same object to the SDK and
     * unregistering targets the observer that was registered.
     */
    Observer<CustomNotification> commandObserver;

    private IMSystemMsgManager() {
        // The content string is parsed and dispatched first, and only then logged, so the log line
        // appears after all events for it have been posted.
        commandObserver = customNotification -> {
            JSONObject jsonObject = JSON.parseObject(customNotification.getContent());
            onReceivedCustomNotification(jsonObject);
            Log.e(TAG, "onEvent: " + jsonObject);
        };
    }

    /**
     * The holder class is only initialized on the first call here, so the instance and its
     * observer are created lazily; JVM class initialization makes that creation happen once.
     */
    public static IMSystemMsgManager get() {
        return Helper.getInstance();
    }

    /**
     * IM 会话自定义通知
     */
    private void onReceivedCustomNotification(JSONObject attachment) {
        // getIntValue yields 0 for a missing key, so a notification without "first" or "second"
        // fails the guard below and is dropped.
        int first = attachment.getIntValue("first");
        int second = attachment.getIntValue("second");
        // The per-type payload; branches 1, 5, 18 and 53 never read it, and branch 33 parses the
        // whole attachment instead.
        JSONObject data = attachment.getJSONObject("data");
        AppLogger.debug(TAG, "onReceivedCustomNotification() called with: attachment = [" + attachment + "]");
        if (first <= 0 || second <= 0) {
            return;
        }
        // The outer switch picks a module by "first" and the inner switch picks an action by
        // "second"; unmatched pairs, e.g. first 1 with second 12, reach a break and do nothing.
        switch (first) {
            case 1:
                switch (second) {
                    case 11:
                        // Subscribes to LogModel.sendToServer() on the RxJava IO scheduler with no
                        // callbacks, so nothing here observes its result.
                        LogModel.sendToServer().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe();
                        break;
                }
                break;
            case 55:
                //couple individual match broadcast
                switch (second) {
                    case 551:
                        // The fastjson object is written back to JSON text so Gson can build the
                        // invitation bean, which is itself posted as the event.
                        CoupleMatchingInvitation invitation = new Gson().fromJson(data.toJSONString(), CoupleMatchingInvitation.class);
                        org.greenrobot.eventbus.EventBus.getDefault().post(invitation);
                        break;
                }
                break;
            case 5:
                //充值系列
                org.greenrobot.eventbus.EventBus.getDefault().post(new ChargeCustomNotificationEvent().setAttachment(attachment));
                break;
            case 46:
                //小世界
                switch (second) {
                    case 461:
                        // 群聊人数变化
                        MWGroupChatMemberEvent memberEvent = new MWGroupChatMemberEvent();
                        memberEvent.setWorldId(data.getLong("worldId"));
                        memberEvent.setCount(data.getIntValue("count"));
                        // roomUids arrives as a JSON array; it is re-serialized and parsed into a
                        // List of Long.
                        memberEvent.setRoomUids(JsonUtils.parseList(data.getJSONArray("roomUids").toJSONString(), Long.class));
                        org.greenrobot.eventbus.EventBus.getDefault().post(memberEvent);
                        break;
                    case 462:
                        // 编辑小世界话题
                        MWChatTopicEvent topicEvent = new MWChatTopicEvent();
                        topicEvent.setWorldId(data.getLong("worldId"));
                        topicEvent.setTopic(data.getString("topic"));
                        org.greenrobot.eventbus.EventBus.getDefault().post(topicEvent);
                        break;
                }
                break;
            case 33:
                switch (second) {
                    case 3310:
                        // Unlike most branches, the full attachment, with first and second
                        // included, is parsed into GameInviteInfo.
                        GameInviteInfo gameInviteInfo = JsonUtils.fromJson(attachment.toJSONString(), GameInviteInfo.class);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new GameInviteEvent().setData(gameInviteInfo));
                        break;
                    case 3311:
                        // A fast-match event is dropped only when the user is both in a room and
                        // its owner; in a room as a guest, or outside any room, it is posted.
                        if (!AvRoomDataManager.get().isInRoom() || !AvRoomDataManager.get().isRoomOwner()) {
                            GameFastMatchNotification fastMatchInfo = JsonUtils.fromJson(attachment.toJSONString(), GameFastMatchNotification.class);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new GameFastMatchEvent().setData(fastMatchInfo));
                        }
                        break;
                }
                break;
            case 48:
                //私聊限制通知
                if (second == 481 && data != null) {
                    // The data object goes through a Gson round trip into LimitNotice, and the
                    // event is posted only when the notice has a non-empty message.
                    LimitNotice notice = new Gson().fromJson(new Gson().toJson(data), LimitNotice.class);
                    if (notice != null && !TextUtils.isEmpty(notice.getMsg())) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ImPushMsgPmLimitTimeEvent(notice.getMsg()));
                    }
                }
                break;
            case 87:
                switch (second) {
                    case 871:
                        //私聊与否受限
                        MsgLimitChangeInfo info = new Gson().fromJson(data.toJSONString(), MsgLimitChangeInfo.class);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MsgLimitEvent(info));
                        break;
                }
                break;
            case 45:
                //声音瓶子打招呼
                switch (second) {
                    case 451:
                        // The attachment is filled from data through both setData and fromJson;
                        // nothing is saved unless it yields say-hi info.
                        VoiceBottleSayHiAttachment voiceBottleSayHiAttachment = new VoiceBottleSayHiAttachment();
                        voiceBottleSayHiAttachment.setData(data);
                        voiceBottleSayHiAttachment.fromJson(data);
                        if (voiceBottleSayHiAttachment.getSayHiInfo() != null) {
                            String resumeuid = String.valueOf(voiceBottleSayHiAttachment.getSayHiInfo().getVoiceUid());
                            // A P2P custom message is built in the session of the sender's
                            // voiceUid, so it appears in that one-to-one chat.
                            IMMessage sayhi = MessageBuilder.createCustomMessage(String.valueOf(resumeuid), SessionTypeEnum.P2P, voiceBottleSayHiAttachment);
                            // insertInfo receives the message before its sender and status are
                            // set; saveMessageToLocal receives it only after both are set.
                            IMNetEaseManager.get().insertInfo(sayhi);
                            // The sender is the current user's uid, not the voiceUid from the
                            // payload.
                            sayhi.setFromAccount(String.valueOf(AuthModel.get().getCurrentUid()));
                            sayhi.setStatus(MsgStatusEnum.success);
                            IMNetEaseManager.get().saveMessageToLocal(sayhi, true);
                            //将未读消息改为0
                            NIMClient.getService(MsgService.class).clearUnreadCount(resumeuid, SessionTypeEnum.P2P);
                        }
                        break;
                }
                break;
            case 18:
                //用户模块
                switch (second) {
                    case 184:
                        //刷新自己的信息
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateUserInfoEvent());
                        break;
                }
                break;
            case 85:
                switch (second) {
                    case 851:
                        // data maps straight onto the event class, which is posted as is.
                        BigCustomerPushEvent bigCustomerPushEvent = new Gson().fromJson(data.toJSONString(), BigCustomerPushEvent.class);
                        org.greenrobot.eventbus.EventBus.getDefault().post(bigCustomerPushEvent);
                        break;
                    case 852:
                        //直播间警告
                        String msg = data.getString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            // Posted only when the message is non-empty and a subscriber for
                            // RoomLiveWarningEvent exists; with no subscriber the warning is
                            // dropped, not kept for later.
                            if (org.greenrobot.eventbus.EventBus.getDefault().hasSubscriberForEvent(RoomLiveWarningEvent.class)) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new RoomLiveWarningEvent(msg));
                            }
                        }
                        break;
                    case 854:
                        //贵族模块
                        NobleLevelUpPushInfo nobleInfo = JsonUtils.fromJson(data.toJSONString(), NobleLevelUpPushInfo.class);
                        if (org.greenrobot.eventbus.EventBus.getDefault().hasSubscriberForEvent(NobleLevelUpPushEvent.class)) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new NobleLevelUpPushEvent(nobleInfo));
                        }
                        break;
                }
                break;
            case 69:
                switch (second) {
                    case 696:
                    case 6910:
                        // Codes 696 and 6910 share this path and keep the relation type as parsed
                        // from data.
                        if (org.greenrobot.eventbus.EventBus.getDefault().hasSubscriberForEvent(ReceiveRelationshipCardEvent.class)) {
                            RelationshipCardSendResult result = JsonUtils.fromJson(data.toJSONString(), RelationshipCardSendResult.class);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ReceiveRelationshipCardEvent().setResult(result));
                        }
                        break;
                    case 691:
                        if (org.greenrobot.eventbus.EventBus.getDefault().hasSubscriberForEvent(ReceiveRelationshipCardEvent.class)) {
                            RelationshipCardSendResult result = JsonUtils.fromJson(data.toJSONString(), RelationshipCardSendResult.class);
                            // For 691 the relation type is forced to 1, whatever data says.
                            result.setRelationType(1);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ReceiveRelationshipCardEvent().setResult(result));
                        }
                        break;
                }
                break;
            case 52:
                switch (second) {
                    case 521:
                        UnReadCountAttachment unReadCountAttachment = new UnReadCountAttachment();
                        unReadCountAttachment.fromJson(data);
                        // The total and avatar are cached on MomentModel before the event is
                        // posted, so a subscriber reading the cache sees the same values; the
                        // event's middle argument is always 0.
                        MomentModel.INSTANCE.setCachedType(unReadCountAttachment.getTotal());
                        MomentModel.INSTANCE.setCachedText(unReadCountAttachment.getAvatar());
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UnReadCountEvent(unReadCountAttachment.getTotal(), 0, unReadCountAttachment.getAvatar()));
                        break;
                }
                break;
            case 53:
                switch (second) {
                    case 531:
                        HomeAlbumUpdateEvent event = new HomeAlbumUpdateEvent();
                        // Only a flag is set; no data from the notification is carried.
                        event.setUpdate(true);
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        break;
                }
                break;
            default:
                break;
        }
    }

    public void init() {
        // Logs on every call, even when the early return below skips registration.
        Log.e(TAG, "init: IMSystemMsgManager");
        if (isInit) return;
        isInit = true;
        // The second argument true registers the observer; unInit passes false to remove it.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, true);
    }

    public void unInit() {
        // Clears the flag and unregisters on every call, even when init never ran, so a later init
        // registers again.
        isInit = false;
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, false);
    }

    /**
     * Holder class for the lazy singleton; INSTANCE is built when getInstance first touches this
     * class.
     */
    private static final class Helper {
        private static final IMSystemMsgManager INSTANCE = new IMSystemMsgManager();

        static IMSystemMsgManager getInstance() {
            return Helper.INSTANCE;
        }
    }
}
