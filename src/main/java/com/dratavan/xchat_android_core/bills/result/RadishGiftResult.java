/*
 * Types a ServiceResult response whose payload is a GiftRecordListInfo, adding no members of its
 * own.
 */
package com.dratavan.xchat_android_core.bills.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bills.bean.GiftRecordListInfo;

public class RadishGiftResult extends ServiceResult<GiftRecordListInfo> {
}
