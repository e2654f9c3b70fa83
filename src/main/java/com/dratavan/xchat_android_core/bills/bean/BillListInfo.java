/*
 * Serializable holder for one page of income bills, pairing a page count with grouped IncomeInfo
 * lists, read and written through plain accessors.
 */
package com.dratavan.xchat_android_core.bills.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 礼物收支记录顶层
 * List<Map<String, List<IncomeInfo>>
 *
 */
public class BillListInfo implements Serializable {

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setBillList(List<Map<String, List<IncomeInfo>>> billList) {
        this.billList = billList;
    }

    private int pageCount;
    /**
     * Each map groups IncomeInfo entries under a string key; stays null until setBillList is
     * called.
     */
    private List<Map<String, List<IncomeInfo>>> billList;

    public List<Map<String, List<IncomeInfo>>> getBillList() {
        return billList;
    }
    public int getPageCount() {
        return pageCount;
    }
}
