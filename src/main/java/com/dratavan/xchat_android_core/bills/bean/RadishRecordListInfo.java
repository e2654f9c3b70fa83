package com.dratavan.xchat_android_core.bills.bean;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * A page of radish records, grouped by day: each map holds one day's records under its date key.
 */
@Data
public class RadishRecordListInfo {

    private List<Map<String, List<RadishRecordInfo>>> billList;
}
