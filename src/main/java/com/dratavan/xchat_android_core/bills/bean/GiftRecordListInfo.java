/*
 * Serializable holder shaped like BillListInfo but for gift records: a page count plus a list of
 * maps keying strings to GiftRecordInfo lists, set and read through plain accessors.
 */
package com.dratavan.xchat_android_core.bills.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GiftRecordListInfo implements Serializable {

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setBillList(List<Map<String, List<GiftRecordInfo>>> billList) {
        this.billList = billList;
    }

    private int pageCount;
    /**
     * Stays null until setBillList is called.
     */
    private List<Map<String, List<GiftRecordInfo>>> billList;

    public List<Map<String, List<GiftRecordInfo>>> getBillList() {
        return billList;
    }
    public int getPageCount() {
        return pageCount;
    }
}
