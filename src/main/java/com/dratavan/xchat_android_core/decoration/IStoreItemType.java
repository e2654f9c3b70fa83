/*
 * Integer codes for decoration store item kinds, with negative values for unknown and blank filler
 * entries. The codes are not in declaration order: TYPE_HEAD_WEAR is 1 and TYPE_CAR is 2, so match
 * on the constant rather than on its position.
 */
package com.dratavan.xchat_android_core.decoration;

public interface IStoreItemType {

    /**
     * 未知类型
     */
    int TYPE_UNKNOWN = -2;

    /**
     * 空白类型,暂时用作与首页标题类型的填充项
     */
    int TYPE_EMPTY = -1;

    /**
     * 饰品/标题
     */
    int TYPE_TITLE = 0;

    /**
     * 座驾
     */
    int TYPE_CAR = 2;

    /**
     * 头饰
     */
    int TYPE_HEAD_WEAR = 1;

    /**
     * 进场特效
     */
    int TYPE_ENTER_EFFECTS = 3;

    /**
     * 麦光圈
     */
    int TYPE_MIC_HALO = 4;

    /**
     * 聊天气泡
     */
    int TYPE_CHAT_BUBBLE = 5;

    /**
     * 房间聊天背景
     */
    int TYPE_CHAT_BACKGROUND = 6;

    /**
     * 玩乐中心装扮
     */
    int TYPE_USER_CENTER_FALLING = 7;

    /**
     * 靓号
     */
    int TYPE_PRETTY_NO = 8;

    /**
     * 麦位气泡
     */
    int TYPE_MIC_BUBBLE = 9;

}
