/*
 * Holds one message in the hall chat list. It covers the sender's identity and badges, text or
 * gift details, and a formatted time. Lombok @Data generates the accessors.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeHallMsgInfo implements Serializable, MultiItemEntity {
    /**
     * These are static, so they are never serialized; transient changes nothing here.
     */
    public static final transient int MESSAGE_TYPE_TEXT = 1;
    public static final transient int MESSAGE_TYPE_GIFT = 2;
    public static final transient int MESSAGE_TYPE_TIME = 3;

    public static final transient int ITEM_TYPE_LEFT = 1;
    public static final transient int ITEM_TYPE_RIGHT = 2;
    public static final transient int ITEM_TYPE_TIP = 3;

    private String fromAccount;
    private String senderAvatar;
    private String nick;
    private CharSequence content;
    private String userLevelUrl;
    private String userCharmLevelUrl;
    private String nobleLevel;
    private boolean isOfficial;
    private boolean isNewUser;
    private boolean isPrettyErbanNo;
    private String targetNick;
    private String giftImage;
    private int giftCount;
    private String giftName;
    private String formatTime;
    /**
     * A new message counts as text until a gift or time type is set.
     */
    private int messageType = MESSAGE_TYPE_TEXT;
    /**
     * Lombok generates getItemType() from this field, which fulfils MultiItemEntity; it should
     * hold one of the ITEM_TYPE_ values.
     */
    private int itemType;
}
