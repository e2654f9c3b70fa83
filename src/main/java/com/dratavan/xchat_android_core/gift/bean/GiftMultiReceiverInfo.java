/*
 * Serializable record of one gift sent by one sender to several receivers, each listed in
 * targetUsers; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.dratavan.xchat_android_core.gift.bean;

import com.dratavan.xchat_android_core.room.giftvalue.bean.IndexGiftValue;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GiftMultiReceiverInfo implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private List<GiftReceiver> targetUsers;
    private int giftId;
    private int giftNum;
    private GiftInfo gift;
    private List<IndexGiftValue> giftValueVos;
    private long currentTime;

    private String luckyBagPic;
    private String luckyBagName;
}
