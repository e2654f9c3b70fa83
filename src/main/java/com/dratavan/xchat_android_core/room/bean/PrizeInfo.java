/*
 * Mutable holder of one prize's fields, filled through setters or the two constructors and read
 * back through getters; nothing here checks or converts values, so unset ints stay 0 and unset
 * strings stay null.
 */
package com.dratavan.xchat_android_core.room.bean;

public class PrizeInfo {
    private String createTime;
    private int keyNum;
    private int platformValue;
    private String prizeImgUrl;
    private int prizeLevel;//奖品等级
    private String prizeName;
    private int prizeNum;

    public PrizeInfo() {
    }

    /**
     * Sets only the image URL and level; creation time, key count, platform value, name and count
     * keep their defaults of null or 0, so callers that read those must set them separately.
     */
    public PrizeInfo(String prizeImgUrl, int prizeLevel) {
        this.prizeImgUrl = prizeImgUrl;
        this.prizeLevel = prizeLevel;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getKeyNum() {
        return this.keyNum;
    }

    public int getPlatformValue() {
        return this.platformValue;
    }

    public String getPrizeImgUrl() {
        return this.prizeImgUrl;
    }

    public int getPrizeLevel() {
        return this.prizeLevel;
    }

    public String getPrizeName() {
        return this.prizeName;
    }

    public int getPrizeNum() {
        return this.prizeNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setKeyNum(int keyNum) {
        this.keyNum = keyNum;
    }

    public void setPlatformValue(int platformValue) {
        this.platformValue = platformValue;
    }

    public void setPrizeImgUrl(String prizeImgUrl) {
        this.prizeImgUrl = prizeImgUrl;
    }

    public void setPrizeLevel(int prizeLevel) {
        this.prizeLevel = prizeLevel;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeNum(int prizeNum) {
        this.prizeNum = prizeNum;
    }
}
