package com.dratavan.xchat_android_core.gift.bean;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.annotations.Expose;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import lombok.Data;

/**
 * A gift of the gift panel or the backpack, as the server lists it. Its kind is giftType (see
 * {@link GiftType}); the selection state of the panel lives in selectData.
 */
@Data
public class GiftInfo implements Serializable {

    private int giftId;
    private String giftName;
    private String giftUrl;
    private String picUrl;
    private long goldPrice;
    /**
     * 消耗类型，默认1
     */
    private int consumeType = 1;
    /**
     * 背包中的数量
     */
    private int count;
    private int giftType;
    /**
     * The gift's place in the gift list; smaller comes first.
     */
    private int seqNo;
    private boolean hasEffect;
    private String vggUrl;
    private String vap;
    private String specialPic;
    private String banner;
    private String bannerSkipUrl;
    private boolean bannerExpired;
    private String levelBanner;
    private String nobleName;
    private int level;
    private boolean hasLatest;
    private boolean hasTimeLimit;
    private boolean roomExclude;
    private long timestamp;
    private NewUserPrice giftPriceNewUser;

    /**
     * 等级礼物
     */
    private int currentLevel;
    private int maxLevel;
    private int nextLevelNum;
    private int levelSendedNum;
    private int sendedLevel;
    private boolean unLock;

    private BestSignProgressInfo bestSignProgressInfo;

    @Expose(serialize = false, deserialize = false)
    private transient MutableLiveData<Boolean> selectData = new MutableLiveData<>();

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        selectData = new MutableLiveData<>();
    }

    public boolean isLuckyBag() {
        return giftType == GiftType.LUCKY_BAG;
    }

    public boolean isRelationshipCard() {
        return giftType == GiftType.CARDS;
    }

    public boolean isRelationshipGift() {
        return giftType == GiftType.CARD_COUPLE
                || giftType == GiftType.CARD_BROMANCE
                || giftType == GiftType.CARD_BESTIE
                || giftType == GiftType.CARD_BECOME_STUDENT
                || giftType == GiftType.CARD_BECOME_TEACHER
                || giftType == GiftType.CARD_CONFIDANT;
    }

    public boolean isCoupleGift() {
        return giftType == GiftType.COUPLE_GIFT;
    }

    public boolean isConfessionGift() {
        return giftType == GiftType.CONFESSION_GIFT;
    }

    public boolean isPropaganda() {
        return giftType == GiftType.PROPAGANDA;
    }

    public boolean isLevelGift() {
        return giftType == GiftType.LEVEL_GIFT;
    }

    public boolean isCoupleMatchingGift() {
        return giftType == GiftType.COUPLE_MATCHING;
    }

    public boolean isBestSign() {
        return giftType == GiftType.BEST_SIGN;
    }

    /**
     * The question asked before a relationship card or gift goes to someone the sender has no
     * such relation with yet.
     */
    public static String getCardTips(GiftInfo gift, String nick) {
        return AppContextHolder.getContext().getString(R.string.relation_card_confirm_tips, nick,
                gift == null ? "" : gift.getGiftName());
    }

    /**
     * The first-purchase price offered to new users.
     */
    @Data
    public static class NewUserPrice implements Serializable {
        private long newUserPrice;
        private String newUserDiscountIcon;
    }
}
