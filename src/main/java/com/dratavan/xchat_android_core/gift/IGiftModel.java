/*
 * Declares the gift model contract: network-style requests (gift lists, knapsack gifts, level
 * gifts, sending and rewarding) return RxJava Single values, while lookups by id, type or
 * indicator type return GiftInfo or lists synchronously. Received gift history is exposed as a
 * MutableLiveData list, alongside a method that takes batches of chat room messages and one that
 * clears the history. Gift lookups come in two scopes, the general gift lists and the knapsack
 * list.
 */
package com.dratavan.xchat_android_core.gift;

import androidx.lifecycle.MutableLiveData;

import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftListInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.ReceivedGiftHistory;
import com.dratavan.xchat_android_core.room.giftvalue.bean.GiftLevelInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * 礼物管理类
 */
public interface IGiftModel extends IModel {

    /**
     * 请求礼物列表
     *
     * @return {@link io.reactivex.rxjava3.core.Single<GiftListInfo>}
     */
    Single<GiftListInfo> requestGiftInfoList(int type);

    /**
     * 请求礼物列表
     *
     * @param typeName      礼物类型
     * @param isOnlyNoblese 是否只显示贵族礼物
     * @return GiftListInfo {@link GiftListInfo}
     */
    Single<GiftListInfo> requestGiftInfoList(String typeName, int isOnlyNoblese);

    /**
     * 刷新礼物列表
     *
     * @return {@link io.reactivex.rxjava3.core.Single<GiftListInfo>}
     */
    Single<GiftListInfo> refreshGiftList(String typeName);

    /**
     * 请求背包礼物列表
     *
     * @return {@link io.reactivex.rxjava3.core.Single<GiftInfo>}
     */
    Single<List<GiftInfo>> requestKnapsackGiftInfoList();

    /**
     * 打赏
     *
     * @param giftId 选择的礼物Id
     */
    Single<GiftMultiReceiverInfo> reward(long roomUid, int giftId, int giftNum, List<Long> targetUids, int sendType,
                                      int source, String tag);

    /**
     * 发送礼物
     *
     * @param giftInfo   礼物信息
     * @param targetUids 用户列表
     * @param giftNum    礼物数量
     */
    Single<ServiceResult<GiftMultiReceiverInfo>> sendGift(GiftInfo giftInfo, int giftNum, List<Long> targetUids, int channelId, int source,
                                                       String topic, int chatType, boolean isKnapsack, String tag);

    /**
     * 发房间礼物，带消息上报
     */
    Single<ServiceResult<GiftMultiReceiverInfo>> sendRoomGift(GiftInfo giftInfo, List<Long> targetUids, int giftNum, String roomUid,
                                                           int sendType, boolean isKnapsack);

    /**
     * 发个人 礼物，带消息上报
     */
    Single<ServiceResult<GiftMultiReceiverInfo>> sendPersonalGift(GiftInfo giftInfo, long targetUid, int giftNum,
                                                               String roomUid, int sendType);


    /**
     * 根据礼物id获取礼物Info
     */
    GiftInfo findGiftInfoById(int id);

    /**
     * Knapsack counterpart of findGiftInfoById, keyed by the same int gift id but answered
     * synchronously rather than through a Single.
     */
    GiftInfo findGiftInfoByIdInKnapList(int id);

    /**
     * 找出type类型的礼物
     *
     * @param type 当前礼物类型
     */
    List<GiftInfo> getGiftInfosByType(String type, int isOnlyNoblese);

    /**
     * 找出type类型对应礼物指示类型的礼物
     */
    GiftInfo findGiftInfoByGiftIndicatorTypeAndId(int type, int indicatorType);

    /**
     * 获取背包礼物信息
     */
    List<GiftInfo> getKnapsackList();

    /**
     * Keyed by an int type, whereas getGiftInfosByType takes a String type plus a noble-only flag,
     * so callers must pick the overload matching the kind of type value they hold.
     */
    List<GiftInfo> getGiftInfoList(int type);

    /**
     * Takes a whole batch of chat room messages per call and returns nothing, so callers see any
     * outcome only through other members of this interface.
     */
    void onReceiveChatRoomMessages(List<ChatRoomMessage> chatRoomMessageList);

    /**
     * The returned LiveData is mutable, so holders can both observe the history list and post new
     * values to it.
     */
    MutableLiveData<List<ReceivedGiftHistory>> getReceivedGiftHistory();

    /**
     * Paired with getReceivedGiftHistory, and takes no arguments.
     */
    void clearReceivedGiftHistory();

    /**
     * 请求礼物列表
     *
     * @return {@link io.reactivex.rxjava3.core.Single<ServiceResult<GiftListInfo>>}
     */
    Single<ServiceResult<GiftListInfo>> loadGiftInfoList(String typeName);

    /**
     * 是否拥有可以使用的贵族礼物或者非贵族礼物
     */
    boolean canUseNobleGiftOrNot(GiftInfo giftInfo);

    /**
     * Returned through Single like the request methods, not as a plain list, unlike getGiftInfoList.
     */
    Single<List<GiftLevelInfo>> getLevelGiftList();

    /**
     * Accepts a single GiftInfo and returns nothing, unlike the request methods, which answer
     * through Single.
     */
    void addNewGift(GiftInfo giftInfo);
}
