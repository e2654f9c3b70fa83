// Stand-in for com.netease.nimlib.sdk.msg.constant.MsgStatusEnum of the NetEase IM SDK: the status a
// message moves through in the in-process MsgService (sending, then success or
// fail).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending,
    success,
    fail
}
