package com.dratavan.xchat_android_core.gift.bean;

/**
 * 发送类型
 */
public class GiftSendType {

    //主播房礼物给主播送礼
    public static final int TYPE_ANCHOR = 1;
    //房间聊天送礼
    public static final int TYPE_PRIVATE_CHAT = 2;
    //连麦送礼
    public static final int TYPE_MIC = 3;
    //公聊大厅
    public static final int TYPE_PUBLIC_CHAT_HALL = 5;
    //组队
    public static final int TYPE_TEAM = 6;
    //音乐
    public static final int TYPE_MUSIC = 7;
    //动态送礼
    public static final int TYPE_DYNAMIC = 8;
}
