/*
 * Serializable record of one bill entry, exposed only through getters. The class has no setters or
 * parser of its own.
 */
package com.solnobex.android.asmr.bean;

import java.io.Serializable;

public class BillInfo implements Serializable {

    public int getAuditFlag() {
        return auditFlag;
    }

    public int getCost() {
        return cost;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public double getRedpacketAmt() {
        return redpacketAmt;
    }

    public String getRemark() {
        return remark;
    }

    public long getTradeTime() {
        return tradeTime;
    }
    private long id;
    private int cost;
    private long tradeTime;
    /**
     * Text fields start as empty strings, so an entry whose values are never filled returns empty
     * text rather than null.
     */
    private String desc = "";
    private String icon = "";
    private String remark = "";
    private int auditFlag;

    private double redpacketAmt;
}
