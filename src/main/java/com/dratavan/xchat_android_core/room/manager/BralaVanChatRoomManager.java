/*
 * Implements the chat room manager on top of the WJSDK chat room and message services. Outgoing
 * actions build a ChatRoomMessage, either plain text or a CustomAttachment tagged with a
 * first/second type pair, and pass it through sendChatRoomMessageSingle, which wraps the SDK
 * callback in an RxJava Single delivered on the main thread. The register methods turn the SDK
 * listeners into Observables and hand each item to dealChatMessage, dealIMMessage,
 * dealChatRoomOnlineStatus or handleKickOutEvent on the main thread. Room state (current room, mic
 * queue, roles) is read from the AvRoomDataManager singleton rather than kept here, and member
 * lookups all go through fetchRoomMembersByIds.
 */
package com.dratavan.xchat_android_core.room.manager;

import io.reactivex.rxjava3.functions.Predicate;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.netease.nim.uikit.common.antispam.AntiSpamEvent;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.evveza.im.WJSDK;
import com.evveza.im.business.CallBack;
import com.evveza.im.business.ErrorResult;
import com.evveza.im.business.chatroom.ChatRoomMessageBuilder;
import com.evveza.im.business.chatroom.ChatRoomService;
import com.evveza.im.business.chatroom.ChatRoomServiceObserver;
import com.evveza.im.business.chatroom.constant.FetchSortType;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomMemberOption;
import com.evveza.im.business.chatroom.entity.ChatRoomMemberWrapper;
import com.evveza.im.business.chatroom.entity.ChatRoomKickOutEvent;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.chatroom.entity.ChatRoomStatusChangeData;
import com.evveza.im.business.message.MsgServiceObserve;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.evveza.im.business.message.constant.QueryDirection;
import com.evveza.im.business.message.constant.SessionType;
import com.evveza.im.business.message.entity.IMMessage;
import com.evveza.im.business.message.entity.MsgAttachment;
import com.bralavan.melrevik.core.red_bag.attach.RoomRedBagAllServiceAttachment;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.exception.ErrorThrowable;
import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_core.home.event.HomeRoomTabRankEntranceChangedEvent;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AllServiceGiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AllServiceHourRankAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AllServiceLuckyGiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AllServiceSignPrizeAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.NewUserLoginPushAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RankRichDayChangedAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomInfoAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomTipAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.medal.horn.bean.NewUserLoginPushInfo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.attachment.AllServiceAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomBarrageAttachment;
import com.dratavan.xchat_android_core.room.bean.LeaveModeAttachment;
import com.dratavan.xchat_android_core.room.bean.RoomBarrageInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomQueueMsgData;
import com.dratavan.xchat_android_core.room.bean.RoomTipInfo;
import com.dratavan.xchat_android_core.room.event.AllServiceGiftEvent;
import com.dratavan.xchat_android_core.room.event.AllServiceHourRankEvent;
import com.dratavan.xchat_android_core.room.event.AllServiceNotificationEvent;
import com.dratavan.xchat_android_core.room.event.NewUserLoginPushEvent;
import com.dratavan.xchat_android_core.room.event.ShowAllServiceRedPacketEvent;
import com.dratavan.xchat_android_core.room.exception.AntiSpamHitException;
import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_core.room.pk.attachment.RoomPkAttachment;
import com.dratavan.xchat_android_core.room.pk.bean.PkBoxInfo;
import com.dratavan.xchat_android_core.room.pk.event.PkBoxEvent;
import com.dratavan.xchat_android_core.room.util.BralaVanAntiSpamUtil;
import com.dratavan.xchat_android_core.room.bralavan_chatroom.WJUserListModel;
import com.dratavan.xchat_android_core.room.bralavan_chatroom.BralaVanRoomModel;
import com.dratavan.xchat_android_core.super_admin.attachment.SuperAdminOpAttachment;
import com.dratavan.xchat_android_core.super_admin.bean.SaOpInfo;
import com.dratavan.xchat_android_core.super_admin.model.SuperAdminModel;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import json.JsonUtils;

import scheduler.SchedulerProvider;

/**
 * ChatRoomManager backed by the WJSDK chat room services. The constructor points model and
 * userListModel at the BralaVan singletons, so the base class calls reach this SDK.
 */
public class BralaVanChatRoomManager extends ChatRoomManager {
    private static final String TAG = "BralaVanChatRoomManager";

    /**
     * Private, so the only instance is SingletonHolder.INSTANCE; the base-class model fields are
     * bound here before any inherited method can use them.
     */
    private BralaVanChatRoomManager() {
        model = BralaVanRoomModel.getInstance();
        userListModel = WJUserListModel.getInstance();
    }

    /**
     * Holder idiom: the nested class is initialised on first access to INSTANCE, so the manager
     * and its two models are created lazily and exactly once by the JVM's class-init guarantee.
     */
    public static class SingletonHolder {
        public static final BralaVanChatRoomManager INSTANCE = new BralaVanChatRoomManager();
    }

    //not imp
    @Override
    public void updateMyRoomRole() {

    }

    //not imp
    @Override
    public void pkCloseUpdateSelfMicInfo() {

    }

    //not imp
    @Override
    protected void registerServerMessage() {

    }

    /**
     * Loads older history of the room whose id AvRoomDataManager reports at subscribe time, asking
     * for at most limit messages; the SDK callback completes the Single, and a null service fails
     * it before any request is made.
     */
    @Override
    public Single<List<ChatRoomMessage>> pullChatRoomHistoryMessage(final int limit) {

        // No scheduler is applied, so the SDK call is issued on whichever thread subscribes.
        return Single.create((SingleOnSubscribe<List<ChatRoomMessage>>) emitter -> {
            ChatRoomService chatRoomService = WJSDK.getService(ChatRoomService.class);
            if (chatRoomService == null) {
                emitter.onError(new ErrorThrowable("Chat room service is null"));
                return;
            }

            // The type list holds only text, so the history query returns text messages and leaves
            // custom or other types out.
            ArrayList<MsgTypeEnum> msgTypeEnumArrayList = new ArrayList<>(1);
            msgTypeEnumArrayList.add(MsgTypeEnum.text);
            chatRoomService.pullMessageHistoryExType(AvRoomDataManager.get().getRoomId(), 0, limit, QueryDirection.QUERY_OLD, msgTypeEnumArrayList, new CallBack<List<ChatRoomMessage>, ErrorResult>() {
                @Override
                public void onFail(ErrorResult errorResult) {
                    // The SDK's message and code travel together in FailReasonException, so
                    // callers can branch on the code.
                    emitter.onError(new FailReasonException(errorResult.getErrorMsg(), errorResult.getErrorCode()));
                }

                @Override
                public void onSuccess(List<ChatRoomMessage> chatRoomMessages) {
                    emitter.onSuccess(chatRoomMessages);
                }
            });
        });

    }

    /**
     * Closes leave mode through RoomSettingModel, keyed by the current room's uid rather than its
     * room id.
     */
    @Override
    public Single<String> closeLeaveMode() {
        return RoomSettingModel.getInstance().leaveModeClose(AvRoomDataManager.get().getRoomUid());
    }

    /**
     * Reconnect handling re-queries the mic info of the current room and, once that succeeds,
     * emits the fixed string "success" after a one-second delay; with no current room it fails at
     * once with ErrorThrowable("50012").
     */
    @Override
    public Single<String> handleChatRoomReconnect(long findChannelFromUid, RoomQueueInfo coreMemberInfo) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;

        if (roomInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }

        // Single.delay without a scheduler runs on RxJava's computation scheduler, so the
        // "success" value arrives off the caller's thread; the mic list itself is discarded by the
        // flatMap.
        Single<String> reconnectSingle = ChatRoomManager.getModel().queryRoomMicInfo(roomInfo.getRoomId())
                .delay(1, TimeUnit.SECONDS)
                .flatMap(queueInfoList -> Single.just("success"));

        return reconnectSingle;
    }

    /**
     * Listens for the set of room ids the SDK reports as joined; the returned value of the chain
     * is not kept, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void registerHasInRoomIds() {
        WJSDK.getService(ChatRoomServiceObserver.class)
                .observeHasInRoomIds(ids -> {
                    // Logged at error level for every notification, whether or not anything is
                    // exited.
                    AbsNimLog.e("observeHasInRoomIds ids: " + ids.toString());
                    // not in any room: leave the rooms the SDK still holds
                    if (0 == AvRoomDataManager.get().getRoomId()) {
                        WJSDK.getService(ChatRoomService.class).exitChatRoom(ids, null);
                    }
                }, true);
    }

    /**
     * Wraps the attachment in a custom message for roomId and stores accountId as the message text
     * before sending it through the shared send path.
     */
    @SuppressLint("CheckResult")
    @Override
    public Single<ChatRoomMessage> sendCustomMsg(long roomId, String accountId, CustomAttachment customAttachment) {
        ChatRoomMessage customChatRoomMsg = ChatRoomMessageBuilder.createCustomMessage(roomId, customAttachment);
        customChatRoomMsg.setText(accountId);
        return sendChatRoomMessageSingle(customChatRoomMsg, false);
    }

    /**
     * Sets up two long-lived streams: chat room messages go to dealChatMessage and IM messages go
     * to dealIMMessage, both consumed on the main thread.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void registerInComingRoomMessage() {

        // The emitter is never completed, so the stream lasts as long as the SDK keeps calling the
        // listener; subscribeOn(io) only moves the listener registration itself off the caller
        // thread.
        Observable.create((ObservableEmitter<ChatRoomMessage> emitter) -> {
            WJSDK.getService(ChatRoomServiceObserver.class).observeReceiveMessage(message -> {
                emitter.onNext(message);
            }, true);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::dealChatMessage, Throwable::printStackTrace);

        Observable.create((ObservableEmitter<IMMessage> emitter) -> {
            WJSDK.getService(MsgServiceObserve.class).observeReceiveMessage(message -> {
                emitter.onNext(message);
            }, true);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(msg -> {
                    dealIMMessage(msg);
                });
    }

    /**
     * 处理IM消息
     */
    private void dealIMMessage(IMMessage message) {
        // Only system-session messages are handled; chat room traffic arrives through
        // dealChatMessage instead.
        if (message.getSessionType() != SessionType.SYSTEM) {
            return;
        }
        MsgAttachment attachment = message.getAttachment();
        if (null == attachment) {
            return;
        }

        //自定义消息
        if (attachment instanceof CustomAttachment) {
            CustomAttachment customAttachment = (CustomAttachment) attachment;
            // The attachment's first value picks a group and its second value picks the concrete
            // kind; each match is cast to its attachment class and reposted as an EventBus event,
            // and pairs with no branch are dropped without output.
            switch (customAttachment.getFirst()) {
                case 54:
                    if (541 == customAttachment.getSecond()) {
                        // The cast assumes the attachment parser produced a
                        // RankRichDayChangedAttachment for the pair 54/541; any other class here
                        // would raise ClassCastException.
                        RankRichDayChangedAttachment rankRichDayChangedAttachment = (RankRichDayChangedAttachment) customAttachment;
                        EventBus.getDefault().post(new HomeRoomTabRankEntranceChangedEvent(rankRichDayChangedAttachment.getUserInfo()));
                    }
                    break;
                case 76:
                    // The event is only built and posted when some subscriber is registered for
                    // AllServiceNotificationEvent.
                    if (EventBus.getDefault().hasSubscriberForEvent(AllServiceNotificationEvent.class)) {
                        if (761 == customAttachment.getSecond()) {
                            AllServiceAttachment allServiceAttachment = (AllServiceAttachment) customAttachment;
                            EventBus.getDefault().post(new AllServiceNotificationEvent().setAllServiceInfo(allServiceAttachment.getAllServiceInfo()));
                        }
                    }
                    break;
                case 78:
                    if (783 == customAttachment.getSecond()) {
                        // Unlike the other branches, this one checks the concrete class before
                        // casting, so a 78/783 attachment of another class is ignored.
                        if (attachment instanceof RoomRedBagAllServiceAttachment) {
                            RoomRedBagAllServiceAttachment roomRedBagAllServiceAttachment = (RoomRedBagAllServiceAttachment) attachment;
                            EventBus.getDefault().post(new ShowAllServiceRedPacketEvent(roomRedBagAllServiceAttachment.info));
                        }
                    }
                    break;
                case 84:
                    if (841 == customAttachment.getSecond()) {
                        AllServiceGiftAttachment allServiceGiftAttachment = (AllServiceGiftAttachment) attachment;
                        EventBus.getDefault().post(new AllServiceGiftEvent(allServiceGiftAttachment.getAllServiceGiftInfo()));
                    }
                    // The second values are tested in separate ifs, so at most one of these
                    // branches runs for a given attachment.
                    if (845 == customAttachment.getSecond()) {
                        AllServiceLuckyGiftAttachment allServiceGiftAttachment = (AllServiceLuckyGiftAttachment) attachment;
                        EventBus.getDefault().post(new AllServiceGiftEvent(allServiceGiftAttachment.getAllServiceGiftInfo()));
                        // Besides the event, the lucky gift is wrapped in a local custom message
                        // for the current room id and appended with addMessages; when no room is
                        // set, that id is 0, the value registerHasInRoomIds treats as not being in
                        // a room.
                        addMessages(ChatRoomMessageBuilder.createCustomMessage(AvRoomDataManager.get().getRoomId(), allServiceGiftAttachment));
                    }
                    if (842 == customAttachment.getSecond()) { //签到大奖
                        AllServiceSignPrizeAttachment allServiceSignPrizeAttachment = (AllServiceSignPrizeAttachment) attachment;
                        EventBus.getDefault().post(new AllServiceGiftEvent(allServiceSignPrizeAttachment.getAllServiceGiftInfo()));
                    }
                    if (843 == customAttachment.getSecond()) { //小时榜
                        AllServiceHourRankAttachment allServiceHourRankAttachment = (AllServiceHourRankAttachment) attachment;
                        EventBus.getDefault().post(new AllServiceHourRankEvent(allServiceHourRankAttachment.getInfo()));
                    }
                    //新用户登陆
                    if (844 == customAttachment.getSecond()) {
                        // A missing info object posts nothing.
                        NewUserLoginPushInfo newUserLoginPushInfo = ((NewUserLoginPushAttachment) attachment).getInfo();
                        if (newUserLoginPushInfo != null) {
                            EventBus.getDefault().post(new NewUserLoginPushEvent(newUserLoginPushInfo));
                        }
                    }
                    break;
                case 80:
                case 83:
                    // Groups 80 and 83 share one test, so either second value is accepted under
                    // either first value; for example first 83 with second 803 also yields a
                    // PkBoxEvent.
                    if (803 == customAttachment.getSecond() || 833 == customAttachment.getSecond())  {

                        PkBoxInfo pkBoxInfo = ((RoomPkAttachment) customAttachment).getPkBoxInfo();
                        if (null != pkBoxInfo) {
                            EventBus.getDefault().post(new PkBoxEvent().setData(pkBoxInfo));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Synchronized on this singleton, so queue-change notices are applied one at a time by
     * RoomQueueHandler in arrival order.
     */
    @Override
    public synchronized void chatRoomQueueChangeNotice(final ChatRoomMessage netEaseChatRoomMessage) {
        RoomQueueHandler.handleRoomQueueChange(netEaseChatRoomMessage);
    }

    /**
     * No subscribeOn here, so the observer is registered on the calling thread; status changes are
     * delivered on the main thread to dealChatRoomOnlineStatus.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void registerOnlineStatusChange() {
        Observable.create((ObservableEmitter<ChatRoomStatusChangeData> emitter) -> {
            WJSDK.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus -> {
                emitter.onNext(onlineStatus);
            }, true);
        })
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::dealChatRoomOnlineStatus);
    }

    /**
     * Kick-out events from the SDK are forwarded on the main thread to handleKickOutEvent; the
     * stream is never completed.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void registerKickOutEvent() {
        Observable.create((ObservableEmitter<ChatRoomKickOutEvent> emitter) -> {
            WJSDK.getService(ChatRoomServiceObserver.class).observeKickOutEvent(event -> {
                emitter.onNext(event);
            }, true);
        })
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::handleKickOutEvent);
    }

    /**
     * Installs no message filter, so every incoming chat room message reaches dealChatMessage.
     */
    @Override
    protected void registerMessageFilter() {

    }

    /**
     * Shared send path: a null message throws IllegalArgumentException synchronously at call time,
     * not as a Single error; otherwise the SDK send runs on the io scheduler and the result is
     * observed on the main thread.
     */
    public Single<ChatRoomMessage> sendChatRoomMessageSingle(ChatRoomMessage netEaseChatRoomMessage, boolean addMsg) {
        if (netEaseChatRoomMessage == null)
            throw new IllegalArgumentException("ChatRoomMessage can't be null!");

        return Single.create((SingleOnSubscribe<ChatRoomMessage>) emitter -> {
            WJSDK.getService(ChatRoomService.class).sendMessage(netEaseChatRoomMessage, new CallBack<Void, ErrorResult>() {
                @Override
                public void onFail(ErrorResult errorResult) {
                    // this error code is still delivered as a sent message
                    if (100099994 == errorResult.getErrorCode()) {
                        // Mirrors the success path exactly, so the caller receives the same
                        // message object carrying the same "userInfo" local extension either way.
                        Map<String, String> localExt = new HashMap<>();
                        localExt.put("userInfo", JsonUtils.toJson(UserModel.get().getCacheLoginUserInfo()));
                        netEaseChatRoomMessage.setLocalExt(localExt);
                        emitter.onSuccess(netEaseChatRoomMessage);
                    } else {
                        emitter.onError(new FailReasonException(errorResult.getErrorMsg(), errorResult.getErrorCode()));
                    }

                }

                @Override
                public void onSuccess(Void chatRoomMessage) {
                    // The cached login user is serialised to JSON under the key "userInfo" in the
                    // local extension before the same message object is emitted.
                    Map<String, String> localExt = new HashMap<>();
                    localExt.put("userInfo", JsonUtils.toJson(UserModel.get().getCacheLoginUserInfo()));
                    netEaseChatRoomMessage.setLocalExt(localExt);
                    emitter.onSuccess(netEaseChatRoomMessage);
                }
            });
        }).subscribeOn(Schedulers.io()).observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Blank input fails before any message is built; for example "   " trims to "" and returns the
     * message_null error.
     */
    @Override
    public Single<ChatRoomMessage> sendTextMsg(long roomId, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return Single.error(new ErrorThrowable(BasicConfig.INSTANCE.getString(R.string.message_null)));
        } else {
            ChatRoomMessage msg = ChatRoomMessageBuilder.createTextMessage(roomId, text);

            // The local anti-spam check runs before any network call; a hit posts AntiSpamEvent
            // for the UI and fails with AntiSpamHitException instead of sending.
            if (BralaVanAntiSpamUtil.checkLocalAntiSpam(msg)) {
                EventBus.getDefault().post(new AntiSpamEvent());
                return Single.error(new AntiSpamHitException(BasicConfig.INSTANCE.getString(R.string.send_text_check_no)));
            }
            return sendChatRoomMessageSingle(msg, false);
        }
    }

    /**
     * Rejects a blank image path, then a path whose file does not exist on disk, each with its own
     * localized error.
     */
    @Override
    public Single<ChatRoomMessage> sendImageMsg(long roomId, String imagePath, String imageName) {
        if (TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(imagePath.trim())) {
            return Single.error(new ErrorThrowable(BasicConfig.INSTANCE.getString(R.string.imagePath_null)));
        }
        File imageUFile = new File(imagePath);
        if (!imageUFile.exists()) {
            return Single.error(new ErrorThrowable(BasicConfig.INSTANCE.getString(R.string.file_null)));
        }
        return sendChatRoomMessageSingle(null, false);
    }

    /**
     * Builds a queue notice with type pair 18/181 naming the removed uid (as a string), the acting
     * user's uid and nick, and the target nick, then sends it to roomId.
     */
    @Override
    public Single<ChatRoomMessage> sendKickMemberFromRoomMsg(long roomId,
                                                             long uid, String targetNick) {
        RoomQueueMsgAttachment roomQueueMsgAttachment = new RoomQueueMsgAttachment(18, 181);
        RoomQueueMsgData roomQueueMsgData = new RoomQueueMsgData();
        roomQueueMsgData.setUid(String.valueOf(uid));
        roomQueueMsgData.setHandleUid(AuthModel.get().getCurrentUid());
        roomQueueMsgData.setHandleNick(UserModel.get().getNick());
        roomQueueMsgData.setTargetNick(targetNick);
        roomQueueMsgAttachment.setRoomQueueMsgData(roomQueueMsgData);
        ChatRoomMessage customChatRoomMsg = ChatRoomMessageBuilder.createCustomMessage(roomId, roomQueueMsgAttachment);

        return sendChatRoomMessageSingle(customChatRoomMsg, false);
    }

    /**
     * Requires a current room, then wraps the text in a barrage attachment and hands it to the
     * one-argument sendCustomMsg overload.
     */
    @Override
    public Single<ChatRoomMessage> sendNobleBarrageMsg(String content) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoom();
        if (roomInfo == null) {
            return Single.error(new ErrorThrowable("50012"));
        }
        RoomBarrageAttachment roomBarrageAttachment = new RoomBarrageAttachment();
        RoomBarrageInfo roomBarrageInfo = new RoomBarrageInfo();
        roomBarrageInfo.setText(content);
        roomBarrageAttachment.setInfo(roomBarrageInfo);
        return sendCustomMsg(roomBarrageAttachment);
    }

    /**
     * Builds the 8/82 queue notice for removing uid from the mic, but sends it only if the
     * target's noble level allows that.
     */
    @Override
    public Single<ChatRoomMessage> sendKickMicroMsg(long uid,
                                                    String targetNick, long roomId) {
        RoomQueueMsgAttachment roomQueueMsgAttachment = new RoomQueueMsgAttachment(8, 82);
        RoomQueueMsgData roomQueueMsgData = new RoomQueueMsgData();
        roomQueueMsgData.setUid(String.valueOf(uid));
        roomQueueMsgData.setHandleUid(AuthModel.get().getCurrentUid());
        // The acting nick comes from the cached login user here, where the other queue notices use
        // UserModel.getNick.
        roomQueueMsgData.setHandleNick(UserModel.get().getCacheLoginUserInfo().getNick());
        roomQueueMsgData.setTargetNick(targetNick);
        roomQueueMsgAttachment.setRoomQueueMsgData(roomQueueMsgData);
        ChatRoomMessage customChatRoomMsg = ChatRoomMessageBuilder.createCustomMessage(roomId, roomQueueMsgAttachment);
        // The mic position is looked up from the uid; when the uid has no queue entry the noble
        // check is skipped and the notice is sent unchecked.
        int index = AvRoomDataManager.get().getMicPosition(uid);
        RoomQueueInfo targetMicInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(index);
        if (targetMicInfo != null) {
            ChatRoomMember member = targetMicInfo.mChatRoomMember;
            String level = (String) NobleUtil.getResource("level", member);
            String levelStr = NobleUtil.getNobleName(level);
            if (!NobleUtil.canKickMicroOrNot(level)) {
                // Fails with a localized message that embeds the noble name returned by NobleUtil
                // for the target's level.
                return Single.error(new Exception(BasicConfig.INSTANCE.getString(R.string.ta_no_kick_out_mic, levelStr)));
            }
        }
        return sendChatRoomMessageSingle(customChatRoomMsg, false);
    }

    /**
     * Sends a 8/81 invite notice carrying the target uid, nick, group type and requested mic
     * position; with no current room it fails at once with ErrorThrowable("50012").
     */
    @Override
    public Single<ChatRoomMessage> sendInviteMicroMsg(BaseInfo info, int micPosition) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (null == roomInfo) {
            return Single.error(new ErrorThrowable("50012"));
        }

        // Captured once so the builder and the filter below test the same uid.
        final long micUid = info.getUid();
        return Single
                .create(new SingleOnSubscribe<ChatRoomMessage>() {
                    @Override
                    public void subscribe(SingleEmitter<ChatRoomMessage> emitter) throws Exception {
                        RoomQueueMsgAttachment roomQueueMsgAttachment = new RoomQueueMsgAttachment(8, 81);
                        RoomQueueMsgData roomQueueMsgData = new RoomQueueMsgData();
                        roomQueueMsgData.setUid(String.valueOf(micUid));
                        roomQueueMsgData.setHandleUid(AuthModel.get().getCurrentUid());
                        roomQueueMsgData.setHandleNick(UserModel.get().getNick());
                        roomQueueMsgData.setTargetNick(info.getNick());
                        roomQueueMsgData.setMicPosition(micPosition);
                        roomQueueMsgData.setGroupType(info.getGroupType());
                        roomQueueMsgAttachment.setRoomQueueMsgData(roomQueueMsgData);
                        ChatRoomMessage customChatRoomMsg = ChatRoomMessageBuilder.createCustomMessage(roomInfo.getRoomId(), roomQueueMsgAttachment);

                        emitter.onSuccess(customChatRoomMsg);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .filter(new Predicate<ChatRoomMessage>() {
                    @Override
                    public boolean test(ChatRoomMessage netEaseChatRoomMessage) throws Exception {
                        // Drops the invite when the target is already on mic and the caller is
                        // neither owner nor admin, or when micPosition is Integer.MIN_VALUE; for
                        // example a plain member inviting an on-mic user is dropped, while an
                        // admin doing the same with position 3 passes.
                        return !(AvRoomDataManager.get().isOnMic(micUid) && (!AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isRoomAdmin())) && micPosition != Integer.MIN_VALUE;
                    }
                })
                .toSingle()
                .flatMap(netEaseChatRoomMessage -> sendChatRoomMessageSingle(netEaseChatRoomMessage, false))
                .doOnSuccess(netEaseChatRoomMessage -> {
                    // After a successful send, the message is also appended locally when the
                    // current user is queuing for the mic.
                    if (AvRoomDataManager.get().isQueuingMicro()) {
                        addMessages(netEaseChatRoomMessage);
                    }
                });
    }

    /**
     * Sends a 14/141 noble-entry notice for the current room; a missing room fails at once, and a
     * null nobleInfo, empty nick or zero uid ends in NoSuchElementException from toSingle.
     */
    @Override
    public Single<ChatRoomMessage> sendNobleInRoomMsgBySdk(NobleInfo nobleInfo, String nick, long uid) {
        final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (null == roomInfo) {
            return Single.error(new ErrorThrowable("50012"));
        }
        return Single.create((SingleOnSubscribe<ChatRoomMessage>) emitter -> {
            NobleAttachment nobleAttachment = new NobleAttachment(14, 141);
            nobleAttachment.uid = uid;
            nobleAttachment.nick = nick;
            nobleAttachment.nobleInfo = nobleInfo;
            ChatRoomMessage customChatRoomMsg = ChatRoomMessageBuilder.createCustomMessage(roomInfo.getRoomId(), nobleAttachment);
            emitter.onSuccess(customChatRoomMsg);
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .filter(netEaseChatRoomMessage -> (nobleInfo != null && !TextUtils.isEmpty(nick) && uid != 0))
                .toSingle()
                .flatMap(netEaseChatRoomMessage -> sendChatRoomMessageSingle(netEaseChatRoomMessage, false));
    }

    /**
     * Builds the 18/182 queue notice for the target account; the string room id is converted with
     * NimAccountUtils.toLong before the message is addressed.
     */
    @Override
    public Single<ChatRoomMessage> sendMarkBlackListMsg(String roomId,
                                                        String account, boolean isAdd, String targetNick) {
        RoomQueueMsgAttachment roomQueueMsgAttachment = new RoomQueueMsgAttachment(18, 182);
        RoomQueueMsgData roomQueueMsgData = new RoomQueueMsgData();
        roomQueueMsgData.setUid(String.valueOf(account));
        roomQueueMsgData.setHandleUid(AuthModel.get().getCurrentUid());
        roomQueueMsgData.setHandleNick(UserModel.get().getNick());
        roomQueueMsgData.setTargetNick(targetNick);
        roomQueueMsgAttachment.setRoomQueueMsgData(roomQueueMsgData);
        ChatRoomMessage customChatRoomMsg = ChatRoomMessageBuilder.createCustomMessage(NimAccountUtils.toLong(roomId), roomQueueMsgAttachment);
        return sendChatRoomMessageSingle(customChatRoomMsg, false);
    }

    /**
     * Super-admin variant of the mic kick notice: a 50/505 attachment whose target and acting uids
     * are stored as strings, sent through the one-argument sendCustomMsg overload.
     */
    public Single<ChatRoomMessage> sendKickMicroMsgBySuperAdmin(long uid, String targetNick, long roomId) {
        SuperAdminOpAttachment superAdminOpAttachment = new SuperAdminOpAttachment(50, 505);
        SaOpInfo saOpInfo = new SaOpInfo();
        saOpInfo.setTargetNick(targetNick);
        saOpInfo.setTargetUid(String.valueOf(uid));
        saOpInfo.setHandleUid(String.valueOf(AuthModel.get().getCurrentUid()));
        saOpInfo.setHandleNick(UserModel.get().getNick());
        superAdminOpAttachment.setInfo(saOpInfo);
        return sendCustomMsg(superAdminOpAttachment);
    }

    /**
     * Sends a 20/203 room-info notice carrying the RoomInfo passed in by the caller.
     */
    @Override
    public Single<ChatRoomMessage> sendCloseOpenScreenMsg(long roomId, RoomInfo info) {
        RoomInfoAttachment roomInfoAttachment = new RoomInfoAttachment(20, 203);
        roomInfoAttachment.roomInfo = info;
        ChatRoomMessage customChatRoomMsg = ChatRoomMessageBuilder.createCustomMessage(roomId, roomInfoAttachment);
        return sendChatRoomMessageSingle(customChatRoomMsg, false);
    }

    /**
     * Sends a 20/202 room-info notice carrying the current room info from AvRoomDataManager.
     */
    @Override
    public Single<ChatRoomMessage> sendUpdateAudioQualityMsg(long roomId) {
        RoomInfoAttachment roomInfoAttachment = new RoomInfoAttachment(20, 202);
        roomInfoAttachment.roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        ChatRoomMessage customChatRoomMsg = ChatRoomMessageBuilder.createCustomMessage(roomId, roomInfoAttachment);
        return sendChatRoomMessageSingle(customChatRoomMsg, false);
    }

    /**
     * Sends a 20/201 room-info notice carrying the current room info from AvRoomDataManager.
     */
    @Override
    public Single<ChatRoomMessage> sendUpdateGiftEffectMsg(long roomId) {
        RoomInfoAttachment roomInfoAttachment = new RoomInfoAttachment(20, 201);
        roomInfoAttachment.roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        ChatRoomMessage customChatRoomMsg = ChatRoomMessageBuilder.createCustomMessage(roomId, roomInfoAttachment);
        return sendChatRoomMessageSingle(customChatRoomMsg, false);
    }

    /**
     * Opens leave mode through RoomSettingModel, keyed by the current room's uid.
     */
    @Override
    public Single<String> openLeaveMode() {
        return RoomSettingModel.getInstance().leaveModeOpen(AvRoomDataManager.get().getRoomUid());
    }

    /**
     * The local leave-mode event is posted before the message is sent, so it fires even if the
     * send later fails.
     */
    @Override
    public Single<ChatRoomMessage> sendLeaveModeMessage(long roomId, String nick, int gender, String avatar) {
        sendLeaveModeEvent(nick, gender, avatar);
        LeaveModeAttachment attachment = new LeaveModeAttachment();
        // String.valueOf turns a null nick into the literal text "null" rather than leaving the
        // field null.
        attachment.nick = String.valueOf(nick);
        attachment.gender = gender;
        attachment.avatar = avatar;
        ChatRoomMessage customChatRoomMsg = ChatRoomMessageBuilder.createCustomMessage(roomId, attachment);
        return sendChatRoomMessageSingle(customChatRoomMsg, false);
    }

    /**
     * Fetches the target user first, then requires the current room, that user and the cached
     * login user; any of them missing fails the Single with one combined message.
     */
    @SuppressLint("CheckResult")
    @Override
    public Single<ChatRoomMessage> sendChatRoomTipMsg(long uid, int type) {
        return UserModel.get().getUserInfo(uid)
                .flatMap(userInfo -> {
                    RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    UserInfo myUserInfo = UserModel.get().getCacheLoginUserInfo();
                    if (roomInfo == null || userInfo == null || myUserInfo == null) {
                        return Single.error(new Exception("roomInfo or userInfo or myUserInfo is null !"));
                    }

                    // The tip type passed in becomes the attachment's second value; the tip's uid
                    // is the current user, while its data names both the current user and the
                    // target.
                    RoomTipAttachment roomTipAttachment = new RoomTipAttachment(CustomAttachment.CUSTOM_MSG_HEADER_TYPE_ROOM_TIP, type);
                    RoomTipInfo roomTipInfo = new RoomTipInfo();
                    roomTipInfo.setUid(myUserInfo.getUid());
                    roomTipInfo.getData().setNick(myUserInfo.getNick());
                    roomTipInfo.getData().setTargetNick(userInfo.getNick());
                    roomTipInfo.getData().setTargetUid(uid);
                    roomTipAttachment.setTipsInfo(roomTipInfo);

                    ChatRoomMessage customChatRoomMsg = ChatRoomMessageBuilder.createCustomMessage(roomInfo.getRoomId(), roomTipAttachment);
                    return sendChatRoomMessageSingle(customChatRoomMsg, false);
                });
    }

    /**
     * Delegates to the bound room model with the mic position unchanged.
     */
    @Override
    public Single<String> downMicroPhoneBySdk(int micPosition) {
        return model.downMicroPhone(micPosition);
    }

    /**
     * The position is read before any call, so the kick targets the seat the account held at call
     * time.
     */
    @Override
    public Single<ChatRoomMessage> kickMicroPhoneBySdk(long account, String targetNick, long roomId) {
        int position = AvRoomDataManager.get().getMicPosition(account);
        if (SuperAdminUtil.isSuperAdmin()) {
            // For super admins the server-side operation is fired with its own subscription,
            // independent of the chain returned below.
            SuperAdminModel.get().roomOperate(4, account)
                    .subscribe();
        }
        // The notice is sent only after kickDownMicroPhone succeeds; in the normal path the noble
        // check inside sendKickMicroMsg therefore runs after the seat change and affects only the
        // notice.
        return ChatRoomManager.getModel().kickDownMicroPhone(position)
                .flatMap(s -> {
                    if (SuperAdminUtil.isSuperAdmin()) {
                        return sendKickMicroMsgBySuperAdmin(account, targetNick, roomId);
                    } else {
                        return sendKickMicroMsg(account, targetNick, roomId);
                    }
                });
    }

    /**
     * Kicks through the SDK with the given duration and notify extension, emitting the localized
     * mark_black_success string on success; no scheduler is applied, so the call runs on the
     * subscribing thread.
     */
    @Override
    public Single<String> kickMemberFromRoomBySdk(long roomId, long uid, long duration, Map<String, String> notifyExt) {
        ChatRoomMemberOption option = new ChatRoomMemberOption(roomId, uid);
        option.setNotifyExt(notifyExt);
        return Single.create((SingleOnSubscribe<String>) emitter -> {
            WJSDK.getService(ChatRoomService.class).kickMember(option, duration, new CallBack<Void, ErrorResult>() {
                @Override
                public void onFail(ErrorResult errorResult) {
                    emitter.onError(new FailReasonException(errorResult.getErrorMsg(), errorResult.getErrorCode()));
                }

                @Override
                public void onSuccess(Void result) {
                    emitter.onSuccess(BasicConfig.INSTANCE.getString(R.string.mark_black_success));
                }
            });
        });
    }

    /**
     * Same kick with a duration of 0.
     */
    @Override
    public Single<String> kickMemberFromRoomBySdk(long roomId, long uid, Map<String, String> notifyExt) {
        return kickMemberFromRoomBySdk(roomId, uid, 0L, notifyExt);
    }

    /**
     * For super admins the operation code is 6 when adding and 11 when removing; Long.parseLong
     * throws NumberFormatException synchronously for a non-numeric account, before the model call
     * is built.
     */
    @Override
    public Single<String> markBlackListBySdk(String roomId, String account, final boolean isAdd) {
        if (SuperAdminUtil.isSuperAdmin()) {
            SuperAdminModel.get().roomOperate(isAdd ? 6 : 11,
                    Long.parseLong(account))
                    .subscribe();
        }
        // isAdd is sent as 1 or 0, and any model result is replaced by the localized
        // mark_black_success string.
        return model.roomBlockUser(NimAccountUtils.toLong(roomId), NimAccountUtils.toLong(account), isAdd ? 1 : 0)
                .flatMap(msg -> Single.just(BasicConfig.INSTANCE.getString(R.string.mark_black_success)));
    }

    @Override
    public Single<ChatRoomMember> markBlackListBySdkSingle(String roomId, String account, boolean isAdd) {
        // Delegates to the room model with the account and flag; the room id is not passed on.
        return model.markMemberBlack(account, isAdd);
    }

    @Override
    public void markManagerListBySdk(String roomId, String account, boolean isAdd) {
        // The subscription is started here and nothing is returned, so the caller sees neither the
        // result nor an error.
        ManagerModel.get().markManager(roomId, account, isAdd).subscribe();
    }

    /**
     * Fetches members of the current room by uid, sorted descending, and unwraps each
     * ChatRoomMemberWrapper; a null wrapper list yields an empty result list.
     */
    @Override
    public Single<List<ChatRoomMember>> fetchRoomMembersByIds(List<Long> uidList) {
        return Single
                .create((SingleOnSubscribe<List<ChatRoomMember>>) emitter -> {
                    // The room is read at subscribe time; no room or an empty or null uid list
                    // fails with IllegalArgumentException before the SDK is called.
                    final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    if (roomInfo != null && !CollectionUtils.isEmpty(uidList)) {
                        WJSDK.getService(ChatRoomService.class).fetchRoomMembersByIds(roomInfo.getRoomId(), uidList, FetchSortType.DESC, new CallBack<List<ChatRoomMemberWrapper>, ErrorResult>() {
                            @Override
                            public void onFail(ErrorResult errorResult) {
                                emitter.onError(new FailReasonException(errorResult.getErrorMsg(), errorResult.getErrorCode()));
                            }

                            @Override
                            public void onSuccess(List<ChatRoomMemberWrapper> memberWrapperList) {
                                List<ChatRoomMember> chatRoomMembers = new ArrayList<>();
                                if (memberWrapperList != null) {
                                    for (ChatRoomMemberWrapper memberWrapper : memberWrapperList) {
                                        chatRoomMembers.add(memberWrapper.getChatRoomMember());
                                    }
                                }

                                emitter.onSuccess(chatRoomMembers);
                            }
                        });
                    } else {
                        emitter.onError(new IllegalArgumentException(BasicConfig.INSTANCE.getString(R.string.roominfo_null_or_account_null)));
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single<Boolean> checkIsBlockBySdk(String meAccount, String blockAccount) {
        List<Long> uidList = new ArrayList<>();
        uidList.add(NimAccountUtils.toLong(blockAccount));
        return fetchRoomMembersByIds(uidList)
                .flatMap(chatRoomMembers -> Single.create(new SingleOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                        if (!CollectionUtils.isEmpty(chatRoomMembers)) {
                            emitter.onSuccess(chatRoomMembers.get(0).isInBlackList());
                        } else {
                            emitter.onError(new Exception(BasicConfig.INSTANCE.getString(R.string.netword_error)));
                        }
                    }
                }));
    }

    @Override
    public Single<ChatRoomMember> checkMemberInRoomById(final long uid) {
        List<Long> uidList = new ArrayList<>();
        uidList.add(uid);
        return fetchRoomMembersByIds(uidList)
                .flatMap(chatRoomMembers -> {
                    if (!CollectionUtils.isEmpty(chatRoomMembers)) {
                        for (ChatRoomMember chatRoomMember : chatRoomMembers) {
                            if (Objects.equals(chatRoomMember.getUserId(), uid)) {
                                return Single.just(chatRoomMember);
                            }
                        }
                    }

                    return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.ta_no_in_room)));
                });
    }
}
