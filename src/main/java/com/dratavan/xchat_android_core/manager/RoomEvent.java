/*
 * Carries a single chat-room notification as a mutable value object. The int event field picks its
 * kind from the constants declared here, and the payload fields are filled through setters, most
 * of which return this so that a sender can build and post an event in one expression. A receiver
 * switches on getEvent() and reads whichever getters that kind fills. The explicit equals,
 * hashCode and toString cover every instance field except vapEffect, so two events that differ
 * only in that field compare equal and print alike.
 */
package com.dratavan.xchat_android_core.manager;

import com.evveza.im.business.chatroom.entity.ChatRoomKickOutEvent;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.LuckyBagReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.NobleAttachment;
import com.dratavan.xchat_android_core.magic.bean.MagicResponseInfo;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.room.auction.bean.AuctionInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class RoomEvent {
    /**
     * NONE is the value a new instance reports from getEvent() until setEvent is called. A
     * receiver that sees 0 has been handed an event whose kind was never set.
     */
    public static final int NONE = 0;
    public static final int ENTER_ROOM = 1; // 进入房间
    public static final int KICK_OUT_ROOM = 2; // 被踢出房间
    public static final int RECEIVE_MSG = 3; // 消息接收
    public static final int KICK_DOWN_MIC = 4; // 被踢下麦
    public static final int INVITE_UP_MIC = 5; // 被邀请上麦
    public static final int DOWN_MIC = 6; // 下麦
    public static final int MIC_QUEUE_STATE_CHANGE = 7; // 麦位状态变化(上麦 下麦)
    public static final int ADD_BLACK_LIST = 8; // 拉黑退房
    public static final int UP_MIC = 9; // 上麦
    public static final int ROOM_INFO_UPDATE = 10; // 房间信息更新
    public static final int ROOM_MANAGER_ADD = 11; // 新增房间管理员
    public static final int ROOM_MANAGER_REMOVE = 12; // 移除的管理员
    public static final int SPEAK_STATE_CHANGE = 13; // 禁言
    public static final int FOLLOW = 14; // 关注
    public static final int UNFOLLOW = 15; // 取消关注
    public static final int RECHARGE = 16; // 充值
    public static final int AUCTION_START = 17; // 拍卖开始
    public static final int AUCTION_FINISH = 18; // 拍卖结束
    public static final int AUCTION_UPDATE = 19; // 拍卖信息更新
    public static final int ROOM_EXIT = 20; //退出房间
    public static final int AUCTION_UPDATE_FAIL = 21; //拍卖信息更新失败
    public static final int ROOM_MEMBER_IN = 22; // 房间成员进入
    public static final int ROOM_MEMBER_EXIT = 23; // 房间成员退出
    public static final int ROOM_CHAT_RECONNECTION = 24; // 房间断开重连状态恢复
    public static final int DOWN_CROWDED_MIC = 25; // 异常用户或主持人主动下麦
    public static final int RTC_ENGINE_NETWORK_BAD = 26; // 音视频网络弱
    public static final int RTC_ENGINE_NETWORK_CLOSE = 27; // 音视频连接断开
    public static final int METHOD_ON_AUDIO_MIXING_FINISHED = 28; // 伴音播放结束
    public static final int ON_NOBLE_CAN_USE = 29; // 可以使用
    public static final int ON_NOBLE_MEMBER_IN = 30; // 贵族成员进入房间
    public static final int ON_OPEN_NOBLE_NOTICE = 31; // 开通贵族通知
    public static final int ON_QUEUE_MEMBER_INFO_UPDATE = 32; // 麦位成员信息变更
    /**
     * Every constant here is a plain int compared by value, so a new kind must take a number no
     * other constant already uses. The shown values are all distinct, with gaps at 40, 44 and 56
     * to 59.
     */
    public static final int CAR_MEMBER_IN = 33;
    public static final int RECEIVE_GIFT = 34; // 接收到礼物
    public static final int RECEIVE_MULTI_GIFT = 35; // 接收到多人礼物
    public static final int GIFT_OUT_OF_DATE = 36; // 礼物过期
    public static final int WALLET_UPDATE = 37; //钱包更新
    public static final int MAGIC_OUT_OF_DATE = 38; //魔法表情过期
    public static final int RECEIVED_MAGIC = 39; // 收到魔法表情
    /**
     * The deprecated constants keep their numbers, so 41 to 43 and 45 to 49 stay taken. Reusing
     * one of them would make old and new senders indistinguishable to any switch on getEvent().
     */
    @Deprecated
    public static final int MONSTER_HUNTING = 41;
    @Deprecated
    public static final int MONSTER_HUNTING_ANIMATION_FINISHED = 42;
    @Deprecated
    public static final int MONSTER_STATUS_CHANGED = 43;
    @Deprecated
    public static final int DRAGON_BAR_START = 45; //神豪礼物排行榜开始
    @Deprecated
    public static final int DRAGON_BAR_END = 46; //神豪礼物排行榜结束
    @Deprecated
    public static final int DRAGON_BAR_SELF_START = 47; //自己发起的神豪礼物排行榜开始
    @Deprecated
    public static final int DRAGON_BAR_CANCEL = 48; //神豪礼物排行榜取消通知（连续点击赠送时候）
    @Deprecated
    public static final int BOX_NOTIFY = 49; //购买盲盒礼物用户通知
    public static final int PK_INFO_UPDATE = 50; //PK后，PK信息更新
    public static final int PK_INVITE_IN_TEAM = 51; //被拉入PK阵营
    public static final int PK_START = 52; //PK开始
    public static final int RECEIVE_GIFT_TO_MULTI = 53;  // 房主给指定用户送礼物
    public static final int RADISH_NOT_ENOUGH = 54;// 萝卜不够数
    public static final int RECEIVE_LUCKY_BAG = 55; //接收到礼物接口单个回调
    public static final int LEAVE_MODE = 60; //退出房间

    /**
     * These two sit at 200 and 201, well apart from the room-local kinds. The group that follows
     * them (61 to 64) is declared later in the file but still numbered in the low range, so source
     * order says nothing about numeric order.
     */
    public static final int OTHER_KICK_OUT_ROOM = 200; //在其他房间踢出房间
    public static final int OTHER_ADD_BLACK = 201; //在其他房间被拉黑

    //多人4人房
    public static final int CHANGE_MIC_POSITION = 61; //变化麦上人数变化
    public static final int MICRO_MEMBER_UPDATED = 62; //变化麦上人(收到后需要重新请求)
    public static final int MEMBER_UP_MIC = 63; //成员上麦
    public static final int MEMBER_DOWN_MIC = 64; //成员下麦
    /**
     * Holds the kind selector. It starts at NONE and changes only through setEvent.
     */
    private int event = NONE;
    /**
     * Public, so callers can assign it directly as well as through setRoomQueueInfo. Both routes
     * write the same field, which equals and hashCode read through getRoomQueueInfo().
     */
    public RoomQueueInfo roomQueueInfo;
    /**
     * Public and reachable through two setters, setRoomNobleMsgAttachment, which returns this, and
     * setMRoomNobleMsgAttachment, which returns void. All three ways of writing overwrite the same
     * reference.
     */
    public NobleAttachment mRoomNobleMsgAttachment;

    /**
     * Stays Integer.MIN_VALUE unless setMicPosition is called. A reader can thus tell an unset
     * position from a real position 0. Treat that value as "no position", not as an index.
     */
    private int micPosition = Integer.MIN_VALUE;
    /**
     * Starts at -1. Its setter returns void, so it cannot appear inside a setter chain and must be
     * set in a separate statement.
     */
    private int posState = -1;
    private ChatRoomKickOutEvent reason;//踢出原因
    private String account;
    private String nick;
    /**
     * The field is named isVip, but the accessors are setVip and isVip(). equals and hashCode read
     * it through isVip().
     */
    private boolean isVip;
    private boolean hasLover;
    private RoomInfo roomInfo;
    private boolean success;
    private AuctionInfo auctionInfo;
    private UserInfo userInfo;
    /**
     * The default is 0 when setCode is never called, which by the listed meanings reads as the
     * first state.
     */
    private int code; // 被禁言 (0 可下麦, 1 不可下麦，只能自己下麦, 2 不可下麦 不可自己下麦)
    private ChatRoomMessage chatRoomMessage; //接收到消息
    private ChatRoomMember chatRoomMember; //成员
    /**
     * setMicPositionList stores the caller's list reference as is. Later changes to that list
     * through any reference show up in this event and in its hashCode. equals uses List.equals, so
     * the same positions in a different order do not match.
     */
    private List<Integer> micPositionList;
    private String carName;
    private String carEffect;
    /**
     * The only instance field that equals, hashCode and toString never read. Changing it neither
     * alters an event's equality or hash nor shows in its printed form.
     */
    private String vapEffect;
    private GiftReceiveInfo giftReceiveInfo;
    private MultiGiftReceiveInfo multiGiftReceiveInfo;
    private MagicResponseInfo magicResponseInfo;
    private WalletInfo walletInfo;
    private RoomQueueMsgAttachment queueMsgAttachment;
    private AssistantAttachment monsterAwardAttachment;
    private CustomAttachment customAttachment;
    private GiftMultiReceiverInfo giftMultiReceiverInfo;//礼物全麦接收后的回调
    private LuckyBagReceiverInfo luckyBagReceiverInfo;//单个接收礼物的回调
    private String avatar;  //头像
    private String loverAvatar;//情侣头像
    /**
     * Returns the stored reference, which may be null. A null contributes the constant 43 to
     * hashCode.
     */
    public String getLoverAvatar() {
        return loverAvatar;
    }

    public RoomEvent setLoverAvatar(String loverAvatar) {
        this.loverAvatar = loverAvatar;
        return this;
    }
    /**
     * An int that defaults to 0 when unset. equals compares it by value, and hashCode adds it raw
     * to the running result.
     */
    private int handlerRole;

    public int getHandlerRole() {
        return handlerRole;
    }

    public RoomEvent setHandlerRole(int handlerRole) {
        this.handlerRole = handlerRole;
        return this;
    }

    public LuckyBagReceiverInfo getLuckyBagReceiverInfo() {
        return luckyBagReceiverInfo;
    }

    public RoomEvent setLuckyBagReceiverInfo(LuckyBagReceiverInfo luckyBagReceiverInfo) {
        this.luckyBagReceiverInfo = luckyBagReceiverInfo;
        return this;
    }

    /**
     * Free-text payload, settable through setMessage. It is the last field that equals, hashCode
     * and toString visit.
     */
    private String message;

    public GiftMultiReceiverInfo getGiftMultiReceiverInfo() {
        return giftMultiReceiverInfo;
    }

    public RoomEvent setGiftMultiReceiverInfo(GiftMultiReceiverInfo giftMultiReceiverInfo) {
        this.giftMultiReceiverInfo = giftMultiReceiverInfo;
        return this;
    }

    /**
     * Only replaces the kind. Payload fields set for an earlier kind on the same instance stay in
     * place, so a reused instance carries stale data unless every field it needs is set again.
     */
    public RoomEvent setEvent(int event) {
        this.event = event;
        return this;
    }

    /**
     * An int, so it accepts any value, including negatives and Integer.MIN_VALUE. No range check
     * is made here.
     */
    public RoomEvent setMicPosition(int micPosition) {
        this.micPosition = micPosition;
        return this;
    }

    public RoomEvent setReason(ChatRoomKickOutEvent reason) {
        this.reason = reason;
        return this;
    }

    public RoomEvent setAccount(String account) {
        this.account = account;
        return this;
    }

    public RoomEvent setNick(String nick) {
        this.nick = nick;
        return this;
    }

    /**
     * Writes the isVip field. It keeps the chain by returning this, like the other setters
     * declared in this block.
     */
    public RoomEvent setVip(boolean vip) {
        isVip = vip;
        return this;
    }

    public RoomEvent setHasLover(boolean hasLover) {
        this.hasLover = hasLover;
        return this;
    }

    public RoomEvent setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        return this;
    }

    public RoomEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public RoomEvent setAuctionInfo(AuctionInfo auctionInfo) {
        this.auctionInfo = auctionInfo;
        return this;
    }

    /**
     * An alternative to assigning the public roomQueueInfo field. It returns this so it can sit
     * inside a builder chain.
     */
    public RoomEvent setRoomQueueInfo(RoomQueueInfo roomQueueInfo) {
        this.roomQueueInfo = roomQueueInfo;
        return this;
    }

    public RoomEvent setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public RoomEvent setCode(int code) {
        this.code = code;
        return this;
    }

    public RoomEvent setChatRoomMessage(ChatRoomMessage msg) {
        this.chatRoomMessage = msg;
        return this;
    }

    public RoomEvent setChatRoomMember(ChatRoomMember chatRoomMember) {
        this.chatRoomMember = chatRoomMember;
        return this;
    }

    public RoomEvent setMicPositionList(List<Integer> micPositionList) {
        this.micPositionList = micPositionList;
        return this;
    }

    /**
     * Same target field as setMRoomNobleMsgAttachment further down. This variant returns this for
     * chaining, the other returns void.
     */
    public RoomEvent setRoomNobleMsgAttachment(NobleAttachment attachment) {
        this.mRoomNobleMsgAttachment = attachment;
        return this;
    }

    public RoomEvent setCarName(String carName) {
        this.carName = carName;
        return this;
    }

    public RoomEvent setCarEffect(String carEffect) {
        this.carEffect = carEffect;
        return this;
    }

    /**
     * Stores the string in the one field that equality and printing skip.
     */
    public RoomEvent setVapEffect(String vapEffect) {
        this.vapEffect =vapEffect;
        return this;
    }

    public RoomEvent setGiftReceiveInfo(GiftReceiveInfo giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
        return this;
    }

    public RoomEvent setMultiGiftReceiveInfo(MultiGiftReceiveInfo multiGiftReceiveInfo) {
        this.multiGiftReceiveInfo = multiGiftReceiveInfo;
        return this;
    }

    public RoomEvent setMagicResponseInfo(MagicResponseInfo magicResponseInfo) {
        this.magicResponseInfo = magicResponseInfo;
        return this;
    }

    public RoomEvent setWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
        return this;
    }

    public RoomEvent setQueueMsgAttachment(RoomQueueMsgAttachment queueMsgAttachment) {
        this.queueMsgAttachment = queueMsgAttachment;
        return this;
    }

    /**
     * Stores an AssistantAttachment in the field named monsterAwardAttachment. The getter returns
     * the same type.
     */
    public RoomEvent setMonsterAwardAttachment(AssistantAttachment attachment) {
        this.monsterAwardAttachment = attachment;
        return this;
    }


    public RoomEvent setCustomAttachment(CustomAttachment customAttachment) {
        this.customAttachment = customAttachment;
        return this;
    }

    public RoomEvent setAvatar(String avatar){
        this.avatar=avatar;
        return this;
    }

    public RoomEvent setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Returns -1 until setPosState is called.
     */
    public int getPosState() {
        return posState;
    }

    /**
     * Returns void, unlike most setters in this class, so posState must be set in a separate
     * statement from a setter chain.
     */
    public void setPosState(int posState) {
        this.posState = posState;
    }

    /**
     * The capital M follows the field name mRoomNobleMsgAttachment. equals and hashCode read the
     * field through this getter.
     */
    public NobleAttachment getMRoomNobleMsgAttachment() {
        return mRoomNobleMsgAttachment;
    }

    /**
     * Overwrites the same field as setRoomNobleMsgAttachment but cannot be chained.
     */
    public void setMRoomNobleMsgAttachment(NobleAttachment mRoomNobleMsgAttachment) {
        this.mRoomNobleMsgAttachment = mRoomNobleMsgAttachment;
    }


    /**
     * equals calls this on the other object with this as the argument. A subclass that overrides
     * canEqual to demand its own type can then refuse to equal a plain RoomEvent in either
     * direction, keeping equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RoomEvent;
    }

    /**
     * Returns at the first differing field. It compares primitives with != and objects through
     * their own equals, and it walks fields in the order they are declared, except vapEffect,
     * which it never checks.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Rejects null and any non-RoomEvent before the cast on the next line, so the cast cannot
        // throw.
        if (!(o instanceof RoomEvent)) return false;
        final RoomEvent other = (RoomEvent) o;
        // The reverse check lets a subclass with a stricter canEqual veto equality even when the
        // left-hand side is a plain RoomEvent.
        if (!other.canEqual((Object) this)) return false;
        if (this.getEvent() != other.getEvent()) return false;
        if (this.getMicPosition() != other.getMicPosition()) return false;
        if (this.getPosState() != other.getPosState()) return false;
        final Object this$reason = this.getReason();
        final Object other$reason = other.getReason();
        // Two nulls count as equal. A null on one side only is a mismatch. Otherwise the field's
        // own equals decides, so the result for nested beans depends on how those classes define
        // equals.
        if (this$reason == null ? other$reason != null : !this$reason.equals(other$reason)) return false;
        final Object this$account = this.getAccount();
        final Object other$account = other.getAccount();
        if (this$account == null ? other$account != null : !this$account.equals(other$account)) return false;
        final Object this$nick = this.getNick();
        final Object other$nick = other.getNick();
        if (this$nick == null ? other$nick != null : !this$nick.equals(other$nick)) return false;
        // The three booleans are compared by value. Two events that differ only in isVip, hasLover
        // or success are unequal.
        if (this.isVip() != other.isVip()) return false;
        if (this.isHasLover() != other.isHasLover()) return false;
        final Object this$roomInfo = this.getRoomInfo();
        final Object other$roomInfo = other.getRoomInfo();
        if (this$roomInfo == null ? other$roomInfo != null : !this$roomInfo.equals(other$roomInfo)) return false;
        if (this.isSuccess() != other.isSuccess()) return false;
        final Object this$auctionInfo = this.getAuctionInfo();
        final Object other$auctionInfo = other.getAuctionInfo();
        if (this$auctionInfo == null ? other$auctionInfo != null : !this$auctionInfo.equals(other$auctionInfo))
            return false;
        final Object this$roomQueueInfo = this.getRoomQueueInfo();
        final Object other$roomQueueInfo = other.getRoomQueueInfo();
        if (this$roomQueueInfo == null ? other$roomQueueInfo != null : !this$roomQueueInfo.equals(other$roomQueueInfo))
            return false;
        final Object this$userInfo = this.getUserInfo();
        final Object other$userInfo = other.getUserInfo();
        if (this$userInfo == null ? other$userInfo != null : !this$userInfo.equals(other$userInfo)) return false;
        if (this.getCode() != other.getCode()) return false;
        final Object this$chatRoomMessage = this.getChatRoomMessage();
        final Object other$chatRoomMessage = other.getChatRoomMessage();
        if (this$chatRoomMessage == null ? other$chatRoomMessage != null : !this$chatRoomMessage.equals(other$chatRoomMessage))
            return false;
        final Object this$chatRoomMember = this.getChatRoomMember();
        final Object other$chatRoomMember = other.getChatRoomMember();
        if (this$chatRoomMember == null ? other$chatRoomMember != null : !this$chatRoomMember.equals(other$chatRoomMember))
            return false;
        final Object this$micPositionList = this.getMicPositionList();
        final Object other$micPositionList = other.getMicPositionList();
        if (this$micPositionList == null ? other$micPositionList != null : !this$micPositionList.equals(other$micPositionList))
            return false;
        final Object this$mRoomNobleMsgAttachment = this.getMRoomNobleMsgAttachment();
        final Object other$mRoomNobleMsgAttachment = other.getMRoomNobleMsgAttachment();
        if (this$mRoomNobleMsgAttachment == null ? other$mRoomNobleMsgAttachment != null : !this$mRoomNobleMsgAttachment.equals(other$mRoomNobleMsgAttachment))
            return false;
        final Object this$carName = this.getCarName();
        final Object other$carName = other.getCarName();
        if (this$carName == null ? other$carName != null : !this$carName.equals(other$carName)) return false;
        final Object this$carEffect = this.getCarEffect();
        final Object other$carEffect = other.getCarEffect();
        if (this$carEffect == null ? other$carEffect != null : !this$carEffect.equals(other$carEffect)) return false;
        final Object this$giftReceiveInfo = this.getGiftReceiveInfo();
        final Object other$giftReceiveInfo = other.getGiftReceiveInfo();
        if (this$giftReceiveInfo == null ? other$giftReceiveInfo != null : !this$giftReceiveInfo.equals(other$giftReceiveInfo))
            return false;
        final Object this$multiGiftReceiveInfo = this.getMultiGiftReceiveInfo();
        final Object other$multiGiftReceiveInfo = other.getMultiGiftReceiveInfo();
        if (this$multiGiftReceiveInfo == null ? other$multiGiftReceiveInfo != null : !this$multiGiftReceiveInfo.equals(other$multiGiftReceiveInfo))
            return false;
        final Object this$magicResponseInfo = this.getMagicResponseInfo();
        final Object other$magicResponseInfo = other.getMagicResponseInfo();
        if (this$magicResponseInfo == null ? other$magicResponseInfo != null : !this$magicResponseInfo.equals(other$magicResponseInfo))
            return false;
        final Object this$walletInfo = this.getWalletInfo();
        final Object other$walletInfo = other.getWalletInfo();
        if (this$walletInfo == null ? other$walletInfo != null : !this$walletInfo.equals(other$walletInfo))
            return false;
        final Object this$queueMsgAttachment = this.getQueueMsgAttachment();
        final Object other$queueMsgAttachment = other.getQueueMsgAttachment();
        if (this$queueMsgAttachment == null ? other$queueMsgAttachment != null : !this$queueMsgAttachment.equals(other$queueMsgAttachment))
            return false;
        final Object this$monsterAwardAttachment = this.getMonsterAwardAttachment();
        final Object other$monsterAwardAttachment = other.getMonsterAwardAttachment();
        if (this$monsterAwardAttachment == null ? other$monsterAwardAttachment != null : !this$monsterAwardAttachment.equals(other$monsterAwardAttachment))
            return false;
        final Object this$customAttachment = this.getCustomAttachment();
        final Object other$customAttachment = other.getCustomAttachment();
        if (this$customAttachment == null ? other$customAttachment != null : !this$customAttachment.equals(other$customAttachment))
            return false;
        final Object this$giftMultiReceiverInfo = this.getGiftMultiReceiverInfo();
        final Object other$giftMultiReceiverInfo = other.getGiftMultiReceiverInfo();
        if (this$giftMultiReceiverInfo == null ? other$giftMultiReceiverInfo != null : !this$giftMultiReceiverInfo.equals(other$giftMultiReceiverInfo))
            return false;
        final Object this$luckyBagReceiverInfo = this.getLuckyBagReceiverInfo();
        final Object other$luckyBagReceiverInfo = other.getLuckyBagReceiverInfo();
        if (this$luckyBagReceiverInfo == null ? other$luckyBagReceiverInfo != null : !this$luckyBagReceiverInfo.equals(other$luckyBagReceiverInfo))
            return false;
        final Object this$avatar = this.getAvatar();
        final Object other$avatar = other.getAvatar();
        if (this$avatar == null ? other$avatar != null : !this$avatar.equals(other$avatar)) return false;
        final Object this$loverAvatar = this.getLoverAvatar();
        final Object other$loverAvatar = other.getLoverAvatar();
        if (this$loverAvatar == null ? other$loverAvatar != null : !this$loverAvatar.equals(other$loverAvatar))
            return false;
        if (this.getHandlerRole() != other.getHandlerRole()) return false;
        final Object this$message = this.getMessage();
        final Object other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message)) return false;
        return true;
    }

    /**
     * Folds each field into result as result * 59 + fieldHash, in the same field order as equals,
     * so equal events always hash equal. Example: starting from 1 with event ENTER_ROOM (1) gives
     * 1*59+1 = 60. A default micPosition then gives 60*59 + Integer.MIN_VALUE = 3540 - 2147483648
     * = -2147480108. int overflow wraps silently, which is harmless for a hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getEvent();
        result = result * PRIME + this.getMicPosition();
        result = result * PRIME + this.getPosState();
        final Object $reason = this.getReason();
        // A null object field adds the fixed 43 instead of calling hashCode, so null fields never
        // throw here and still move the result.
        result = result * PRIME + ($reason == null ? 43 : $reason.hashCode());
        final Object $account = this.getAccount();
        result = result * PRIME + ($account == null ? 43 : $account.hashCode());
        final Object $nick = this.getNick();
        result = result * PRIME + ($nick == null ? 43 : $nick.hashCode());
        // true adds 79 and false adds 97. The two distinct odd constants keep a flipped flag from
        // leaving the hash unchanged.
        result = result * PRIME + (this.isVip() ? 79 : 97);
        result = result * PRIME + (this.isHasLover() ? 79 : 97);
        final Object $roomInfo = this.getRoomInfo();
        result = result * PRIME + ($roomInfo == null ? 43 : $roomInfo.hashCode());
        result = result * PRIME + (this.isSuccess() ? 79 : 97);
        final Object $auctionInfo = this.getAuctionInfo();
        result = result * PRIME + ($auctionInfo == null ? 43 : $auctionInfo.hashCode());
        final Object $roomQueueInfo = this.getRoomQueueInfo();
        result = result * PRIME + ($roomQueueInfo == null ? 43 : $roomQueueInfo.hashCode());
        final Object $userInfo = this.getUserInfo();
        result = result * PRIME + ($userInfo == null ? 43 : $userInfo.hashCode());
        result = result * PRIME + this.getCode();
        final Object $chatRoomMessage = this.getChatRoomMessage();
        result = result * PRIME + ($chatRoomMessage == null ? 43 : $chatRoomMessage.hashCode());
        final Object $chatRoomMember = this.getChatRoomMember();
        result = result * PRIME + ($chatRoomMember == null ? 43 : $chatRoomMember.hashCode());
        final Object $micPositionList = this.getMicPositionList();
        // A list's hash depends on its elements and their order. Changing the stored list after
        // the event is placed in a HashSet or used as a HashMap key breaks lookups.
        result = result * PRIME + ($micPositionList == null ? 43 : $micPositionList.hashCode());
        final Object $mRoomNobleMsgAttachment = this.getMRoomNobleMsgAttachment();
        result = result * PRIME + ($mRoomNobleMsgAttachment == null ? 43 : $mRoomNobleMsgAttachment.hashCode());
        final Object $carName = this.getCarName();
        result = result * PRIME + ($carName == null ? 43 : $carName.hashCode());
        final Object $carEffect = this.getCarEffect();
        result = result * PRIME + ($carEffect == null ? 43 : $carEffect.hashCode());
        final Object $giftReceiveInfo = this.getGiftReceiveInfo();
        result = result * PRIME + ($giftReceiveInfo == null ? 43 : $giftReceiveInfo.hashCode());
        final Object $multiGiftReceiveInfo = this.getMultiGiftReceiveInfo();
        result = result * PRIME + ($multiGiftReceiveInfo == null ? 43 : $multiGiftReceiveInfo.hashCode());
        final Object $magicResponseInfo = this.getMagicResponseInfo();
        result = result * PRIME + ($magicResponseInfo == null ? 43 : $magicResponseInfo.hashCode());
        final Object $walletInfo = this.getWalletInfo();
        result = result * PRIME + ($walletInfo == null ? 43 : $walletInfo.hashCode());
        final Object $queueMsgAttachment = this.getQueueMsgAttachment();
        result = result * PRIME + ($queueMsgAttachment == null ? 43 : $queueMsgAttachment.hashCode());
        final Object $monsterAwardAttachment = this.getMonsterAwardAttachment();
        result = result * PRIME + ($monsterAwardAttachment == null ? 43 : $monsterAwardAttachment.hashCode());
        final Object $customAttachment = this.getCustomAttachment();
        result = result * PRIME + ($customAttachment == null ? 43 : $customAttachment.hashCode());
        final Object $giftMultiReceiverInfo = this.getGiftMultiReceiverInfo();
        result = result * PRIME + ($giftMultiReceiverInfo == null ? 43 : $giftMultiReceiverInfo.hashCode());
        final Object $luckyBagReceiverInfo = this.getLuckyBagReceiverInfo();
        result = result * PRIME + ($luckyBagReceiverInfo == null ? 43 : $luckyBagReceiverInfo.hashCode());
        final Object $avatar = this.getAvatar();
        result = result * PRIME + ($avatar == null ? 43 : $avatar.hashCode());
        final Object $loverAvatar = this.getLoverAvatar();
        result = result * PRIME + ($loverAvatar == null ? 43 : $loverAvatar.hashCode());
        // handlerRole is an int, so its value is added directly, the same way as event,
        // micPosition, posState and code.
        result = result * PRIME + this.getHandlerRole();
        final Object $message = this.getMessage();
        result = result * PRIME + ($message == null ? 43 : $message.hashCode());
        return result;
    }

    /**
     * Builds one string by concatenation. Each nested object is printed through its own toString,
     * and null fields print as "null", so this never throws on unset fields. vapEffect is left out
     * of the output.
     */
    @Override
    public String toString() {
        return "RoomEvent(event=" + this.getEvent() + ", micPosition=" + this.getMicPosition() + ", posState=" + this.getPosState() + ", reason=" + this.getReason() + ", account=" + this.getAccount() + ", nick=" + this.getNick() + ", isVip=" + this.isVip() + ", hasLover=" + this.isHasLover() + ", roomInfo=" + this.getRoomInfo() + ", success=" + this.isSuccess() + ", auctionInfo=" + this.getAuctionInfo() + ", roomQueueInfo=" + this.getRoomQueueInfo() + ", userInfo=" + this.getUserInfo() + ", code=" + this.getCode() + ", chatRoomMessage=" + this.getChatRoomMessage() + ", chatRoomMember=" + this.getChatRoomMember() + ", micPositionList=" + this.getMicPositionList() + ", mRoomNobleMsgAttachment=" + this.getMRoomNobleMsgAttachment() + ", carName=" + this.getCarName() + ", carEffect=" + this.getCarEffect() + ", giftReceiveInfo=" + this.getGiftReceiveInfo() + ", multiGiftReceiveInfo=" + this.getMultiGiftReceiveInfo() + ", magicResponseInfo=" + this.getMagicResponseInfo() + ", walletInfo=" + this.getWalletInfo() + ", queueMsgAttachment=" + this.getQueueMsgAttachment() + ", monsterAwardAttachment=" + this.getMonsterAwardAttachment() + ", customAttachment=" + this.getCustomAttachment() + ", giftMultiReceiverInfo=" + this.getGiftMultiReceiverInfo() + ", luckyBagReceiverInfo=" + this.getLuckyBagReceiverInfo() + ", avatar=" + this.getAvatar() + ", loverAvatar=" + this.getLoverAvatar() + ", handlerRole=" + this.getHandlerRole() + ", message=" + this.getMessage() + ")";
    }

    /**
     * Returns NONE until setEvent is called. A receiver typically branches on this value before
     * reading any payload getter.
     */
    public int getEvent() {
        return event;
    }

    /**
     * Returns Integer.MIN_VALUE when no position has been set.
     */
    public int getMicPosition() {
        return micPosition;
    }

    /**
     * Non-null only when a sender called setReason. Kinds other than a kick-out have no reason to
     * set it.
     */
    public ChatRoomKickOutEvent getReason() {
        return reason;
    }

    public String getAccount() {
        return account;
    }

    public String getNick() {
        return nick;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isHasLover() {
        return hasLover;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * Defaults to false. A receiver cannot tell an explicit failure from a flag that was never
     * set.
     */
    public boolean isSuccess() {
        return success;
    }

    public AuctionInfo getAuctionInfo() {
        return auctionInfo;
    }

    public RoomQueueInfo getRoomQueueInfo() {
        return roomQueueInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Defaults to 0 when unset, the same value as the first listed meaning of code.
     */
    public int getCode() {
        return code;
    }

    public ChatRoomMessage getChatRoomMessage() {
        return chatRoomMessage;
    }

    public ChatRoomMember getChatRoomMember() {
        return chatRoomMember;
    }

    /**
     * Returns the stored list itself, not a copy. Modifying it changes this event's state and its
     * hash.
     */
    public List<Integer> getMicPositionList() {
        return micPositionList;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarEffect() {
        return carEffect;
    }

    /**
     * The one getter whose field equals, hashCode and toString never consult.
     */
    public String getVapEffect() {
        return vapEffect;
    }

    public GiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    public MultiGiftReceiveInfo getMultiGiftReceiveInfo() {
        return multiGiftReceiveInfo;
    }

    public MagicResponseInfo getMagicResponseInfo() {
        return magicResponseInfo;
    }

    public WalletInfo getWalletInfo() {
        return walletInfo;
    }

    public RoomQueueMsgAttachment getQueueMsgAttachment() {
        return queueMsgAttachment;
    }

    /**
     * Returns what setMonsterAwardAttachment stored, typed as AssistantAttachment.
     */
    public AssistantAttachment getMonsterAwardAttachment() {
        return monsterAwardAttachment;
    }

    public CustomAttachment getCustomAttachment() {
        return customAttachment;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * May be null. equals treats two null messages as equal, and hashCode adds 43 for a null
     * message.
     */
    public String getMessage() {
        return message;
    }
}
