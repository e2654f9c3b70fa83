/*
 * Holds one interaction notice (who acted, on what and how) and turns its raw integer codes into
 * yes/no checks. actionType is compared with the code constants, businessType separates album
 * audio, album comments and moments, and type separates a moment's media mix. Lombok's @Data
 * generates the accessors that fill and read the fields. The checks only read fields and never
 * change state.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.melrevik.core.moments.bean.MomentMedia;

import lombok.Data;

@Data
public class InteractiveNoticeInfo {
    private final int INTERACTIVE_COMMENT = 1;// 1=评论,
    private final int INTERACTIVE_REPLY = 2;// 2=回复,
    private final int INTERACTIVE_FAVOR = 3;// 3=点赞,
    private final int INTERACTIVE_SHARE = 4;// 4=分享
    private final int INTERACTIVE_GIFT = 6;// 6=礼物
    private final int INTERACTIVE_REMIND = 7;// 7=提醒动态

    private int actionType;// 互动类型
    private long fromUid;// 互动人uid
    private String fromNick;// 互动人昵称
    private String fromAvatar;// 互动人头像
    private long commentId;// 评论id
    private long opusId;// 作品ID
    private String opusTitle;// 作品标题
    private String opusNick;// 作品昵称
    private String commentContent;// 评论内容
    private long targetId;// 回复id
    private String targetContent;// 回复内容
    private String content;//提示内容
    private long createTime;// 创建时间
    private MediaInfo video;// 作品视频
    private boolean status;//是否关注状态
    private int vip;//vip标识
    private int businessType;// 互动业务类型1专辑音频 2专辑评论 3动态
    private long businessId;//业务编号,当BusinessType = 3时为dynamicId;当BusinessType = 1;2时为albumId;
    private int type;//互动内容类型（0=文字动态1=文字+音频动态2=文字+图片动态3=文字+视频动态4=文字+音频+图片动态5=文字+专辑动态6=文字+音频+图片动态7文字+视频动态）
    private HomeAlbumInfo newAlbum;//id为newAlbumId的专辑
    private MomentMedia dynamicRes;

    /**
     * Each business check compares against one fixed code, so any businessType other than 1, 2 or
     * 3 makes all three return false.
     */
    public boolean isAlbumComment() {
        return businessType == 2;
    }

    public boolean isAudioComment() {
        return businessType == 1;
    }

    public boolean isDynamic() {
        return businessType == 3;
    }

    public boolean isComment() {
        return actionType == INTERACTIVE_COMMENT;
    }

    public boolean isFavor() {
        return actionType == INTERACTIVE_FAVOR;
    }

    public boolean isReply() {
        return actionType == INTERACTIVE_REPLY;
    }

    public boolean isShare() {
        return actionType == INTERACTIVE_SHARE;
    }

    public boolean isGift() {
        return actionType == INTERACTIVE_GIFT;
    }

    public boolean isRemind() {
        return actionType == INTERACTIVE_REMIND;
    }

    /**
     * Any positive vip value counts as VIP, so 0 or a negative level reads as not VIP.
     */
    public boolean isVip() {
        return vip > 0;
    }

    public boolean isDynamicText() {
        return type == 0;
    }

    /**
     * Both 4 and 6 answer true here, so a moment of type 6 is grouped with type 4 rather than
     * getting a check of its own.
     */
    public boolean isDynamicVoiceAndText() {
        return type == 4 || type == 6;
    }

    public boolean isDynamicVoice() {
        return type == 1;
    }

    public boolean isDynamicImg() {
        return type == 2;
    }

    /**
     * Types 3 and 7 are both treated as video moments.
     */
    public boolean isDynamicVideo() {
        return type == 3||type == 7;
    }

    public boolean isDynamicAlbum() {
        return type == 5;
    }

}
