package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;

/**
 * Reply of the share red packet request.
 */
public class ShareRedPacketResult extends ServiceResult<RedPacketInfo> {
}
