/*
 * One receiver entry in a multi-receiver gift; its @Data equality ignores giftNum, so entries that
 * differ only in count compare equal.
 */
package com.dratavan.xchat_android_core.gift.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
public class GiftReceiver implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private GiftInfo gift;
    // 不参与 equals/hashCode/toString
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private int giftNum;
    private List<GiftInfo> itemGifts;
}
