package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;

/**
 * Reply of an exchange: the diamonds left.
 */
public class ExchangeInfoResult extends ServiceResult<ExchangerInfo> {
}
