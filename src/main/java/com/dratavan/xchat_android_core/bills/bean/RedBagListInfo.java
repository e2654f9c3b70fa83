package com.dratavan.xchat_android_core.bills.bean;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * A page of red packet records, grouped by day: each map holds one day's records under its date key.
 */
@Data
public class RedBagListInfo {

    private List<Map<String, List<RedBagInfo>>> billList;
}
