package com.dratavan.xchat_android_core.bills.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;

/**
 * Reply of the gift expense bills.
 */
public class ExpendResult extends ServiceResult<IncomeListInfo> {
}
