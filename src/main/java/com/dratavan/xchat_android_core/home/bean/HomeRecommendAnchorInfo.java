/*
 * Holds one recommended anchor's profile and room fields as a plain bean, with a getter and setter
 * for each field and a toString that prints every field; nothing here checks or transforms the
 * values.
 */
package com.dratavan.xchat_android_core.home.bean;

public class HomeRecommendAnchorInfo {
    private long uid;

    private String avatar;

    private String nick;

    private long roomId;

    private long erbanNo;

    private int gender;

    private String desc;

    /**
     * Starts as an empty string, so a new object returns "" rather than null from getRoomStatusPic
     * until a setter passes in null.
     */
    private String roomStatusPic = "";

    /**
     * Also starts as "", so it is non-null by default just like roomStatusPic; the other String
     * fields start as null.
     */
    private String roomStatusDesc = "";

    /**
     * Defaults to false until setDynamicAvatarFlag is called.
     */
    private boolean dynamicAvatarFlag;

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isDynamicAvatarFlag() {
        return dynamicAvatarFlag;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public int getGender() {
        return gender;
    }

    public String getNick() {
        return nick;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomStatusDesc() {
        return roomStatusDesc;
    }

    public String getRoomStatusPic() {
        return roomStatusPic;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDynamicAvatarFlag(boolean dynamicAvatarFlag) {
        this.dynamicAvatarFlag = dynamicAvatarFlag;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomStatusDesc(String roomStatusDesc) {
        this.roomStatusDesc = roomStatusDesc;
    }

    public void setRoomStatusPic(String roomStatusPic) {
        this.roomStatusPic = roomStatusPic;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * String fields are wrapped in single quotes and numbers are printed bare, so a default object
     * prints avatar='null' but roomStatusPic='' and uid=0.
     */
    @Override
    public String toString() {
        return "HomeRecommendAnchorInfo{" +
                "uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", roomId=" + roomId +
                ", erbanNo=" + erbanNo +
                ", gender=" + gender +
                ", desc='" + desc + '\'' +
                ", roomStatusPic='" + roomStatusPic + '\'' +
                ", roomStatusDesc='" + roomStatusDesc + '\'' +
                ", dynamicAvatarFlag=" + dynamicAvatarFlag +
                '}';
    }
}
