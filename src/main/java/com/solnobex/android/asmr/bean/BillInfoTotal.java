/*
 * Serializable monthly bill total whose parseInfo fills two of its four fields from JSON.
 */
package com.solnobex.android.asmr.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class BillInfoTotal implements Serializable {

    public int getMonthInt() {
        return monthInt;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public double getTotalRedpacketAmt() {
        return totalRedpacketAmt;
    }

    public int getTotalValue() {
        return totalValue;
    }

    public void parseInfo(JSONObject json) {
        // The total comes from the jewel key (0 if missing) and monthStr from dayStr.
        // totalRedpacketAmt and monthInt are left untouched.
        totalValue = json.optInt("jewel");
        monthStr = json.optString("dayStr","");
    }

    private int totalValue;//总金额
    private String monthStr = "";//日期
    private double totalRedpacketAmt;
    private int monthInt;
}
