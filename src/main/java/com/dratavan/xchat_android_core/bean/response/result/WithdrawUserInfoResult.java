package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;

/**
 * Reply of the user's withdraw account.
 */
public class WithdrawUserInfoResult extends ServiceResult<WithdrawInfo> {
}
