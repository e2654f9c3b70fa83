/*
 * Wraps the NIM SDK message service for the app. init registers observers for incoming messages,
 * recent contact changes and contact deletions, and unInit removes them, with isInit keeping init
 * from registering twice. Incoming custom messages are sorted by their attachment codes into
 * EventBus events or a room medal update. Incoming messages that pass the attachment check are
 * also examined for push extension fields and may produce a NewUserPushEvent. The remaining public
 * methods forward history, query, search and session calls to MsgService, with deleteRecentContact
 * and queryUnreadMsg first checking the IM login state, and the single shared instance is reached
 * through get().
 */
package com.dratavan.xchat_android_core.manager;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.activity.event.ActivityEvent;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.event.NewUserPushEvent;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.ImgCustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.LevelUpAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.LotteryAttachment;
import com.dratavan.xchat_android_core.level.event.CharmLevelUpEvent;
import com.dratavan.xchat_android_core.level.event.LevelUpEvent;
import com.dratavan.xchat_android_core.room.attachment.RoomMedalAttachment;
import com.dratavan.xchat_android_core.room.bean.RoomMedal;
import com.dratavan.xchat_android_core.room.relationship.attachment.CoupleCardRespondAgreeAttachment;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.CacheUtils;
import com.dratavan.xchat_android_core.web.event.WebViewRefreshEvent;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class IMMessageManager {

    private static final String TAG = "IMMessageManager";

    /**
     * Set by init and cleared by unInit, so repeated init calls do nothing and the observers are
     * not added a second time.
     */
    private boolean isInit = false;

    /**
     * Wraps a single deleted contact in a one-element list before posting, the same List shape
     * that recentContactObserver posts; a null contact is dropped.
     */
    Observer<RecentContact> deleteContactObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact rec) {
            if (rec != null) {
                org.greenrobot.eventbus.EventBus.getDefault().post(Collections.singletonList(rec));
            }
        }
    };

    /**
     * Posts the whole batch of changed contacts as one EventBus event; null or empty batches are
     * not posted.
     */
    Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            if (recentContacts != null && recentContacts.size() > 0) {
                org.greenrobot.eventbus.EventBus.getDefault().post(recentContacts);
            }
        }
    };

    /**
     * Handles each message of a batch in turn. For custom messages the attachment's first code
     * picks the action: 13 posts the lottery info and a web view refresh, 66 updates the room
     * medal only when the second code is the medal-get code, and 24 posts an experience or charm
     * level-up event chosen by the second code. Other codes match no case. Apart from the switch,
     * a couple card agree attachment triggers a refresh of the current user's info, and each
     * message then goes on to newUserPush.
     */
    Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    if (messages != null && messages.size() > 0) {
                        for (IMMessage msg : messages) {
                            Log.e(TAG, "registerInComingMessage: " + msg);
                            if (msg.getMsgType() == MsgTypeEnum.custom) {
                                CustomAttachment attachment = (CustomAttachment) msg.getAttachment();
                                // continue jumps past the rest of the loop body, so a custom
                                // message without a parsed attachment also skips newUserPush.
                                if (attachment == null) continue;
                                switch (attachment.getFirst()) {
                                    case 13:
                                        LotteryAttachment lotteryAttachment = (LotteryAttachment) msg.getAttachment();
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new ActivityEvent().setLotteryInfo(lotteryAttachment.getLotteryInfo()));
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new WebViewRefreshEvent());
                                        break;
                                    case 66:
                                        RoomMedalAttachment mRoomMedalAttachment = (RoomMedalAttachment)attachment;
                                        if (attachment.getSecond() == CustomAttachment.CUSTOM_MSG_ROOM_MEDAL_GET) {
                                            updateRoomMedal(mRoomMedalAttachment.getMRoomMedal());
                                        }
                                        break;
                                    case 24:
                                        LevelUpAttachment levelUpAttachment = (LevelUpAttachment) msg.getAttachment();
                                        if (levelUpAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_EXPER_LEVEL_UP) {
                                            org.greenrobot.eventbus.EventBus.getDefault().post(new LevelUpEvent().setLevelName(levelUpAttachment.levelName));
                                        } else if (levelUpAttachment.getSecond() == CustomAttachment.CUSTOM_MSG_CHARM_LEVEL_UP) {
                                            org.greenrobot.eventbus.EventBus.getDefault().post(new CharmLevelUpEvent().setLevelName(levelUpAttachment.levelName));
                                        }
                                        break;
                                }
                                if (attachment instanceof CoupleCardRespondAgreeAttachment) {
                                    // subscribe() with no handlers only starts the refresh; its
                                    // result is not used here.
                                    UserModel.get().updateCurrentUserInfo().subscribe();
                                }
                            }
                            newUserPush(msg);
                        }
                    }
                }
            };

    /**
     * Private, so the only instance is the one created by Helper.
     */
    private IMMessageManager() {
    }

    /**
     * The holder class is initialized on the first get() call, so the instance is created lazily
     * and only once, with thread safety coming from JVM class initialization.
     */
    private static final class Helper {
        private static final IMMessageManager INSTANCE = new IMMessageManager();

        static IMMessageManager getInstance() {
            return INSTANCE;
        }
    }

    public static IMMessageManager get() {
        return Helper.getInstance();
    }

    /**
     * Builds a LorsaFenInfo from the message's remote extension and posts it as a
     * NewUserPushEvent. It returns without posting when there is no extension, no push_nick_key
     * entry, or a non-empty cached value under the current uid, then push_close_key, then the
     * session id, which works as a per-sender mute. For example, uid 100 and session 200 give the
     * key 100push_close_key200.
     */
    private void newUserPush(IMMessage msg) {

        Map<String, Object> map = msg.getRemoteExtension();
        if (map == null)
            return;

        Object nickName = map.get("push_nick_key");
        if (nickName == null)
            return;

        String pushSwitch = "push_close_key";
        String key = AuthModel.get().getCurrentUid() + pushSwitch + msg.getSessionId();
        boolean forbid = !TextUtils.isEmpty(CacheUtils.getInstance().getString(key));
        if (forbid)
            return;

        LorsaFenInfo info = new LorsaFenInfo();
        // The session id is read as the sender's numeric uid; a non-numeric id makes parseLong
        // throw NumberFormatException.
        info.setUid(Long.parseLong(msg.getSessionId()));
        info.setNick(nickName.toString());

        Object avatar = map.get("push_avatar_key");
        if (avatar != null) {
            info.setAvatar(avatar.toString());
        }
        Object tagName = map.get("push_tag_name_key");
        if (tagName != null) {
            info.setTag(tagName.toString());
        }

        // Text messages and messages without an attachment use their own content. Image
        // attachments, whether the app's custom type or the SDK type, and gift attachments get
        // fixed string resources. Any other attachment type gets an empty template.
        String textTemplate;
        if (msg.getAttachment() != null && msg.getMsgType() != MsgTypeEnum.text) {
            if (msg.getAttachment() instanceof ImgCustomAttachment || msg.getAttachment() instanceof ImageAttachment) {
                textTemplate = AppContextHolder.getContext().getString(R.string.md5_20def7942674282277c3714ed7ea6ce0);
            } else if (msg.getAttachment() instanceof GiftAttachment) {
                textTemplate = AppContextHolder.getContext().getString(R.string.md5_117f5cef32b47e71d81ccea3427ea46f);
            } else {
                textTemplate = "";
            }
        } else {
            textTemplate = msg.getContent();
        }
        info.setTextTemplate(textTemplate);

        // Audio is checked separately from the template above, so a voice message carries both the
        // empty template and the voice fields.
        if (msg.getAttachment() instanceof AudioAttachment) {
            AudioAttachment attachment = (AudioAttachment) msg.getAttachment();
            // The event is posted at once when the file is already present, otherwise only after
            // the download succeeds. It is not posted when the download fails.
            if (!new File(attachment.getPathForSave()).exists()) {
                // Passing false fetches the full attachment rather than a thumbnail. The callback
                // runs later, so in this branch the event is posted after newUserPush has already
                // returned.
                NIMClient.getService(MsgService.class)
                        .downloadAttachment(msg, false)
                        .setCallback(new RequestCallback() {
                            @Override
                            public void onSuccess(Object param) {
                                info.setVoiceUrl(attachment.getPath());
                                // Dividing by 1000 converts the duration to whole seconds by
                                // truncation; for example, 2500 becomes 2.
                                info.setVoiceLength((int) (attachment.getDuration() / 1000));
                                org.greenrobot.eventbus.EventBus.getDefault().post(new NewUserPushEvent(info));
                            }

                            @Override
                            public void onFailed(int code) {
                            }

                            @Override
                            public void onException(Throwable exception) {

                            }
                        });
            } else {
                info.setVoiceUrl(attachment.getPath());
                info.setVoiceLength((int) (attachment.getDuration() / 1000));
                org.greenrobot.eventbus.EventBus.getDefault().post(new NewUserPushEvent(info));
            }
        } else {
            // Messages without audio are posted at once.
            org.greenrobot.eventbus.EventBus.getDefault().post(new NewUserPushEvent(info));
        }


    }

    /**
     * true adds the observer and false removes it; removal matches only because the same field
     * instance is passed both times.
     */
    private void registerInComingMessage(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    /**
     * Both contact observers are added or removed together with the same flag.
     */
    private void registerRecentContactObserver(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(deleteContactObserver, register);
    }

    /**
     * Reuses the room's existing medal bean when there is one, so its other fields are kept, and
     * creates one otherwise. It marks hasMedal, writes the same bean into the cached login user,
     * and stores the medal name on the room data. LiveData.setValue must run on the main thread.
     */
    private void updateRoomMedal(RoomMedal medal) {
        MutableLiveData<UserInfo.UserMedalBean> roomMedalObserve = AvRoomDataManager.get().getRoomData().getRoomMedalData();
        UserInfo.UserMedalBean medalBean = roomMedalObserve.getValue();
        if (medalBean == null) {
            medalBean = new UserInfo.UserMedalBean();
        }
        medalBean.setUserMedal(medal);
        medalBean.setHasMedal(true);
        roomMedalObserve.setValue(medalBean);
        if (UserModel.get().getCacheLoginUserInfo() != null) {
            UserModel.get().getCacheLoginUserInfo().setUserMedal(medalBean);
        }
        AvRoomDataManager.get().getRoomData().setRoomMedalName(medal.getMedalName());
    }

    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        NIMClient.getService(MsgService.class).clearChattingHistory(account, sessionType);
    }

    public void deleteChattingHistory(IMMessage msg) {
        NIMClient.getService(MsgService.class).deleteChattingHistory(msg);
    }

    /**
     * Deletes the P2P recent contact only while IM is logged in. Otherwise it starts an SDK login
     * and logs the attempt, and this call deletes nothing.
     */
    public void deleteRecentContact(String uid) {
        if (AuthModel.get().isImLogin()) {
            NIMClient.getService(MsgService.class).deleteRecentContact2(
                    uid, SessionTypeEnum.P2P);
        } else {
            AuthModel.get().nimSdkLogin();
            AbsNimLog.e(TAG, "nim hasn't login, try login again");
        }
    }

    /**
     * isInit is set after both registrations, so any later call returns at the first line until
     * unInit clears it.
     */
    public void init() {
        if (isInit) return;
        Log.e(TAG, "IMMessageManager: init");
        registerInComingMessage(true);
        registerRecentContactObserver(true);
        isInit = true;
    }

    /**
     * The history and query methods pass straight through to MsgService and return its futures,
     * leaving callbacks to the caller.
     */
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean syncFromServer) {
        return NIMClient.getService(MsgService.class).pullMessageHistory(anchor, limit, syncFromServer);
    }

    public InvocationFuture<List<IMMessage>> pullMessageHistoryEx(IMMessage anchor, long endTime, int limit, QueryDirectionEnum direction, boolean fromRemote) {
        return NIMClient.getService(MsgService.class).pullMessageHistoryEx(anchor, endTime, limit, direction, fromRemote);
    }

    public InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum msgType, IMMessage anchor, int limit) {
        return NIMClient.getService(MsgService.class).queryMessageListByType(msgType, anchor, limit);
    }

    public InvocationFuture<List<IMMessage>> queryMessageListByUuid(List<String> uuidList) {
        return NIMClient.getService(MsgService.class).queryMessageListByUuid(uuidList);
    }

    /**
     * Unlike the other queries, this one returns the list directly instead of a future and runs on
     * the calling thread.
     */
    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuidList) {
        return NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuidList);
    }

    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean fromRemote) {
        return NIMClient.getService(MsgService.class).queryMessageListEx(anchor, direction, limit, fromRemote);
    }

    public InvocationFuture<List<IMMessage>> queryMessageListExTime(IMMessage anchor, long time, QueryDirectionEnum direction, int limit) {
        return NIMClient.getService(MsgService.class).queryMessageListExTime(anchor, time, direction, limit);
    }

    /**
     * Returns 0 without asking the SDK when IM is not logged in.
     */
    public int queryUnreadMsg() {
        if (AuthModel.get().isImLogin()) {
            return NIMClient.getService(MsgService.class).getTotalUnreadCount();
        } else {
            return 0;
        }
    }

    public void searchAllMessageHistory(String words, List<String> fromAccounts, long fromTime, int limit) {
        NIMClient.getService(MsgService.class).searchAllMessageHistory(words, fromAccounts, fromTime, limit)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                    }
                });
    }

    public void searchMessageHistory(String text, List<String> fromAccounts, IMMessage anchor, int limit) {
        NIMClient.getService(MsgService.class).searchMessageHistory(text, fromAccounts, anchor, limit)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                    }
                });
    }

    /**
     * Forwards the account and session type unchanged to the SDK's setChattingAccount.
     */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        NIMClient.getService(MsgService.class).setChattingAccount(account, sessionType);
    }

    /**
     * Clears isInit first, so a later init registers again; the observers are removed even if init
     * never ran.
     */
    public void unInit() {
        Log.e(TAG, "IMMessageManager: unInit");
        isInit = false;
        registerInComingMessage(false);
        registerRecentContactObserver(false);
    }

}
