/*
 * Plain mutable bean for a user's profile: ids, nick, avatar, gender, birth and creation times,
 * and fan and follow counts. Each field has one hand-written getter and setter with no checks.
 */
package com.dratavan.xchat_android_core.user.bean;

/**
 * There is no equals, hashCode or toString override, so two instances are equal only if they are
 * the same object.
 */
public class NewUserInfo {
    /**
     * Fields stay 0 or null until a setter runs, and setters accept null and negative values
     * unchanged.
     */
    private String avatar;
    private long birth;
    private long createTime;
    private long erbanNo;
    private int fansNum;
    private int followNum;
    private int gender;
    private String nick;
    private long uid;

    public String getAvatar() {
        return avatar;
    }

    public long getBirth() {
        return birth;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getGender() {
        return gender;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
