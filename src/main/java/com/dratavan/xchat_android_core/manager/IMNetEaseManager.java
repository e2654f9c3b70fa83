/*
 * Wraps the NetEase IM message service behind one shared instance to build, send, store and update
 * chat messages. Each send path goes through sendMessage or sendMessageSingle: they first record
 * the session in the local recent-contacts database, then turn the SDK's callback into an RxJava
 * Single. On success they post a MessageEvent on EventBus; on failure they write a local tip when
 * the error code matches. The share methods build a custom attachment from album, audio, live-end
 * or room data and show a toast with the outcome. Other methods look up, save or rewrite messages
 * in the SDK's local store.
 */
package com.dratavan.xchat_android_core.manager;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.business.session.event.MessageEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.xchat_android_core.audio.db.bean.AudioInfo;
import com.dratavan.tutu.database.MsgDataBase;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.MsgRecentContactsInfo;
import com.dratavan.xchat_android_core.im.custom.attachment.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingAlbumAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingAudioAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingLiveEndAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingRoomAttachment;
import com.dratavan.xchat_android_core.msg.sys.ErbanSysMsgInfo;
import com.dratavan.xchat_android_core.room.bean.LiveCloseInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateChatAttachment;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateSuccessInfo;
import com.dratavan.xchat_android_core.share.bean.InAppSharingAudioInfo;
import com.dratavan.xchat_android_core.share.bean.InAppSharingLiveEndInfo;
import com.dratavan.xchat_android_core.share.bean.InAppSharingRoomInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.StringTruncator;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class IMNetEaseManager {
    private static final String TAG = "IMNetEaseManager";
    public static final String ROOM_ENTER_DAY = "current_day_room_id";
    /**
     * Resolved once, when the class is first loaded, from a string resource through
     * AppContextHolder, so that holder's context must be set before anything touches this class.
     */
    public static final String ROOM_INTRO_TAG = AppContextHolder.getContext().getString(R.string.md5_b67d22772ce2d39f2b33f227721415c2);

    private IMNetEaseManager() {
    }

    public static IMNetEaseManager get() {
        return Helper.getInstance();
    }

    /**
     * Handles only error code 7101; any other code leaves the message and the store untouched. The
     * original message is marked failed and its status is written to the local store, then a local
     * tip is added to the same session so the user sees why the send failed.
     */
    private void sendFailWithBlackList(final int code, IMMessage message) {
        /**
         * 消息返回错误码为7101，则说明已被对方拉黑
         */
        if (code == 7101) {
            String tip = BasicConfig.INSTANCE.getAppContext().getString(R.string.black_list_send_tip);
            // Gift messages get a different tip string resource from all other message types.
            if (message.getAttachment() != null && message.getAttachment() instanceof GiftAttachment) { //判断是否为礼物消息
                tip = AppContextHolder.getContext().getString(R.string.md5_6a14a80f48f48da7bdc68117866d378e);
            }
            message.setStatus(MsgStatusEnum.fail);

            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            IMMessage tipMessage = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
            tipMessage.setContent(tip);
            tipMessage.setStatus(MsgStatusEnum.success);
            //提示消息不计入未读数
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            tipMessage.setConfig(config);
            // Saved with notify set to true so that open chat views pick up the tip, while the
            // config above keeps it out of the unread count.
            NIMClient.getService(MsgService.class).saveMessageToLocal(tipMessage, true);
        }
    }

    /**
     * Records the message's session as a recent contact for the current user. It returns early for
     * a null message or null session id, so sending such a message skips this bookkeeping.
     */
    @SuppressLint("CheckResult")
    public void insertInfo(IMMessage message) {
        if (message == null || message.getSessionId() == null){
            return;
        }
        String sessionId = message.getSessionId();
        // The key is the current uid followed directly by the session id; for uid 1001 and session
        // "2002" the key is "10012002".
        UserModel.get().saveMsgUid(AuthModel.get().getCurrentUid() + sessionId, sessionId);
        MsgRecentContactsInfo msgRecentContactsInfo = new MsgRecentContactsInfo();
        msgRecentContactsInfo.setUid(String.valueOf(AuthModel.get().getCurrentUid()));
        msgRecentContactsInfo.setSessionId(sessionId);
        // deleteByUid runs with the session id before the insert inside one emitter, so the new
        // row is written only after that delete has run. The Single is subscribed at once with no
        // handlers, so its result and any database error are not passed back to the caller.
        Single.create(emitter -> {
            MsgDataBase.getInstance().getMsgDao().deleteByUid(sessionId);
            emitter.onSuccess(MsgDataBase.getInstance().getMsgDao().insert(msgRecentContactsInfo));
        }).compose(RxHelper.handleSchedulers()).subscribe();
    }

    /**
     * Runs a blocking lookup on the calling thread. It returns the first match, or null when the
     * SDK returns null or an empty list.
     */
    public IMMessage queryMessageByUuid(String uuid) {
        List<String>uuidList=new ArrayList<>();
        uuidList.add(uuid);
        List<IMMessage>messages=NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuidList);
        if (messages!=null && messages.size()>0){
            return messages.get(0);
        }
        return null;
    }

    /**
     * Delegates with needNotify false, so observers are not told about the stored message.
     */
    public void saveMessageToLocal(IMMessage message){
        saveMessageToLocal(message,false);
    }

    public void saveMessageToLocal(IMMessage message, boolean needNotify){
        // Passes the message's own time as the stored time, so the message sorts where its
        // timestamp puts it rather than at the moment of saving.
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(message,needNotify,message.getTime());
    }

    /**
     * 发送相亲房选择成功消息
     *
     * @param sessionType
     * @param sessionId
     */
    @SuppressLint("CheckResult")
    public void sendBlindDateRoomPickSuccessMessage(BlindDateRoomDataInfo blindDateRoomDataInfo,int sessionType,String sessionId) {
        if (blindDateRoomDataInfo == null) {
            return;
        }
        BlindDateSuccessInfo blindDateSuccessInfo = new BlindDateSuccessInfo(blindDateRoomDataInfo);

        BlindDateChatAttachment attachment = new BlindDateChatAttachment();
        attachment.setInfo(blindDateSuccessInfo);
        // SessionTypeEnum.typeOfValue maps the int session type onto the SDK enum; every send
        // helper here converts it the same way.
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.typeOfValue(sessionType), attachment);
        sendMessage(message)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * insertInfo runs as soon as this method is called, but the SDK send starts only when the
     * returned Single is subscribed. A caller that never subscribes still gets the recent-contact
     * row written and sends nothing.
     */
    public Single<Boolean> sendMessage(final IMMessage message) {
        insertInfo(message);
        return Single.create(emitter ->
                NIMClient.getService(MsgService.class).sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // The event is posted before the emitter completes, so EventBus listeners
                        // may see the success before the subscriber does.
                        EventBus.getDefault().post(new MessageEvent().setMessage(message).setSendResult(true));
                        emitter.onSuccess(true);
                    }

                    @Override
                    public void onFailed(int code) {
                        sendFailWithBlackList(code, message);
                        // The error text is a string resource with the numeric code appended; code
                        // 7101 gives that text followed by "7101".
                        emitter.onError(new Exception(AppContextHolder.getContext().getString(R.string.md5_f0f4c124e0daf809ac0274f805fe6b55) + code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // SDK exceptions are passed on as they are, without the failure-code tip
                        // handling used in onFailed.
                        emitter.onError(exception);
                    }
                }));
    }

    /**
     * Same flow as sendMessage, but on success it emits the sent message itself instead of true,
     * so callers can read fields the SDK filled in during the send.
     */
    public Single<IMMessage> sendMessageSingle(final IMMessage message) {
        insertInfo(message);
        return Single.create(emitter ->
                NIMClient.getService(MsgService.class).sendMessage(message, false)
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                EventBus.getDefault().post(new MessageEvent().setMessage(message).setSendResult(true));
                                emitter.onSuccess(message);
                            }

                            @Override
                            public void onFailed(int code) {
                                sendFailWithBlackList(code, message);
                                emitter.onError(new Exception(AppContextHolder.getContext().getString(R.string.md5_f0f4c124e0daf809ac0274f805fe6b55) + code));
                            }

                            @Override
                            public void onException(Throwable exception) {
                                emitter.onError(exception);
                            }
                        }));
    }

    /**
     * 发送分享专辑
     *
     * @param sessionId
     */
    @SuppressLint("CheckResult")
    public void sendSharingAlbumMessage(String head, String title, String nick, String albumId, int sessionType, String sessionId, long uid) {
        InAppSharingAudioInfo inAppSharingAudioInfo = new InAppSharingAudioInfo();

        AudioInfo audioInfo = new AudioInfo();
        audioInfo.setHead(head != null ? head : "");
        audioInfo.setCover(head != null ? head : "");
        audioInfo.setTitle(title != null ? title : "");
        audioInfo.setAlbumId(Long.parseLong(albumId));
        audioInfo.setUid(Long.parseLong(sessionId));
        audioInfo.setNick(nick != null ? nick : "");
        audioInfo.setUid(uid);
        inAppSharingAudioInfo.setInfo(audioInfo);
        inAppSharingAudioInfo.setNick(nick != null ? nick : "");
        inAppSharingAudioInfo.setTitle(title != null ? title : "");
        inAppSharingAudioInfo.setAvatar(head != null ? head : "");
        // Router type 54 with the album id as router value tells the receiving side what to open
        // from this card.
        inAppSharingAudioInfo.setRouterType(54);
        inAppSharingAudioInfo.setUid(uid);
        inAppSharingAudioInfo.setRouterValue(albumId);
        InAppSharingAlbumAttachment attachment = new InAppSharingAlbumAttachment();
        attachment.setInfo(inAppSharingAudioInfo);
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.typeOfValue(sessionType), attachment);
        // Sent on the computation scheduler and observed on the main thread, because ToastUtils is
        // called from the result handler. A failure shows the throwable's message, which includes
        // the error code for SDK failures.
        sendMessage(message)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((res, throwable) -> {
                    if (throwable == null) {
                        ToastUtils.show(res ? AppContextHolder.getContext().getString(R.string.md5_51672ce8eb1fb3b23d0a592677d8150d) : AppContextHolder.getContext().getString(R.string.md5_e8e25af006ef2ebbdb317e1d7c035a0f));
                    } else {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * 发送分享音频
     *
     * @param mediaInfo
     * @param sessionType
     * @param sessionId
     */
    @SuppressLint("CheckResult")
    public void sendSharingAudioMessage(MediaInfo mediaInfo, int sessionType, String sessionId) {
        // The info object is built before the null check, so a null mediaInfo returns without
        // sending or showing any toast.
        InAppSharingAudioInfo inAppSharingAudioInfo = new InAppSharingAudioInfo();
        if (mediaInfo == null) {
            return;
        }
        inAppSharingAudioInfo.setInfo(AudioInfo.convert(mediaInfo));
        // The media title is formatted into a string resource template to form the card title. A
        // null cover becomes an empty avatar.
        inAppSharingAudioInfo.setTitle(String.format(AppContextHolder.getContext().getString(R.string.md5_74c533c29d759a2253dabcd7b76d1cc7), mediaInfo.getTitle()));
        inAppSharingAudioInfo.setAvatar(mediaInfo.getCover() != null ? mediaInfo.getCover() : "");
        inAppSharingAudioInfo.setActionName(AppContextHolder.getContext().getString(R.string.md5_9134b34be026f6c3457eda95685fa1fd));
        // Router type 52 with the media owner's uid as router value.
        inAppSharingAudioInfo.setRouterType(52);
        inAppSharingAudioInfo.setRouterValue(String.valueOf(mediaInfo.getUid()));
        InAppSharingAudioAttachment attachment = new InAppSharingAudioAttachment();
        // The attachment carries the sender's uid as a string, taken from AuthModel at send time.
        attachment.setUid(String.valueOf(AuthModel.get().getCurrentUid()));
        attachment.setInfo(inAppSharingAudioInfo);
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.typeOfValue(sessionType), attachment);
        sendMessage(message)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((res, throwable) -> {
                    if (throwable == null) {
                        ToastUtils.show(res ? AppContextHolder.getContext().getString(R.string.md5_51672ce8eb1fb3b23d0a592677d8150d) : AppContextHolder.getContext().getString(R.string.md5_e8e25af006ef2ebbdb317e1d7c035a0f));
                    } else {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * 发送图片
     *
     * @param sessionType
     * @param sessionId
     */
    @SuppressLint("CheckResult")
    public void sendSharingImgMessage(int sessionType, String sessionId, File file) {
        IMMessage message = MessageBuilder.createImageMessage(sessionId, SessionTypeEnum.typeOfValue(sessionType), file);
        sendMessage(message)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((res, throwable) -> {
                    if (throwable == null) {
                        ToastUtils.show(res ? AppContextHolder.getContext().getString(R.string.md5_51672ce8eb1fb3b23d0a592677d8150d) : AppContextHolder.getContext().getString(R.string.md5_e8e25af006ef2ebbdb317e1d7c035a0f));
                    } else {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * 发送分享直播结束
     *
     * @param sessionType
     * @param sessionId
     */
    @SuppressLint("CheckResult")
    public void sendSharingLiveMessage(int sessionType, String sessionId) {
        InAppSharingLiveEndInfo inAppSharingLiveEndInfo = new InAppSharingLiveEndInfo();
        // The live-end data is read from AvRoomDataManager at call time; this method does not
        // check it for null.
        LiveCloseInfo liveCloseInfo = AvRoomDataManager.get().getLiveEndInfo();

        UserInfo user = UserModel.get().getCacheLoginUserInfo();
        // Falls back to an empty nick when there is no cached login user or the user has no nick,
        // so the title format never receives null.
        String nick = user != null ? (user.getNick() != null ? user.getNick() : "") : "";

        inAppSharingLiveEndInfo.setInfo(liveCloseInfo);
        inAppSharingLiveEndInfo.setTitle(String.format(AppContextHolder.getContext().getString(R.string.md5_96a41a9f75d1c879520e335b6e591104), nick));
        inAppSharingLiveEndInfo.setAvatar(user != null && user.getAvatar() != null ? user.getAvatar() : "");
        inAppSharingLiveEndInfo.setRouterType(2);
        // Router type 2; the router value is a URL from UriProvider built from the live-end data
        // serialized to JSON by fastjson.
        inAppSharingLiveEndInfo.setRouterValue(UriProvider.getLiveEndUrl(JSON.toJSONString(liveCloseInfo)));
        InAppSharingLiveEndAttachment attachment = new InAppSharingLiveEndAttachment();
        attachment.setInfo(inAppSharingLiveEndInfo);
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.typeOfValue(sessionType), attachment);
        sendMessage(message)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((res, throwable) -> {
                    if (throwable == null) {
                        ToastUtils.show(res ? AppContextHolder.getContext().getString(R.string.md5_51672ce8eb1fb3b23d0a592677d8150d) : AppContextHolder.getContext().getString(R.string.md5_e8e25af006ef2ebbdb317e1d7c035a0f));
                    } else {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * Shares whatever mCurrentRoomInfo holds on AvRoomDataManager at call time; if it is null, the
     * three-argument overload returns without sending or any toast.
     */
    @SuppressLint("CheckResult")
    public void sendSharingRoomMessage(int sessionType, String sessionId) {
        sendSharingRoomMessage(sessionType, sessionId, AvRoomDataManager.get().mCurrentRoomInfo);
    }

    /**
     * 发送分享房间
     *
     * @param sessionType
     * @param sessionId
     */
    @SuppressLint("CheckResult")
    public void sendSharingRoomMessage(int sessionType, String sessionId, RoomInfo roomInfo) {
        InAppSharingRoomInfo inAppSharingRoomInfo = new InAppSharingRoomInfo();
        if (roomInfo == null) {
            return;
        }
        inAppSharingRoomInfo.setInfo(roomInfo);
        String title;
        // The game-mode check reads AvRoomDataManager, not the roomInfo passed in. In game mode a
        // room with no game info shows a toast and aborts without sending.
        if (AvRoomDataManager.get().isGameMode()) {
            if (roomInfo.roomGameInfo == null) {
                ToastUtils.show(AppContextHolder.getContext().getString(R.string.md5_d4e13d96209f193ff2a075d0090aac5d));
                return;
            }
            // The current user's nick is passed through StringTruncator.truncate with a limit of
            // 10 before it goes into the title template together with the game name.
            title = String.format(AppContextHolder.getContext().getString(R.string.md5_934d0c2a1a705ad92f8c61ea23f0c266), StringTruncator.truncate(UserModel.get().getNick(), 10), roomInfo.roomGameInfo.getGameName());
        } else {
            title = String.format(AppContextHolder.getContext().getString(R.string.md5_74c533c29d759a2253dabcd7b76d1cc7), roomInfo.getTitle());
        }
        inAppSharingRoomInfo.setTitle(title);
        inAppSharingRoomInfo.setAvatar(roomInfo.getAvatar());
        inAppSharingRoomInfo.setActionName(AppContextHolder.getContext().getString(R.string.md5_9134b34be026f6c3457eda95685fa1fd));
        // Router type 1 with the room owner's uid as router value.
        inAppSharingRoomInfo.setRouterType(1);
        inAppSharingRoomInfo.setRouterValue(String.valueOf(roomInfo.getUid()));
        InAppSharingRoomAttachment attachment = new InAppSharingRoomAttachment();
        attachment.setInfo(inAppSharingRoomInfo);
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.typeOfValue(sessionType), attachment);
        sendMessage(message)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((res, throwable) -> {
                    if (throwable == null) {
                        ToastUtils.show(res ? AppContextHolder.getContext().getString(R.string.md5_51672ce8eb1fb3b23d0a592677d8150d) : AppContextHolder.getContext().getString(R.string.md5_e8e25af006ef2ebbdb317e1d7c035a0f));
                    } else {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * Replaces the whole local extension of the stored message with the map built from
     * erbanSysMsgInfo, then writes it back. It does nothing when no message has that uuid.
     */
    public void updateErbanSysMsgInfoMessage(String uuid, ErbanSysMsgInfo erbanSysMsgInfo) {
        IMMessage message = queryMessageByUuid(uuid);
        if (message != null) {
            message.setLocalExtension(ErbanSysMsgInfo.convertToMap(erbanSysMsgInfo));
            NIMClient.getService(MsgService.class).updateIMMessage(message);
        }
    }

    /**
     * Writes the message's current fields back to the SDK's local store; it sends nothing to the
     * server.
     */
    public void updateMessageToLocal(IMMessage message) {
        NIMClient.getService(MsgService.class).updateIMMessage(message);
    }

    /**
     * Holder
     */
    private static final class Helper {
        /**
         * Created once by class initialization the first time get() touches Helper, so every
         * caller of get() shares this single manager.
         */
        private static final IMNetEaseManager INSTANCE = new IMNetEaseManager();

        static IMNetEaseManager getInstance() {
            return INSTANCE;
        }
    }
}
