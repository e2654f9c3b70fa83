/*
 * Carries one sent magic effect as received by the room, on top of the fields inherited from
 * RoomGiftValue. It holds the sender (nick, avatar, uid), which magic was sent and how many, the
 * SVGA URLs and play position, the receiving users, and flags for whole-mic and effect playback.
 * isCenter is the only derived value: it compares playPosition with the MagicInfo constant rather
 * than storing its own flag.
 */
package com.dratavan.xchat_android_core.magic.bean;

import com.dratavan.xchat_android_core.room.giftvalue.bean.RoomGiftValue;

import java.util.List;

/**
 * 魔法表情响应对象模型
 */
public class MagicResponseInfo extends RoomGiftValue {
    private String nick; // 昵称
    private String avatar; // 发送者头像
    private String magicIcon; // 表情图标
    private int giftMagicId; // 送出的魔法表情id
    private int giftMagicNum; // 魔法表情数量
    /**
     * This is an int here but a long in MagicInfo, so copying a price from MagicInfo needs a
     * narrowing cast.
     */
    private int magicPrice; // 魔法表情价格
    private String magicName; // 魔法表情名字
    /**
     * The value 1 matches MagicInfo.POS_CENTER, which isCenter compares against. Any other value
     * means not centred.
     */
    private int playPosition; // 魔法表情特效播放位置 1=中间
    private String magicSvgUrl; // 魔法表情播放的svga url
    private String effectSvgUrl; // 当前魔法表情的特效svga
    private long uid; //对应用户ID

    /**
     * 接收魔法的用户
     */
    private List<MagicReceiver> targetUsers;

    /**
     * 全麦特效
     */
    private boolean wholeMic;

    /**
     * Defaults to false when the source data omits it.
     */
    private boolean playEffect;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMagicIcon() {
        return magicIcon;
    }

    public void setMagicIcon(String magicIcon) {
        this.magicIcon = magicIcon;
    }

    public int getGiftMagicId() {
        return giftMagicId;
    }

    public void setGiftMagicId(int giftMagicId) {
        this.giftMagicId = giftMagicId;
    }

    public int getGiftMagicNum() {
        return giftMagicNum;
    }

    public void setGiftMagicNum(int giftMagicNum) {
        this.giftMagicNum = giftMagicNum;
    }

    public int getMagicPrice() {
        return magicPrice;
    }

    public void setMagicPrice(int magicPrice) {
        this.magicPrice = magicPrice;
    }

    public String getMagicName() {
        return magicName;
    }

    public void setMagicName(String magicName) {
        this.magicName = magicName;
    }

    /**
     * A playPosition of 1 gives true. A value of 0 (POS_NONE), or any other value, gives false.
     */
    public boolean isCenter() {
        return playPosition == MagicInfo.POS_CENTER;
    }

    public String getMagicSvgUrl() {
        return magicSvgUrl;
    }

    public void setMagicSvgUrl(String magicSvgUrl) {
        this.magicSvgUrl = magicSvgUrl;
    }

    public String getEffectSvgUrl() {
        return effectSvgUrl;
    }

    public void setEffectSvgUrl(String effectSvgUrl) {
        this.effectSvgUrl = effectSvgUrl;
    }

    public boolean isWholeMic() {
        return wholeMic;
    }

    public void setWholeMic(boolean wholeMic) {
        this.wholeMic = wholeMic;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isPlayEffect() {
        return playEffect;
    }

    public void setPlayEffect(boolean playEffect) {
        this.playEffect = playEffect;
    }

    public List<MagicReceiver> getTargetUsers() {
        return targetUsers;
    }

    /**
     * Keeps the caller's list itself, so later changes made through either reference are seen by
     * both.
     */
    public void setTargetUsers(List<MagicReceiver> targetUsers) {
        this.targetUsers = targetUsers;
    }
}
