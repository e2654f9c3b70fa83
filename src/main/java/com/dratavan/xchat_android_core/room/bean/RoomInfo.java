/*
 * Holds the state of one chat room as a mutable bean: ids, owner details, display text, a room
 * type code, many feature flags and a nested BackgroundBean for the room's background item. Values
 * arrive through setters, through public fields or through the Parcel constructor, and most
 * isXxxMode helpers just compare the single type field with the constants declared below.
 * writeToParcel and the Parcel constructor carry only a subset of the fields, in one fixed order
 * that both sides must share. getRoomGameInfo turns the roomGameVo JSON string into a cached
 * GameInfo on first use, and equals and hashCode walk the same long list of fields in the same
 * order.
 */
package com.dratavan.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.game.bean.GameInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils;

import java.io.Serializable;
import java.util.List;

import json.JsonUtils;

/**
 * Implements both Parcelable and Serializable; the Parcel path is written out by hand below and
 * decides which fields survive a Parcel round trip, while Java serialization works on its own
 * rules.
 */
public class RoomInfo implements Parcelable, Serializable {
    /**
     * Android's Parcel machinery looks this field up by name to rebuild instances, so it must stay
     * public, static and named CREATOR; it only delegates to the Parcel constructor.
     */
    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel in) {
            return new RoomInfo(in);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };
    /**
     * Room type codes are compared with the type field; ROOM_TYPE_MATCH (9) and ROOM_TYPE_MATCH_CP
     * (10) together make isMatchMode true.
     */
    public static final int ROOM_TYPE_MATCH = 9;
    /**
     * 匹配CP
     */
    public static final int ROOM_TYPE_MATCH_CP = 10;
    /**
     * 游戏
     */
    public static final int ROOM_TYPE_GAME = 7;
    /**
     * 联系人是否为好友
     */
    public static final String IS_FRIEND = "isFriend";
    public static final String LOCK = "lock";
    public static final String IS_INVITE = "isInvite";
    /**
     * Compared with isPermitRoom in getRoomTypeLable: 1 and 3 each pick their own label, and every
     * other value, including the default 0, picks a third one.
     */
    public static final int ROOM_PERMIT_MODEL = 1;
    public static final int ROOM_PERMIT_NEW = 3;
    /**
     * 房主麦位位置
     */
    public static final int MIC_POS_KING = 7;
    /**
     * 拍卖房间
     */
    public static final int ROOM_TYPE_AUCTION = 1;
    /**
     * 语音聊天room
     */
    public static final int ROOM_TYPE_LIGHT_CHAT = 2;
    /**
     * 聊天室
     */
    public static final int ROOM_TYPE_HOME_PARTY = 3;
    /**
     * CP房间
     */
    public static final int ROOM_TYPE_CP = 5;
    /**
     * ROOM_BLIND_DATE (6) drives isBlindDateMode and ROOM_TYPE_INTERACTIVE (8) drives
     * isInteractiveMode, both by plain comparison with type.
     */
    public static final int ROOM_BLIND_DATE = 6;
    public static final int ROOM_TYPE_INTERACTIVE = 8;
    /**
     * Engine codes for sdkType: 0 makes isUsingZegoEngine true, 2 makes isUsingBralaVanCloudEngine
     * true, and any other value, such as 1, makes both false.
     */
    public static final int TYPE_ZEGO = 0;
    public static final int TYPE_BRALAVAN_CLOUD = 2;
    /**
     * These public fields can be read and written directly, bypassing their getters and setters,
     * which add no logic of their own.
     */
    public String roomPwd;
    public int gender;
    public String nick;
    public String title;
    /**
     * Private so that reads go through getAvatar, which replaces null with an empty string;
     * writeToParcel and toString use this raw field instead.
     */
    private String avatar;
    public int tagId;
    public long onlineNum;
    public boolean isOpenKTV;
    /**
     * 是否开启游戏
     */
    public boolean isOpenGame;
    public boolean hasKTVPriv;
    /**
     * 是否有龙珠游戏
     */
    public boolean hasDragonGame;
    public String tagPict;
    /**
     * 游戏信息JSON
     */
    public String roomGameVo;
    /**
     * Set through setRoomPwdEnable; it is not written to the Parcel and is not part of equals or
     * hashCode.
     */
    private boolean roomPwdEnable;
    /**
     * 游戏
     */
    public GameInfo roomGameInfo;
    private int officeUser;
    /**
     * A positive roomId is what isInRoom and isValidRoom treat as a real room; the default 0 fails
     * both checks.
     */
    private long roomId;
    private long uid;
    /**
     * Single source for the room mode helpers; it is parcelled, so mode checks still hold on a
     * rebuilt copy.
     */
    private int type;
    private String roomDesc;
    private String backPic;
    /**
     * Parcelled and compared in equals, but isValidRoom does not read this flag; it looks only at
     * roomId.
     */
    private boolean valid;
    private int operatorStatus;
    private String meetingName;
    /**
     * 房间标签
     */
    private String roomTag;
    /**
     * Values 1, 2 and 3 select isDayRank, isWeekRank and isFollowAnchor; not parcelled, so a
     * rebuilt copy reads 0 and all three return false.
     */
    private int tagType;
    /**
     * Kept as a raw byte and parcelled unchanged with writeByte, unlike the boolean flags, which
     * are coded as 1 or 0.
     */
    private byte isRecom;
    /**
     * Not written to the Parcel, so after a round trip it is null.
     */
    private BackgroundBean background;
    /**
     * 当前房间KTV正在唱的歌曲名
     */
    private String singingMusicName;
    /**
     * 限制的类型
     */
    private String limitType;
    private int roomModeType;
    /**
     * Parcelled as an int; getRoomTypeLable reads it against ROOM_PERMIT_MODEL and
     * ROOM_PERMIT_NEW.
     */
    private int isPermitRoom;
    /**
     * 是否显示收到的礼物values
     */
    private boolean showGiftValue;
    private int audioQuality;
    /**
     * 房间背景是否有动画效果
     */
    private boolean hasAnimationEffect;
    /**
     * 最后一条
     */
    private boolean isLast = false;
    /**
     * 公告时间
     */
    private long noticeTime;
    /**
     * 房间介绍
     */
    private String introduction;

    /**
     * Boolean flag kept apart from the int closeScreenFlag below; nothing in this class links the
     * two.
     */
    private boolean isCloseScreen;

    private String medalName;
    private boolean leaveMode;
    private String timbre;
    /**
     * 世界ID
     */
    private long worldId;
    /**
     * 进入房间Token
     */
    private String intoRoomToken;
    /**
     * 是否直播状态
     */
    private boolean liveStatus;
    /**
     * 人气值
     */
    private long popularity;
    /**
     * 相亲状态 1开始 2交流 3心动选择 4心动公布 5结束
     */
    private int datingStatus;
    /**
     * 是否是主播
     */
    private boolean isAnchor;
    /**
     * 直播时间
     */
    private long liveTime;
    private boolean closeBox;
    private boolean isPureMode;
    /**
     * 是否被隐藏
     */
    private int hideFlag;
    /**
     * Int flag separate from isCloseScreen; not parcelled, but compared in equals and mixed into
     * hashCode.
     */
    private int closeScreenFlag;
    /**
     * 房间状态描述
     */
    private String roomStatusDesc;
    /**
     * 房间状态图片
     */
    private String roomStatusPic;
    private boolean hasDating;
    /**
     * 房间使用哪一家SDK 0:{@link #TYPE_ZEGO} 2:{@link #TYPE_BRALAVAN_CLOUD}
     */
    private int sdkType;

    /**
     * Stored by reference as passed to setMicAvatars; equals compares it with List.equals, element
     * by element in order.
     */
    private List<String> micAvatars;
    private boolean collection;
    private String loverMatchingBanner;

    private boolean hasRedPacket;
    private boolean pkInviteSwitch;

    /**
     * CP匹配倒计时
     */
    private long loverMatchingCountdown;
    /**
     * CP匹配倒计时配置
     */
    private long loverMatchingCountdownConfig;

    /**
     * Leaves every field at its Java default (numbers 0, booleans false, references null), so
     * sdkType 0 already makes isUsingZegoEngine true.
     */
    public RoomInfo() {
    }

    /**
     * Reads 31 values in exactly the order writeToParcel writes them; adding, removing or moving a
     * field on only one side shifts every later read. Fields not read here, such as sdkType,
     * tagType, datingStatus, background, roomGameVo and micAvatars, keep their defaults.
     */
    protected RoomInfo(Parcel in) {
        uid = in.readLong();
        officeUser = in.readInt();
        roomId = in.readLong();
        title = in.readString();
        type = in.readInt();
        roomDesc = in.readString();
        backPic = in.readString();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        valid = in.readByte() != 0;
        hasAnimationEffect = in.readByte() != 0;
        operatorStatus = in.readInt();
        meetingName = in.readString();
        roomPwd = in.readString();
        roomTag = in.readString();
        tagId = in.readInt();
        audioQuality = in.readInt();
        tagPict = in.readString();
        onlineNum = in.readLong();
        limitType = in.readString();
        // Read back as the raw byte, not turned into a boolean, matching how writeToParcel stores
        // it.
        isRecom = in.readByte();
        avatar = in.readString();
        isOpenGame = in.readByte() != 0;
        isOpenKTV = in.readByte() != 0;
        hasKTVPriv = in.readByte() != 0;
        introduction = in.readString();
        isPermitRoom = in.readInt();
        showGiftValue = in.readByte() != 0;
        nick = in.readString();
        gender = in.readInt();
        isLast = in.readByte() != 0;
        noticeTime = in.readLong();
        medalName = in.readString();
    }

    /**
     * Returns a new default instance rather than a shared one, so callers may change it freely;
     * its roomId of 0 makes isInRoom and isValidRoom false.
     */
    public static RoomInfo getEmptyRoomInfo() {
        return new RoomInfo();
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a fixed sequence that the Parcel constructor mirrors step for step; flags is not
        // consulted.
        dest.writeLong(uid);
        dest.writeInt(officeUser);
        dest.writeLong(roomId);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(roomDesc);
        dest.writeString(backPic);
        // true is written as 1 and false as 0, which the != 0 test on the read side turns back
        // into the same value.
        dest.writeByte((byte) (valid ? 1 : 0));
        dest.writeByte((byte) (hasAnimationEffect ? 1 : 0));
        dest.writeInt(operatorStatus);
        dest.writeString(meetingName);
        dest.writeString(roomPwd);
        dest.writeString(roomTag);
        dest.writeInt(tagId);
        dest.writeInt(audioQuality);
        dest.writeString(tagPict);
        dest.writeLong(onlineNum);
        dest.writeString(limitType);
        dest.writeByte(isRecom);
        dest.writeString(avatar);
        dest.writeByte((byte) (isOpenGame ? 1 : 0));
        dest.writeByte((byte) (isOpenKTV ? 1 : 0));
        dest.writeByte((byte) (hasKTVPriv ? 1 : 0));
        dest.writeString(introduction);
        dest.writeInt(isPermitRoom);
        dest.writeByte((byte) (showGiftValue ? 1 : 0));
        dest.writeString(nick);
        dest.writeInt(gender);
        dest.writeByte((byte) (isLast ? 1 : 0));
        dest.writeLong(noticeTime);
        dest.writeString(medalName);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        // Null becomes an empty string, so callers never get null here. equals and hashCode use
        // this getter, so a null avatar and an empty one compare equal and hash alike.
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getOfficeUser() {
        return officeUser;
    }

    public void setOfficeUser(int officeUser) {
        this.officeUser = officeUser;
    }

    public boolean isEntertainmentMode() {
        // Checks only type: for example, type 3 gives true here and false in every other mode
        // helper.
        return type == ROOM_TYPE_HOME_PARTY;
    }

    public boolean isMatchMode() {
        // True for type 9 or type 10 only; any other code, including the default 0, gives false.
        return type == ROOM_TYPE_MATCH || type == ROOM_TYPE_MATCH_CP;
    }

    public boolean isGameMode() {
        return type == ROOM_TYPE_GAME;
    }

    public boolean isInteractiveMode() {
        return type == ROOM_TYPE_INTERACTIVE;
    }

    public boolean isCloseScreen() {
        return isCloseScreen;
    }

    public void setCloseScreen(boolean closeScreen) {
        isCloseScreen = closeScreen;
    }

    /**
     * Returns the stored flag only; it does not look at roomId the way isValidRoom does.
     */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getOperatorStatus() {
        return operatorStatus;
    }

    public void setOperatorStatus(int operatorStatus) {
        this.operatorStatus = operatorStatus;
    }

    public boolean isHasAnimationEffect() {
        return hasAnimationEffect;
    }

    public void setHasAnimationEffect(boolean hasAnimationEffect) {
        this.hasAnimationEffect = hasAnimationEffect;
    }

    public int getAudioQuality() {
        return audioQuality;
    }

    public void setAudioQuality(int audioQuality) {
        this.audioQuality = audioQuality;
    }

    public boolean isHasDragonGame() {
        return hasDragonGame;
    }

    public void setHasDragonGame(boolean hasDragonGame) {
        this.hasDragonGame = hasDragonGame;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public long getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(long onlineNum) {
        this.onlineNum = onlineNum;
    }

    public byte getIsRecom() {
        return isRecom;
    }

    public void setIsRecom(byte isRecom) {
        this.isRecom = isRecom;
    }

    public BackgroundBean getBackground() {
        return background;
    }

    public void setBackground(BackgroundBean background) {
        this.background = background;
    }

    public boolean isHasKTVPriv() {
        return hasKTVPriv;
    }

    public void setHasKTVPriv(boolean hasKTVPriv) {
        this.hasKTVPriv = hasKTVPriv;
    }

    public boolean isOpenKTV() {
        return isOpenKTV;
    }

    public void setOpenKTV(boolean openKTV) {
        isOpenKTV = openKTV;
    }

    public boolean isOpenGame() {
        return isOpenGame;
    }

    public void setOpenGame(boolean openGame) {
        isOpenGame = openGame;
    }

    public String getRoomGameVo() {
        return roomGameVo;
    }

    public void setRoomGameVo(String roomGameVo) {
        this.roomGameVo = roomGameVo;
    }

    public GameInfo getRoomGameInfo() {
        // Gives a GameInfo only when type is ROOM_TYPE_GAME and roomGameVo is non-empty; every
        // other case returns null, even if roomGameInfo was filled through setRoomGameInfo or the
        // public field.
        if (isGameMode() && !TextUtils.isEmpty(roomGameVo)) {
            // The JSON is parsed at most once while the cache holds a value; later calls return
            // the cached object even if roomGameVo has been replaced since, until the cache is
            // overwritten.
            if (roomGameInfo == null) {
                roomGameInfo = JsonUtils.fromJson(roomGameVo, GameInfo.class);
            }
            return roomGameInfo;
        } else {
            return null;
        }
    }

    /**
     * Writes the cache that getRoomGameInfo returns, but that getter still returns null outside
     * game mode or while roomGameVo is empty.
     */
    public void setRoomGameInfo(GameInfo roomGameInfo) {
        this.roomGameInfo = roomGameInfo;
    }

    public String getSingingMusicName() {
        return singingMusicName;
    }

    public void setSingingMusicName(String singingMusicName) {
        this.singingMusicName = singingMusicName;
    }

    /**
     * 是否启用房间密码
     */
    public boolean isRoomPwdEnable() {
        return roomPwdEnable;
    }

    /**
     * The parameter name differs from the field, but the value goes straight into roomPwdEnable.
     */
    public void setRoomPwdEnable(boolean showRoomPwd) {
        this.roomPwdEnable = showRoomPwd;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public int getRoomModeType() {
        return roomModeType;
    }

    public void setRoomModeType(int roomModeType) {
        this.roomModeType = roomModeType;
    }

    public int getIsPermitRoom() {
        return isPermitRoom;
    }

    public void setIsPermitRoom(int isPermitRoom) {
        this.isPermitRoom = isPermitRoom;
    }

    public String getTimbre() {
        return timbre;
    }

    public void setTimbre(String timbre) {
        this.timbre = timbre;
    }

    public boolean isUsingZegoEngine() {
        // Because sdkType is not parcelled and defaults to 0, a new or Parcel-rebuilt object
        // reports TYPE_ZEGO until sdkType is set.
        return sdkType == TYPE_ZEGO;
    }

    public boolean isUsingBralaVanCloudEngine() {
        return sdkType == TYPE_BRALAVAN_CLOUD;
    }

    public boolean isAnchorMode() {
        // Reads type 2 (ROOM_TYPE_LIGHT_CHAT); it is unrelated to the isAnchor field and its
        // setter.
        return type == ROOM_TYPE_LIGHT_CHAT;
    }

    public boolean isInRoom() {
        // Same test as isValidRoom: only a positive roomId passes, so both 0 and negative ids give
        // false.
        return roomId > 0;
    }

    public boolean isValidRoom() {
        return roomId > 0;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isShowGiftValue() {
        return showGiftValue;
    }

    public void setShowGiftValue(boolean showGiftValue) {
        this.showGiftValue = showGiftValue;
    }

    public String getRoomTypeLable() {
        // Picks one of three string resources by isPermitRoom, in order: 1, then 3, then every
        // other value. The strings are read through the context that AppContextHolder.getContext()
        // returns.
        if (isPermitRoom == ROOM_PERMIT_MODEL) {
            return AppContextHolder.getContext().getString(R.string.md5_c21bdf02245f5b7f9709574fa0f03004);
        } else if (isPermitRoom == ROOM_PERMIT_NEW) {
            return AppContextHolder.getContext().getString(R.string.md5_b54955b0b624f192a8cf8a84c86b80ef);
        } else {
            return AppContextHolder.getContext().getString(R.string.md5_327ccdedef6b5109da776fa181f5145f);
        }
    }

    public boolean isLeaveMode() {
        return leaveMode;
    }

    public void setLeaveMode(boolean leaveMode) {
        this.leaveMode = leaveMode;
    }

    public String getRoomStatusDesc() {
        return roomStatusDesc;
    }

    public void setRoomStatusDesc(String roomStatusDesc) {
        this.roomStatusDesc = roomStatusDesc;
    }

    public boolean isDayRank() {
        // tagType 1 is the day rank; 2 and 3 are checked by the next two methods, and any other
        // value leaves all three false.
        return tagType == 1;
    }

    public boolean isWeekRank() {
        return tagType == 2;
    }

    public boolean isFollowAnchor() {
        return tagType == 3;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        this.isLast = last;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Only the male gender counts as male. The default 0 and every other value return false.
     */
    public boolean isMale() {
        return gender == UserInfo.GENDER_MALE;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public long getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(long noticeTime) {
        this.noticeTime = noticeTime;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagPict() {
        return tagPict;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public long getWorldId() {
        return worldId;
    }

    public void setWorldId(long worldId) {
        this.worldId = worldId;
    }

    public String getIntoRoomToken() {
        return intoRoomToken;
    }

    public void setIntoRoomToken(String intoRoomToken) {
        this.intoRoomToken = intoRoomToken;
    }

    public boolean hasNoticeTime() {
        // True only for a positive noticeTime that is still later than
        // CurrentTimeUtils.getCurrentTime(); the default 0 and any time already passed both give
        // false. Both values must be in the same time unit for the comparison to hold.
        return noticeTime > 0 && noticeTime > CurrentTimeUtils.getCurrentTime();
    }

    public boolean isLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(boolean liveStatus) {
        this.liveStatus = liveStatus;
    }

    public long getPopularity() {
        return popularity;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public boolean isBlindDateMode() {
        // Type 6 only; it reads type, not hasDating or datingStatus.
        return type == ROOM_BLIND_DATE;
    }

    /**
     * Stored flag set through setAnchor; it does not depend on type.
     */
    public boolean isAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public int getDatingStatus() {
        return datingStatus;
    }

    public void setDatingStatus(int datingStatus) {
        this.datingStatus = datingStatus;
    }

    public boolean isHeartSelectionStatus() {
        // Stage 3 of datingStatus; the default 0 matches none of the five stage helpers.
        return datingStatus == 3;
    }

    public boolean isHeartOpenStatus() {
        return datingStatus == 4;
    }

    public boolean isCloseBox() {
        return closeBox;
    }

    public void setCloseBox(boolean closeBox) {
        this.closeBox = closeBox;
    }

    public boolean isPureMode() {
        return isPureMode;
    }

    public void setPureMode(boolean pureMode) {
        isPureMode = pureMode;
    }

    public boolean isEndStatus() {
        // Stage 5 of datingStatus; like the other stage helpers it is a single equality check.
        return datingStatus == 5;
    }

    public boolean isStartStatus() {
        // Stage 1 of datingStatus.
        return datingStatus == 1;
    }

    public boolean isCommunicationStatus() {
        // Stage 2 of datingStatus.
        return datingStatus == 2;
    }

    public int getHideFlag() {
        return hideFlag;
    }

    public void setHideFlag(int hideFlag) {
        this.hideFlag = hideFlag;
    }

    public int getCloseScreenFlag() {
        return closeScreenFlag;
    }

    public void setCloseScreenFlag(int closeScreenFlag) {
        this.closeScreenFlag = closeScreenFlag;
    }

    public String getRoomStatusPic() {
        return roomStatusPic;
    }

    public void setRoomStatusPic(String roomStatusPic) {
        this.roomStatusPic = roomStatusPic;
    }

    public boolean isHasDating() {
        return hasDating;
    }

    public void setHasDating(boolean hasDating) {
        this.hasDating = hasDating;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public List<String> getMicAvatars() {
        return micAvatars;
    }

    public void setMicAvatars(List<String> micAvatars) {
        // Keeps the caller's list itself, so later changes to that list show through getMicAvatars
        // and change the results of equals and hashCode.
        this.micAvatars = micAvatars;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public String getLoverMatchingBanner() {
        return loverMatchingBanner;
    }

    public void setLoverMatchingBanner(String loverMatchingBanner) {
        this.loverMatchingBanner = loverMatchingBanner;
    }

    public boolean isHasRedPacket() {
        return hasRedPacket;
    }

    public void setHasRedPacket(boolean hasRedPacket) {
        this.hasRedPacket = hasRedPacket;
    }

    public boolean isPkInviteSwitch() {
        return pkInviteSwitch;
    }

    public void setPkInviteSwitch(boolean pkInviteSwitch) {
        this.pkInviteSwitch = pkInviteSwitch;
    }

    /**
     * Neither countdown value is parcelled or compared in equals, and neither is mixed into
     * hashCode.
     */
    public long getLoverMatchingCountdown() {
        return loverMatchingCountdown;
    }

    public void setLoverMatchingCountdown(long loverMatchingCountdown) {
        this.loverMatchingCountdown = loverMatchingCountdown;
    }

    public long getLoverMatchingCountdownConfig() {
        return loverMatchingCountdownConfig;
    }

    public void setLoverMatchingCountdownConfig(long loverMatchingCountdownConfig) {
        this.loverMatchingCountdownConfig = loverMatchingCountdownConfig;
    }

    /**
     * equals calls this on the other object; a subclass that overrides it to require its own type
     * will refuse equality with a plain RoomInfo, which keeps equals symmetric.
     */
    protected boolean canEqual(Object o) {
        return o instanceof RoomInfo;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference: returns at once and skips the long field walk.
        if (o == this) {
            return true;
        }
        if (!(o instanceof RoomInfo)) {
            return false;
        }
        RoomInfo other = (RoomInfo) o;
        // Lets the other side refuse, so a subclass instance and a plain RoomInfo do not compare
        // equal one way only.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getUid() != other.getUid()) {
            return false;
        }
        if (getOfficeUser() != other.getOfficeUser()) {
            return false;
        }
        if (getRoomId() != other.getRoomId()) {
            return false;
        }
        // Reference fields use a null-safe pattern: both null counts as equal, exactly one null
        // does not, and otherwise String.equals decides.
        String title = getTitle();
        String otherTitle = other.getTitle();
        if (title == null ? otherTitle != null : !title.equals(otherTitle)) {
            return false;
        }
        // Goes through getAvatar, so null and an empty avatar compare equal here.
        String avatar = getAvatar();
        String otherAvatar = other.getAvatar();
        if (avatar == null ? otherAvatar != null : !avatar.equals(otherAvatar)) {
            return false;
        }
        if (getType() != other.getType()) {
            return false;
        }
        String roomDesc = getRoomDesc();
        String otherRoomDesc = other.getRoomDesc();
        if (roomDesc == null ? otherRoomDesc != null : !roomDesc.equals(otherRoomDesc)) {
            return false;
        }
        String backPic = getBackPic();
        String otherBackPic = other.getBackPic();
        if (backPic == null ? otherBackPic != null : !backPic.equals(otherBackPic)) {
            return false;
        }
        if (isValid() != other.isValid()) {
            return false;
        }
        if (getOperatorStatus() != other.getOperatorStatus()) {
            return false;
        }
        if (isHasAnimationEffect() != other.isHasAnimationEffect()) {
            return false;
        }
        if (getAudioQuality() != other.getAudioQuality()) {
            return false;
        }
        if (isCloseScreen() != other.isCloseScreen()) {
            return false;
        }
        if (isHasDragonGame() != other.isHasDragonGame()) {
            return false;
        }
        String meetingName = getMeetingName();
        String otherMeetingName = other.getMeetingName();
        if (meetingName == null ? otherMeetingName != null : !meetingName.equals(otherMeetingName)) {
            return false;
        }
        String roomPwd = getRoomPwd();
        String otherRoomPwd = other.getRoomPwd();
        if (roomPwd == null ? otherRoomPwd != null : !roomPwd.equals(otherRoomPwd)) {
            return false;
        }
        if (getTagType() != other.getTagType()) {
            return false;
        }
        String roomTag = getRoomTag();
        String otherRoomTag = other.getRoomTag();
        if (roomTag == null ? otherRoomTag != null : !roomTag.equals(otherRoomTag)) {
            return false;
        }
        if (getTagId() != other.getTagId()) {
            return false;
        }
        String tagPict = getTagPict();
        String otherTagPict = other.getTagPict();
        if (tagPict == null ? otherTagPict != null : !tagPict.equals(otherTagPict)) {
            return false;
        }
        if (getOnlineNum() != other.getOnlineNum()) {
            return false;
        }
        if (getIsRecom() != other.getIsRecom()) {
            return false;
        }
        // BackgroundBean declares no equals, so this falls back to Object.equals: two distinct
        // BackgroundBean objects holding the same data are unequal.
        BackgroundBean background = getBackground();
        BackgroundBean otherBackground = other.getBackground();
        if (background == null ? otherBackground != null : !background.equals(otherBackground)) {
            return false;
        }
        if (isHasKTVPriv() != other.isHasKTVPriv()) {
            return false;
        }
        if (isOpenKTV() != other.isOpenKTV()) {
            return false;
        }
        if (isOpenGame() != other.isOpenGame()) {
            return false;
        }
        String roomGameVo = getRoomGameVo();
        String otherRoomGameVo = other.getRoomGameVo();
        if (roomGameVo == null ? otherRoomGameVo != null : !roomGameVo.equals(otherRoomGameVo)) {
            return false;
        }
        // Comparing can parse roomGameVo and fill the cache on either object as a side effect;
        // outside game mode both sides read null and this check passes.
        GameInfo roomGameInfo = getRoomGameInfo();
        GameInfo otherRoomGameInfo = other.getRoomGameInfo();
        if (roomGameInfo == null ? otherRoomGameInfo != null : !roomGameInfo.equals(otherRoomGameInfo)) {
            return false;
        }
        String singingMusicName = getSingingMusicName();
        String otherSingingMusicName = other.getSingingMusicName();
        if (singingMusicName == null ? otherSingingMusicName != null
                : !singingMusicName.equals(otherSingingMusicName)) {
            return false;
        }
        String limitType = getLimitType();
        String otherLimitType = other.getLimitType();
        if (limitType == null ? otherLimitType != null : !limitType.equals(otherLimitType)) {
            return false;
        }
        String introduction = getIntroduction();
        String otherIntroduction = other.getIntroduction();
        if (introduction == null ? otherIntroduction != null : !introduction.equals(otherIntroduction)) {
            return false;
        }
        if (getRoomModeType() != other.getRoomModeType()) {
            return false;
        }
        if (getIsPermitRoom() != other.getIsPermitRoom()) {
            return false;
        }
        if (isPureMode() != other.isPureMode()) {
            return false;
        }
        if (isCloseBox() != other.isCloseBox()) {
            return false;
        }
        if (isLeaveMode() != other.isLeaveMode()) {
            return false;
        }
        String nick = getNick();
        String otherNick = other.getNick();
        if (nick == null ? otherNick != null : !nick.equals(otherNick)) {
            return false;
        }
        if (getGender() != other.getGender()) {
            return false;
        }
        if (isLast() != other.isLast()) {
            return false;
        }
        if (getWorldId() != other.getWorldId()) {
            return false;
        }
        String intoRoomToken = getIntoRoomToken();
        String otherIntoRoomToken = other.getIntoRoomToken();
        if (intoRoomToken == null ? otherIntoRoomToken != null : !intoRoomToken.equals(otherIntoRoomToken)) {
            return false;
        }
        if (getNoticeTime() != other.getNoticeTime()) {
            return false;
        }
        if (isLiveStatus() != other.isLiveStatus()) {
            return false;
        }
        if (getPopularity() != other.getPopularity()) {
            return false;
        }
        if (isAnchor() != other.isAnchor()) {
            return false;
        }
        if (getLiveTime() != other.getLiveTime()) {
            return false;
        }
        if (getDatingStatus() != other.getDatingStatus()) {
            return false;
        }
        if (getHideFlag() != other.getHideFlag()) {
            return false;
        }
        if (getCloseScreenFlag() != other.getCloseScreenFlag()) {
            return false;
        }
        String medalName = getMedalName();
        String otherMedalName = other.getMedalName();
        if (medalName == null ? otherMedalName != null : !medalName.equals(otherMedalName)) {
            return false;
        }
        if (isHasDating() != other.isHasDating()) {
            return false;
        }
        if (getSdkType() != other.getSdkType()) {
            return false;
        }
        String roomStatusDesc = getRoomStatusDesc();
        String otherRoomStatusDesc = other.getRoomStatusDesc();
        if (roomStatusDesc == null ? otherRoomStatusDesc != null : !roomStatusDesc.equals(otherRoomStatusDesc)) {
            return false;
        }
        String roomStatusPic = getRoomStatusPic();
        String otherRoomStatusPic = other.getRoomStatusPic();
        if (roomStatusPic == null ? otherRoomStatusPic != null : !roomStatusPic.equals(otherRoomStatusPic)) {
            return false;
        }
        List<String> micAvatars = getMicAvatars();
        List<String> otherMicAvatars = other.getMicAvatars();
        if (micAvatars == null ? otherMicAvatars != null : !micAvatars.equals(otherMicAvatars)) {
            return false;
        }
        String loverMatchingBanner = getLoverMatchingBanner();
        String otherLoverMatchingBanner = other.getLoverMatchingBanner();
        if (loverMatchingBanner == null ? otherLoverMatchingBanner != null
                : !loverMatchingBanner.equals(otherLoverMatchingBanner)) {
            return false;
        }
        if (isShowGiftValue() != other.isShowGiftValue()) {
            return false;
        }
        if (isHasRedPacket() != other.isHasRedPacket()) {
            return false;
        }
        if (isPkInviteSwitch() != other.isPkInviteSwitch()) {
            return false;
        }
        // The only fields never compared are roomPwdEnable, timbre, loverMatchingCountdown and
        // loverMatchingCountdownConfig, so objects that differ only in those are equal.
        return isCollection() == other.isCollection();
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals, in the same order, so equal objects hash alike; a field
        // added to one method must be added to the other.
        final int prime = 59;
        // result starts at 1 and each step multiplies by 59 before adding; with uid 0 and
        // officeUser 0 the first two steps give 59 and then 3481. int overflow wraps without
        // error.
        int result = 1;
        long uid = getUid();
        // Folds a long into an int by XOR of its high and low halves: uid 0x100000005 gives 1 ^
        // 0x100000005 = 0x100000004, which casts to 4.
        result = result * prime + (int) (uid >>> 32 ^ uid);
        result = result * prime + getOfficeUser();
        long roomId = getRoomId();
        result = result * prime + (int) (roomId >>> 32 ^ roomId);
        String title = getTitle();
        // A null reference adds 43; a non-null one adds its own hashCode.
        result = result * prime + (title == null ? 43 : title.hashCode());
        String avatar = getAvatar();
        // getAvatar never returns null, so this step never takes the 43 branch.
        result = result * prime + (avatar == null ? 43 : avatar.hashCode());
        result = result * prime + getType();
        String roomDesc = getRoomDesc();
        result = result * prime + (roomDesc == null ? 43 : roomDesc.hashCode());
        String backPic = getBackPic();
        result = result * prime + (backPic == null ? 43 : backPic.hashCode());
        // Booleans add 79 for true and 97 for false, so flipping a single flag changes that step's
        // term by 18.
        result = result * prime + (isValid() ? 79 : 97);
        result = result * prime + getOperatorStatus();
        result = result * prime + (isHasAnimationEffect() ? 79 : 97);
        result = result * prime + getAudioQuality();
        result = result * prime + (isCloseScreen() ? 79 : 97);
        result = result * prime + (isHasDragonGame() ? 79 : 97);
        String meetingName = getMeetingName();
        result = result * prime + (meetingName == null ? 43 : meetingName.hashCode());
        String roomPwd = getRoomPwd();
        result = result * prime + (roomPwd == null ? 43 : roomPwd.hashCode());
        result = result * prime + getTagType();
        String roomTag = getRoomTag();
        result = result * prime + (roomTag == null ? 43 : roomTag.hashCode());
        result = result * prime + getTagId();
        String tagPict = getTagPict();
        result = result * prime + (tagPict == null ? 43 : tagPict.hashCode());
        long onlineNum = getOnlineNum();
        result = result * prime + (int) (onlineNum >>> 32 ^ onlineNum);
        result = result * prime + getIsRecom();
        BackgroundBean background = getBackground();
        // With no hashCode of its own, BackgroundBean contributes its identity hash, in line with
        // the reference comparison in equals.
        result = result * prime + (background == null ? 43 : background.hashCode());
        result = result * prime + (isHasKTVPriv() ? 79 : 97);
        result = result * prime + (isOpenKTV() ? 79 : 97);
        result = result * prime + (isOpenGame() ? 79 : 97);
        String roomGameVo = getRoomGameVo();
        result = result * prime + (roomGameVo == null ? 43 : roomGameVo.hashCode());
        // Like equals, this may parse roomGameVo and fill the cache as a side effect.
        GameInfo roomGameInfo = getRoomGameInfo();
        result = result * prime + (roomGameInfo == null ? 43 : roomGameInfo.hashCode());
        String singingMusicName = getSingingMusicName();
        result = result * prime + (singingMusicName == null ? 43 : singingMusicName.hashCode());
        String limitType = getLimitType();
        result = result * prime + (limitType == null ? 43 : limitType.hashCode());
        String introduction = getIntroduction();
        result = result * prime + (introduction == null ? 43 : introduction.hashCode());
        result = result * prime + getRoomModeType();
        result = result * prime + getIsPermitRoom();
        result = result * prime + (isPureMode() ? 79 : 97);
        result = result * prime + (isCloseBox() ? 79 : 97);
        result = result * prime + (isLeaveMode() ? 79 : 97);
        String nick = getNick();
        result = result * prime + (nick == null ? 43 : nick.hashCode());
        result = result * prime + getGender();
        result = result * prime + (isLast() ? 79 : 97);
        long worldId = getWorldId();
        result = result * prime + (int) (worldId >>> 32 ^ worldId);
        String intoRoomToken = getIntoRoomToken();
        result = result * prime + (intoRoomToken == null ? 43 : intoRoomToken.hashCode());
        long noticeTime = getNoticeTime();
        result = result * prime + (int) (noticeTime >>> 32 ^ noticeTime);
        result = result * prime + (isLiveStatus() ? 79 : 97);
        long popularity = getPopularity();
        result = result * prime + (int) (popularity >>> 32 ^ popularity);
        result = result * prime + (isAnchor() ? 79 : 97);
        long liveTime = getLiveTime();
        result = result * prime + (int) (liveTime >>> 32 ^ liveTime);
        result = result * prime + getDatingStatus();
        result = result * prime + getHideFlag();
        result = result * prime + getCloseScreenFlag();
        String medalName = getMedalName();
        result = result * prime + (medalName == null ? 43 : medalName.hashCode());
        result = result * prime + (isHasDating() ? 79 : 97);
        result = result * prime + getSdkType();
        String roomStatusDesc = getRoomStatusDesc();
        result = result * prime + (roomStatusDesc == null ? 43 : roomStatusDesc.hashCode());
        String roomStatusPic = getRoomStatusPic();
        result = result * prime + (roomStatusPic == null ? 43 : roomStatusPic.hashCode());
        List<String> micAvatars = getMicAvatars();
        result = result * prime + (micAvatars == null ? 43 : micAvatars.hashCode());
        String loverMatchingBanner = getLoverMatchingBanner();
        result = result * prime + (loverMatchingBanner == null ? 43 : loverMatchingBanner.hashCode());
        result = result * prime + (isShowGiftValue() ? 79 : 97);
        result = result * prime + (isHasRedPacket() ? 79 : 97);
        result = result * prime + (isPkInviteSwitch() ? 79 : 97);
        result = result * prime + (isCollection() ? 79 : 97);
        return result;
    }

    @Override
    public String toString() {
        // Prints only part of the state and reads the fields directly, so a null avatar shows as
        // null here while getAvatar would give an empty string.
        return "RoomInfo{" +
                "uid=" + uid +
                "limitType=" + limitType +
                "isOpengame=" + isOpenGame + "roomGame=" + roomGameVo +
                ", officeUser=" + officeUser +
                ", roomId=" + roomId +
                ", title='" + title + '\'' +
                ", avatar='" + avatar + '\'' +
                ", type=" + type +
                ", roomDesc='" + roomDesc + '\'' +
                ", backPic='" + backPic + '\'' +
                ", valid=" + valid +
                ", operatorStatus=" + operatorStatus +
                ", hasAnimationEffect=" + hasAnimationEffect +
                ", audioQuality=" + audioQuality +
                ", isCloseScreen=" + isCloseScreen +
                ", hasDragonGame=" + hasDragonGame +
                ", meetingName='" + meetingName + '\'' +
                ", roomPwd='" + roomPwd + '\'' +
                ", roomTag='" + roomTag + '\'' +
                ", tagId=" + tagId +
                ", tagPict='" + tagPict + '\'' +
                ", onlineNum=" + onlineNum +
                ", isRecom=" + isRecom +
                ", background=" + background +
                ", hasKTVPriv=" + hasKTVPriv +
                ", isOpenKTV=" + isOpenKTV +
                ", singingMusicName='" + singingMusicName + '\'' +
                ", roomModeType=" + roomModeType +
                ", isPermitRoom=" + isPermitRoom +
                ", showGiftValue=" + showGiftValue +
                ", isLast=" + isLast +
                ", noticeTime=" + noticeTime +
                ", medalName=" + medalName +
                '}';
    }

    /**
     * A background item attached to a room, with prices, a duration in days and status flags. Its
     * only constructor takes a Parcel, so code outside its package and subclasses gets instances
     * through CREATOR.
     */
    public static class BackgroundBean implements Parcelable {
        public static final Creator<BackgroundBean> CREATOR = new Creator<BackgroundBean>() {
            @Override
            public BackgroundBean createFromParcel(Parcel in) {
                return new BackgroundBean(in);
            }

            @Override
            public BackgroundBean[] newArray(int size) {
                return new BackgroundBean[size];
            }
        };
        private int id;
        private String name;
        private String icon;
        private String pic;
        private int originalPrice;
        private int price;
        private int renewPrice;
        private String effect;
        private int labelType;
        private String limitDesc;
        private int days;
        private boolean isFree;
        private boolean used;
        private int enable;
        private int status;
        /**
         * An int here, while RoomInfo keeps its own uid as a long.
         */
        private int uid;

        /**
         * Reads all 16 fields in the order writeToParcel writes them; the two sequences must
         * change together.
         */
        protected BackgroundBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            icon = in.readString();
            pic = in.readString();
            originalPrice = in.readInt();
            price = in.readInt();
            renewPrice = in.readInt();
            effect = in.readString();
            labelType = in.readInt();
            limitDesc = in.readString();
            days = in.readInt();
            // Each boolean is one byte, and any non-zero byte reads back as true.
            isFree = in.readByte() != 0;
            used = in.readByte() != 0;
            enable = in.readInt();
            status = in.readInt();
            uid = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes every field, unlike the outer class, so a BackgroundBean rebuilt from the
            // Parcel matches the original field for field.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(icon);
            dest.writeString(pic);
            dest.writeInt(originalPrice);
            dest.writeInt(price);
            dest.writeInt(renewPrice);
            dest.writeString(effect);
            dest.writeInt(labelType);
            dest.writeString(limitDesc);
            dest.writeInt(days);
            dest.writeByte((byte) (isFree ? 1 : 0));
            dest.writeByte((byte) (used ? 1 : 0));
            dest.writeInt(enable);
            dest.writeInt(status);
            dest.writeInt(uid);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getEffect() {
            return effect;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public int getLabelType() {
            return labelType;
        }

        public void setLabelType(int labelType) {
            this.labelType = labelType;
        }

        public String getLimitDesc() {
            return limitDesc;
        }

        public void setLimitDesc(String limitDesc) {
            this.limitDesc = limitDesc;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public boolean isIsFree() {
            return isFree;
        }

        public void setIsFree(boolean isFree) {
            this.isFree = isFree;
        }

        public boolean isUsed() {
            return used;
        }

        public void setUsed(boolean used) {
            this.used = used;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getRenewPrice() {
            return renewPrice;
        }

        public void setRenewPrice(int renewPrice) {
            this.renewPrice = renewPrice;
        }

        @Override
        public String toString() {
            // Lists all 16 fields; string values are wrapped in single quotes, so a null string
            // prints as 'null'.
            return "BackgroundBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", pic='" + pic + '\'' +
                    ", originalPrice=" + originalPrice +
                    ", price=" + price +
                    ", renewPrice=" + renewPrice +
                    ", effect='" + effect + '\'' +
                    ", labelType=" + labelType +
                    ", limitDesc='" + limitDesc + '\'' +
                    ", days=" + days +
                    ", isFree=" + isFree +
                    ", used=" + used +
                    ", enable=" + enable +
                    ", status=" + status +
                    ", uid=" + uid +
                    '}';
        }
    }
}
