/*
 * Wraps the chat-room SDK's callback APIs in RxJava Singles and Observables for a voice room with
 * numbered microphone positions. It covers entering a room, rebuilding the mic queue, moving users
 * on and off positions, and listing or marking room members. Most methods read or write state held
 * by the AvRoomDataManager singleton: mCurrentRoomInfo, mMicQueueMemberMap (keyed by mic position)
 * and the member lists. enterRoom runs a fixed chain: SDK enter, then dealServerMicInfo, then
 * dealMicMemberFromIMNet, then dealMicChatRoomMemberFromIMNet. Each step fills the shared queue
 * map that the next step reads. updateQueueEx writes per-position JSON (uid, nick, avatar, gender,
 * groupType), and dealMicMemberFromIMNet parses those same keys back when the queue is fetched.
 */
package com.dratavan.xchat_android_core.room.model;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.util.api.RequestResult;
import com.evveza.im.business.chatroom.entity.ChatRoomInfo;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.chatroom.entity.EnterChatRoomResultData;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.exception.ErrorThrowable;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.AppChatRoomInfo;
import com.dratavan.xchat_android_core.room.bean.AppChatRoomMember;
import com.dratavan.xchat_android_core.room.bean.AppEnterChatRoomResultData;
import com.dratavan.xchat_android_core.room.bean.AppMemberType;
import com.dratavan.xchat_android_core.room.bean.Entry;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.model.inteface.IAvRoomModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import logging.Logger;
import scheduler.SchedulerProvider;

/**
 * Room model kept as one process-wide instance reached through get(); the constructor is
 * protected, so outside the package and subclasses it cannot be built directly.
 */
@Deprecated
public class AvRoomModel extends RoomBaseModel implements IAvRoomModel {
    protected AvRoomModel() {
    }

    /**
     * volatile makes the double-checked lock in get() correct, so no thread can see a reference to
     * an instance that is not yet fully built.
     */
    private static volatile AvRoomModel instance = null;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static AvRoomModel get() {
        if (instance == null) {
            synchronized (AvRoomModel.class) {
                if (instance == null) {
                    instance = new AvRoomModel();
                }
            }
        }
        return instance;
    }

    @Override
    public void quitRoom(String account) {
        // account is passed to exitChatRoom as the chat-room id. When it is empty, neither the SDK
        // exit nor the release of the shared room data happens.
        if (!TextUtils.isEmpty(account)) {
            NIMChatRoomSDK.getChatRoomService().exitChatRoom(account);
            // Released after the exit call so the next room starts without this room's mic queue
            // and member data.
            AvRoomDataManager.get().release();
        }
    }

    /**
     * Emits the shared mMicQueueMemberMap once the whole chain finishes. Step one enters the room
     * and converts the SDK result. dealServerMicInfo then seeds the queue from the room's
     * extension and fetches the live queue. dealMicMemberFromIMNet turns each queue entry into a
     * member and returns the uids on mic. Finally dealMicChatRoomMemberFromIMNet fetches those
     * members and merges their extensions. Any failed step ends the Single with that step's error.
     */
    @Override
    public Single<SparseArray<RoomQueueInfo>> enterRoom(RoomInfo roomInfo, int user_level) {
        return Single.create((SingleEmitter<EnterChatRoomResultData> emitter) -> {
            EnterChatRoomData enterChatRoomData = new EnterChatRoomData(String.valueOf(roomInfo.getRoomId()));
            UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
            // The enter extension is built from the cached login user, so entering fails with
            // "userInfo is null" when no login user is cached.
            if (cacheLoginUserInfo == null) {
                emitter.onError(new Throwable("userInfo is null"));
                return;
            }

            cacheLoginUserInfo.getNobleInfo();
            HeadWearInfo headWearInfo = cacheLoginUserInfo.getUserHeadwear();

            cacheLoginUserInfo.getUserLevelVo();
            CarInfo carInfo = cacheLoginUserInfo.getCarInfo();
            // Builds one map keyed by the user's uid string. The user's own fields go in first,
            // then car fields, then headwear fields, each merged into the same map. Headwear is
            // merged only when its status is 1.
            Map<String, Object> extenstionMap = new HashMap<>(1);
            Map<String, Object> userMap = cacheLoginUserInfo.toMap(null, cacheLoginUserInfo);
            if (carInfo != null)
                userMap = carInfo.toMap(userMap, carInfo);
            if (headWearInfo != null && headWearInfo.getStatus() == 1) {
                userMap = headWearInfo.toMap(userMap);
            }
            // Only a non-empty map is attached, so a user with no extension data enters without an
            // extension at all.
            if (userMap != null && userMap.size() > 0) {
                extenstionMap.put(String.valueOf(cacheLoginUserInfo.getUid()), userMap);
            }
            if (extenstionMap.size() > 0) {
                enterChatRoomData.setExtension(extenstionMap);
            }
            // user_level is forwarded unchanged to enterChatRoomEx. A failure code becomes a
            // Throwable whose message is the code in decimal, and an SDK exception is passed
            // through as-is.
            NIMChatRoomSDK.getChatRoomService().enterChatRoomEx(enterChatRoomData, user_level).setCallback(new RequestCallback<com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData>() {
                @Override
                public void onSuccess(com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData enterChatRoomResultData) {
                    EnterChatRoomResultData appEnterChatRoomResultData = AppEnterChatRoomResultData.convert(enterChatRoomResultData);
                    emitter.onSuccess(appEnterChatRoomResultData);
                }

                @Override
                public void onFailed(int errorCode) {
                    AbsNimLog.e("失败" + errorCode);
                    emitter.onError(new Throwable(String.valueOf(errorCode)));
                }


                @Override
                public void onException(Throwable t) {
                    emitter.onError(t);
                }

            });
        }).subscribeOn(Schedulers.computation())
                .unsubscribeOn(Schedulers.computation())
                //获取服务端创建房间携带的数据来构建房间信息、麦序信息。
                .flatMap(data -> dealServerMicInfo(data))
                //获取每一个上麦用户的用户资料
                .map((mic_accounts) -> dealMicMemberFromIMNet(mic_accounts))
                //获取每一个上麦用户的群成员资料
                .flatMap((mic_accounts) -> dealMicChatRoomMemberFromIMNet(mic_accounts));
    }

    //获取麦上用户的聊天室成员资料,并更新到麦序中
    private Single<SparseArray<RoomQueueInfo>> dealMicChatRoomMemberFromIMNet(List<String> mic_account) {
        // With no one on mic, the network fetch is skipped and the current shared map is emitted
        // straight away.
        if (CollectionUtils.isEmpty(mic_account)) {
            return Single.just(AvRoomDataManager.get().mMicQueueMemberMap);
        }
        // Mic accounts are uid strings; NimAccountUtils.toLong turns them into the ids that
        // fetchRoomMembersByIds expects.
        List<Long> uids = new ArrayList<Long>();
        for (String s : mic_account) {
            uids.add(NimAccountUtils.toLong(s));
        }

        // Results are observed on the main thread before the shared queue is mutated. Each fetched
        // member's extension is written into its queue entry, and the same shared map object is
        // then emitted.
        return ChatRoomManager.getInstance().fetchRoomMembersByIds(uids).observeOn(SchedulerProvider.mainThread())
                .flatMap((new Function<List<ChatRoomMember>, Single<SparseArray<RoomQueueInfo>>>() {
                    @Override
                    public Single<SparseArray<RoomQueueInfo>> apply(List<ChatRoomMember> chatRoomMemberList) {
                        for (ChatRoomMember cr : chatRoomMemberList) {
                            AvRoomDataManager.get().updateQueueChatRoomMemberExtension(cr);
                        }
                        return Single.just(AvRoomDataManager.get().mMicQueueMemberMap);
                    }
                }));
    }

    //通过网络获取到麦位之后,解析里面的用户资料
    private List<String> dealMicMemberFromIMNet(List<Entry<String, String>> list) {
        // Returns the uid strings found in the queue entries, in entry order. Each entry key is a
        // mic position and each value is the JSON written by updateQueueEx. An empty or null list
        // yields an empty result.
        List<String> mic_array = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return mic_array;
        }
        JsonObject jsonObject;
        JsonParser jsonParser = new JsonParser();
        RoomQueueInfo roomQueueInfo;
        for (Entry<String, String> entry : list) {
            // Keys are parsed as ints, so a non-numeric key throws and fails the enterRoom chain.
            // Positions absent from the map built by dealServerMicInfo are skipped, so their uids
            // are not collected.
            roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(Integer.parseInt(entry.key));
            if (null == roomQueueInfo) {
                continue;
            }
            // Every JSON key is optional, and a missing key leaves that field at its default. For
            // example, {"uid":"42","gender":1} adds "42" to the result, sets the member account to
            // "42" and sets gender to 1. Gson's getAsInt also parses a uid stored as a string, as
            // updateQueueEx stores it.
            jsonObject = jsonParser.parse(entry.value).getAsJsonObject();
            if (jsonObject != null) {
                AppChatRoomMember chatRoomMember = new AppChatRoomMember();
                if (jsonObject.has("uid")) {
                    int uid = jsonObject.get("uid").getAsInt();
                    mic_array.add(String.valueOf(uid));
                    chatRoomMember.setAccount(String.valueOf(uid));
                }
                if (jsonObject.has("nick")) {
                    String nick = jsonObject.get("nick").getAsString();
                    chatRoomMember.setNick(nick);
                }
                if (jsonObject.has("avatar")) {
                    String avatar = jsonObject.get("avatar").getAsString();
                    chatRoomMember.setAvatar(avatar);
                }
                if (jsonObject.has("gender")) {
                    int genderValue = jsonObject.get("gender").getAsInt();
                    roomQueueInfo.gender = genderValue;
                }
                if (jsonObject.has("groupType")) {
                    int groupType = jsonObject.get("groupType").getAsInt();
                    roomQueueInfo.groupType = groupType;
                }
                // A fresh member object replaces whatever member this position held before.
                roomQueueInfo.mChatRoomMember = chatRoomMember;
            }
            // Writes the same RoomQueueInfo back under the same position key that parseInt used
            // above.
            AvRoomDataManager.get().mMicQueueMemberMap.put(Integer.valueOf(entry.key), roomQueueInfo);
        }
        return mic_array;
    }

    //将服务器发给我的麦序信息整好
    @Nullable
    private Single<List<Entry<String, String>>> dealServerMicInfo(EnterChatRoomResultData data) {
        // The raw enter result is stored before the null checks, so the manager always holds the
        // latest result, even a null one. Null data or room info ends the chain with the message
        // "-1101".
        AvRoomDataManager.get().mEnterChatRoomResultData = data;
        if (null == data) {
            return Single.error(new Throwable("-1101"));
        }
        ChatRoomInfo roomInfo = data.getChatRoomInfo();
        if (null == roomInfo) {
            return Single.error(new Throwable("-1101"));
        }
        // The online count is saved on the existing room info first. It is then copied onto the
        // parsed RoomInfo so the count survives the swap. The room id comes from the SDK room, not
        // from the JSON.
        AvRoomDataManager.get().mCurrentRoomInfo.onlineNum = roomInfo.getOnlineCount();
        Map<String, String> extension = roomInfo.getRemoteExt();
        if (null != extension) {
            String room_info = extension.get("roomInfo");

            if (!TextUtils.isEmpty(room_info)) {
                RoomInfo parseRoomInfo = gson.fromJson(room_info, RoomInfo.class);
                parseRoomInfo.setRoomId(roomInfo.getRoomId());
                parseRoomInfo.onlineNum = AvRoomDataManager.get().mCurrentRoomInfo.onlineNum;
                AvRoomDataManager.get().mCurrentRoomInfo = parseRoomInfo;
            }
            // micQueue is a JSON map from position string to RoomMicInfo JSON. Each position gets
            // a RoomQueueInfo with no member yet, and members are filled in later from the fetched
            // queue. GiftValueMrg observers are cleared before the rebuild. Positions missing from
            // this JSON are not removed from the map here.
            String mic_queue = extension.get("micQueue");
            if (!TextUtils.isEmpty(mic_queue)) {
                GiftValueMrg.get().clearObserver();
                Map<String, String> stringMap = gson.fromJson(mic_queue, new TypeToken<Map<String, String>>() {
                }.getType());
                Set<Map.Entry<String, String>> stringSet = stringMap.entrySet();
                for (Map.Entry<String, String> stringEntry : stringSet) {
                    //1.保存上麦用户的相关信息,真正的用户信息是需要去获取的
                    RoomMicInfo mic_info = gson.fromJson(stringEntry.getValue(), RoomMicInfo.class);
                    RoomQueueInfo roomQueueInfo = new RoomQueueInfo(mic_info, null);
                    AvRoomDataManager.get().mMicQueueMemberMap.put(Integer.valueOf(stringEntry.getKey()), roomQueueInfo);
                }
                // The chain continues to the live queue fetch only when micQueue is present. A
                // missing extension or an empty micQueue falls through to the "-1101" error below.
                return queryRoomMicInfo(roomInfo.getRoomId());
            }
        }
        return Single.error(new Throwable("-1101"));
    }

    /**
     * Copies the SDK's queue entries into the app's Entry type. A null list from the SDK becomes
     * an empty list, a failure code becomes the message of a Throwable, and an exception is passed
     * through.
     */
    @Override
    public Single<List<Entry<String, String>>> queryRoomMicInfo(long roomId) {
        return Single.create((SingleEmitter<List<Entry<String, String>>> emitter) -> NIMChatRoomSDK.getChatRoomService()
                .fetchQueue(String.valueOf(roomId)).setCallback(new RequestCallback<List<com.netease.nimlib.sdk.util.Entry<String, String>>>() {
                    @Override
                    public void onSuccess(List<com.netease.nimlib.sdk.util.Entry<String, String>> entries) {
                        List<Entry<String, String>> entryList = new ArrayList<>();
                        if (entries != null) {
                            for (com.netease.nimlib.sdk.util.Entry<String, String> stringStringEntry : entries) {
                                Entry<String, String> entry = new Entry<>(stringStringEntry.key, stringStringEntry.value);
                                entryList.add(entry);
                            }
                        }
                        emitter.onSuccess(entryList);
                    }

                    @Override
                    public void onFailed(int code) {
                        emitter.onError(new Throwable(String.valueOf(code)));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        emitter.onError(exception);
                    }

                })).subscribeOn(Schedulers.computation()).unsubscribeOn(Schedulers.computation());
    }

    @Override
    public Single<String> downMicroPhone(int position) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (null == roomInfo) {
            return null;
        }
        // The uid at the position is read before the queue is polled, so GiftValueMrg still
        // receives the member who left.
        String members = AvRoomDataManager.get().getRoomQueueMemberUidByMicPosition(position);
        return Single.create((SingleEmitter<String> emitter) -> {
            // pollQueue with the position as key removes that queue entry. syncRequest blocks the
            // calling thread, which is why this Single subscribes on the io scheduler.
            RequestResult<Void> result = NIMClient.syncRequest(NIMChatRoomSDK.getChatRoomService().pollQueue(String.valueOf(roomInfo.getRoomId()), String.valueOf(position)));
            Throwable exception = (Throwable) result.exception;
            // An SDK exception takes precedence. Otherwise any code other than 200 becomes a
            // localized error_code message containing the code.
            if (exception != null) {
                emitter.onError(exception);
            } else {
                int code = result.code;
                if (code != 200) {
                    emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.error_code, code)));
                } else {
                    emitter.onSuccess(BasicConfig.INSTANCE.getString(R.string.down_micro_success));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSuccess(s -> {
                    // Runs on the main thread because of the observeOn above, and only after a
                    // successful removal.
                    GiftValueMrg.get().requestDownMic(position, members);
                });
    }

    @Override
    public Single<String> upMicroPhone(int position, String account, String roomId, boolean isInvite) {
        // Same as the full overload with groupType 0.
        return upMicroPhone(position, account, roomId, isInvite, 0);
    }

    @Override
    public Single<String> upMicroPhone(int position, String account, String roomId, boolean isInvite, int groupType) {
        // Proceeds only when the position exists, has mic info and holds no member. A missing
        // position gives the "50012" ErrorThrowable, and the other refusals give a Throwable with
        // no message.
        RoomQueueInfo chatRoomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(position);
        if (null == chatRoomQueueInfo) {
            return Single.error(new ErrorThrowable("50012"));
        }
        ChatRoomMember chatRoomMember = chatRoomQueueInfo.mChatRoomMember;
        RoomMicInfo roomMicInfo = chatRoomQueueInfo.mRoomMicInfo;
        if (roomMicInfo == null) {
            return Single.error(new Throwable());
        }
        // A locked position refuses the request unless account is the room owner or an admin, or
        // the call is an invite.
        if (roomMicInfo.isMicLock() == true && !AvRoomDataManager.get().isRoomOwner(account) && !AvRoomDataManager.get().isRoomAdmin(account) && !isInvite) {
            //如果封麦了,并且是普通用户,第一个条件不满足,不执行下面
            return Single.error(new Throwable());
        }
        if (chatRoomMember == null) {
            // The queue entry is written for the cached login user, not for account. groupType is
            // set on that cached object, so later reads of the cached user see the new value.
            UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
            if (userInfo != null) {
                userInfo.setGroupType(groupType);
                // When the user already holds another position, that position is polled first. The
                // new position is written only after that removal succeeds, so a failed removal
                // leaves the user where they were.
                if (AvRoomDataManager.get().isOnMic(userInfo.getUid())) {
                    //用户已经在麦上->下麦再上麦
                    return downMicroPhone(AvRoomDataManager.get().getMicPosition(userInfo.getUid()))
                            .flatMap(s -> updateQueueEx(position, roomId, userInfo));
                } else {
                    //用户本身不在麦上
                    return updateQueueEx(position, roomId, userInfo);
                }
            }
        }
        return Single.error(new Throwable());
    }

    @Override
    public Single<String> upAiMicroPhone(int position, String account, String roomId) {
        // Same checks as upMicroPhone except the lock check. Here the profile comes from UserModel
        // for account, so it can place a user other than the logged-in one.
        RoomQueueInfo chatRoomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(position);
        if (null == chatRoomQueueInfo) {
            return Single.error(new ErrorThrowable("50012"));
        }
        ChatRoomMember chatRoomMember = chatRoomQueueInfo.mChatRoomMember;
        RoomMicInfo roomMicInfo = chatRoomQueueInfo.mRoomMicInfo;
        if (roomMicInfo == null) {
            return Single.error(new Throwable());
        }
        if (chatRoomMember == null) {
            long uid = NimAccountUtils.toLong(account);
            // Applies the same rule: remove from any current position first, then write the new
            // one.
            return UserModel.get().getUserInfo(uid).flatMap(userInfo -> {
                if (userInfo != null) {
                    if (AvRoomDataManager.get().isOnMic(userInfo.getUid())) {
                        //用户已经在麦上->下麦再上麦
                        return downMicroPhone(AvRoomDataManager.get().getMicPosition(userInfo.getUid()))
                                .flatMap(s -> updateQueueEx(position, roomId, userInfo));
                    } else {
                        //用户本身不在麦上
                        return updateQueueEx(position, roomId, userInfo);
                    }
                }
                return Single.error(new Throwable());
            });
        }
        return Single.error(new Throwable());
    }

    /**
     * Only the logged-in user's own entry may be rewritten. Any other uid fails with the localized
     * update_mic_failed_error_owner message.
     */
    @Override
    public Single<String> updateMyMicQueue(int position, String roomId, UserInfo userInfo) {
        //如果修改非本人信息,不处理
        if (userInfo.getUid() != AuthModel.get().getCurrentUid()) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.update_mic_failed_error_owner)));
        }
        return updateQueueEx(position, roomId, userInfo)
                .subscribeOn(SchedulerProvider.mainThread())
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * Writes the user's profile as JSON into the queue entry keyed by position. uid is stored as a
     * string, and gender and groupType as numbers, matching what dealMicMemberFromIMNet reads
     * back.
     */
    protected Single<String> updateQueueEx(int position, String roomId, UserInfo userInfo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", String.valueOf(userInfo.getUid()));
        jsonObject.put("nick", userInfo.getNick());
        jsonObject.put("avatar", userInfo.getAvatar());
        jsonObject.put("gender", userInfo.getGender());
        jsonObject.put("groupType", userInfo.getGroupType());
        return Single.<String>create(emitter -> NIMChatRoomSDK.getChatRoomService()
                .updateQueueEx(roomId, String.valueOf(position), jsonObject.toJSONString(), true)
                .setCallback(new RequestCallback<Void>() {
                    // Failure and exception each map to their own localized message, so the SDK's
                    // code or exception is not passed on to subscribers.
                    @Override
                    public void onSuccess(Void aVoid) {
                        emitter.onSuccess(BasicConfig.INSTANCE.getString(R.string.update_mic_success));
                    }

                    @Override
                    public void onFailed(int i) {
                        emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.update_mic_failed)));
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.update_mic_error)));
                    }
                })).compose(RxHelper.handleSchedulers());
    }

    /**
     * Fetches normal members starting at time 0, up to limit.
     */
    @Override
    public Single<List<ChatRoomMember>> queryNormalList(int limit, boolean onlyManager) {
        return fetchRoomMembers(MemberQueryType.NORMAL, 0, limit);
    }

    /**
     * onlineTime is forwarded as the time cursor, so a caller can page from the last member it
     * received.
     */
    @Override
    public Single<List<ChatRoomMember>> queryNormalList(long onlineTime, int limit, boolean onlyManager) {
        return fetchRoomMembers(MemberQueryType.NORMAL, onlineTime, limit);
    }

    @Override
    public Single<List<ChatRoomMember>> queryGuestList(int limit, boolean onlyManager) {
        // Starts guest paging at time 0.
        return queryGuestList(limit, 0, false);
    }

    @Override
    public Single<List<ChatRoomMember>> queryGuestList(int limit, long onlineTime, boolean onlyManager) {
        return fetchRoomMembers(MemberQueryType.GUEST, onlineTime, limit);
    }

    @Override
    public Single<List<ChatRoomMember>> queryOnlineList(int limit, boolean onlyManager) {
        // Uses the ONLINE_NORMAL query type from time 0.
        return fetchRoomMembers(MemberQueryType.ONLINE_NORMAL, 0, limit);
    }


    /**
     * Filters only the first page of up to limit normal members, so managers beyond that page are
     * not returned. The cast holds because fetchRoomMembers builds every element with
     * AppChatRoomMember.convert.
     */
    @Override
    public Single<List<ChatRoomMember>> queryManagerList(int limit) {
        return queryNormalList(limit, false)
                .map(new Function<List<ChatRoomMember>, List<ChatRoomMember>>() {
                    @Override
                    public List<ChatRoomMember> apply(List<ChatRoomMember> chatRoomMembers) throws Exception {
                        if (CollectionUtils.isEmpty(chatRoomMembers)) {
                            return new ArrayList<>();
                        } else {
                            List<ChatRoomMember> managers = new ArrayList<>();
                            for (ChatRoomMember chatRoomMember : chatRoomMembers) {
                                if (((AppChatRoomMember) chatRoomMember).getAppMemberType() == AppMemberType.MANGER) {
                                    managers.add(chatRoomMember);
                                }
                            }
                            return managers;
                        }
                    }
                });
    }

    @Override
    public Single<List<ChatRoomMember>> queryBlackList(int limit, boolean onlyManager) {
        // Keeps members whose isInBlackList is true, from the first page of up to limit normal
        // members. An empty page yields a new empty list.
        return queryNormalList(limit, onlyManager)
                .map(new Function<List<ChatRoomMember>, List<ChatRoomMember>>() {
                    @Override
                    public List<ChatRoomMember> apply(List<ChatRoomMember> chatRoomMembers) throws Exception {
                        if (CollectionUtils.isEmpty(chatRoomMembers)) {
                            return new ArrayList<>();
                        } else {
                            List<ChatRoomMember> mBlackLists = new ArrayList<>();
                            for (ChatRoomMember chatRoomMember : chatRoomMembers) {
                                if (chatRoomMember.isInBlackList()) {
                                    mBlackLists.add(chatRoomMember);
                                }
                            }
                            return mBlackLists;
                        }
                    }
                });
    }

    @Override
    public Single<ChatRoomMember> markMemberBlack(String account, boolean black) {
        // The room id is read at call time. Without a current room, the Single fails with the
        // "50012" ErrorThrowable before any SDK call is made.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (null == currentRoomInfo)
            return Single.error(new ErrorThrowable("50012"));
        return Single.create(new SingleOnSubscribe<ChatRoomMember>() {
            @Override
            public void subscribe(SingleEmitter<ChatRoomMember> emitter) throws Exception {
                // On success the SDK's returned member is converted to the app type. A failure
                // code becomes the message of a Throwable.
                NIMClient.getService(ChatRoomService.class)
                        .markChatRoomBlackList(black, new MemberOption(String.valueOf(currentRoomInfo.getRoomId()), account))
                        .setCallback(new RequestCallback<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember>() {
                            @Override
                            public void onSuccess(com.netease.nimlib.sdk.chatroom.model.ChatRoomMember chatRoomMember) {
                                AppChatRoomMember appChatRoomMember = AppChatRoomMember.convert(chatRoomMember);
                                emitter.onSuccess(appChatRoomMember);
                            }

                            @Override
                            public void onFailed(int code) {
                                emitter.onError(new Throwable(String.valueOf(code)));
                            }

                            @Override
                            public void onException(Throwable exception) {
                                emitter.onError(exception);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }

    @Override
    public void getNormalChatMember(String value, long uid) {
        // value is used as the room id, and at most 500 normal members are fetched from time 0. An
        // empty or absent result returns early and leaves the shared member data untouched.
        NIMChatRoomSDK.getChatRoomService().fetchRoomMembers(value, MemberQueryType.NORMAL, 0, 500).setCallback(new RequestCallbackWrapper<List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember>>() {
            @Override
            public void onResult(int code, List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember> result, Throwable exception) {
                if (CollectionUtils.isEmpty(result)) {
                    return;
                }
                // clearMembers runs before the member lists below are appended to.
                AvRoomDataManager.get().clearMembers();
                List<ChatRoomMember> chatRoomMemberList = new ArrayList<>();
                for (com.netease.nimlib.sdk.chatroom.model.ChatRoomMember chatRoomMember : result) {
                    ChatRoomMember con = AppChatRoomMember.convert(chatRoomMember);
                    // The member whose account equals uid becomes the owner. ADMIN members are
                    // added as admins, and the CREATOR member is recorded as creator. Every
                    // converted member also goes into the list appended below.
                    if (Objects.equals(chatRoomMember.getAccount(), String.valueOf(uid))) {
                        AvRoomDataManager.get().mOwnerMember = con;
                    }
                    //记录管理员
                    if (chatRoomMember.getMemberType() == MemberType.ADMIN) {
                        AvRoomDataManager.get().addAdminMember(con);
                    }
                    //记录房间创建者
                    if (chatRoomMember.getMemberType() == MemberType.CREATOR) {
                        AvRoomDataManager.get().mRoomCreateMember = con;
                    }
                    chatRoomMemberList.add(con);
                }
                //将固定成员加入所有成员
                AvRoomDataManager.get().mRoomFixedMemberList.addAll(chatRoomMemberList);
                AvRoomDataManager.get().mRoomAllMemberList.addAll(chatRoomMemberList);
                //通知观察者
                ChatRoomEventNotice.getInstance().noticeManagerChange();
                Logger.log("进入房间获取固定成员成功,人数:" + result.size());
            }
        });
    }

    @Override
    public Single<ChatRoomMember> markBlackList(long uid, String roomId, boolean black) {
        // Delegates to ChatRoomManager with the uid as a string.
        return ChatRoomManager.getInstance().markBlackListBySdkSingle(String.valueOf(uid), roomId, black);
    }

    @Override
    public Single<String> markManagerList(long uid, String roomId, boolean manager) {
        // Delegates to ManagerModel with the uid as a string.
        return ManagerModel.get().markManager(String.valueOf(uid), roomId, manager);
    }

    @Override
    public Observable<ChatRoomInfo> startGetOnlineMemberNumberJob(long roomId) {
        // Each subscription makes one fetch, emits one converted room info and then completes; any
        // repetition is left to the subscriber. A failure code becomes a localized error_code
        // message.
        return Observable.create(new ObservableOnSubscribe<ChatRoomInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ChatRoomInfo> emitter) throws Exception {
                NIMChatRoomSDK.getChatRoomService().fetchRoomInfo(String.valueOf(roomId)).setCallback(new RequestCallback<com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo>() {

                    @Override
                    public void onSuccess(com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo chatRoomInfo) {
                        emitter.onNext(AppChatRoomInfo.convert(chatRoomInfo));
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int code) {
                        emitter.onError(new Throwable(BasicConfig.INSTANCE.getString(R.string.error_code, code)));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        emitter.onError(exception);
                    }
                });
            }
        }).subscribeOn(Schedulers.computation()).unsubscribeOn(Schedulers.computation());
    }

    @Override
    public Single<ChatRoomMessage> sendInviteMicroMsg(long uid, int micPosition) {
        // Wraps the bare uid in a BaseInfo so both overloads send through the same ChatRoomManager
        // call.
        BaseInfo baseInfo = new BaseInfo(uid);
        return ChatRoomManager.getInstance().sendInviteMicroMsg(baseInfo, micPosition);
    }

    @Override
    public Single<ChatRoomMessage> sendInviteMicroMsg(BaseInfo baseInfo, int micPosition) {
        return ChatRoomManager.getInstance().sendInviteMicroMsg(baseInfo, micPosition);
    }

    protected Single<RoomInfo> checkRoomInfoNull() {
        // Emits the current room info as it was when this method ran, or the "50012"
        // ErrorThrowable when there is none.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (null == currentRoomInfo)
            return Single.error(new ErrorThrowable("50012"));
        else return Single.just(currentRoomInfo);
    }

    protected Single<List<ChatRoomMember>> fetchRoomMembers(MemberQueryType memberQueryType, long time, int size) {
        // The room id is captured when the method is called, not when the Single is subscribed.
        // Without a current room, the Single fails with the "50012" ErrorThrowable.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (null == currentRoomInfo) {
            return Single.error(new ErrorThrowable("50012"));
        }
        return Single.create(new SingleOnSubscribe<List<ChatRoomMember>>() {
            @Override
            public void subscribe(SingleEmitter<List<ChatRoomMember>> emitter) throws Exception {
                // time is the paging cursor and size is the page limit. A null list from the SDK
                // becomes an empty list, and each member is converted to AppChatRoomMember, which
                // the manager filter relies on.
                NIMChatRoomSDK.getChatRoomService().fetchRoomMembers(String.valueOf(currentRoomInfo.getRoomId()), memberQueryType, time, size)
                        .setCallback(new RequestCallback<List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember>>() {
                            @Override
                            public void onSuccess(List<com.netease.nimlib.sdk.chatroom.model.ChatRoomMember> param) {
                                List<ChatRoomMember> chatRoomMemberList = new ArrayList<>();
                                if (param != null) {
                                    for (com.netease.nimlib.sdk.chatroom.model.ChatRoomMember chatRoomMember : param) {
                                        AppChatRoomMember appChatRoomMember = AppChatRoomMember.convert(chatRoomMember);
                                        chatRoomMemberList.add(appChatRoomMember);
                                    }
                                }
                                emitter.onSuccess(chatRoomMemberList);
                            }

                            @Override
                            public void onFailed(int code) {
                                emitter.onError(new Throwable(String.valueOf(code)));
                            }

                            @Override
                            public void onException(Throwable exception) {
                                emitter.onError(exception);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io());
    }
}
