/*
 * Holds one gift sent to several receivers. It carries the sender's uid, nick and avatar, the
 * receiver ids and user records, the gift id, count and details, gift value entries and a
 * timestamp. Lombok generates accessors, equals, hashCode and toString.
 */
package com.dratavan.xchat_android_core.gift.bean;

import com.dratavan.xchat_android_core.room.giftvalue.bean.IndexGiftValue;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MultiGiftReceiveInfo implements Serializable {

    private long uid;
    private List<Long> targetUids;
    private List<UserInfo> targetUsers;
    private int giftId;
    private int giftNum;
    private String nick;
    private String avatar;
    private GiftInfo gift;
    private List<IndexGiftValue> giftValueVos;
    private long currentTime;

}
