/*
 * Holds one lucky bag gift event: the sender's uid, nick and avatar, the receivers, gift value
 * entries, a timestamp, and the bag's picture and name. Lombok generates accessors, equals,
 * hashCode and toString.
 */
package com.dratavan.xchat_android_core.gift.bean;

import com.dratavan.xchat_android_core.room.giftvalue.bean.IndexGiftValue;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
public class LuckyBagReceiverInfo implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private List<GiftReceiver> targetUsers;
    private List<IndexGiftValue> giftValueVos;
    private long currentTime;
    private String luckyBagPic;
    private String luckyBagName;
    /**
     * giftType, giftNum and vap are left out of equals, hashCode and toString, so two events that
     * differ only in these fields compare equal.
     */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private int giftType;
    /**
     * 礼物数量
     */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private int giftNum;
    /** 礼物的vap路径 */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private String vap;

}
