/*
 * VIP bean exposed only through Lombok getters and filled from JSON by two parsers: parsePayInfo
 * sets the price, code and naming fields, and parseVipInfo sets the days and end date.
 */
package com.solnobex.android.asmr.bean;

import java.io.Serializable;

import lombok.Getter;

import org.json.JSONObject;

/**
 * vip信息
 */
@Getter
public class VipInfo implements Serializable {
    private int price;
    private int id;
    private String vipName;
    private int vip;
    private String validity_day;
    private String attechMent;//活动附件
    private String discountStr;//折扣
    private int originalPrice;//原始价格

    public void parsePayInfo(JSONObject jsonObject) {
        price = jsonObject.optInt("price", 0);
        // The JSON code value becomes id.
        id = jsonObject.optInt("code", 0);
        // No fallback is given, so a missing name yields an empty string.
        vipName = jsonObject.optString("name");
        attechMent = jsonObject.optString("attechment", "");
        discountStr = jsonObject.optString("discountStr", "");
        originalPrice = jsonObject.optInt("originalPrice", 0);
    }

    public void parseVipInfo(JSONObject jsonObject) {
        vip = jsonObject.optInt("days", 0);
        validity_day = jsonObject.optString("endDate");
    }
}
