/*
 * Serializable record of one gift event from sender uid to a single targetUid, with profile fields
 * for both sides; Lombok @Data generates accessors and value equality over the fields not
 * excluded.
 */
package com.dratavan.xchat_android_core.gift.bean;

import com.dratavan.xchat_android_core.room.giftvalue.bean.IndexGiftValue;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
public class GiftReceiveInfo implements Serializable {

    private long uid; // 送礼人
    private long targetUid; // 礼物发给谁
    private int giftId; // 礼物id
    private int giftNum; // 礼物数量

    private String targetNick; // targetUid 的 昵称
    private String targetAvatar; // targetUid 的 头像

    private String nick; // uid 的 昵称
    private String avatar; // 头像

    // 特效地址，不参与 equals/hashCode/toString
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private String vap;
    private GiftInfo giftInfo; // 单个礼物的信息
    private List<GiftInfo> itemGifts;//背包礼物
    private GiftInfo gift;
    private List<IndexGiftValue> giftValueVos;
    private long currentTime;

    /**
     * giftType is left out of equality, so two events that differ only in send type compare equal
     * and hash alike.
     */
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private int giftType;//送礼类型
    private String luckyBagPic;
    private String luckyBagName;
}
