package com.dratavan.xchat_android_core.bills.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bills.bean.ExpendListInfo;

/**
 * Reply of the charge bills.
 */
public class ChargeResult extends ServiceResult<ExpendListInfo> {
}
