package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;

/**
 * Reply of the wallet changing requests: the wallet after the change.
 */
public class WalletInfoResult extends ServiceResult<WalletInfo> {
}
