package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo;

import java.util.List;

/**
 * Reply of the withdraw product list.
 */
public class WithdrawListResult extends ServiceResult<List<WithdrwaListInfo>> {
}
