/*
 * Holds a user's dress-up settings, namely mic halo, entry effect, chat skin, mic skin, start and
 * end colors for screen text and the entry notice, an entry URL and one boolean flag, as plain
 * fields with getters and setters.
 */
package com.dratavan.xchat_android_core.noble;

import java.io.Serializable;

public class UserDressInfo implements Serializable {

    //麦位背景
    private String micHalo;

    //进场入场效果
    private String enterEffect;

    //聊天背景
    private String chatSkinAndroid;

    //麦皮
    private String micSkin;

    /**
     * 公屏文字颜色
     */
    private String bulletColorStart;
    /**
     * End of the screen-text color pair started by bulletColorStart; this class does not check the
     * format.
     */
    private String bulletColorEnd;

    /**
     * 进场公告
     */
    private String enterUrl;
    /**
     * Start and end colors belong to the entry notice described by enterUrl.
     */
    private String enterStartColor;
    private String enterEndColor;

    /**
     * 全局标签（包括勋章、徽章、头饰）
     */
    private boolean notableLimit;


    public String getBulletColorEnd() {
        return bulletColorEnd;
    }

    public String getBulletColorStart() {
        return bulletColorStart;
    }

    public String getChatSkinAndroid() {
        return chatSkinAndroid;
    }

    public String getEnterEffect() {
        return enterEffect;
    }

    public String getEnterEndColor() {
        return enterEndColor;
    }

    public String getEnterStartColor() {
        return enterStartColor;
    }

    public String getEnterUrl() {
        return enterUrl;
    }

    public String getMicHalo() {
        return micHalo;
    }

    public String getMicSkin() {
        return micSkin;
    }

    /**
     * False unless set, as the primitive default.
     */
    public boolean isNotableLimit() {
        return notableLimit;
    }


    public void setBulletColorEnd(String bulletColorEnd) {
        this.bulletColorEnd = bulletColorEnd;
    }

    public void setBulletColorStart(String bulletColorStart) {
        this.bulletColorStart = bulletColorStart;
    }

    public void setChatSkinAndroid(String chatSkinAndroid) {
        this.chatSkinAndroid = chatSkinAndroid;
    }

    public void setEnterEffect(String enterEffect) {
        this.enterEffect = enterEffect;
    }

    public void setEnterEndColor(String enterEndColor) {
        this.enterEndColor = enterEndColor;
    }

    public void setEnterStartColor(String enterStartColor) {
        this.enterStartColor = enterStartColor;
    }

    public void setEnterUrl(String enterUrl) {
        this.enterUrl = enterUrl;
    }

    public void setMicHalo(String micHalo) {
        this.micHalo = micHalo;
    }

    public void setMicSkin(String micSkin) {
        this.micSkin = micSkin;
    }

    public void setNotableLimit(boolean notableLimit) {
        this.notableLimit = notableLimit;
    }

    @Override
    public String toString() {
        // Lists every String field; notableLimit is not part of the text.
        return "UserDressInfo{" +
                "micHalo='" + micHalo + '\'' +
                ", enterEffect='" + enterEffect + '\'' +
                ", chatSkinAndroid='" + chatSkinAndroid + '\'' +
                ", micSkin='" + micSkin + '\'' +
                ", bulletColorStart='" + bulletColorStart + '\'' +
                ", bulletColorEnd='" + bulletColorEnd + '\'' +
                ", enterUrl='" + enterUrl + '\'' +
                ", enterStartColor='" + enterStartColor + '\'' +
                ", enterEndColor='" + enterEndColor + '\'' +
                '}';
    }
}
