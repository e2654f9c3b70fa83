/*
 * Data holder for a gift broadcast across the service, carrying sender, receiver, gift, room and
 * display flags, plus three checks that classify the gift by its giftType code.
 */
package com.dratavan.xchat_android_core.noble;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok generates accessors, equals, hashCode and toString; vap is left out of equality and
 * string form, so two infos that differ only in their animation file compare equal. Boolean fields
 * that start with "is" get accessors without a doubled prefix, e.g. isSkipRoom() and
 * setSkipRoom().
 */
@Data
public class AllServiceGiftInfo {

    //送礼人昵称
    private String sendUserNick ;
    //礼物id
    private int giftId ;
    //礼物名字
    private String giftName ;
    //礼物全屏动画，vap文件
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private String vap;
    //礼物个数
    private int giftNum;
    //接收者昵称
    private String recvUserNick;
    //接收者uid
    private int recvUserUid ;
    //送礼人id
    private int sendUserUid ;
    //接收者头像
    private String recvUserAvatar ;
    //礼物图片
    private String giftUrl ;
    //送礼人头像
    private String sendUserAvatar ;
    private float notifyStaySecond ;
    //房间id
    private long roomErbanNo ;
     //是否跳转房间
    private boolean isSkipRoom ;
     //是否全屏
    private boolean isFullScreen ;
     //是否向麦上用户发送信息
    private boolean isSendMsg ;
     //@用户所用的信息
    private String msg ;
     //房间id
    private long roomUid ;
     //房间标题
    private String roomTitle ;
    //接收人的等级id
    private int levelNum;
    //房间id
    private long roomId;
    //是否整点榜通知
    private boolean isHourRankNotify;
    //礼物类型
    private int giftType;
    //是否在聊天框弹出
    private boolean roomMsg;


    private int goldPrice;

    //当前是否是签到礼物
    private boolean isSignPrize;

    /**
     * 是否是表白礼物
     */
    public boolean isConfessionGift() {
        // Exact int comparison, so any other code, including the default 0 of an unset field,
        // returns false.
        return giftType == 12;
    }

    /**
     * 是否是FM宣传贴纸礼物
     */
    public boolean isPropaganda() {
        return giftType == 13;
    }

    /**
     * 判断是否是拉霸礼物(Type = 19)
     *
     * @return bool
     */
    public boolean isLuckyGift() {
        return giftType == 19;
    }

    public AllServiceGiftInfo() {
    }
}
