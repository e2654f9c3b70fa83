package com.dratavan.xchat_android_core.bills.bean;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * A page of charge records, grouped by day: each map holds one day's records under its date key.
 */
@Data
public class ExpendListInfo {

    private List<Map<String, List<ExpendInfo>>> billList;
}
