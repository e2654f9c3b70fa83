package com.dratavan.xchat_android_core.radish;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bills.bean.RadishRecordListInfo;

/**
 * Reply of the radish bills.
 */
public class RadishRecordResult extends ServiceResult<RadishRecordListInfo> {
}
