/*
 * Serializable value holder for a third-party login profile: open id, platform, icon, gender, name
 * and a birth value. These are read and written through plain getters and setters that do no
 * validation or conversion.
 */
package com.dratavan.xchat_android_core.auth.entity;

import java.io.Serializable;

/**
 * 用于存储第三方登录信息
 */
public class ThirdUserInfo implements Serializable {

    private String openid;
    private String platform;
    private String userIcon;
    private String userGender;
    private String userName;
    /**
     * Because this is a primitive long, it reads 0 until setBirth is called, while the String
     * fields read null until their setters run.
     */
    private long birth;

    public long getBirth() {
        return birth;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
