/*
 * Holds one set of start-up values as a plain mutable bean: each private field has a getter
 * (is-prefixed for booleans) and a setter that only assigns, with no validation, defaults or
 * derived values, so whatever is set is returned unchanged. The outer class and its nested address
 * type implement Serializable, so Java serialization writes the whole graph together: the face and
 * splash components, the address object and the map. Both toString methods render every field for
 * logging, and the outer one includes the nested one's text for updateUrl.
 */
package com.dratavan.xchat_android_core.initial.bean;

import com.dratavan.xchat_android_core.initial.FaceComponent;
import com.dratavan.xchat_android_core.initial.SplashComponent;

import java.io.Serializable;
import java.util.Map;

/**
 * Primitive fields start at 0 or false and object fields at null until a setter runs, so a flag or
 * level that was never set reads the same as an explicit false or 0.
 */
public class InitInfo implements Serializable {

    /**
     * The field's type is FaceComponent, not a string; the getter and setter pass the same object
     * reference in and out, and it is serialized with this bean.
     */
    private FaceComponent faceJson;
    private SplashComponent splashVo;
    /**
     * Both exchange rates are doubles kept exactly as set; nothing here rejects 0.0, negative
     * values or NaN, so any code that divides by them has to guard those cases itself.
     */
    private double exchangeGoldRate;
    private double exchangeRate;
    private String webHostName;
    /**
     * The room id is a long while the uid beside it is a String; each has its own setter, and
     * nothing here keeps the two consistent.
     */
    private long publicChatRoomId;
    private String publicChatRoomUid;
    private int publicChatRoomLevelNo;
    private boolean openBoxSwitch;
    /**
     * This level is a separate field from openBoxSwitch, so it keeps its value even while the
     * switch is false.
     */
    private int openBoxSwitchLevelNo;
    private boolean playTogether;
    private int certificationType;
    private int commentGuide;
    private boolean gameSwitch;
    private boolean gameRankSwitch;
    /**
     * gameTime and gameFrequency are plain ints; this class enforces no unit, range or relation
     * between them.
     */
    private int gameTime;
    private int gameFrequency;
    private boolean captchaSwitch;
    /**
     * Kept as the raw string it was set with; nothing here parses or formats it, so checking its
     * format is up to the reader.
     */
    private String currentTime;
    private int worldGroupChatLevelNo;
    private boolean reportSwitch;
    /**
     * An int rather than a boolean, so it can hold more than two states; this class gives no
     * meaning to any particular value.
     */
    private int teenagerMode;
    private AppUpgradePackageAddress updateUrl;
    private int sdkType;
    private boolean roomSwitch;
    private boolean shuMeiSwitch;
    private boolean yiDunSwitch;
    private boolean purseSwitch;
    /**
     * The setter keeps the caller's map reference and the getter returns that same reference, so
     * changes made through either side are seen by both. For Java serialization of an InitInfo to
     * succeed, the map instance itself must be serializable.
     */
    private Map<String,String> loverMap;
    private int privateChatLevelNo;
    private int otherChatLevelNo;
    private long relationValue;
    private String contactWay;

    public int getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public int getCommentGuide() {
        return commentGuide;
    }

    public void setCommentGuide(int commentGuide) {
        this.commentGuide = commentGuide;
    }

    public boolean isGameSwitch() {
        return gameSwitch;
    }

    public void setGameSwitch(boolean gameSwitch) {
        this.gameSwitch = gameSwitch;
    }

    public boolean isGameRankSwitch() {
        return gameRankSwitch;
    }

    public void setGameRankSwitch(boolean gameRankSwitch) {
        this.gameRankSwitch = gameRankSwitch;
    }

    public int getGameTime() {
        return gameTime;
    }

    public void setGameTime(int gameTime) {
        this.gameTime = gameTime;
    }

    public int getGameFrequency() {
        return gameFrequency;
    }

    public void setGameFrequency(int gameFrequency) {
        this.gameFrequency = gameFrequency;
    }

    public boolean isCaptchaSwitch() {
        return captchaSwitch;
    }

    public void setCaptchaSwitch(boolean captchaSwitch) {
        this.captchaSwitch = captchaSwitch;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public int getWorldGroupChatLevelNo() {
        return worldGroupChatLevelNo;
    }

    public void setWorldGroupChatLevelNo(int worldGroupChatLevelNo) {
        this.worldGroupChatLevelNo = worldGroupChatLevelNo;
    }

    public boolean isReportSwitch() {
        return reportSwitch;
    }

    public void setReportSwitch(boolean reportSwitch) {
        this.reportSwitch = reportSwitch;
    }

    public int getTeenagerMode() {
        return teenagerMode;
    }

    public void setTeenagerMode(int teenagerMode) {
        this.teenagerMode = teenagerMode;
    }

    public FaceComponent getFaceJson() {
        return faceJson;
    }

    public void setFaceJson(FaceComponent faceJson) {
        this.faceJson = faceJson;
    }

    public double getExchangeGoldRate() {
        return exchangeGoldRate;
    }

    public void setExchangeGoldRate(double exchangeGoldRate) {
        this.exchangeGoldRate = exchangeGoldRate;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public SplashComponent getSplashVo() {
        return splashVo;
    }

    public void setSplashVo(SplashComponent splashVo) {
        this.splashVo = splashVo;
    }

    public String getWebHostName() {
        return webHostName;
    }

    public void setWebHostName(String webHostName) {
        this.webHostName = webHostName;
    }

    public long getPublicChatRoomId() {
        return publicChatRoomId;
    }

    public void setPublicChatRoomId(long publicChatRoomId) {
        this.publicChatRoomId = publicChatRoomId;
    }

    public String getPublicChatRoomUid() {
        return publicChatRoomUid;
    }

    public void setPublicChatRoomUid(String publicChatRoomUid) {
        this.publicChatRoomUid = publicChatRoomUid;
    }

    public int getPublicChatRoomLevelNo() {
        return publicChatRoomLevelNo;
    }

    public void setPublicChatRoomLevelNo(int publicChatRoomLevelNo) {
        this.publicChatRoomLevelNo = publicChatRoomLevelNo;
    }

    public boolean isOpenBoxSwitch() {
        return openBoxSwitch;
    }

    public void setOpenBoxSwitch(boolean openBoxSwitch) {
        this.openBoxSwitch = openBoxSwitch;
    }

    public int getOpenBoxSwitchLevelNo() {
        return openBoxSwitchLevelNo;
    }

    public void setOpenBoxSwitchLevelNo(int openBoxSwitchLevelNo) {
        this.openBoxSwitchLevelNo = openBoxSwitchLevelNo;
    }

    public boolean isPlayTogether() {
        return playTogether;
    }

    public void setPlayTogether(boolean playTogether) {
        this.playTogether = playTogether;
    }

    /**
     * Returns null until setUpdateUrl has been called, so a caller that goes on to getAndroidUrl
     * has to check for null first.
     */
    public AppUpgradePackageAddress getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(AppUpgradePackageAddress updateUrl) {
        this.updateUrl = updateUrl;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public boolean isRoomSwitch() {
        return this.roomSwitch;
    }

    public void setRoomSwitch(boolean roomSwitch) {
        this.roomSwitch = roomSwitch;
    }

    public boolean isShuMeiSwitch() {
        return this.shuMeiSwitch;
    }

    public void setShuMeiSwitch(boolean shuMeiSwitch) {
        this.shuMeiSwitch = shuMeiSwitch;
    }

    public boolean isYiDunSwitch() {
        return this.yiDunSwitch;
    }

    public void setYiDunSwitch(boolean yiDunSwitch) {
        this.yiDunSwitch = yiDunSwitch;
    }

    public boolean isPurseSwitch() {
        return this.purseSwitch;
    }

    public void setPurseSwitch(boolean purseSwitch) {
        this.purseSwitch = purseSwitch;
    }

    public Map<String, String> getLoverMap() {
        return this.loverMap;
    }

    public void setLoverMap(Map<String, String> loverMap) {
        this.loverMap = loverMap;
    }


    /**
     * No setter or constructor takes these two fields, so outside code cannot assign them
     * directly. Only InitInfo, which can reach a nested class's private members, or reflection can
     * fill them. androidUrl is the only one with a getter.
     */
    public static class AppUpgradePackageAddress implements Serializable {
        private String androidUrl;
        private String iOSUrl;

        public String getAndroidUrl() {
            return androidUrl;
        }

        /**
         * A null field prints as the text null inside the quotes, for example androidUrl='null'.
         */
        @Override
        public String toString() {
            return "AppUpgradePackageAddress{" +
                    "androidUrl='" + androidUrl + '\'' +
                    ", iOSUrl='" + iOSUrl + '\'' +
                    '}';
        }
    }

    /**
     * The level numbers here and above are independent ints; no range or ordering among them is
     * enforced.
     */
    public int getPrivateChatLevelNo() {
        return this.privateChatLevelNo;
    }

    public void setPrivateChatLevelNo(int privateChatLevelNo) {
        this.privateChatLevelNo = privateChatLevelNo;
    }

    public int getOtherChatLevelNo() {
        return this.otherChatLevelNo;
    }

    public void setOtherChatLevelNo(int otherChatLevelNo) {
        this.otherChatLevelNo = otherChatLevelNo;
    }

    public long getRelationValue() {
        return this.relationValue;
    }

    public void setRelationValue(long relationValue) {
        this.relationValue = relationValue;
    }

    public String getContactWay() {
        return this.contactWay;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    /**
     * String concatenation turns a null faceJson, splashVo, updateUrl or loverMap into the text
     * null instead of throwing. String fields are quoted, so an unset webHostName shows as
     * webHostName='null' and an empty one as webHostName=''.
     */
    @Override
    public String toString() {
        return "InitInfo{" +
                "faceJson=" + faceJson +
                ", splashVo=" + splashVo +
                ", exchangeGoldRate=" + exchangeGoldRate +
                ", exchangeRate=" + exchangeRate +
                ", webHostName='" + webHostName + '\'' +
                ", publicChatRoomId=" + publicChatRoomId +
                ", publicChatRoomUid='" + publicChatRoomUid + '\'' +
                ", publicChatRoomLevelNo=" + publicChatRoomLevelNo +
                ", openBoxSwitch=" + openBoxSwitch +
                ", openBoxSwitchLevelNo=" + openBoxSwitchLevelNo +
                ", playTogether=" + playTogether +
                ", certificationType=" + certificationType +
                ", commentGuide=" + commentGuide +
                ", gameSwitch=" + gameSwitch +
                ", gameRankSwitch=" + gameRankSwitch +
                ", gameTime=" + gameTime +
                ", gameFrequency=" + gameFrequency +
                ", captchaSwitch=" + captchaSwitch +
                ", currentTime='" + currentTime + '\'' +
                ", worldGroupChatLevelNo=" + worldGroupChatLevelNo +
                ", reportSwitch=" + reportSwitch +
                ", teenagerMode=" + teenagerMode +
                ", updateUrl=" + updateUrl +
                ", sdkType=" + sdkType +
                ", roomSwitch=" + roomSwitch +
                ", shuMeiSwitch=" + shuMeiSwitch +
                ", yiDunSwitch=" + yiDunSwitch +
                ", purseSwitch=" + purseSwitch +
                ", loverMap=" + loverMap +
                ", privateChatLevelNo=" + privateChatLevelNo +
                ", otherChatLevelNo=" + otherChatLevelNo +
                ", relationValue=" + relationValue +
                ", contactWay='" + contactWay + '\'' +
                '}';
    }
}
