/*
 * Holds the sender, receiver, gift and relation details of a couple-card response. Lombok @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.dratavan.xchat_android_core.room.relationship.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
public class CoupleCardRespondInfo implements Serializable {

    private String sendUid;
    private String sendNick;
    private String sendAvatar;

    private String receivedUid;
    private String receivedNick;
    private String receivedAvatar;

    private String time;
    private String giftImage;
    private String giftName;
    private String desc;
    private int type;
    private int relationType;

    /**
     * This field is left out of equals, hashCode and toString, so two infos that differ only here
     * compare equal.
     */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private long relationUid;

}
