/*
 * Keeps the gift lists the gift panel shows, the user's knapsack, and a history of gifts seen in
 * room messages, and sends or rewards gifts through the Retrofit Api. Each loaded tab list goes
 * through keep, which stores it both in giftLists and in GiftDataManager. Id look-ups scan every
 * cached tab, and addNewGift appends gifts learnt from messages to the general tab. Sends pass the
 * target uids joined by commas. After a successful knapsack send, the sent amount is counted off
 * the local knapsack and an UpdateKnapEvent is posted; refused sends come out as errors. The
 * received history is rebuilt under the instance lock and published to LiveData with postValue.
 */
package com.dratavan.xchat_android_core.gift;

import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_core.gift.data.GiftDataManager;

import androidx.lifecycle.MutableLiveData;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftListInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftTabType;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.ReceivedGiftHistory;
import com.dratavan.xchat_android_core.gift.event.UpdateKnapEvent;
import com.dratavan.xchat_android_core.im.custom.attachment.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MultiGiftAttachment;
import com.dratavan.xchat_android_core.room.giftvalue.bean.GiftLevelInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.rxjava3.core.Single;
import network.ServiceFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The gift lists of the gift panel (per tab, cached), the knapsack, sending and rewarding gifts,
 * and the in-memory history of the gifts received in the current room.
 */
public class GiftModel extends BaseModel implements IGiftModel {

    /**
     * A holder class: the single instance is created only when get() first runs.
     */
    private static final class Helper {
        public static final GiftModel INSTANCE = new GiftModel();
    }

    public static GiftModel get() {
        return Helper.INSTANCE;
    }

    /**
     * Created on first use by api() when init has not run yet.
     */
    private Api api;
    /** Gift lists by tab type (GiftTabType). */
    private final Map<Integer, List<GiftInfo>> giftLists = new ConcurrentHashMap<>();
    /**
     * Replaced as a whole on each knapsack reload; volatile lets other threads see the new list.
     * useKnapsackGift changes counts inside it in place.
     */
    private volatile List<GiftInfo> knapsackList = new ArrayList<>();
    /**
     * Starts with an empty list, so getValue() is non-null before the first post.
     */
    private final MutableLiveData<List<ReceivedGiftHistory>> receivedGiftHistory =
            new MutableLiveData<>(new ArrayList<>());
    /** The list last posted to receivedGiftHistory, which getValue() may not show yet; guarded by this. */
    private List<ReceivedGiftHistory> postedHistory = new ArrayList<>();

    private GiftModel() {
    }

    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    private Api api() {
        if (api == null) {
            init();
        }
        return api;
    }

    /**
     * Joins the ids for the targetUids form field; for example, [11, 22, 33] gives "11,22,33". A
     * null or empty list gives "".
     */
    private static String joinUids(List<Long> uids) {
        StringBuilder sb = new StringBuilder();
        if (uids != null) {
            for (Long uid : uids) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(uid);
            }
        }
        return sb.toString();
    }

    /** Keeps a tab's list, here and in GiftDataManager, whose lists the gift panel shows. */
    private void keep(int type, List<GiftInfo> list) {
        // A null list is stored as an empty one. ConcurrentHashMap rejects null values, and this
        // also keeps the scans in findGiftInfoById and getGiftInfoList free of nulls.
        List<GiftInfo> gifts = list != null ? list : new ArrayList<>();
        giftLists.put(type, gifts);
        GiftDataManager.getInstance().cacheGift(type, gifts);
    }

    @Override
    public Single<GiftListInfo> requestGiftInfoList(int type) {
        // A null roomUid leaves that query parameter out, so this fetches the tab without
        // room-only gifts.
        return api().getGiftList(type, null)
                .compose(RxHelper.handleBeanData())
                .doOnSuccess(info -> keep(type, info.getGift()))
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<GiftListInfo> requestGiftInfoList(String typeName, int isOnlyNoblese) {
        // The fetched list is cached by loadGiftInfoList. The answer is then rebuilt from that
        // cache through getGiftInfosByType, so the noble filter applies. If the reply had no gift
        // list, the cache is unchanged and the earlier list is answered.
        return loadGiftInfoList(typeName)
                .compose(RxHelper.handleBeanData())
                .map(info -> {
                    GiftListInfo result = new GiftListInfo();
                    result.setGift(getGiftInfosByType(typeName, isOnlyNoblese));
                    return result;
                });
    }

    /** Reloads the general tab for the given room (its room-only gifts included). */
    @Override
    public Single<GiftListInfo> refreshGiftList(String roomUid) {
        // Overwrites the general tab's cache with this room's list, so later look-ups and the
        // panel see the room's gifts.
        return api().getGiftList(GiftTabType.GENERAL, roomUid)
                .compose(RxHelper.handleBeanData())
                .doOnSuccess(info -> keep(GiftTabType.GENERAL, info.getGift()))
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<List<GiftInfo>> requestKnapsackGiftInfoList() {
        // The reply replaces the local knapsack, and the same list object goes to GiftDataManager
        // for the backpack panel.
        return api().getKnapsackList(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleBeanData())
                .doOnSuccess(list -> {
                    knapsackList = list;
                    GiftDataManager.getInstance().cacheBackpackGift(list);
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<GiftMultiReceiverInfo> reward(long opusId, int giftId, int giftNum, List<Long> targetUids, int sendType,
                                                int source, String tag) {
        // Rewards go to the gift/reward path with the opus id, while room and chat sends use
        // gift/v2/send.
        return api().reward(AuthModel.get().getCurrentUid(), opusId, giftId, giftNum, joinUids(targetUids), sendType, source, tag)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<ServiceResult<GiftMultiReceiverInfo>> sendGift(GiftInfo giftInfo, int giftNum, List<Long> targetUids, int channelId,
                                                                int source, String topic, int chatType, boolean isKnapsack, String tag) {
        // channelId goes as the roomUid field, and the knapsack flag goes as giftSource 1 or 0.
        return api().sendGift(AuthModel.get().getCurrentUid(), giftInfo.getGiftId(), giftNum, joinUids(targetUids),
                        String.valueOf(channelId), source, topic, chatType, isKnapsack ? 1 : 0, tag)
                .doOnSuccess(result -> {
                    // The raw ServiceResult is checked here, so the knapsack is only reduced when
                    // the server accepted the send.
                    if (result.isSuccess() && isKnapsack) {
                        // Used amount = gift count × number of targets; for example, 3 gifts to 2
                        // users uses 6. A null target list counts as one target.
                        useKnapsackGift(giftInfo.getGiftId(), giftNum * (targetUids == null ? 1 : targetUids.size()));
                    }
                })
                .compose(RxHelper.handleSchedulers())
                .flatMap(GiftModel::sent);
    }

    @Override
    public Single<ServiceResult<GiftMultiReceiverInfo>> sendRoomGift(GiftInfo giftInfo, List<Long> targetUids, int giftNum,
                                                                    String roomUid, int sendType, boolean isKnapsack) {
        // Room sends pass no topic and chatType 0, and sendType goes in the sendType field.
        return api().sendGift(AuthModel.get().getCurrentUid(), giftInfo.getGiftId(), giftNum, joinUids(targetUids),
                        roomUid, sendType, null, 0, isKnapsack ? 1 : 0, null)
                .doOnSuccess(result -> {
                    if (result.isSuccess() && isKnapsack) {
                        // For example, 2 gifts to 4 seats takes 8 off the gift's knapsack count.
                        useKnapsackGift(giftInfo.getGiftId(), giftNum * targetUids.size());
                    }
                })
                .compose(RxHelper.handleSchedulers())
                .flatMap(GiftModel::sent);
    }

    @Override
    public Single<ServiceResult<GiftMultiReceiverInfo>> sendPersonalGift(GiftInfo giftInfo, long targetUid, int giftNum,
                                                                        String roomUid, int sendType) {
        // A one-element target list reuses the multi-target send. It uses chatType 1 and
        // giftSource 0, so no knapsack count is reduced.
        List<Long> targets = new ArrayList<>();
        targets.add(targetUid);
        return api().sendGift(AuthModel.get().getCurrentUid(), giftInfo.getGiftId(), giftNum, joinUids(targets),
                        roomUid, sendType, null, 1, 0, null)
                .compose(RxHelper.handleSchedulers())
                .flatMap(GiftModel::sent);
    }

    /** A send the server refused arrives as an error: BalanceNotEnoughExeption for too few coins (2103). */
    private static Single<ServiceResult<GiftMultiReceiverInfo>> sent(ServiceResult<GiftMultiReceiverInfo> result) {
        // RxHelper.handleGoods runs first. Any other result that is still not a success becomes a
        // FailReasonException carrying the server's message and code. A success passes on
        // unchanged.
        return Single.just(result).compose(RxHelper.handleGoods()).flatMap(r -> r.isSuccess() ? Single.just(r)
                : Single.error(new FailReasonException(r.getMessage(), r.getCode())));
    }

    /** Counts a sent knapsack gift off the local knapsack and tells the panels. */
    private void useKnapsackGift(int giftId, int used) {
        // A gift missing from the local knapsack keeps no count, but the event is still posted.
        GiftInfo info = findGiftInfoByIdInKnapList(giftId);
        if (info != null) {
            // The count never goes below zero; for example, a count of 2 with 5 used becomes 0.
            info.setCount(Math.max(0, info.getCount() - used));
        }
        EventBus.getDefault().post(new UpdateKnapEvent(giftId, used));
    }

    @Override
    public GiftInfo findGiftInfoById(int id) {
        // Scans every cached tab and answers the first match. A gift cached in several tabs may
        // come from any of them, since the map's iteration order is not fixed.
        for (List<GiftInfo> list : giftLists.values()) {
            for (GiftInfo info : list) {
                if (info.getGiftId() == id) {
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public GiftInfo findGiftInfoByIdInKnapList(int id) {
        for (GiftInfo info : knapsackList) {
            if (info.getGiftId() == id) {
                return info;
            }
        }
        return null;
    }

    /** typeName is the tab type as text; isOnlyNoblese 1 keeps only the noble gifts. */
    @Override
    public List<GiftInfo> getGiftInfosByType(String typeName, int isOnlyNoblese) {
        List<GiftInfo> result = new ArrayList<>();
        // typeName must be a number's text; otherwise parseInt throws NumberFormatException.
        for (GiftInfo info : getGiftInfoList(Integer.parseInt(typeName))) {
            // With isOnlyNoblese 1, only gifts with a level above 0 stay; for example, levels [0,
            // 2, 5] keep two gifts. Any other value keeps every gift.
            if (isOnlyNoblese != 1 || info.getLevel() > 0) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public GiftInfo findGiftInfoByGiftIndicatorTypeAndId(int type, int indicatorType) {
        // Answers the first gift of that tab whose giftType equals indicatorType, in list order.
        for (GiftInfo info : getGiftInfoList(type)) {
            if (info.getGiftType() == indicatorType) {
                return info;
            }
        }
        return null;
    }

    @Override
    public List<GiftInfo> getKnapsackList() {
        // Answers the live list, so callers see the counts that useKnapsackGift changes.
        return knapsackList;
    }

    @Override
    public List<GiftInfo> getGiftInfoList(int type) {
        List<GiftInfo> list = giftLists.get(type);
        // An unloaded tab answers a fresh empty list that is not stored, so adding to it does not
        // change the cache.
        return list != null ? list : new ArrayList<>();
    }

    /** Adds the gifts of the room's gift messages to the received-gift history. */
    @Override
    public synchronized void onReceiveChatRoomMessages(List<ChatRoomMessage> chatRoomMessageList) {
        // Starts from a copy of the last posted list, not from getValue(). A batch posted but not
        // yet applied by postValue would otherwise be lost, and a list observers may already hold
        // is never changed in place.
        List<ReceivedGiftHistory> histories = new ArrayList<>(postedHistory);
        boolean changed = false;
        for (ChatRoomMessage message : chatRoomMessageList) {
            if (message.getAttachment() instanceof GiftAttachment) {
                GiftReceiveInfo info = ((GiftAttachment) message.getAttachment()).getGiftReceiveInfo();
                // The gift carried in the attachment wins; otherwise the cached lists are
                // searched, and a gift known to neither is skipped.
                GiftInfo gift = info.getGiftInfo() != null ? info.getGiftInfo() : findGiftInfoById(info.getGiftId());
                if (gift == null) {
                    continue;
                }
                // Each entry is inserted at the front, so the newest comes first. The value is
                // goldPrice × count cast to int; for example, 520 × 10 = 5200. The lucky-bag flag
                // is true whenever a lucky-bag name is present.
                histories.add(0, new ReceivedGiftHistory(info.getNick(), info.getAvatar(), info.getUid(),
                        info.getTargetNick() == null ? "" : info.getTargetNick(), gift.getGiftName(), gift.getGiftUrl(),
                        info.getGiftNum(), (int) (gift.getGoldPrice() * info.getGiftNum()),
                        info.getLuckyBagName() != null, info.getLuckyBagName() == null ? "" : info.getLuckyBagName(),
                        gift.getGiftType()));
                changed = true;
            } else if (message.getAttachment() instanceof MultiGiftAttachment) {
                MultiGiftReceiveInfo info = ((MultiGiftAttachment) message.getAttachment()).getMultiGiftReceiveInfo();
                // A multi-target send adds one entry per target, each with the full gift count and
                // value.
                GiftInfo gift = info.getGift() != null ? info.getGift() : findGiftInfoById(info.getGiftId());
                // A message without target users adds nothing.
                if (gift == null || info.getTargetUsers() == null) {
                    continue;
                }
                for (UserInfo target : info.getTargetUsers()) {
                    histories.add(0, new ReceivedGiftHistory(info.getNick(), info.getAvatar(), info.getUid(),
                            target.getNick() == null ? "" : target.getNick(), gift.getGiftName(), gift.getGiftUrl(),
                            info.getGiftNum(), (int) (gift.getGoldPrice() * info.getGiftNum())));
                }
                changed = true;
            }
        }
        // Posts only when a gift message was seen, so batches without gifts do not wake observers.
        if (changed) {
            postedHistory = histories;
            receivedGiftHistory.postValue(histories);
        }
    }

    @Override
    public MutableLiveData<List<ReceivedGiftHistory>> getReceivedGiftHistory() {
        return receivedGiftHistory;
    }

    @Override
    public synchronized void clearReceivedGiftHistory() {
        // Replaces rather than clears the list, so any list observers already received stays as it
        // was.
        postedHistory = new ArrayList<>();
        receivedGiftHistory.postValue(postedHistory);
    }

    @Override
    public Single<ServiceResult<GiftListInfo>> loadGiftInfoList(String typeName) {
        int type = Integer.parseInt(typeName);
        // Answers the raw ServiceResult. The cache changes only on a successful reply with a gift
        // list, so a failure keeps the earlier list.
        return api().getGiftList(type, null)
                .doOnSuccess(result -> {
                    if (result.isSuccess() && result.getData() != null && result.getData().getGift() != null) {
                        keep(type, result.getData().getGift());
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    /** A noble gift (level above 0) needs the user's noble level to reach the gift's level. */
    @Override
    public boolean canUseNobleGiftOrNot(GiftInfo giftInfo) {
        // A null gift or a gift with level 0 or below can always be used.
        if (giftInfo == null || giftInfo.getLevel() <= 0) {
            return true;
        }
        UserInfo user = UserModel.get().getCacheLoginUserInfo();
        // With no cached user or no noble info, the answer is false; for example, nobleId 3
        // against a gift level of 5 is also false.
        return user != null && user.getNobleInfo() != null && user.getNobleInfo().getNobleId() >= giftInfo.getLevel();
    }

    @Override
    public Single<List<GiftLevelInfo>> getLevelGiftList() {
        return api().getLevelGiftList(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    /** A gift met in a message that the lists lack is kept in the general list for later look-ups. */
    @Override
    public void addNewGift(GiftInfo giftInfo) {
        // A gift already cached in any tab is not added again.
        if (giftInfo == null || findGiftInfoById(giftInfo.getGiftId()) != null) {
            return;
        }
        // Copies, appends and puts the copy, so code iterating the old general list is not
        // disturbed. GiftDataManager's copy of the tab is not updated here.
        List<GiftInfo> general = new ArrayList<>(getGiftInfoList(GiftTabType.GENERAL));
        general.add(giftInfo);
        giftLists.put(GiftTabType.GENERAL, general);
    }

    /**
     * The gift paths of the server; gift/v2/send sends a gift.
     */
    private interface Api {

        /**
         * The tab is the GiftTabType value, and a non-null roomUid adds that room's gifts.
         */
        @GET("gift/list")
        Single<ServiceResult<GiftListInfo>> getGiftList(@Query("tab") int tab, @Query("roomUid") String roomUid);

        @GET("gift/knap/list")
        Single<ServiceResult<List<GiftInfo>>> getKnapsackList(@Query("uid") long uid);

        @GET("gift/level/list")
        Single<ServiceResult<List<GiftLevelInfo>>> getLevelGiftList(@Query("uid") long uid);

        /**
         * giftSource is 1 for a knapsack send and 0 otherwise; chatType is 0 for room sends and 1
         * for personal sends.
         */
        @FormUrlEncoded
        @POST("gift/v2/send")
        Single<ServiceResult<GiftMultiReceiverInfo>> sendGift(@Field("uid") long uid,
                                                              @Field("giftId") int giftId,
                                                              @Field("giftNum") int giftNum,
                                                              @Field("targetUids") String targetUids,
                                                              @Field("roomUid") String roomUid,
                                                              @Field("sendType") int sendType,
                                                              @Field("topic") String topic,
                                                              @Field("chatType") int chatType,
                                                              @Field("giftSource") int giftSource,
                                                              @Field("tag") String tag);

        @FormUrlEncoded
        @POST("gift/reward")
        Single<ServiceResult<GiftMultiReceiverInfo>> reward(@Field("uid") long uid,
                                                            @Field("opusId") long opusId,
                                                            @Field("giftId") int giftId,
                                                            @Field("giftNum") int giftNum,
                                                            @Field("targetUids") String targetUids,
                                                            @Field("sendType") int sendType,
                                                            @Field("source") int source,
                                                            @Field("tag") String tag);
    }
}
