package com.dratavan.xchat_android_core.bills.bean;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * A page of income records, grouped by day: each map holds one day's records under its date key.
 */
@Data
public class IncomeListInfo {

    private List<Map<String, List<IncomeInfo>>> billList;
}
