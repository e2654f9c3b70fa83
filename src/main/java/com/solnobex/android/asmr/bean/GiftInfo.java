/*
 * Deprecated Serializable description of a gift: icon, name, code, tag, price and price label,
 * description text, animation size, address and time, unit, experience and a few counters. It has
 * no parser, only accessors, and getGiftDesc joins the two description parts into one string.
 */
package com.solnobex.android.asmr.bean;

import android.text.TextUtils;

import java.io.Serializable;

@Deprecated
public class GiftInfo  implements Serializable {
    /** 礼物显示图标 */
    private String giftIcon;

    /** 礼物名称 */
    private String giftName;
    /** 礼物编码 */
    private int giftCode;
    /** 礼物标识 */
    private String giftTag;
    /** 礼物标识颜色 */
    private int giftTagColor;
    /** 礼物价格 */
    private int price;
    /** 礼物价格标签 */
    private String priceStr;
    /** 礼物描述 */
    private String giftDesc1;    //描述1
    private String giftDesc2;    //描述2

    /** 礼物类别 */
    private int giftType;

    /** 转换的金额 */
    private int moneyValue;

    /** 大图的宽度 */
    private int gifWidth;
    /** 大图的高度 */
    private int gifHeight;
    /** 大图的地址 */
    private String gifUrl;
    /** 大图的时间 */
    private int gifTime;
    /** 单位 比如说个 */
    private String unit;
    /** 经验值 */
    private int exp;
    private String starUserName;
    /**
     * isMore and num are plain ints that stay 0 until setIsMore or setNum is called.
     */
    private int isMore;
    private int num;

    public int getExp() {
        return exp;
    }

    public int getGifHeight() {
        return gifHeight;
    }

    public int getGifTime() {
        return gifTime;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public int getGifWidth() {
        return gifWidth;
    }

    public int getGiftCode() {
        return giftCode;
    }

    /**
     * Each part is replaced by empty text when it is null or empty before joining, so the result
     * is never null. For example, giftDesc1 "abc" with giftDesc2 null gives "abc", and both null
     * give an empty string.
     */
    public String getGiftDesc() {
        StringBuffer sb = new StringBuffer();
        sb.append(TextUtils.isEmpty(giftDesc1) ? "" : giftDesc1).append(TextUtils.isEmpty(giftDesc2) ? "" : giftDesc2);
        return sb.toString();
    }

    public String getGiftDesc1() {
        return giftDesc1;
    }

    public String getGiftDesc2() {
        return giftDesc2;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftTag() {
        return giftTag;
    }

    public int getGiftTagColor() {
        return giftTagColor;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getIsMore() {
        return isMore;
    }

    /**
     * moneyValue is stored on its own, and nothing in this class converts price into it.
     */
    public int getMoneyValue() {
        return moneyValue;
    }

    public int getNum() {
        return num;
    }

    public int getPrice() {
        return price;
    }

    /**
     * priceStr is stored separately from price and is not derived from it, so changing one leaves
     * the other as it was.
     */
    public String getPriceStr() {
        return priceStr;
    }

    public String getStarUserName() {
        return starUserName;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Setters follow for most fields, but starUserName, giftTagColor, giftDesc1 and giftDesc2 have
     * none in this class.
     */
    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setGifHeight(int gifHeight) {
        this.gifHeight = gifHeight;
    }

    public void setGifTime(int gifTime) {
        this.gifTime = gifTime;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setGifWidth(int gifWidth) {
        this.gifWidth = gifWidth;
    }

    public void setGiftCode(int giftCode) {
        this.giftCode = giftCode;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftTag(String giftTag) {
        this.giftTag = giftTag;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public void setMoneyValue(int moneyValue) {
        this.moneyValue = moneyValue;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
